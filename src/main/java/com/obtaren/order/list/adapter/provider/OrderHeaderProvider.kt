/*
 * Binds the header row of an order: the store name, the store arrow, the order state and a click
 * on the store area. The click goes through navigateToRecharge, which is in the companion object
 * so it can be called without a provider. The conditions that hide the arrow in bindStoreArrow
 * match the early returns in navigateToRecharge. The arrow therefore shows only when a tap on the
 * store area actually navigates, and the two must be changed together.
 */
package com.obtaren.order.list.adapter.provider

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.account.AccountConfig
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
import com.obtaren.order.list.bean.ListOrderHeader
import com.obtaren.order.status.OrderStatusTips

class OrderHeaderProvider : BaseItemProvider<ListOrderHeader, BaseViewHolder>() {

    override fun layout(): Int {
        return OrderLayouts.template_order_list_header
    }

    override fun viewType(): Int {
        return HashCodeCache.getHashCode("TYPE_LIST_ORDER_HEADER_ITEM")
    }

    private fun bindStoreName(holder: BaseViewHolder, header: ListOrderHeader) {
        val tvStoreName = holder.getView<TextView>(ViewIds.tvStoreName)
        // For orderType 4 a fixed string replaces the store name from the data.
        val storeName = if (header.orderType == 4) {
            mContext.getString(OrderStringResources.oneBuy)
        } else header.storeName
        tvStoreName.text = storeName
    }

    private fun bindStoreArrow(holder: BaseViewHolder, header: ListOrderHeader) {
        val ivStoreArrow = holder.getView<ImageView>(ViewIds.ivStoreArrow)
        // Any one of these hides the arrow: storeId passes either AccountConfig check, orderType
        // is 11, 12 or 13, or parentId is 1.
        if (AccountConfig.isFlagOne(header.storeId)
            || AccountConfig.isTypeCodeMemberD(header.storeId)
            ||
            12 == header.orderType ||
            11 == header.orderType ||
            13 == header.orderType
            || header.parentId == 1
        ) {
            gone(ivStoreArrow)
        } else {
            visible(ivStoreArrow)
        }
    }

    private fun bindOrderState(holder: BaseViewHolder, header: ListOrderHeader) {
        val tvOrderState = holder.getView<TextView>(ViewIds.tvOrderState)
        // Members get a status text built from orderStatusTipCode. Everyone else gets
        // orderStateName as it is.
        if (AccountConfig.isMember()) {
            OrderStatusTips.setStatusTip(tvOrderState, header.orderStatusTipCode)
        } else {
            tvOrderState.text = header.orderStateName
        }
    }

    override fun convert(helper: BaseViewHolder, header: ListOrderHeader?, position: Int) {
        if (header == null) return
        bindStoreName(helper, header)
        bindStoreArrow(helper, header)
        bindOrderState(helper, header)
        // The listener is set again on every bind and captures this header, so a reused view never
        // opens the previous order's target.
        helper.getView<LinearLayout>(ViewIds.llStore).setOnClickListener {
            navigateToRecharge(header)
        }
    }

    companion object {
        fun navigateToRecharge(data: ListOrderHeader) {
            // These guards and the 11–13 case below return without navigating, in the same cases
            // where bindStoreArrow hides the arrow.
            if (data.parentId == 1) return
            if (AccountConfig.isFlagOne(data.storeId)) return
            if (AccountConfig.isTypeCodeMemberD(data.storeId)) return
            when (data.orderType) {
                // Types 10 and 5 open the same route with rechargeMobile and differ only in the
                // "boolean" extra, false for 10 and true for 5.
                10 -> {
                    ARouter.getInstance().build("/recharge/eload")
                        .withString("mobile", data.rechargeMobile)
                        .withBoolean("boolean", false)
                        .navigation()
                }

                5 -> {
                    ARouter.getInstance().build("/recharge/eload")
                        .withString("mobile", data.rechargeMobile)
                        .withBoolean("boolean", true)
                        .navigation()
                }

                7 -> {
                    ARouter.getInstance().build("/recharge/steam").navigation()
                }

                11,
                12,
                13 -> return
                else -> {
                    // Any orderType not listed above opens the store index for storeId.
                    RouteNavigator.toStoreIndex(data.storeId)
                }
            }
        }
    }
}
