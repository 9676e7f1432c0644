/*
 * Fills the order-list footer with the total price, the action buttons and a split-order note. The
 * click listener given to the constructor is handed to OrderActionBtnLayout on every bind, so
 * every footer reports button taps to the same receiver.
 */
package com.obtaren.order.list.adapter.provider

import android.widget.TextView
import app.common.view.gone
import app.common.view.setTextFromHtml
import app.common.view.visible
import app.util.HashCodeCache
import app.util.NumberFormatUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.order.OrderLayouts
import com.obtaren.order.OrderStringResources
import com.obtaren.order.ViewIds
import com.obtaren.order.list.bean.ListOrderFooter
import com.obtaren.order.widget.OrderActionBtnLayout

/**
 * 订单列表Footer内容
 * 即订单总价、操作按钮和拆单提示
 */
class OrderFooterProvider(
    private val btnClickListener: OrderActionBtnLayout.OnOrderBtnClickListener
) : BaseItemProvider<ListOrderFooter, BaseViewHolder>() {
    override fun layout(): Int {
        return OrderLayouts.template_order_list_footer
    }

    override fun viewType(): Int {
        return HashCodeCache.getHashCode("TYPE_LIST_ORDER_FOOTER_ITEM")
    }

    override fun convert(helper: BaseViewHolder, footer: ListOrderFooter?, position: Int) {
        // A null footer returns before any view is touched, leaving the holder as it was last
        // bound.
        if (footer == null) return
        val tvOrderTotalPrice = helper.getView<TextView>(ViewIds.tvOrderTotalPrice)
        // The currency string and the formatted amount are joined with no separator.
        tvOrderTotalPrice.text =
            "${mContext.getString(OrderStringResources.money_ks)}${
                NumberFormatUtils.formatAmount(
                    footer.orderTotalPrice?.toDouble()
                )
            }"
        helper.getView<OrderActionBtnLayout>(ViewIds.orderActionBtnLayout)
            .bind(footer, false, btnClickListener, footer.isNeverShowDelBtn)

        // 若为拆单后的订单，则显示提示
        val tvSubOrderTip = helper.getView<TextView>(ViewIds.tvSubOrderTip)
        // Both conditions must hold: splitNum 3 with orderDeleteState 1 hides the note. splitNum
        // is also the format argument of the HTML string.
        if (footer.splitNum > 0 && footer.orderDeleteState == 2) {
            setTextFromHtml(
                tvSubOrderTip,
                OrderStringResources.the_order_has_been_split_into_sub_orders,
                footer.splitNum
            )
            visible(tvSubOrderTip)
        } else {
            gone(tvSubOrderTip)
        }
    }
}
