/*
 * Shows the shopping cart as one flat list of store headers, free-shipping rows, item rows and
 * store totals, and drives selecting, deleting, favoriting and checking out those items. The
 * presenter loads the cart, and showCartList turns the result into rows and builds a new
 * ShoppingCartAdapter for them. Load-more pages arrive through addGuessGoods. The adapter reports
 * selection changes back through onSummaryChanged, which keeps the select-all toggle, the total
 * and the settlement button in step. EventBus messages can trigger a reload or a scroll to the
 * top. Checkout builds JSON buy data and hands it to the presenter, and openConfirmOrder then
 * starts the confirm-order screen.
 */
package com.obtaren.shoppingcart.ui.index

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountConfig
import app.common.event.EventMessage
import app.dialog2.ConfirmDialog
import app.res4.CartLayouts
import app.res4.ColorRes
import app.res4.StringResources
import app.res4.ViewIds
import app.util.HashCodeCache
import app.util.NumberFormatUtils
import app.util.ToastUtils
import app.common.view.gone
import app.common.view.visible
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lazyee.login.interceptor.LoginInterceptor
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.common.base.ZegoFragment
import com.obtaren.common.bean.BuyData
import com.obtaren.order.api.bean.ApiConfirmOrderBean
import com.obtaren.order.confirm.ConfirmOrderActivity
import com.obtaren.shoppingcart.api.ShoppingCartService
import com.obtaren.shoppingcart.api.bean.ApiIndexShoppingCartListDataBean
import com.obtaren.shoppingcart.api.bean.ApiSkuCountDataBean
import com.obtaren.shoppingcart.bean.CartItemVo
import com.obtaren.shoppingcart.bean.FreeShipping
import com.obtaren.shoppingcart.bean.ShoppingCartEmpty
import com.obtaren.shoppingcart.bean.StoreConform
import com.obtaren.shoppingcart.bean.StoreHeader
import com.obtaren.shoppingcart.bean.StoreTotalPrice
import com.obtaren.shoppingcart.ui.index.adapter.ShoppingCartAdapter
import com.obtaren.widget.ContainerLayout
import com.obtaren.widget.loadmore.GlobalLoadMoreView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the reload listener for the error view and as the summary listener of every adapter it
 * creates.
 */
class ShoppingCartFragment : ZegoFragment(), ContainerLayout.ReloadListener, ShoppingCartAdapter.SummaryListener {

    /**
     * Null until the first list arrives, and replaced by a new instance on each showCartList; most
     * click handlers do nothing while it is null.
     */
    private var adapter: ShoppingCartAdapter? = null
    /**
     * Local copy of the select-all state; the toggle flips it, and onSummaryChanged overwrites it
     * with the adapter's real state.
     */
    private var isAllSelected: Boolean = false
    /**
     * Vertical distance scrolled since the list was last at its top, used by scrollToTop.
     */
    private var scrollOffset: Int = 0
    /**
     * Changed only through setEditMode; switchEditMode does not touch it.
     */
    private var editMode = false
    /**
     * Supplied from outside through setEditButton; it may stay null, so every use is null-safe.
     */
    private var editButton: TextView? = null

    private val shoppingCartService: ShoppingCartService by lazy {
        API.getInstance(ShoppingCartService::class.java)
    }

    /**
     * Created lazily with this fragment, and first used once the view exists.
     */
    private val presenter: ShoppingCartPresenter by lazy {
        ShoppingCartPresenter(this)
    }

