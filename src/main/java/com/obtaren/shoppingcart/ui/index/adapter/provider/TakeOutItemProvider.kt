/*
 * Binds one take-out item row in the cart: its image, name, meal date and period, price, sold-out
 * mask, selection box and quantity stepper. A quantity change can come from the stepper buttons or
 * from the number dialog. Both paths check stock through the adapter and then call updateSkuCount.
 * That method uses the dealer or the regular endpoint, updates the item and stepper only on
 * success, notifies the listener and posts a cart-count refresh event. Selection taps only flip
 * the item flag and notify the listener.
 */
package com.obtaren.shoppingcart.ui.index.adapter.provider

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.analytics.event.AnalyticsEvent
import app.res4.CartLayouts
import app.res4.StringResources
import app.res4.ViewIds
import app.cart.dialog.CountDialog
import app.account.AccountConfig
import app.common.event.EventMessage
import app.common.label.GoodsTextHelper
import app.common.countdown.RouteNavigator
import app.dialog2.LoadingDialog
import app.util.DateUtils
import app.util.HashCodeCache
import app.util.NumberFormatUtils
import app.util.ToastUtils
import app.common.view.invisible
import app.common.view.loadThumbWH300
import app.common.view.visible
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.common.widget.StepperView
import com.obtaren.shoppingcart.api.ShoppingCartService
import com.obtaren.shoppingcart.api.bean.ApiUpdateShoppingCartCountBean
import com.obtaren.shoppingcart.bean.CartItemVo
import com.obtaren.shoppingcart.ui.index.adapter.ShoppingCartAdapter
import org.greenrobot.eventbus.EventBus

/**
 * 购物车外卖商品条目
 */
