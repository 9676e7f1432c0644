/*
 * Drives a shopping-cart RecyclerView whose rows are a mixed list of store headers, cart items,
 * conform rows, free-shipping rows, store totals, an empty placeholder and recommendation grid
 * items, each drawn by a registered provider chosen by item type. Selection changes reach the
 * adapter through mItemListener, which header and item providers call. The adapter then recomputes
 * display prices, per-store totals and free-shipping money directly on the shared data list, and
 * pushes an overall summary to the SummaryListener. Deletion removes items first and then prunes
 * headers, conform, shipping and total rows left without a matching item or header. A delete mode
 * suspends the store-total and free-shipping recalculation.
 */
package com.obtaren.shoppingcart.ui.index.adapter

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.account.AccountConfig
import app.analytics.event.AnalyticsEvent
import app.guess.provider.GuessGoodsGridProvider
import app.guess.provider.GuessYouLikeImageProvider
import app.res4.ViewIds
import app.util.HashCodeCache

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickAdapter
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil
import com.obtaren.shoppingcart.bean.CartBundlingVo
import com.obtaren.shoppingcart.bean.CartItemVo
import com.obtaren.shoppingcart.bean.CartStoreVo
import com.obtaren.shoppingcart.bean.FreeShipping
import com.obtaren.shoppingcart.bean.ShoppingCartEmpty
import com.obtaren.shoppingcart.bean.StoreConform
import com.obtaren.shoppingcart.bean.StoreHeader
import com.obtaren.shoppingcart.bean.StoreTotalPrice
import com.obtaren.shoppingcart.ui.index.adapter.provider.FreeShippingProvider
import com.obtaren.shoppingcart.ui.index.adapter.provider.ShoppingCartEmptyProvider
import com.obtaren.shoppingcart.ui.index.adapter.provider.ShoppingCartEmptyProvider2
import com.obtaren.shoppingcart.ui.index.adapter.provider.SkuItemProvider
import com.obtaren.shoppingcart.ui.index.adapter.provider.StoreConformItemProvider
import com.obtaren.shoppingcart.ui.index.adapter.provider.StoreHeaderProvider
import com.obtaren.shoppingcart.ui.index.adapter.provider.TakeOutItemProvider

/**
 * 购物车 Adapter
 */
