/*
 * MessageCallback that treats the received commonId as a goods id and opens that goods' detail
 * page with its analytics event.
 */
package com.obtaren.goods.ui.detail.normal.fragment.detail

import app.analytics.event.AnalyticsEvent
import app.common.countdown.RouteNavigator
import com.obtaren.goods.ui.detail.dialog.MessageCallback

internal class FootprintDialogListener : MessageCallback {
	override fun showMessage(commonId: String) {
		RouteNavigator.toGoodsDetail(commonId, AnalyticsEvent.我的足迹_商品详情)
	}
}
