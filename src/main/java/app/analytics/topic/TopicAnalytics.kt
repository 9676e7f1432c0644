/*
 * Topic and ad-jump analytics built on AnalyticsTracker. Menu click and slide events send a topic
 * id and title directly, and scan sends its content name. The ad-jump event instead reads source,
 * module and data that callers stage beforehand through the setters. trackAdJump sends only when
 * source and module are both staged, then clears all three, so each jump needs fresh setter calls.
 */
package app.analytics.topic

import android.os.Bundle
import android.text.TextUtils
import app.analytics.event.AnalyticsEvent
import app.analytics.event.AnalyticsTracker
import app.analytics.event.ParamKey
import app.analytics.event.TrackEvent

object TopicAnalytics {

    /** 滑动专题菜单 */
    fun trackTopicMenuSlide() {
        // Passing null lets the tracker build a Bundle holding only its common parameters.
        AnalyticsTracker.trackEvent(AnalyticsEvent.滑动专题菜单, null)
    }

    /** 数据来源 */
    private var sourceType: TrackEvent? = null

    /** 数据模块 */
    private var moduleType: TrackEvent? = null

    /** 数据 */
    private var data: String? = null

    /** 数据来源 */
    fun setSourceType(type: TrackEvent?) {
        sourceType = type
    }

    /** 数据 */
    fun setData(data: String?) {
        this.data = data
    }
    /**
     * 滑动切换专题
     * @param topicId 专题id
     * @param topicName 专题名称
     */
    fun trackTopicSlide(topicId: String, topicName: String) {
        val bundle = Bundle()
        bundle.putString(ParamKey.专题ID.name, topicId)
        bundle.putString(ParamKey.标题.name, topicName)
        AnalyticsTracker.trackEvent(AnalyticsEvent.滑动切换专题, bundle)
    }

    /** 数据模块 */
    fun setModuleType(type: TrackEvent?) {
        moduleType = type
    }

    /**
     * 点击专题菜单
     * @param topicId 专题id
     * @param topicName 专题名称
     */
    fun trackTopicMenuClick(topicId: String, topicName: String){
        val bundle = Bundle()
        bundle.putString(ParamKey.专题ID.name, topicId)
        bundle.putString(ParamKey.标题.name, topicName)
        AnalyticsTracker.trackEvent(AnalyticsEvent.点击专题菜单, bundle)
    }

    /**
     * 广告跳转
     * 来源与模块都已设置时才上报，上报后清空已设置的来源、模块和数据
     * @param 类型 类型
     */
    fun trackAdJump(类型: TrackEvent) {
        val bundle = Bundle()
        // 来源
        if (sourceType != null) {
            // Reached only with a staged source; without one the method returns before sending and
            // keeps the staged module and data for a later call.
            bundle.putString(ParamKey.来源.name, sourceType!!.name)

        } else return

        // 模块
        if (moduleType != null) {
            bundle.putString(ParamKey.模块.name, moduleType!!.name)
        } else return

        // 类型
        bundle.putString(ParamKey.类型.name, 类型.name)

        // 数据
        if (!TextUtils.isEmpty(data)) {
            // Data is optional; null or empty leaves this key out of the event.
            bundle.putString(ParamKey.数据.name, data)
        }

        AnalyticsTracker.trackEvent(AnalyticsEvent.广告跳转, bundle)

        // Clearing happens only after a send, so these values cannot attach to the next jump.
        sourceType = null
        moduleType = null
        data = null
    }

    /**
     * 扫一扫
     * @param 内容 内容
     */
    fun trackScan(内容: TrackEvent) {
        val bundle = Bundle()
        bundle.putString(ParamKey.内容.name, 内容.name)
        AnalyticsTracker.trackEvent(AnalyticsEvent.扫一扫, bundle)
    }
}
