/*
 * Binds the delivery-info row of the order list. convert ignores a null item, then
 * bindDeliveryInfo picks one of two layouts. If splitNum is not positive or a shipSn is present,
 * the row shows a tip naming the shipment, shows the pickup code unless the order is cash on
 * delivery, and opens the delivery-info route when tapped. Otherwise it shows a generic tip, hides
 * the pickup code and opens the master order detail. Both branches set the pickup-code visibility
 * and the click target, so a recycled row keeps nothing from its previous item.
 */
package com.obtaren.order.list.adapter.provider

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.common.countdown.RouteNavigator
import app.common.view.gone
import app.common.view.visible
import app.util.HashCodeCache
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.order.OrderLayouts
import com.obtaren.order.OrderStringResources
import com.obtaren.order.ViewIds
import com.obtaren.order.list.bean.ListOrderDeliveryInfo

class OrderDeliveryInfoProvider : BaseItemProvider<ListOrderDeliveryInfo, BaseViewHolder>() {
    override fun layout(): Int {
        return OrderLayouts.template_order_list_delivery_info
    }

    override fun viewType(): Int {
        return HashCodeCache.getHashCode("TYPE_LIST_ORDER_DELIVERY_ITEM")
    }

    private fun bindDeliveryInfo(holder: BaseViewHolder, info: ListOrderDeliveryInfo) {
        val llDeliveryInfo = holder.getView<LinearLayout>(ViewIds.llDeliveryInfo)
        val llPickUpCode = holder.getView<LinearLayout>(ViewIds.llPickUpCode)
        val tvDeliveryTip = holder.getView<TextView>(ViewIds.tvDeliveryTip)
        val onClickListener: View.OnClickListener
        // The branch depends only on these two fields: splitNum 0 takes this branch even without a
        // shipSn, while splitNum 2 with an empty shipSn falls to the generic tip.
        if (info.splitNum <= 0 || !TextUtils.isEmpty(info.shipSn)) {
            val tvPickUpCode = holder.getView<TextView>(ViewIds.tvPickUpCode)
            tvDeliveryTip.text =
                    if (info.isCashOnDeliveryOrder) mContext.getString(
                OrderStringResources.you_cod_order_xxxxxxx_is_being_delivery_now,
                info.shipSn
            ) else mContext.getString(
                OrderStringResources.you_order_xxxxxxx_is_being_delivery_now,
                info.shipSn
            )
            // Visibility is set on both paths because the holder may be reused for a row of the
            // other kind.
            if (info.isCashOnDeliveryOrder) {
                gone(llPickUpCode)
            } else {
                visible(llPickUpCode)
                tvPickUpCode.text = info.ladingCode
            }
            onClickListener = View.OnClickListener {
                // Null shipSn and shipCode are sent as empty strings. The order id prefers
                // childOrdersId unless it is empty or "0", so childOrdersId "0" sends orderId
                // instead.
                ARouter.getInstance().build("/order/deliveryInfo")
                    .withString("shipSn", info.shipSn ?: "")
                    .withString("shipCode", info.shipCode ?: "")
                    .withString(
                        "orderId",
                        if (!TextUtils.isEmpty(info.childOrdersId) && "0" != info.childOrdersId)
                            info.childOrdersId
                        else
                            info.orderId
                    )
                    .withBoolean("isCashOnDelivery", info.isCashOnDeliveryOrder)
                    .navigation()
            }
        } else {
            tvDeliveryTip.text =
                    if (info.isCashOnDeliveryOrder) mContext.getString(OrderStringResources.you_have_cod_order_is_being_delivery_now) else mContext.getString(
                        OrderStringResources.you_have_order_is_being_delivery_now
                    )
            gone(llPickUpCode)
            onClickListener = View.OnClickListener {
                RouteNavigator.toOrderMasterDetail(info.orderId)
            }
        }
        // onClickListener is a val that each branch assigns exactly once, so it can be attached
        // here once.
        llDeliveryInfo.setOnClickListener(onClickListener)
    }

    override fun convert(helper: BaseViewHolder, info: ListOrderDeliveryInfo?, position: Int) {
        if (info != null) {
            bindDeliveryInfo(helper, info)
        }
    }
}
