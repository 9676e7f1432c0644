/*
 * Shared click handler that logs an open-search event tagged with the ZegoMart source, then routes
 * to the search screen through ARouter.
 */
package com.obtaren.category.zegomart

import android.view.View
import app.analytics.event.TrackEvent
import analytics.event.EventTracker
import com.alibaba.android.arouter.launcher.ARouter

internal object SearchClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        EventTracker.trackOpenSearch(TrackEvent.ZegoMart)
        ARouter.getInstance().build("/search/index")
                .navigation()
    }
}
