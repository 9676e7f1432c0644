package app.analytics.group

import android.os.Bundle
import android.text.TextUtils
import app.analytics.event.AnalyticsEvent
import app.analytics.event.AnalyticsTracker
import app.analytics.event.ParamKey
import app.analytics.event.TrackEvent

/**
 * Every method follows one rule: source and shop ID are optional and their keys are omitted when
 * missing, while every other argument is always sent.
 */
object GroupAnalytics {

    /**
     * 展开3级分类
     * @param source 来源
     * @param shopId 店铺ID
     */
    fun trackLevel3Expand(source: TrackEvent?, shopId: String?) {
        val bundle = Bundle()
        // 来源
        if (source != null) {
            bundle.putString(ParamKey.来源.name, source.name)
        }

        // 店铺ID
        if (!TextUtils.isEmpty(shopId)) {
            bundle.putString(ParamKey.店铺ID.name, shopId)
        }

        AnalyticsTracker.trackEvent(AnalyticsEvent.展开3级分类, bundle)
    }

    /**
     * 点击分组
     * @param source 来源
     * @param shopId 店铺ID
     * @param 展开 展开
     * @param groupId 分组ID
     * @param groupName 分组名称
     */
    fun trackGroupClick(
        source: TrackEvent?,
        shopId: String?,
        展开: TrackEvent,
        groupId: String,
        groupName: String
    ) {
        val bundle = Bundle()
        // 来源
        if (source != null) {
            bundle.putString(ParamKey.来源.name, source.name)
        }

        // 店铺ID
        if (!TextUtils.isEmpty(shopId)) {
            bundle.putString(ParamKey.店铺ID.name, shopId)
        }

        // 展开 is sent as its enum name.
        bundle.putString(ParamKey.展开.name, 展开.name)
        bundle.putString(ParamKey.分组ID.name, groupId)
        // The group name uses the shared 标题 key, the same key that label and menu names use. The
        // event name is what separates them.
        bundle.putString(ParamKey.标题.name, groupName)
        AnalyticsTracker.trackEvent(AnalyticsEvent.点击分组, bundle)
    }

    /**
     * 点击3级分类
     * @param source 来源
     * @param shopId 店铺ID
     * @param 展开 展开
     * @param groupId 分组ID
     * @param labelId 分类ID
     * @param labelName 分类名称
     * @param parentLabelId 父分类ID
     */
    fun trackLevel3Click(
        source: TrackEvent?,
        shopId: String?,
        展开: TrackEvent,
        groupId: String,
        labelId: String,
        labelName: String,
        parentLabelId: String
    ) {
        val bundle = Bundle()
        // 来源
        if (source != null) {
            bundle.putString(ParamKey.来源.name, source.name)
        }
        // 店铺ID
        if (!TextUtils.isEmpty(shopId)) {
            bundle.putString(ParamKey.店铺ID.name, shopId)
        }
        bundle.putString(ParamKey.展开.name, 展开.name)
        bundle.putString(ParamKey.分组ID.name, groupId)
        // labelId goes under 分类ID and parentLabelId under 父分类ID. The label name still lands in 标题.
        bundle.putString(ParamKey.分类ID.name, labelId)
        bundle.putString(ParamKey.父分类ID.name, parentLabelId)
        bundle.putString(ParamKey.标题.name, labelName)
        AnalyticsTracker.trackEvent(AnalyticsEvent.点击3级分类, bundle)
    }

    /**
     * 滑动切换分组
     * @param source 来源
     * @param shopId 店铺ID
     * @param groupId 分组ID
     * @param groupName 分组名称
     */
    fun trackGroupSwitch(source: TrackEvent?, shopId: String?, groupId: String, groupName: String) {
        val bundle = Bundle()
        // 来源
        if (source != null) {
            bundle.putString(ParamKey.来源.name, source.name)
        }
        // 店铺ID
        if (!TextUtils.isEmpty(shopId)) {
            bundle.putString(ParamKey.店铺ID.name, shopId)
        }
        bundle.putString(ParamKey.分组ID.name, groupId)
        bundle.putString(ParamKey.标题.name, groupName)
        AnalyticsTracker.trackEvent(AnalyticsEvent.滑动切换分组, bundle)
    }

    /**
     * 点击2级分类
     * @param source 来源
     * @param shopId 店铺ID
     * @param groupId 分组ID
     * @param labelId 分类ID
     * @param labelName 分类名称
     */
    fun trackLevel2Click(source: TrackEvent?, shopId: String?, groupId: String, labelId: String, labelName: String) {
        val bundle = Bundle()
        // 来源
        if (source != null) {
            bundle.putString(ParamKey.来源.name, source.name)
        }
        // 店铺ID
        if (!TextUtils.isEmpty(shopId)) {
            bundle.putString(ParamKey.店铺ID.name, shopId)
        }
        bundle.putString(ParamKey.分组ID.name, groupId)
        bundle.putString(ParamKey.分类ID.name, labelId)
        bundle.putString(ParamKey.标题.name, labelName)
        AnalyticsTracker.trackEvent(AnalyticsEvent.点击2级分类, bundle)
    }