class ShoppingCartAdapter(data: MutableList<MultiItemEntity>) :
    MultipleItemRvAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * 是否是 delete模式
     */
    private var deleteMode = false
    /** The stores of the cart as loaded: their bundles are selected and settled with the rows. */
    var cartStores: List<CartStoreVo> = ArrayList()
    /**
     * Set to true at the end of each removeCartItems call; callers can also set it through
     * setLoaded and read it through isLoaded.
     */
    private var loaded = false

    /**
     * Receives the overall selection state and total. Null until setSummaryListener is called, and
     * every notification is skipped while it is null.
     */
    private var mSummaryListener: SummaryListener? = null

    interface SummaryListener {
        /**
         * @param allSelected  全选
         * @param selectedAny  选中了某个
         * @param totalPrice   总价
         */
        fun onSummaryChanged(allSelected: Boolean, selectedAny: Boolean, totalPrice: Long)

        /**
         * 购物车被清空
         */
        fun onCartEmpty()
    }

    /**
     * Store header rows are given a full-span layout, resolved by the same hashed type key that
     * HashCodeCache yields for that row type.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val fullSpanType = HashCodeCache.getHashCode("TYPE_SHOPPING_CART_STORE_HEADER_ITEM")
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, fullSpanType)
    }

    /**
     * Repeats the full-span setup per attached holder, so header rows also span the full width in
     * layouts configured per view, such as staggered grids.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val fullSpanType = HashCodeCache.getHashCode("TYPE_SHOPPING_CART_STORE_HEADER_ITEM")
        FullSpanUtil.onViewAttachedToWindow(holder, this, fullSpanType)
    }

    /**
     * A null entity maps to -1, which matches none of the registered providers' types.
     */
    override fun getViewType(entity: MultiItemEntity?): Int {
        return entity?.itemType ?: -1
    }

    /**
     * Header, SKU and take-out providers receive this adapter and mItemListener, so their checkbox
     * clicks route back into onSkuChanged and onStoreChanged below.
     */
    override fun registerItemProvider() {
        mProviderDelegate.apply {
            registerProvider(GuessYouLikeImageProvider())
            registerProvider(StoreHeaderProvider(this@ShoppingCartAdapter, mItemListener))
            registerProvider(ShoppingCartEmptyProvider2())
            registerProvider(SkuItemProvider(this@ShoppingCartAdapter, mItemListener))
            registerProvider(TakeOutItemProvider(this@ShoppingCartAdapter, mItemListener))
            registerProvider(StoreConformItemProvider())
            //猜你喜欢
            registerProvider(GuessGoodsGridProvider(AnalyticsEvent.购物车猜你喜欢_商品详情))
            registerProvider(ShoppingCartEmptyProvider())
            registerProvider(FreeShippingProvider())
        }
    }

    /**
     * 获取某商品的已选的购买数量
     */
    fun getCommonBuyNum(sku: CartItemVo): Int {
        // Counts only items of the same commonId whose isNormalModeSelected is true. Example:
        // selected rows of one commonId with buyNum 2 and 3 give 5.
        return data.filterIsInstance<CartItemVo>()
            .filter { it.commonId == sku.commonId && it.isNormalModeSelected }
            .sumOf { it.buyNum }
    }

    /**
     * Fires a summary at once, so the new listener starts from the current selection state without
     * waiting for a change.
     */
    fun setSummaryListener(listener: SummaryListener) {
        mSummaryListener = listener
        notifySummaryChanged()
    }

    /**
     * Runs in a fixed order: items first, then headers with no items left, then conform and
     * free-shipping rows with no header left, then totals with no items left. Each step tests what
     * the step before removed, so reordering them would leave orphan rows. Ids are compared as
     * strings via toString().
     */
    fun removeCartItems(cartIdList: List<String>) {
        //移除sku
        val removeList = ArrayList<MultiItemEntity>()

        // Each id removes at most one row: the first item whose cartId string matches it.
        data.filterIsInstance<CartItemVo>().let { skuList ->
            cartIdList.forEach { cartId ->
                skuList.firstOrNull { it.cartId.toString() == cartId }?.apply { removeList.add(this) }
            }
        }
        removeList.forEach { data.remove(it) }
        // Bundles matching a removed id are also dropped from cartStores, so getSelectedBundlings
        // and hasSelectedBundling stop returning them.
        cartStores.forEach { store -> store.cartBundlingVoList.removeAll { cartIdList.contains(it.cartId.toString()) } }

        removeList.clear()
        //移除店铺
        data.filterIsInstance<StoreHeader>().forEach { header ->
            if (data.filterIsInstance<CartItemVo>().none { it.storeId.toString() == header.storeId }) {
                removeList.add(header)
            }
        }
        removeList.forEach { data.remove(it) }

        removeList.clear()
        //移除conformVo
        data.filterIsInstance<StoreConform>().forEach { conform ->
            data.filterIsInstance<StoreHeader>().any { it.storeId.toString() == conform.storeId }.run {
                if (!this)
                    removeList.add(conform)
            }
        }
        data.filterIsInstance<FreeShipping>().forEach { shipping ->
            data.filterIsInstance<StoreHeader>().any { it.storeId.toString() == shipping.storeId }.run {
                if (!this)
                    removeList.add(shipping)
            }
        }
        removeList.forEach { data.remove(it) }

        removeList.clear()
        //移除总价
        data.filterIsInstance<StoreTotalPrice>().forEach { price ->
            data.filterIsInstance<CartItemVo>().any { it.storeId.toString() == price.storeId }.run {
                if (!this) {
                    removeList.add(price)
                }
            }
        }
        removeList.forEach { data.remove(it) }
        removeList.clear()

        //更新价格
        data.filterIsInstance<CartItemVo>().forEach { PriceHelper.updateDisplayPrice(it, data) }
        //如果没有商品了 增加空提示图片行
        val hasCart = data.firstOrNull { it is CartItemVo }
        // The placeholder goes at position 0 only once no CartItemVo rows remain; the listener is
        // then told the cart is empty.
        if (hasCart == null) {
            data.add(0, ShoppingCartEmpty())
            //没有商品，购物车为空
            mSummaryListener?.onCartEmpty()
        }

        // Totals and free shipping are rebuilt after pruning, so only surviving stores and freight
        // groups are counted.
        data.filterIsInstance<StoreHeader>().forEach { header ->
            updateStoreTotalPrice(header.storeId)
        }
        resetFreeShipping()
        this.notifyDataSetChanged()
        notifySummaryChanged()

        loaded = true
    }

    /**
     * Sums buyNum over every row of the same goodsId, sku's own row included, then adds the
     * requested amount. Example: 3 already in the cart, adding 2, with goodsStorage 4 gives 5 > 4,
     * so true.
     */
    fun exceedsStock(sku: CartItemVo, buyNum: Int): Boolean {
        val commonBuyNum = data.filterIsInstance<CartItemVo>().filter { it.goodsId == sku.goodsId }.sumOf { it.buyNum }
        return commonBuyNum + buyNum > sku.goodsStorage
    }

    /**
     * Also returns true when the store has no items at all, since the empty sum is 0.
     */
    fun isStoreSoldOut(storeId: String): Boolean {
        val total = data.filterIsInstance<CartItemVo>().filter { it.storeId.toString() == storeId }.sumOf { it.goodsStorage }
        return total == 0
    }

    /**
     * 更新店铺总价
     */
    private fun updateStoreTotalPrice(storeId: String) {
        // Sums display price times buyNum over the store's rows whose isNormalModeSelected is
        // true. Example: 1500 x 2 plus 300 x 1 gives 3300.
        var price = 0L
        data.filterIsInstance<CartItemVo>()
            .filter { it.storeId.toString() == storeId }
            .filter { it.isNormalModeSelected }
            .forEach { price += it.shoppingCartDisplayPrice * it.buyNum }
        //设置总价
        data.filterIsInstance<StoreTotalPrice>().firstOrNull { it.storeId == storeId && !TextUtils.isEmpty(it.storeId) }?.apply {
            totalPrice = price
        }
    }

    /**
     * 更新汇总信息 - 通知监听器
     */
    private fun notifySummaryChanged() {
        // Rows with goodsStorage of 0 or less are left out of both the select-all check and the
        // total.
        val inStock = data.filterIsInstance<CartItemVo>().filter { it.goodsStorage > 0 }
        val selected = inStock.filter { it.isSelected }
        var totalPrice = 0L
        selected.forEach { totalPrice += it.shoppingCartDisplayPrice * it.buyNum }
        // allSelected needs at least one selection, so a cart with no in-stock rows reports false,
        // not true. Example: 3 in-stock rows with 3 selected gives true; with 2 selected it gives
        // false but selectedAny is true.
        mSummaryListener?.onSummaryChanged(
            allSelected = inStock.size == selected.size && selected.isNotEmpty(),
            selectedAny = selected.isNotEmpty(),
            totalPrice = totalPrice
        )
    }

    /**
     * 全选
     */
    fun selectAll(selected: Boolean) {
        // Selection flags are all set before any price is recomputed, because updateDisplayPrice
        // reads the selection of every row of the same commonId.
        val skuList = data.filterIsInstance<CartItemVo>()
        skuList.forEach { it.isSelected = selected }
        skuList.forEach {
            PriceHelper.updateDisplayPrice(it, data)
        }

        data.filterIsInstance<StoreHeader>().forEach { header ->
            header.isSelected = selected
            // In delete mode the selection only marks rows for removal, so store totals and free
            // shipping keep their last values.
            if (!deleteMode) {
                updateStoreTotalPrice(header.storeId)
            }
        }
        if (!deleteMode) {
            resetFreeShipping()
        }
        notifyDataSetChanged()
        notifySummaryChanged()
    }

    /**
     * Fails as soon as one selected row's commonId quantity, from getCommonBuyNum, is below that
     * row's batchNum0.
     */
    fun checkBatchNum(): Boolean {
        getSelectedItems().forEach {
            if (getCommonBuyNum(it) < it.batchNum0) {
                return false
            }
        }
        return true
    }

    /**
     * Every money value is zeroed first, because applyFreightMoney adds to it rather than setting
     * it. Without the reset, repeated calls would keep adding.
     */
    fun resetFreeShipping() {
        data.filterIsInstance<FreeShipping>().forEach { shipping -> shipping.money = 0L }
        data.filterIsInstance<StoreHeader>().forEach { header ->
            PriceHelper.applyFreightMoney(header.storeId, data)
        }
    }

    /**
     * The mode is copied into every item and header before any selection is cleared.
     */
    fun setDeleteMode(deleteMode: Boolean) {
        this.deleteMode = deleteMode
        data.filterIsInstance<CartItemVo>().forEach {
            it.setDeleteMode(deleteMode)
        }
        data.filterIsInstance<StoreHeader>().forEach {
            it.setDeleteMode(deleteMode)
        }
        // Entering delete mode clears every selection, so no checkout selection carries over into
        // the rows marked for removal.
        if (this.deleteMode) {
            //如果是 deleteMode 那么重置某些状态
            data.filterIsInstance<StoreHeader>().forEach {
                it.isSelected = false
            }
            data.filterIsInstance<CartItemVo>().forEach {
                it.isSelected = false
            }
        }
        // Leaving delete mode recomputes store totals. Free shipping is not recomputed here.
        if (!this.deleteMode) {
            data.filterIsInstance<StoreHeader>().forEach { header ->
                updateStoreTotalPrice(header.storeId)
            }
        }
        notifySummaryChanged()
        notifyDataSetChanged()
    }

    //创建网格布局 manager
    fun createGridLayoutManager(): GridLayoutManager {
        // Two columns: grid goods rows take one span each, so they sit two per row, and every
        // other row type takes both spans.
        val gridLayoutManager = GridLayoutManager(mContext, 2)

        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            //设置网格布局显示规则  参数是 position
            override fun getSpanSize(position: Int): Int {
                val size = data.size
                // A position at or past data.size (for example a header or footer position) falls
                // through to a full row.
                if (position < size) {
                    //网格商品条目占一列
                    val multiItemEntity = data[position]
                    val itemType = multiItemEntity.itemType
                    val normalType = HashCodeCache.getHashCode("TYPE_GRID_GOODS_ITEM")
                    if (itemType == normalType) {
                        return 1
                    }
                }
                //其余条目占满一行
                return gridLayoutManager.spanCount
            }
        }
        return gridLayoutManager
    }

    companion object PriceHelper {
        fun updateDisplayPrice(item: MultiItemEntity, shoppingCartList: List<MultiItemEntity?>) {
            // Only rows with goodsModal 2 are repriced. The quantity is summed over selected rows
            // of the same commonId across the whole list, not just one store. Example: selected
            // quantities 2 and 3 pass 5 to setShoppingCartDisplayPriceByNum.
            if (item is CartItemVo && item.goodsModal == 2) {
                //同规格已选中 sku 的购买数量合计，用于计算显示价格
                var buyNum = 0
                shoppingCartList.filterIsInstance<CartItemVo>().filter { it.commonId == item.commonId }
                    .filter { it.isSelected }
                    .forEach {
                        buyNum += it.buyNum
                    }
                item.setShoppingCartDisplayPriceByNum(buyNum)
            }
        }

        /**
         * Sets one total row from its store's rows whose isNormalModeSelected is true, then adds
         * that store's total into its freight group.
         */
        fun updateStorePrice(storeTotalPrice: MultiItemEntity, shoppingCartList: List<MultiItemEntity?>) {
            if (storeTotalPrice is StoreTotalPrice) {
                val storeId = storeTotalPrice.storeId

                var totalPrice = 0L
                shoppingCartList.filterIsInstance<CartItemVo>()
                    .filter { it.storeId.toString() == storeId }
                    .filter { it.isNormalModeSelected }
                    .forEach { totalPrice += it.shoppingCartDisplayPrice * it.buyNum }

                storeTotalPrice.totalPrice = totalPrice //设置总价

                applyFreightMoney(storeId, shoppingCartList)
            }
        }

        /**
         * Store ids here are compared without toString(), unlike the other filters in this file.
         */
        private fun applyFreightMoney(storeId: String, shoppingCartList: List<MultiItemEntity?>) {
            var totalPrice = 0L
            shoppingCartList.filterIsInstance<CartItemVo>()
                .filter { it.storeId == storeId }
                .filter { it.isNormalModeSelected }
                .forEach { totalPrice += it.shoppingCartDisplayPrice * it.buyNum }

            shoppingCartList.filterIsInstance<FreeShipping>().apply {
                // The freight group is taken from the first shipping row of this store. The store
                // total is then added to every shipping row sharing that freightId. Example:
                // stores A (2000) and B (1000) in one group leave each of the group's rows at 3000
                // after resetFreeShipping.
                this.firstOrNull { it.storeId == storeId }?.run {
                    this@apply.filter { it.freightId == freightId }.forEach {
                        //累加到同一运费组
                        it.money += totalPrice
                    }
                }
            }
        }
    }

    /**
     * Called by the providers after they flip a row's or header's own isSelected flag. Handlers
     * therefore read that new state and propagate it.
     */
    private val mItemListener = object : ItemListener {
        override fun onSkuChanged(sku: CartItemVo) {
            //同一店铺中
            data.filterIsInstance<CartItemVo>().filter { it.storeId == sku.storeId }.run {
                // For stores that AccountConfig.isTypeCodeMemberC accepts, selecting one row
                // selects or deselects every row of the same commonId in that store.
                if (AccountConfig.isTypeCodeMemberC(sku.storeId)) {
                    //同规格
                    this.filter { it.commonId == sku.commonId }.forEach {
                        //更新选中状态
                        it.isSelected = sku.isSelected
                    }
                }

                //同规格
                this.filter { it.commonId == sku.commonId }.forEach {
                    PriceHelper.updateDisplayPrice(it, data)
                }

                // The header is checked only when none of the store's rows is unselected. Outside
                // delete mode, out-of-stock rows are ignored for this check.
                val storeHeader = data.filterIsInstance<StoreHeader>().firstOrNull { it.storeId == sku.storeId.toString() }
                if (deleteMode) {
                    storeHeader?.apply {
                        val unselected = this@run.any { !it.isSelected }
                        this.isSelected = !unselected
                    }
                } else {
                    storeHeader?.apply {
                        val unselected = this@run.any { !it.isSelected && it.goodsStorage > 0 }
                        this.isSelected = !unselected
                    }
                }

                val storeHeaderPos = storeHeader?.run { data.indexOf(this) } ?: -1
                notifyItemChanged(storeHeaderPos)
            }
            // Totals and free shipping are recomputed only outside delete mode, as in selectAll.
            if (!deleteMode) {
                updateStoreTotalPrice(sku.storeId.toString())
                resetFreeShipping()
            }

            notifyDataSetChanged()
            notifySummaryChanged()
        }

        // The header's new state is copied to all of the store's rows before repricing, since
        // display prices depend on those flags.
        override fun onStoreChanged(storeHeader: StoreHeader) {
            //同一店铺中
            data.filterIsInstance<CartItemVo>().filter { it.storeId.toString() == storeHeader.storeId }.forEach {
                //更新选中状态
                it.isSelected = storeHeader.isSelected
            }
            data.filterIsInstance<CartItemVo>().filter { it.storeId.toString() == storeHeader.storeId }.forEach {
                PriceHelper.updateDisplayPrice(it, data)
            }
            if (!deleteMode) {
                updateStoreTotalPrice(storeHeader.storeId)
                resetFreeShipping()
            }
            notifyDataSetChanged()
            notifySummaryChanged()
        }
    }

    // the item providers registered here need mItemListener to be initialized first
    init {
        finishInitialize()
    }

    interface ItemListener {

        /**
         * 商品选中状态改变
         */
        fun onSkuChanged(sku: CartItemVo)

        /**
         * 店铺选中状态 改变
         */
        fun onStoreChanged(storeHeader: StoreHeader)
    }

    fun getSelectedItems(): MutableList<CartItemVo> {
        // Returns rows whose isSelected flag is set, unlike getCommonBuyNum and the totals, which
        // use isNormalModeSelected.
        return data.filterIsInstance<CartItemVo>().filter { it.isSelected } as MutableList<CartItemVo>
    }

    /**
     * Collects selected bundles from cartStores rather than from the adapter rows, in store order.
     */
    fun getSelectedBundlings(): List<CartBundlingVo> {
        val result = ArrayList<CartBundlingVo>()
        cartStores.forEach {
            val filter = it.cartBundlingVoList.filter { it.isSelect }
            result.addAll(filter)
        }
        return result
    }

    fun setLoaded(b: Boolean) {
        loaded = b
    }

    fun isLoaded(): Boolean {
        return loaded
    }

    fun hasSelectedBundling(): Boolean {
        return cartStores.any { cartStoreVo ->
            cartStoreVo.cartBundlingVoList.any { it.isSelect }
        }
    }

    /**
     * The position is used to index data directly, so it must be a data index.
     */
    fun createHeaderClickListener(): OnHeaderClickAdapter {
        return object : OnHeaderClickAdapter() {
            override fun onHeaderClick(fullSpanView: View?, id: Int, position: Int) {
                super.onHeaderClick(fullSpanView, id, position)

                val item = data[position]
                if (item is StoreHeader) {
                    // Only clicks on a StoreHeader row are handled, and the view id decides the
                    // action: checkbox, voucher list or store page.
                    if (id == ViewIds.ivCheck) {
                        //勾选按钮
                        StoreHeaderProvider.onHeaderSelected(item, fullSpanView!!, mItemListener)
                    } else if (id == ViewIds.llVoucher) {
                        //优惠券按钮
                        val tickets = item.voucherTemplateVoList
                        // With no voucher templates the click does nothing, so no empty dialog
                        // opens.
                        if (tickets.isNullOrEmpty()) {
                            return
                        }
                        StoreHeaderProvider.openVoucherDialog(mContext, tickets)
                    } else if (id == ViewIds.tvStoreName) {
                        //打开店铺
                        StoreHeaderProvider.gotoStore(item.storeId)
                    }
                }
            }
        }
    }
}
