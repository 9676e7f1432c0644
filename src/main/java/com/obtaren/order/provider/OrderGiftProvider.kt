/*
 * Binds an OrderGift row into a GiftItemView within a multi-type list adapter, which picks this
 * provider by the view type from viewType(), inflates layout() and then calls convert for each
 * row. The three constructor flags are fixed for each provider instance and decide whether the
 * arrow shows and which screen a tap opens.
 */
package com.obtaren.order.provider

import android.view.View
import app.analytics.event.AnalyticsEvent
import app.common.countdown.RouteNavigator
import app.util.HashCodeCache
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.common.widget.GiftItemView
import com.obtaren.order.R
import com.obtaren.order.bean.OrderGift

/**
 * 订单赠品的提供者类
 * @param isShowArrow 是否显示右箭头
 * @param isGotoOrderDetail 是否点击跳转到订单详情界面
 * @param isGotoGoodsDetail 是否点击跳转到商品详情界面
 */
class OrderGiftProvider(
    private val isShowArrow: Boolean = false,
    private val isGotoOrderDetail: Boolean = false,
    private val isGotoGoodsDetail:Boolean=false
) : BaseItemProvider<OrderGift, BaseViewHolder>() {

    override fun viewType(): Int {
        return HashCodeCache.getHashCode("TYPE_ORDER_GIFT_ITEM")
    }

    override fun layout(): Int {
        return R.layout.template_order_gift
    }

    override fun convert(helper: BaseViewHolder, gift: OrderGift?, position: Int) {
        // A null item returns at once and leaves the reused view as the previous binding set it.
        gift ?: return
        helper
            .getView<GiftItemView>(R.id.giftItemView)
            .apply {
                setTopLineVisibility(if (gift.isShowTopLine) View.VISIBLE else View.GONE)
                setArrowVisibility(if (isShowArrow) View.VISIBLE else View.GONE)
                setGiftInfo(gift.giftName, mContext.getString(R.string.good_num) + gift.count)
                // isShowArrow or isGotoGoodsDetail wins over isGotoOrderDetail, so flags (false,
                // true, true) open goods detail; with all three false the listener is null.
                val listener = if (isShowArrow||isGotoGoodsDetail) {
                    View.OnClickListener { RouteNavigator.toGoodsDetail(gift.commonId, AnalyticsEvent.订单赠品_商品详情) }
                } else if (isGotoOrderDetail) {
                    View.OnClickListener { RouteNavigator.toOrderDetail(gift.orderId) }
                } else {
                    null
                }
                // Setting the listener on every bind, even to null, replaces the one left by an
                // earlier row that reused this view.
                setOnClickListener(listener)
            }
    }
}