    /**
     * 展开分组
     * @param source 来源
     * @param shopId 店铺ID
     */
    fun trackGroupExpand(source: TrackEvent?, shopId: String?) {
        // The expand, pull and slide events below carry only the optional source and shop ID. When
        // both are missing, only the common parameters reach the tracker.
        val bundle = Bundle()
        // 来源
        if (source != null) {
            bundle.putString(ParamKey.来源.name, source.name)
        }
        // 店铺ID
        if (!TextUtils.isEmpty(shopId)) {
            bundle.putString(ParamKey.店铺ID.name, shopId)
        }
        AnalyticsTracker.trackEvent(AnalyticsEvent.展开分组, bundle)
    }

    /**
     * 标签分组上拉翻页
     * @param source 来源
     * @param shopId 店铺ID
     */
    fun trackLabelGroupPullUp(source: TrackEvent?, shopId: String?) {
        val bundle = Bundle()
        // 来源
        if (source != null) {
            bundle.putString(ParamKey.来源.name, source.name)
        }
        // 店铺ID
        if (!TextUtils.isEmpty(shopId)) {
            bundle.putString(ParamKey.店铺ID.name, shopId)
        }
        AnalyticsTracker.trackEvent(AnalyticsEvent.标签分组上拉翻页, bundle)
    }

    /**
     * 标签分组下拉翻页
     * @param source 来源
     * @param shopId 店铺ID
     */
    fun trackLabelGroupPullDown(source: TrackEvent?, shopId: String?) {
        val bundle = Bundle()
        // 来源
        if (source != null) {
            bundle.putString(ParamKey.来源.name, source.name)
        }
        // 店铺ID
        if (!TextUtils.isEmpty(shopId)) {
            bundle.putString(ParamKey.店铺ID.name, shopId)
        }
        AnalyticsTracker.trackEvent(AnalyticsEvent.标签分组下拉翻页, bundle)
    }

    /**
     * 滑动3级分类
     * @param source 来源
     * @param shopId 店铺ID
     */
    fun trackLevel3Slide(source: TrackEvent?, shopId: String?) {
        val bundle = Bundle()
        // 来源
        if (source != null) {
            bundle.putString(ParamKey.来源.name, source.name)
        }
        // 店铺ID
        if (!TextUtils.isEmpty(shopId)) {
            bundle.putString(ParamKey.店铺ID.name, shopId)
        }
        AnalyticsTracker.trackEvent(AnalyticsEvent.滑动3级分类, bundle)
    }

    /**
     * 滑动分组
     * @param source 来源
     * @param shopId 店铺ID
     */
    fun trackGroupScroll(source: TrackEvent?, shopId: String?) {
        val bundle = Bundle()
        // 来源
        if (source != null) {
            bundle.putString(ParamKey.来源.name, source.name)
        }
        // 店铺ID
        if (!TextUtils.isEmpty(shopId)) {
            bundle.putString(ParamKey.店铺ID.name, shopId)
        }
        AnalyticsTracker.trackEvent(AnalyticsEvent.滑动分组, bundle)
    }

    /**
     * 滑动展开的3级分类
     * @param source 来源
     * @param shopId 店铺ID
     */
    fun trackExpandedLevel3Slide(source: TrackEvent?, shopId: String?) {
        val bundle = Bundle()
        // 来源
        if (source != null) {
            bundle.putString(ParamKey.来源.name, source.name)
        }
        // 店铺ID
        if (!TextUtils.isEmpty(shopId)) {
            bundle.putString(ParamKey.店铺ID.name, shopId)
        }
        AnalyticsTracker.trackEvent(AnalyticsEvent.滑动展开的3级分类, bundle)
    }

    /**
     * 滑动展开的分组
     * @param source 来源
     * @param shopId 店铺ID
     */
    fun trackExpandedGroupSlide(source: TrackEvent?, shopId: String?) {
        val bundle = Bundle()
        // 来源
        if (source != null) {
            bundle.putString(ParamKey.来源.name, source.name)
        }
        // 店铺ID
        if (!TextUtils.isEmpty(shopId)) {
            bundle.putString(ParamKey.店铺ID.name, shopId)
        }
        AnalyticsTracker.trackEvent(AnalyticsEvent.滑动展开的分组, bundle)
    }


}