class TakeOutItemProvider(
    private val shoppingCartAdapter: ShoppingCartAdapter,
    private val onShoppingCartListener: ShoppingCartAdapter.ItemListener
) :
    BaseItemProvider<CartItemVo, BaseViewHolder>() {
    /**
     * Created on first use and shared by every row this provider binds.
     */
    private val apiService: ShoppingCartService by lazy { API.getInstance(ShoppingCartService::class.java) }
    /**
     * One loading dialog is shared by all rows, so each request shows it and both callbacks
     * dismiss it.
     */
    private val loadingDialog by lazy { LoadingDialog(mContext) }

    /**
     * Filled once from resources on the first bind, then reused for every price text.
     */
    private var currencySymbol: String? = null

    companion object

    //选择区域
    private fun bindSelectState(helper: BaseViewHolder, item: CartItemVo) {
        val imageView = helper.getView<ImageView>(ViewIds.ivSkuSelect)
        // Rows in delete mode always show the checkbox, so sold-out items can still be selected
        // for removal. Otherwise the checkbox only shows while stock is above zero.
        if (item.isDeleteMode || item.goodsStorage > 0) {
            imageView.visible()
        } else {
            imageView.invisible()
        }
        imageView.isSelected = item.isSelected

        helper.getView<ImageView>(ViewIds.ivSkuSelect).setOnClickListener {
            // Flips the model first and then mirrors it onto the view, so the listener reads the
            // new selection state.
            item.isSelected = !item.isSelected
            it.isSelected = item.isSelected
            notifyCartChanged(item)
        }
    }
    private fun notifyCartChanged(item: CartItemVo) {
        onShoppingCartListener.onSkuChanged(item)
    }


    /**
     * The item count and the stepper change only after the server accepts the new count. On
     * failure both keep their old values and a message toast is shown.
     */
    private fun updateSkuCount(item: CartItemVo, count: Int, stepperView: StepperView) {
        //接口划分
        loadingDialog.show()//展示
        ApiUtils.request(
            this, if (AccountConfig.isDealer()) {
                apiService.dealerUpdateSkuCount(item.cartId.toString(), count)
            } else {
                apiService.updateSkuCount(item.cartId.toString(), count)
            }, object : ApiCallback<ApiUpdateShoppingCartCountBean> {
                override fun onFail(code: Int, result: ApiResult<ApiUpdateShoppingCartCountBean>?, error: Throwable?) {
                    loadingDialog.dismiss()
                    ApiUtils.showRequestMsgToast(mContext, result)
                }

                override fun onSuccess(result: ApiResult<ApiUpdateShoppingCartCountBean>) {
                    loadingDialog.dismiss()
                    item.buyNum = count
                    stepperView.applyCount(count)
                    onShoppingCartListener.onSkuChanged(item)

                    // Marks the adapter as loaded and broadcasts the new SKU total. The total
                    // falls back to 0 when the response body is null.
                    shoppingCartAdapter.setLoaded(true)
                    val skuCount = if (result.response != null) result.response.skuCount else 0
                    // 刷新购物车数量
                    EventBus.getDefault().post(EventMessage("EVENT_REFRESH_SHOPPING_CART_COUNT", skuCount))
                }
            })
    }

    //SKU信息 数据绑定
    private fun bindSkuInfo(helper: BaseViewHolder, item: CartItemVo) {
        val skuInfo = helper.getView<LinearLayout>(ViewIds.llSkuInfo)
        //skuInfo的可见性
        skuInfo.visibility = if (item.isShowSkuInfo) View.VISIBLE else View.GONE
        // The sold-out mask and the bottom line are bound before the early return, so they stay
        // correct even when the SKU info is hidden.
        bindSoldOut(helper, item)
        val bottomLin = helper.getView<View>(ViewIds.bottomLine)
        bottomLin.visibility = if (item.isShowBottomLine) View.VISIBLE else View.GONE

        val skuSpecView = helper.getView<TextView>(ViewIds.tvSkuSpec)
        // Builds text such as "date  noon": mealType 1 picks the noon string, and any other value
        // picks the night string.
        skuSpecView.text = DateUtils.toSlashDate(item.riceBoxTime) + "  " + mContext.getString(
            if (item.mealType == 1) {
                StringResources.string_noonday
            } else {
                StringResources.string_night
            }
        )
        skuSpecView.setOnClickListener(SpecClickListener(item))
        // An early return skips the image, name, selection and prices. bindStepper still runs
        // afterwards from convert.
        if (skuInfo.visibility == View.GONE) {//SKU信息隐藏时不再绑定其余内容
            return
        }

        val goodsImgView = helper.getView<ImageView>(ViewIds.ivGoods)
        goodsImgView.loadThumbWH300(item.imageSrc)
        helper.getView<LinearLayout>(ViewIds.llSkuInfo)
            .setOnClickListener(SkuInfoClickListener(item))
        val textView = helper.getView<TextView>(ViewIds.tvGoodsName)
        GoodsTextHelper.setGoodsFlag(
            textView, item.is3Days, item.storeId.toString(), item.displayGoodsName
        )

        // 绑定选择状态
        bindSelectState(helper, item)
        //当前 购物车单价
        val priceView = helper.getView<TextView>(ViewIds.tvPrice)
        // The display price is formatted after converting it to a double, with the cached currency
        // symbol in front.
        priceView.text = currencySymbol + NumberFormatUtils.formatAmount(item.shoppingCartDisplayPrice.toDouble())

        val originPriceView = helper.getView<TextView>(ViewIds.tvOriginPrice)
        // The original price is shown, struck through, only for promotionType 1.
        originPriceView.visibility = if (item.promotionType != 1) View.GONE else View.VISIBLE
        if (originPriceView.visibility == View.VISIBLE) {
            originPriceView.text = currencySymbol + NumberFormatUtils.formatAmount(
                item.originPrice.toDouble()
            )
            originPriceView.paint.flags = originPriceView.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    //售罄状态
    private fun bindSoldOut(helper: BaseViewHolder, item: CartItemVo) {
        // Stock of 0 or less shows the sold-out mask.
        helper.getView<RelativeLayout>(ViewIds.rlSoldOut).visibility = if (item.goodsStorage > 0) View.GONE
        else View.VISIBLE
    }

    //步进器
    private fun bindStepper(helper: BaseViewHolder, item: CartItemVo) {
        val stepperView = helper.getView<StepperView>(ViewIds.stepperView)
        // The current count is applied before the enable check, so disabled steppers still show
        // the right number.
        stepperView.applyCount(item.buyNum)
        // Delete mode or zero stock disables the stepper and returns before any listener is
        // attached.
        if (item.isDeleteMode || item.goodsStorage == 0) {
            stepperView.setEnable(false)
            return
        } else {
            stepperView.setEnable(true)
        }

        // Used together with applyCount in the success callback, so the shown count follows the
        // server result and not the click.
        stepperView.setRefreshCountAfterClick(false)

        stepperView.setOnCountUpdateListener(object : StepperView.OnCountUpdateListener {
            override fun onCountChanged(count: Int) {
                // The change is passed as a delta: buyNum 3 and count 5 give +2 to exceedsStock.
                // If that call returns true, a toast is shown and no request is sent.
                val changeQuantity = count - item.buyNum
                val isTooMore = shoppingCartAdapter.exceedsStock(item, changeQuantity)
                if (isTooMore) {
                    ToastUtils.showToast(mContext, mContext.getText(StringResources.string_max_goods_inventory))
                    return
                }
                updateSkuCount(item, count, stepperView)
            }
        })

        stepperView.setOnClickEditTextListener(StepperEditListener(item, stepperView))
        // Caps the stepper at the item's current stock.
        stepperView.setMaxCount(item.goodsStorage, false, false)
    }

    override fun convert(helper: BaseViewHolder, item: CartItemVo?, position: Int) {
        item ?: return
        // The currency symbol is resolved once, from the first context that binds a row.
        if (currencySymbol.isNullOrEmpty()) {
            currencySymbol = mContext.resources.getString(StringResources.money_ks)
        }

        bindSkuInfo(helper, item)

        bindStepper(helper, item)
    }

    override fun layout(): Int {
        return CartLayouts.template_shopping_cart_take_out_item
    }

    override fun viewType(): Int {
        // This key must differ from the keys of the other providers, or the adapter cannot tell
        // their rows apart.
        return HashCodeCache.getHashCode("TYPE_SHOPPING_CART_SKU_TAKE_OUT_ITEM")
    }

    private class SkuInfoClickListener(private val item: CartItemVo) : View.OnClickListener {
        override fun onClick(v: View) {
            RouteNavigator.toGoodsDetail(item.commonId, AnalyticsEvent.购物车赠品_商品详情)
        }
    }

    private class SpecClickListener(private val item: CartItemVo) : View.OnClickListener {
        override fun onClick(v: View) {
            val commonId = item.commonId
            // Both the spec text and the SKU info area open the goods detail page for commonId
            // with the same analytics tag.
            RouteNavigator.toGoodsDetail(commonId, AnalyticsEvent.购物车赠品_商品详情)
        }
    }

    //步进器的编辑监听类
    private inner class StepperEditListener(
        private val item: CartItemVo,
        private val stepperView: StepperView,
    ) : StepperView.OnEditClickListener {
        override fun onEditClick() {
            val numText = mContext.resources.getString(StringResources.num)
            val countDialog = CountDialog(mContext, numText)

            val listener = StepperInputListener(countDialog)
            countDialog.setListener(listener)

            // The dialog is seeded with the current count, the stock and the purchase limit.
            countDialog.setStockInfo(item.buyNum, item.goodsStorage, item.limitAmount)
            countDialog.show()
        }

        //数量输入弹窗的监听
        private inner class StepperInputListener(private val countDialog: CountDialog) :
            CountDialog.CountListener {
            override fun onCancel() {
                countDialog.dismiss()
            }

            override fun onConfirm(count: Int) {
                // Uses the same delta check as the stepper buttons. When stock is exceeded the
                // dialog stays open so the user can enter another number. Otherwise it closes
                // before the request starts.
                val changeQuantity = count - item.buyNum
                val isTooMore = shoppingCartAdapter.exceedsStock(item, changeQuantity)
                if (isTooMore) {
                    ToastUtils.showToast(mContext, mContext.getText(StringResources.string_max_goods_inventory))
                    return
                }
                countDialog.dismiss()
                //更新
                updateSkuCount(item, count, stepperView)
            }
        }
    }
}
