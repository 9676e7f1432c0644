/*
 * Each method packs its arguments into a Bundle keyed by ParamKey names and hands it, with one
 * AnalyticsEvent, to AnalyticsTracker.trackEvent. TrackEvent arguments are recorded by their name
 * strings, and text arguments go in as given. The object holds no state, so calls may come in any
 * order.
 */
package analytics.event

import android.os.Bundle
import android.text.TextUtils
import app.analytics.event.AnalyticsEvent
import app.analytics.event.AnalyticsTracker
import app.analytics.event.ParamKey
import app.analytics.event.TrackEvent

/**
 * 自定义事件埋点
 */
object EventTracker {

    /**
     * 商品排序
     */
    fun trackGoodsSort(sort: TrackEvent) {
        val map = Bundle().apply {
            // The bundle gets the sort's name string, not the object itself.
            putString(ParamKey.排序方式.name, sort.name)
        }
        AnalyticsTracker.trackEvent(AnalyticsEvent.商品排序, map)
    }

    /**
     * 商品搜索
     */
    fun trackGoodsSearch(method: TrackEvent, content: String) {
        val map = Bundle().apply {
            putString(ParamKey.搜索方式.name, method.name)
            // Content is put in as given, even when empty, unlike the price range in
            // trackGoodsFilter.
            putString(ParamKey.搜索内容.name, content)
        }
        AnalyticsTracker.trackEvent(AnalyticsEvent.商品搜索, map)
    }

    /**
     * 店铺搜索
     */
    fun trackShopSearch(content: String) {
        val map = Bundle().apply {
            putString(ParamKey.搜索内容.name, content)
        }
        AnalyticsTracker.trackEvent(AnalyticsEvent.店铺搜索, map)
    }

    /**
     * 商品筛选
     */
    fun trackGoodsFilter(
        priceRange: String,
        秒杀: TrackEvent,
        优惠券: TrackEvent,
        赠品: TrackEvent,
        is3Days: TrackEvent,
        免运费: TrackEvent,
        isGlobalMart: TrackEvent,
        catName: String?
    ) {
        val map = Bundle().apply {
            // An empty price range leaves the key out rather than storing an empty value.
            if (priceRange.isNotEmpty()) { //价格范围
                putString(ParamKey.价格范围.name, priceRange)
            }
            // All six flag keys are always written, each as its name.
            putString(ParamKey.秒杀.name, 秒杀.name)
            putString(ParamKey.优惠券.name, 优惠券.name)
            putString(ParamKey.赠品.name, 赠品.name)
            putString(ParamKey._3Days.name, is3Days.name)
            putString(ParamKey.免运费.name, 免运费.name)
            putString(ParamKey.GlobalMart.name, isGlobalMart.name)
            // TextUtils.isEmpty is true for both null and empty input, so the !! below only runs
            // on a non-empty value; a null catName adds no category key.
            if (!TextUtils.isEmpty(catName)) {
                putString(ParamKey.分类.name, catName!!)
            }
        }
        AnalyticsTracker.trackEvent(AnalyticsEvent.商品筛选, map)
    }

    /**
     * 店铺排序
     */
    fun trackShopSort(sort: TrackEvent) {
        val map = Bundle().apply {
            // This uses the same parameter key as trackGoodsSort, so only the event tells shop and
            // goods sorting apart.
            putString(ParamKey.排序方式.name, sort.name)
        }
        AnalyticsTracker.trackEvent(AnalyticsEvent.店铺排序, map)
    }

    /**
     * 打开搜索
     */
    fun trackOpenSearch(pageName: TrackEvent) {
        val map = Bundle().apply {
            putString(ParamKey.来源.name, pageName.name)
        }
        AnalyticsTracker.trackEvent(AnalyticsEvent.打开搜索, map)
    }

}
