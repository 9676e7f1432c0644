package com.obtaren.shoppingcart.ui.index.adapter.provider

import android.annotation.SuppressLint
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.analytics.event.AnalyticsEvent
import app.account.AccountConfig
import app.common.event.EventMessage
import app.common.label.GoodsTextHelper
import app.common.countdown.RouteNavigator
import app.res4.CartLayouts
import app.res4.StringResources
import app.res4.ViewIds
import app.cart.dialog.CountDialog
import app.dialog2.LoadingDialog
import app.util.NumberFormatUtils
import app.util.HashCodeCache
import app.common.view.gone
import app.common.view.invisible
import app.common.view.loadThumbWH300
import app.common.view.visible
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiManager
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.common.bean.GoodsGift
import com.obtaren.common.widget.GiftItemView
import com.obtaren.common.widget.StepperView
import com.obtaren.shoppingcart.api.ShoppingCartService
import com.obtaren.shoppingcart.api.bean.ApiUpdateShoppingCartCountBean
import com.obtaren.shoppingcart.bean.CartItemVo
import com.obtaren.shoppingcart.ui.index.adapter.ShoppingCartAdapter
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus

/**
 * Binds one cart SKU row from a CartItemVo: image, name, price, spec, select icon, stepper,
 * sold-out overlay, limit and wholesale tips and the gift list. Count changes from the stepper or
 * the count dialog go through requestUpdateCount. Its server reply is applied by
 * applyUpdateResult, which updates the item, tells the listener and posts a cart-count event.
 */
