/*
 * Sends category-menu analytics events through AnalyticsTracker: the two paging calls send the
 * event alone, while the click call first packs the menu id and name into a Bundle keyed by
 * ParamKey constant names.
 */
package app.analytics.category

import android.os.Bundle
import app.analytics.event.AnalyticsEvent
import app.analytics.event.AnalyticsTracker
import app.analytics.event.ParamKey

object CategoryAnalytics {

    /** 分类菜单上拉翻页 */
    fun trackMenuPullUp() {
        AnalyticsTracker.trackEvent(AnalyticsEvent.分类菜单上拉翻页)
    }

    /**
     * 点击左边分类
     * @param menuId 分类id
     * @param menuName 分类名称
     */
    fun trackCategoryClick(menuId: String, menuName: String) {
        val bundle = Bundle()
        bundle.putString(ParamKey.分类ID.name, menuId)
        bundle.putString(ParamKey.标题.name, menuName)
        AnalyticsTracker.trackEvent(AnalyticsEvent.点击左边分类, bundle)
    }

    /** 分类菜单下拉翻页 */
    fun trackMenuPullDown() {
        AnalyticsTracker.trackEvent(AnalyticsEvent.分类菜单下拉翻页)
    }
}
