/*
 * Click listener bound to one GoodsGift: any click opens the detail page for the gift's commonId
 * and passes the gift analytics event to the navigator.
 */
package com.obtaren.goods.ui.detail.normal.fragment.detail

import android.view.View
import app.analytics.event.AnalyticsEvent
import app.common.countdown.RouteNavigator
import com.obtaren.common.bean.GoodsGift

internal class GiftClickListener(private val gift: GoodsGift) : View.OnClickListener {
	override fun onClick(v: View?) {
		RouteNavigator.toGoodsDetail(gift.commonId, AnalyticsEvent.商品赠品_商品详情)
	}
}