class SkuItemProvider(
    shoppingCartAdapter: ShoppingCartAdapter,
    onShoppingCartListener: ShoppingCartAdapter.ItemListener
) : BaseItemProvider<CartItemVo, BaseViewHolder>() {

    /**
     * Gives bound rows access to the shared list for getCommonBuyNum, data and
     * notifyDataSetChanged.
     */
    private var adapter: ShoppingCartAdapter = shoppingCartAdapter
    /**
     * Receives onSkuChanged after every selection toggle and every applied count update.
     */
    private var listener: ShoppingCartAdapter.ItemListener = onShoppingCartListener

    /**
     * Resolved from mContext on first use, then put in front of both the current and the original
     * price.
     */
    private val priceSymbol: String by lazy {
        mContext.resources.getString(StringResources.money_ks)
    }

    private val cartService: ShoppingCartService by lazy {
        API.getInstance(ShoppingCartService::class.java)
    }

    /**
     * One dialog is shared by every row. It is shown before each count request and dismissed on
     * both success and failure.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(mContext)
    }

    override fun viewType(): Int {
        // The type id is taken from HashCodeCache for a fixed key, so it stays the same for every
        // row this provider handles.
        return HashCodeCache.getHashCode("TYPE_SHOPPING_CART_SKU_ITEM")
    }

    override fun layout(): Int {
        return CartLayouts.template_shopping_cart_sku_item
    }

    override fun convert(helper: BaseViewHolder, data: CartItemVo?, position: Int) {
        // A null item leaves the recycled row showing whatever it was last bound to.
        if (data == null) {
            return
        }
        // The highlight view is hidden on every bind.
        gone(helper.getView(ViewIds.highLightView))

        // Tapping anywhere on the row opens the goods detail.
        helper.getView<LinearLayout>(ViewIds.llSku)
            .setOnClickListener(SkuClickListener(data))

        // === 头部 ===
        // 商品图片
        val ivGoods = helper.getView<ImageView>(ViewIds.ivGoods)

        loadThumbWH300(ivGoods, data.imageSrc)

        // 商品名称/标签
        val tvGoodsName = helper.getView<TextView>(ViewIds.tvGoodsName)
        GoodsTextHelper.setGoodsFlag(
            tvGoodsName,
            data.is3Days,
            data.storeId.toString(),
            data.displayGoodsName
        )
        bindSelectIcon(helper, data)
        refreshLimitTip(helper, data)
        refreshGiftList(helper, data)

        val actualPrice = helper.getView<TextView>(ViewIds.tvPrice)
        // Shows shoppingCartDisplayPrice, which syncSameCommonItems recomputes for wholesale items
        // after a count change.
        actualPrice.text = priceSymbol + NumberFormatUtils.formatAmount(
            data.shoppingCartDisplayPrice.toDouble()
        )

        // 商品规格
        val tvSkuSpec = helper.getView<TextView>(ViewIds.tvSkuSpec)
        // The spec line is hidden when the spec is null or empty. Its click listener is set only
        // when it is shown.
        if (TextUtils.isEmpty(data.goodsFullSpecs)) {
            gone(tvSkuSpec)
        } else {
            visible(tvSkuSpec)
            tvSkuSpec.text = data.goodsFullSpecs
            tvSkuSpec.setOnClickListener(SpecClickListener(data))
        }

        // 商品原价
        val tvGoodsOriginPrice = helper.getView<TextView>(ViewIds.tvOriginPrice)

        // These bindings run on every convert, so recycled views never keep another item's
        // stepper, overlay or tip state.
        bindStepper(helper, data)
        bindSoldOut(helper, data)
        refreshWholesaleTip(helper, data)

        // 防止页面滑动导致 复用View不合理的显示问题
        // 显示商品原价：promotionType 为 1 时显示
        tvGoodsOriginPrice.visibility = when {
            data.promotionType == 1 -> View.VISIBLE
            else -> View.GONE
        }
        if (tvGoodsOriginPrice.visibility == View.VISIBLE) {
            tvGoodsOriginPrice.text = priceSymbol + NumberFormatUtils.formatAmount(data.originPrice.toDouble())
            // Adds strike-through while keeping the paint's other flags.
            tvGoodsOriginPrice.paint.flags = tvGoodsOriginPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    /**
     * Opens the detail page for the item's commonId and logs it under the cart goods-detail event.
     */
    private class SkuClickListener(private val vo: CartItemVo) : View.OnClickListener {
        override fun onClick(view: View) {
            RouteNavigator.toGoodsDetail(vo.commonId, AnalyticsEvent.购物车_商品详情)
        }
    }

    /**
     * Does the same as SkuClickListener, but for taps on the spec text.
     */
    private class SpecClickListener(private val vo: CartItemVo) : View.OnClickListener{
        override fun onClick(view: View) {
            RouteNavigator.toGoodsDetail(vo.commonId, AnalyticsEvent.购物车_商品详情)
        }
    }

    private fun bindStepper(
        holder: BaseViewHolder,
        vo: CartItemVo,
    ) {
        val stepperView = holder.getView<StepperView>(ViewIds.stepperView)
        // The count is applied before the early return, so a disabled stepper still shows this
        // item's buyNum.
        stepperView.applyCount(vo.buyNum)
        // Items in delete mode and items with zero stock get a disabled stepper and no new
        // listeners.
        if (vo.isDeleteMode || vo.goodsStorage == 0) {
            stepperView.setEnable(false)
            return
        }

        stepperView.setEnable(true)
        // The stepper does not change its own number after a click. The shown count is set by
        // applyCount in applyUpdateResult once the server answers.
        stepperView.setRefreshCountAfterClick(false)

        // 最大数量为库存
        stepperView.setMaxCount(
            vo.goodsStorage,
            false,
            false,
        )

        stepperView.setOnCountUpdateListener(object : StepperView.OnCountUpdateListener {
            override fun onCountChanged(i: Int) {
                requestUpdateCount(holder, vo, i, stepperView)
            }
        })


        // 数量点击：弹窗输入数量
        stepperView.setOnClickEditTextListener(EditCountListener(holder, vo, stepperView))
    }

    /**
     * buyNum is set before syncSameCommonItems, so the wholesale total includes the new count. The
     * gift list is replaced from the reply and redrawn. The posted cart count falls back to 0 when
     * the reply body is null.
     */
    private fun applyUpdateResult(
        holder: BaseViewHolder,
        response: ApiResult<ApiUpdateShoppingCartCountBean>,
        vo: CartItemVo,
        count: Int,
        stepperView: StepperView,
    ) {
        vo.buyNum = count
        stepperView.applyCount(count)
        syncSameCommonItems(vo)
        notifySelectChanged(vo)
        adapter.setLoaded(true)
        refreshWholesaleTip(holder, vo)
        vo.giftVoList = response.response.giftVoList
        refreshGiftList(holder, vo)
        val quantity = response.response?.skuCount ?: 0
        EventBus.getDefault().post(
            EventMessage("EVENT_REFRESH_SHOPPING_CART_COUNT", quantity)
        )
    }

    /**
     * Dealer accounts use dealerUpdateSkuCount and all others use updateSkuCount. Both are keyed
     * by cartId and take the requested count.
     */
    private fun requestUpdateCount(
        holder: BaseViewHolder,
        vo: CartItemVo,
        count: Int,
        stepperView: StepperView,
    ) {
        loadingDialog.show()
        val call: Observable<ApiResult<ApiUpdateShoppingCartCountBean>> = if (AccountConfig.isDealer()) {
            cartService.dealerUpdateSkuCount(vo.cartId.toString(), count)
        } else {
            cartService.updateSkuCount(vo.cartId.toString(), count)
        }

        // Cancels requests tagged with this provider, the same tag passed to ApiUtils.request.
        // Only the latest count change stays in flight, for example when plus is tapped twice
        // quickly.
        ApiManager.getInstance().cancel(this@SkuItemProvider)
        ApiUtils.request(this, call, object : ApiCallback<ApiUpdateShoppingCartCountBean> {
            override fun onSuccess(response: ApiResult<ApiUpdateShoppingCartCountBean>) {
                loadingDialog.dismiss()
                applyUpdateResult(holder, response, vo, count, stepperView)
            }

            override fun onFail(
                errorCode: Int,
                response: ApiResult<ApiUpdateShoppingCartCountBean>?,
                t: Throwable?
            ) {
                loadingDialog.dismiss()
                // A 201 error with a body is still applied. A limitCount of 0 means nothing more
                // can be bought: stock becomes 0, the server message becomes the restriction text,
                // and the count stays at buyNum. Any other limitCount replaces the requested
                // count. For example, a request of 10 with limit 6 stores 6.
                if (errorCode == 201 && response != null) {
                    if (response.response.limitCount == 0) {
                        vo.goodsStorage = 0
                        vo.restrictionText = response.message
                        applyUpdateResult(holder, response, vo, vo.buyNum, stepperView)
                    } else {
                        applyUpdateResult(holder, response, vo, response.response.limitCount, stepperView)
                    }
                }
                // The toast is shown for every failure, including the 201 cases applied above.
                ApiUtils.showRequestMsgToast(mContext, response)
            }
        })
    }

    /**
     * Opens a CountDialog seeded with the current count, the stock and limitAmount. A confirmed
     * value goes through the same requestUpdateCount path as the stepper buttons.
     */
    inner class EditCountListener(
        private val holder: BaseViewHolder,
        private val vo: CartItemVo,
        private val stepperView: StepperView,
    ) : StepperView.OnEditClickListener {
        override fun onEditClick() {
            val dialog = CountDialog(mContext, mContext.resources.getString(StringResources.num))

            dialog.setListener(EditCountDialogCallback(dialog))

            // 弹窗内数量输入
            dialog.setStockInfo(vo.buyNum, vo.goodsStorage, vo.limitAmount)
            dialog.show()
        }

        inner class EditCountDialogCallback(private val dialog: CountDialog) : CountDialog.CountListener {
            override fun onCancel() {
                dialog.dismiss()
            }
            override fun onConfirm(count: Int) {
                dialog.dismiss()
                requestUpdateCount(holder, vo, count, stepperView)
            }
        }

    }

    /**
     * 绑定商品批发提示
     */
    private fun refreshWholesaleTip(holder: BaseViewHolder, vo: CartItemVo) {
        val tvWholesaleMiniNumTip = holder.getView<TextView>(ViewIds.tvWholesaleMiniNumTip)
        // The tip is only considered for goodsModal 2 in normal-mode selection. Otherwise it is
        // hidden, so a recycled row does not keep it.
        if (vo.goodsModal != 2 || !vo.isNormalModeSelected) {
            gone(tvWholesaleMiniNumTip)
            return
        }

        // The combined quantity comes from the adapter for this item's goods. For example, with
        // batchNum0 10 and a combined quantity of 6, the tip shows.
        val buyNum = adapter.getCommonBuyNum(vo)

        val minNum0 = vo.batchNum0
        if (buyNum < minNum0) {
            visible(tvWholesaleMiniNumTip)
        } else {
            gone(tvWholesaleMiniNumTip)
        }
    }

    private fun bindSoldOut(
        holder: BaseViewHolder,
        vo: CartItemVo,
    ) {
        val rlSoldOut = holder.getView<RelativeLayout>(ViewIds.rlSoldOut)
        // The overlay appears when stock is zero or below.
        rlSoldOut.visibility = if (vo.goodsStorage > 0) View.GONE else View.VISIBLE
    }

    private fun bindSelectIcon(
        holder: BaseViewHolder,
        vo: CartItemVo
    ) {
        val ivSelect = holder.getView<ImageView>(ViewIds.ivSkuSelect)

        // In delete mode even sold-out items show the icon, so they can be picked for deletion.
        // Otherwise sold-out items use invisible, which keeps the layout space.
        if (vo.isDeleteMode || vo.goodsStorage > 0) {
            visible(ivSelect)
        } else {
            invisible(ivSelect)
        }
        ivSelect.isSelected = vo.isSelected
        ivSelect.setOnClickListener {
            // The model and the view are toggled together. Then the listener is told, and outside
            // delete mode the wholesale tip is re-evaluated.
            vo.isSelected = !vo.isSelected
            it.isSelected = vo.isSelected
            notifySelectChanged(vo)
            if (!vo.isDeleteMode) {
                refreshWholesaleTip(holder, vo)
            }
        }

    }

    /**
     * Applies only to wholesale items (goodsModal 2). It sums buyNum over selected rows sharing
     * this commonId and reprices each of those rows by that total. For example, selected SKUs with
     * 4 and 3 are both priced for 7, and then the whole list is redrawn.
     */
    private fun syncSameCommonItems(vo: CartItemVo) {
        if (vo.goodsModal != 2) {
            //非批发时不需要更新
            return
        }
        val skuItemList = adapter.data.filterIsInstance<CartItemVo>()
        val sameCommonItemList = skuItemList.filter { it.commonId == vo.commonId }
        val normalSelectedList = sameCommonItemList.filter { it.isSelected }
        val totalSelectedCount = normalSelectedList.sumOf { it.buyNum }

        sameCommonItemList.forEach {
            it.setShoppingCartDisplayPriceByNum(totalSelectedCount)
        }
        adapter.notifyDataSetChanged()
    }

    private fun notifySelectChanged(vo: CartItemVo) {
        listener.onSkuChanged(vo)
    }

    /**
     * 是否显示赠品清单
     */
    private fun refreshGiftList(holder: BaseViewHolder, vo: CartItemVo) {
        val llGift = holder.getView<LinearLayout>(ViewIds.llGift)
        val llGiftLayout = holder.getView<LinearLayout>(ViewIds.llGiftLayout)
        // Old gift views are removed first, so a recycled row does not pile up gifts from earlier
        // binds.
        llGift.removeAllViews()
        // Gifts show only when isGift is 1 and the list is non-null and non-empty.
        if (vo.isGift == 1 && vo.giftVoList != null && vo.giftVoList.isNotEmpty()) {
            visible(llGiftLayout)
            val giftList = vo.giftVoList
            for(gift in giftList) {

                val gifetItemView = GiftItemView(mContext)
                // The quantity label is "x" plus giftNum, so 2 gives "x2".
                gifetItemView.setGiftInfo(gift.displayGoodsName, "x" + gift.giftNum)
                gifetItemView.setArrowVisibility(View.GONE)
                gifetItemView.setOnClickListener(GiftClickListener(gift))
                llGift.addView(gifetItemView)
            }
        } else {
            gone(llGiftLayout)
        }
    }

    private class GiftClickListener(private val gift: GoodsGift) : View.OnClickListener {
        override fun onClick(view: View) {
            // Opens the gift's own detail page under the cart-gift analytics event.
            RouteNavigator.toGoodsDetail(gift.commonId, AnalyticsEvent.购物车赠品_商品详情)
        }

    }

    /**
     * 是否显示限购
     */
    @SuppressLint("StringFormatInvalid")
    private fun refreshLimitTip(
        holder: BaseViewHolder,
        vo: CartItemVo
    ) {
        val tvLimitedPurchase = holder.getView<TextView>(ViewIds.tvLimitedPurchase)
        //是否限购商品
        if (vo.isRestriction) {
            visible(tvLimitedPurchase)
            tvLimitedPurchase.text = vo.restrictionText
        } else {
            // The tip uses invisible rather than gone, so the row keeps its layout space when
            // there is no limit.
            invisible(tvLimitedPurchase)
        }
    }


}
