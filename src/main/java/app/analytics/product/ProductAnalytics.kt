/*
 * Product analytics helpers that forward to AnalyticsTracker: trackEvent sends any event with only
 * the tracker's common parameters, and trackProductDetail fills a Bundle for the product-detail
 * event.
 */
package app.analytics.product

import android.os.Bundle
import app.analytics.event.AnalyticsEvent
import app.analytics.event.AnalyticsTracker
import app.analytics.event.ParamKey
import app.analytics.event.TrackEvent

object ProductAnalytics {

    /**
     * 基础事件
     */
    fun trackEvent(event: AnalyticsEvent) {
        AnalyticsTracker.trackEvent(event)
    }

    /**
     * 查看商品详情
     * @param 商品类型 商品类型
     * @param 促销类型 促销类型
     * @param 商品ID 商品ID
     * @param 商品价格 商品价格
     * @param 送达时间 送达时间
     */
    fun trackProductDetail(
        商品类型: TrackEvent,
        促销类型: TrackEvent,
        商品ID: String,
        商品价格: String,
        送达时间: TrackEvent
    ) {
        // Enum arguments are stored by their constant name, while id and price go in as the given
        // strings, so the caller decides how the price is formatted.
        val bundle = Bundle()
        bundle.putString(ParamKey.商品类型.name, 商品类型.name)
        bundle.putString(ParamKey.促销类型.name, 促销类型.name)
        bundle.putString(ParamKey.商品ID.name, 商品ID)
        bundle.putString(ParamKey.商品价格.name, 商品价格)
        bundle.putString(ParamKey.送达时间.name, 送达时间.name)
        AnalyticsTracker.trackEvent(AnalyticsEvent.商品详情_查看商品详情, bundle)
    }

}