    override fun getPageName(): String {
        return "购物车"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime rather than the view's, so events can arrive
        // while no view exists.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // A null root means the layout_* attributes on the layout's root element are not applied.
        return inflater.inflate(CartLayouts.fragment_shopping_cart, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventObj: EventMessage) {
        // Without a view there is nothing to update; onViewCreated loads the list again.
        if (view == null) return
        // A login or an explicit refresh request reloads the cart behind the loading state, and a
        // scroll-top request does not reload anything.
        when (eventObj.eventName) {
            "EVENT_LOGIN_FINISH",
            "EVENT_REFRESH_SHOPPING_CART_LIST" -> {
                viewHelper.showLoading()
                presenter.refresh()
            }
            "EVENT_SHOPPING_CART_SCROLL_TOP" -> {
                scrollToTop()
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPresenter(presenter)
        // The container acts as the content area that the helper swaps with its loading and error
        // states.
        viewHelper.bindContentView(requireView().findViewById<LinearLayout>(ViewIds.llContainer))
        viewHelper.setReloadListener(this)
        // Pull-to-refresh reloads without the loading state; showCartList calls finishRefresh when
        // the data arrives.
        requireView().findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
               presenter.refresh()
            }
        })

        viewHelper.showLoading()
        presenter.refresh()

        // Taps before the first load are ignored because the adapter is still null.
        requireView().findViewById<LinearLayout>(ViewIds.llSelectAll).setOnClickListener {
            adapter?.let {
                isAllSelected = !isAllSelected
                it.selectAll(isAllSelected)
                requireView().findViewById<LinearLayout>(ViewIds.llSelectAll).isSelected = isAllSelected
            }
        }
        requireView().findViewById<RecyclerView>(ViewIds.shoppingCartRecyclerView).setItemViewCacheSize(20)
        // Added once per view; header clicks go to the adapter of the latest load.
        requireView().findViewById<RecyclerView>(ViewIds.shoppingCartRecyclerView).addItemDecoration(
                PinnedHeaderItemDecoration.Builder(HashCodeCache.getHashCode("TYPE_SHOPPING_CART_STORE_HEADER_ITEM"))
                        .disableHeaderClick(false)
                        .setClickIds(ViewIds.ivCheck, ViewIds.tvStoreName, ViewIds.llVoucher)
                        .setHeaderClickListener { v, id, position -> adapter?.createHeaderClickListener()?.onHeaderClick(v, id, position) }
                        .create()
        )

        requireView().findViewById<TextView>(ViewIds.tvDelete).setOnClickListener {
            // The helper returns true when at least one item or bundling is selected, so the
            // confirm dialog only appears in that case.
            if (isCartEmpty()) {
                ConfirmDialog(activity!!).apply {
                    setMessage(resources.getString(StringResources.string_delete_confirm))
                    setConfirmListener(object : ConfirmDialog.OnConfirmListener {
                        override fun onConfirm() {
                            deleteSelected()
                        }
                    })
                }.show()
            } else {
                ToastUtils.showToast(activity, resources.getString(StringResources.com_obtaren_shop_ui_home_cartstorestate9))
            }
        }

        requireView().findViewById<TextView>(ViewIds.tvAddToMyLikes).setOnClickListener {
            // With a selection, edit mode is set before the selected plain items go to the
            // presenter; bundlings are not passed.
            if (isCartEmpty()) {
                this.setEditMode(true)
                presenter.favoriteItems(adapter?.getSelectedItems())
            } else {
                ToastUtils.showToast(activity, resources.getString(StringResources.tip_no_selected_any_item_to_my_like))
            }
        }
        requireView().findViewById<Button>(ViewIds.btnSettlement).setOnClickListener {
            adapter?.let {
                // Dealers go straight to checkout, with no batch check and no login interceptor.
                if (AccountConfig.isDealer()) {
                    presenter.checkout(it.getSelectedItems())
                } else {
                    if (!it.checkBatchNum()) {
                        ToastUtils.showToast(activity, getString(StringResources.string_goods_num_no_enough))
                        return@setOnClickListener
                    }
                    // If create returns null, the ?. call skips intercept, and nothing happens.
                    val loginInterceptor = LoginInterceptor.create(activity)
                    loginInterceptor?.intercept {
                        goToSettlement()
                    }
                }
            }
        }
        requireView().findViewById<RecyclerView>(ViewIds.shoppingCartRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Adds each dy while the list can still scroll up and resets to 0 at the top. For
                // example, scrolling 1500 and then 3000 gives 4500.
                scrollOffset = if (recyclerView.canScrollVertically(-1)) scrollOffset + dy else 0
            }
        })
    }

    /**
     * Orders take-out items by riceBoxTime combined with mealType; a null argument throws because
     * of the !! operators.
     */
    class ItemComparator : Comparator<CartItemVo> {
        override fun compare(o1: CartItemVo?, o2: CartItemVo?): Int {
            return compareValues(o1!!.riceBoxTime + o1.mealType, o2!!.riceBoxTime + o2.mealType)
        }
    }

    fun isEditMode() : Boolean {
        return this.editMode
    }

    fun hasCheckedItems() : Boolean {
        // Returns the adapter's isLoaded result, or false before any adapter exists.
        return adapter?.isLoaded()?: false
    }

    fun setEditButton(editButton: TextView?) {
        this.editButton = editButton
    }

    /**
     * True when any plain item or bundling is selected; it needs the adapter to exist.
     */
    private fun isCartEmpty(): Boolean { return (adapter!!.getSelectedItems().isNotEmpty() || adapter!!.getSelectedBundlings().isNotEmpty()) }

    /**
     * Builds one comma-joined id string for the request, such as "12,15,40" for items 12 and 15
     * and bundling 40. It also builds a string list of the same ids for removing the rows locally.
     */
    private fun deleteSelected() {
        val selectedBuilder = StringBuilder()
        val cartIds = ArrayList<String>()
        for (vo in adapter!!.getSelectedItems()) {
            if (!TextUtils.isEmpty(selectedBuilder)) {
                selectedBuilder.append(",")
            }
            selectedBuilder.append(vo.cartId)
            cartIds.add(vo.cartId.toString())
        }
        for (vo in adapter!!.getSelectedBundlings()) {
            if (!TextUtils.isEmpty(selectedBuilder)) {
                selectedBuilder.append(",")
            }
            selectedBuilder.append(vo.cartId)
            cartIds.add(vo.cartId.toString())
        }
        showLoadingDialog()
        // Dealers and everyone else use different delete endpoints, both of which take the same id
        // string.
        ApiUtils.request(this, if (AccountConfig.isDealer()) shoppingCartService.dealerDelShoppingCartSku(selectedBuilder.toString())
        else shoppingCartService.delShoppingCartSku(selectedBuilder.toString()),
                object : ApiCallback<ApiSkuCountDataBean> {
                    override fun onSuccess(result: ApiResult<ApiSkuCountDataBean>) {
                        dismissDialogs()
                        // The rows are removed locally instead of reloading the list, and the
                        // server's new sku count, or 0 if it is absent, is broadcast.
                        adapter!!.removeCartItems(cartIds)
                        requireView().findViewById<RecyclerView>(ViewIds.shoppingCartRecyclerView).scrollToPosition(0)
                        notifyCartCount(result.response?.skuCount ?: 0)
                    }

                    override fun onFail(code: Int, result: ApiResult<ApiSkuCountDataBean>?, error: Throwable?) {
                        ApiUtils.showRequestMsgToast(activity, result)
                        dismissDialogs()
                    }
                })
    }

    private fun scrollToTop() {
        // When the list is more than 4000 pixels down and has more than 10 rows, it first jumps to
        // row 10 so the smooth scroll only covers a short distance.
        if (scrollOffset > 4000) {
            if ((adapter?.itemCount?:0) > 10) {
                requireView().findViewById<RecyclerView>(ViewIds.shoppingCartRecyclerView).scrollToPosition(10)
            }
        }
        // scrollOffset goes back to 0 in onScrolled once the list reaches the top.
        requireView().findViewById<RecyclerView>(ViewIds.shoppingCartRecyclerView).smoothScrollToPosition(0)
    }

    private fun goToSettlement() {
        adapter?.let {
            // Keyed by cartId so each cart id is sent once; a bundling with the same cartId as an
            // item replaces that item's entry.
            val buyDataMap = HashMap<Int, BuyData>()
            val buyDataTakeAwayList = ArrayList<BuyData>()
            val cartGoodsList = it.getSelectedItems()
            // Nothing to settle: neither plain items nor bundlings are selected.
            if (cartGoodsList.isEmpty() && !it.hasSelectedBundling()) {
                ToastUtils.showToast(context, "Sorry, the item you selected is out of stock...")
                return
            }
            for (vo in cartGoodsList) {
                val buyData = BuyData.getShoppingCartBuyData(vo.cartId.toString(), vo.buyNum)
                // Items of stores that match isTypeCodeMemberC also get a take-out entry carrying
                // goodsId, riceBoxTime and mealType, in addition to their normal entry.
                if (AccountConfig.isTypeCodeMemberC(vo.storeId)) {
                    val wBuyData = BuyData.getShoppingCartTakeOutBuyData(vo.cartId.toString(), vo.goodsId,
                            vo.buyNum, vo.riceBoxTime, vo.mealType.toString())
                    buyDataTakeAwayList.add(wBuyData)
                }
                buyDataMap[vo.cartId] = buyData
            }
            it.getSelectedBundlings().forEach {
                buyDataMap[it.cartId] = BuyData(it.cartId.toString(), it.buyNum)
            }
            // Only the map values are serialized with fastjson, giving a JSON array; the take-out
            // JSON stays null when there are no take-out items, so that parameter is left out.
            val buyData = JSON.toJSONString(buyDataMap.values)
            val buyDataTakeAway = if (buyDataTakeAwayList.isEmpty()) null else JSON.toJSONString(buyDataTakeAwayList)
            requestConfirmOrder(buyData, buyDataTakeAway, it.hasSelectedBundling())
        }

    }

    /**
     * isCart is always "1", and isExistBundling is "1" or "0". takeawayJson is added only when it
     * is non-null.
     */
    private fun requestConfirmOrder(buyData: String, takeawayJson: String?, isExistBundling: Boolean) {
        val params = HashMap<String, Any>()
        params.put("buyData", buyData)
        params.put("isCart", "1")
        params.put("isExistBundling", if(isExistBundling) "1" else "0")
        takeawayJson?.let { params.put("takeawayJson", it) }
        presenter.submitOrderRequest(params)
    }

    private fun notifyCartCount(skuCount: Int) {
        // This fragment's own handler does not react to this event name.
        EventBus.getDefault().post(EventMessage("EVENT_REFRESH_SHOPPING_CART_COUNT", skuCount))
    }

    fun openConfirmOrder(apiConfirmOrderBean: ApiConfirmOrderBean) {
        // Requires an attached activity and passes fixed "1" and "0" flags.
        ConfirmOrderActivity.start(activity!!, apiConfirmOrderBean, "1", "0")
    }

    /**
     * Each store becomes these rows in order: a header, a free-shipping row (members only, when
     * the store has a template), a conform row, the item rows of each spu, and a total-price row.
     */
    fun showCartList(apiIndexShoppingCartListDataBean: ApiIndexShoppingCartListDataBean) {
        viewHelper.showContent()
        requireView().findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).finishRefresh()
        val list = ArrayList<MultiItemEntity>()
        apiIndexShoppingCartListDataBean.cartStoreVoList.forEach { store ->
            list.add(StoreHeader.getStoreHeader(store))
            if (AccountConfig.isMember() && store.newCartFreightTemplateVo != null) {
                (store.newCartFreightTemplateVo as FreeShipping).storeId = store.storeId
                list.add(store.newCartFreightTemplateVo)
            }
            list.add(StoreConform.getStoreConform(store))
            store.cartSpuVoList.forEach {
                it.cartItemVoList.forEach {
                    // Sets each item's display price from its current buy count before the rows
                    // are built.
                    it.setShoppingCartDisplayPriceByNum(it.buyNum)
                }
                if (AccountConfig.isTypeCodeMemberC(store.storeId)) {
                    // Take-out items are ordered by rice box time and meal type
                    if (it.cartItemVoList.size > 1) it.cartItemVoList.sortWith(ItemComparator())
                    it.cartItemVoList.forEach { cartItemVo ->
                        cartItemVo.shoppingCartType = "TYPE_SHOPPING_CART_SKU_TAKE_OUT_ITEM"
                        val items = ArrayList<CartItemVo>().also { vos ->
                            for (any in list) {
                                if (any is CartItemVo) {
                                    vos.add(any)
                                }
                            }
                        }
                        // The sku info is shown only if no item row already in the list shares
                        // this commonId; this check covers earlier stores too. For example, of
                        // items x and y with the same commonId, only x shows it.
                        cartItemVo.isShowSkuInfo = items.find { arg -> arg.commonId == cartItemVo.commonId } == null
                        cartItemVo.isShowBottomLine = cartItemVo == it.cartItemVoList.first()
                        // Every loaded item starts selected, in take-out stores and elsewhere.
                        cartItemVo.isSelected = true
                        list.add(cartItemVo)

                    }
                } else {
                    it.cartItemVoList.forEach {
                        it.isSelected = true
                    }
                    list.addAll(it.cartItemVoList)
                }
            }
            list.add(StoreTotalPrice.getStoreTotalPrice(store))
        }
        // Display prices are updated for every row before the store-price pass starts on any row.
        list.forEach { ShoppingCartAdapter.updateDisplayPrice(it, list) }
        list.forEach { ShoppingCartAdapter.updateStorePrice(it, list) }
        // An empty cart gets one placeholder row and hides the bottom bar and the edit button.
        // Otherwise the bottom bar is reset to its non-edit layout and a blank StoreHeader row is
        // appended at the end.
        if (list.isEmpty()) {
            list.add(ShoppingCartEmpty())
            this.onCartEmpty()
        } else {
            editButton?.visible()
            editButton?.text = getString(StringResources.Edit)
            requireView().findViewById<LinearLayout>(ViewIds.llBottom).visible()
            requireView().findViewById<LinearLayout>(ViewIds.llEditMode).gone()
            requireView().findViewById<Button>(ViewIds.btnSettlement).visible()
            requireView().findViewById<LinearLayout>(ViewIds.llSettlement).visible()
            list.add(StoreHeader())
        }

        // Each load replaces the adapter; load-more requests the next page from the presenter, and
        // the layout manager also comes from the adapter.
        adapter = ShoppingCartAdapter(list)
        adapter?.cartStores = apiIndexShoppingCartListDataBean.cartStoreVoList
        adapter?.setSummaryListener(this)
        adapter?.setLoadMoreView(GlobalLoadMoreView())
        adapter?.setOnLoadMoreListener({
            presenter.loadNextPage()
        }, requireView().findViewById<RecyclerView>(ViewIds.shoppingCartRecyclerView))

        requireView().findViewById<RecyclerView>(ViewIds.shoppingCartRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(ViewIds.shoppingCartRecyclerView).layoutManager = adapter?.createGridLayoutManager()
        // Broadcasts the server's sku count after every full load.
        notifyCartCount(apiIndexShoppingCartListDataBean.skuCount)

    }

    /**
     * Swaps the edit bar with the settlement bar and switches the adapter's delete mode; it does
     * nothing before the first load.
     */
    fun switchEditMode(edit: Boolean) {
        adapter?.let {
            it.setDeleteMode(edit)
            if (edit) {
                requireView().findViewById<LinearLayout>(ViewIds.llEditMode).visible()
                requireView().findViewById<Button>(ViewIds.btnSettlement).gone()
                requireView().findViewById<LinearLayout>(ViewIds.llSettlement).gone()
            } else {
                requireView().findViewById<LinearLayout>(ViewIds.llEditMode).gone()
                requireView().findViewById<LinearLayout>(ViewIds.llSettlement).visible()
                requireView().findViewById<Button>(ViewIds.btnSettlement).visible()

            }
        }

    }
    fun showFreeShippingTip(bBuy: Boolean, buyNum: Long, goodsLeftPrice: Long) {
        // When bBuy is false, checkout starts at once. Otherwise the dialog shows the remaining
        // amount needed for free shipping, with a currency prefix.
        if (!bBuy) {  goToSettlement(); return }
        val confirmDialog = ConfirmDialog(activity!!).apply {
            val tipLeftPrice = getString(StringResources.shopping_cart_free_shipping_tip, "${getString(StringResources.money_ks)}${NumberFormatUtils.formatWholeNumber(goodsLeftPrice)}")
            setMessage(tipLeftPrice)
            setSubMessage(StringResources.shopping_cart_free_shipping_tip2)
            setConfirmTextColor(this@ShoppingCartFragment.context!!.getColor(ColorRes.colorAccent))
            // Confirm means keep shopping and has no listener here; cancel proceeds to settlement.
            setConfirmText(StringResources.Keep_shopping)
            setCancelText(StringResources.To_settle)
            setCancelListener(object : ConfirmDialog.OnCancelListener {
                override fun onCancel() {
                    goToSettlement()
                }
            })
        }


        confirmDialog.show()
    }

    fun addGuessGoods(hasNextPage: Boolean, guessGoodsList: List<MultiItemEntity>, error: Boolean) {
        // Rows are appended even when the page failed, and then the load-more footer is set to
        // failed, more pages, or end.
        adapter?.addData(guessGoodsList)
        if (error) {
            adapter?.loadMoreFail()
        } else {
            if (hasNextPage) {
                adapter?.loadMoreComplete()
            } else {
                adapter?.loadMoreEnd()
            }
        }
    }

    override fun onSummaryChanged(allChecked: Boolean, checked: Boolean, totalPrice: Long) {
        // Syncing the flag makes the next select-all tap start from the adapter's real state.
        isAllSelected = allChecked
        requireView().findViewById<LinearLayout>(ViewIds.llSelectAll).isSelected = allChecked
        requireView().findViewById<TextView>(ViewIds.tvSettlementTotal).text = getString(StringResources.money_ks) + NumberFormatUtils.formatWholeNumber(totalPrice)
        // Settlement is enabled only while something is checked.
        requireView().findViewById<Button>(ViewIds.btnSettlement).isEnabled = checked
    }

    fun showToast(msg: String) {
        ToastUtils.showToast(activity, msg)
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    fun showLoadFailed() {
        viewHelper.showError()
    }

    /**
     * Called by the adapter and also by showCartList when there are no rows; it hides the edit
     * button and the bottom bar.
     */
    override fun onCartEmpty() {
        editButton?.gone()
        requireView().findViewById<LinearLayout>(ViewIds.llBottom).gone()
    }

    override fun onReload() {
        // Triggered from the error state; it retries the load behind the loading view.
        viewHelper.showLoading()
        presenter.refresh()
    }
    companion object {
        fun newInstance(): ShoppingCartFragment {
            val fragment = ShoppingCartFragment()
            return fragment
        }
    }



}
