/*
 * Shows one order line's product image, price, promotion label and name. Data comes either from a
 * confirm-order SKU or from order-list goods. The confirm path always loads a 300 thumbnail, picks
 * the promotion label by promotionType and sets the wholesale tag. The list path loads the full
 * image for special orders and shows the label only when promotionTitle is non-empty. Both setters
 * hand the name and its flag to GoodsTextHelper.
 */
package com.obtaren.order.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.account.AccountConfig
import app.common.label.GoodsTextHelper
import app.util.NumberFormatUtils
import app.common.view.loadImage
import app.common.view.loadThumbWH300
import com.obtaren.order.R
import com.obtaren.order.bean.OrderGoods
import com.obtaren.order.confirm.adapter.bean.ConfirmOrderSku
import kotlinx.android.synthetic.main.widget_common_sku_base_info.view.*

class OrderSkuBaseInfoView : LinearLayout {
    constructor(context: Context) : super(context) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateLayout()
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.widget_common_sku_base_info, this, true)
    }

    /**
     * 订单类型 12、13 或特殊订单号的商品图片不按缩略图加载
     */
    private fun isSpecialOrder(goods: OrderGoods): Boolean {
        // The account check runs only for other order types.
        return if (goods.orderType == 12 || goods.orderType == 13) {
            true
        } else AccountConfig.isFlagOne(goods.orderId)
    }

    fun setConfirmOrderData(data: ConfirmOrderSku) {
        ivGoodsImage.loadThumbWH300(data.imageUrl)
        tvGoodsPrice.text = "${context.getString(R.string.money_ks)}${
            NumberFormatUtils.formatWholeNumber(
                data.goodsPrice
            )
        }"

        tvPromotionTitle.visibility =
            if (data.promotionType > 0) View.VISIBLE else View.GONE
        // The label text is replaced only when the label is shown, so a hidden label keeps its
        // earlier text.
        if (tvPromotionTitle.visibility == View.VISIBLE) {
            tvPromotionTitle.text = data.promotionTypeText
        }

        // Only this setter touches tvWholesale, so after setOrderListData it keeps the visibility
        // from any earlier confirm binding.
        tvWholesale.visibility = if (data.goodsModal == 2) View.VISIBLE else View.GONE
        GoodsTextHelper.setGoodsFlag(
            tvGoodsName,
            data.is3Days,
            data.storeId,
            data.goodsName
        )
    }

    fun setOrderListData(data: OrderGoods) {
        // Special orders load the full image, all others load the 300 thumbnail.
        if (isSpecialOrder(data)) {
            ivGoodsImage.loadImage(data.goodsImage)
        } else {
            ivGoodsImage.loadThumbWH300(data.goodsImage)
        }

        tvGoodsPrice.text = "${context.getString(R.string.money_ks)}${
            NumberFormatUtils.formatWholeNumber(
                data.goodsPrice
            )
        }"

        tvPromotionTitle.visibility =
            if (TextUtils.isEmpty(data.promotionTitle)) View.GONE else View.VISIBLE
        // The title is written even when empty and hidden.
        tvPromotionTitle.text = data.promotionTitle

        GoodsTextHelper.setGoodsFlag(
            tvGoodsName,
            data.is3Days,
            data.storeId,
            data.goodsName
        )
    }
}
