/*
 * Forwards analytics events to Firebase Analytics after adding shared parameters. initialize must
 * run first, storing the application context and a UserProvider; until then both trackEvent
 * overloads return without logging. Each Bundle gets a language value and, for a logged-in user,
 * gender and user id, before reaching onTrack and logEvent.
 */
package app.analytics.event

import android.content.Context
import android.os.Bundle
import app.util.AppUtils
import app.util.StatsReporter
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * 追踪器
 */
object AnalyticsTracker {

    // 应用上下文
    private var appContext: Context? = null

    // 用户信息回调
    private var callback: UserProvider? = null

    /**
     * 追加通用属性统计事件
     */
    private fun addCommonParams(params: Bundle?): Bundle {
        // A Bundle passed in by the caller is written into directly, so the caller's object gains
        // these keys; null gets a new Bundle.
        val bundle = params ?: Bundle()

        // 语言
        val language = when (AppUtils.languageTag()) {
            "zh-Hans" -> TrackEvent.中文
            "my-MM" -> TrackEvent.MM3
            "my" -> TrackEvent.ZWG
            else -> TrackEvent.English
        }
        bundle.putString(ParamKey.语言.name, language.name)

        // 用户
        if (callback != null) {
            if (callback!!.isLogin()) {
                // Sex code 1 maps to 男 and 2 to 女; any other value, such as 0, gives 未知.
                val gender = when (callback!!.getUserSex()) {
                    1 -> TrackEvent.男
                    2 -> TrackEvent.女
                    else -> TrackEvent.未知
                }
                bundle.putString(ParamKey.性别.name, gender.name)
                bundle.putString(ParamKey.用户ID.name, callback!!.userId())
            }
        }

        return bundle
    }

    /** 事件 */
    fun trackEvent(event: AnalyticsEvent, params: Bundle? = null) {
        // Events are dropped silently before initialize, because Firebase needs the stored
        // context.
        if (appContext == null) return
        val bundle = addCommonParams(params)
        onTrack(event, bundle)
        FirebaseAnalytics.getInstance(appContext!!).logEvent(event.name, bundle)
    }

    private fun onTrack(event: AnalyticsEvent, params: Bundle) {
    }
    private fun onTrack(event: String, params: Bundle) {
    }
    /**
     * 初始化
     * @param _context 上下文，内部取其 applicationContext
     */
    fun initialize(_context: Context, callback: UserProvider) {
        StatsReporter.recordError(
            "AppAnalytics",
            "初始化",
        )
        // Only the application context is kept, so this long-lived object holds no Activity.
        appContext = _context.applicationContext
        this.callback = callback
    }

    /** 事件 */
    fun trackEvent(event: String, params: Bundle?) {
        if(appContext == null) return
        val bundle = addCommonParams(params)
        onTrack(event, bundle)
        FirebaseAnalytics.getInstance(appContext!!).logEvent(event, bundle)
    }
}
