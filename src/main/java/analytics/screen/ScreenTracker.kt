/*
 * Sends a screen_view event through AnalyticsTracker.trackEvent, with the screen name and class as
 * plain strings under screen_name and screen_class.
 */
package analytics.screen

import android.os.Bundle
import app.analytics.event.AnalyticsTracker

/**
 * 屏幕跟踪分析
 */
object ScreenTracker {

    /**
     * 屏幕访问
     * @param screenName 屏幕标识符，例如Category Activity
     * @param screenClass 屏幕名字，可以跟标识符一样
     */
    fun trackScreenView(screenName: String, screenClass: String) {
        val map = Bundle().apply {
            putString("screen_name", screenName)
            putString("screen_class", screenClass)
        }
        AnalyticsTracker.trackEvent("screen_view", map)
    }
}
