/*
 * Scrolls a list until an item is centred: the companion helper aims a scroller at the position
 * and starts it through the list's layout manager, which calls calculateDtToFit for the final
 * distance.
 */
package com.obtaren.app

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls a list smoothly until the target item stands in the middle of it.
 */
class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    /**
     * For a box 0..1000 and a view 900..1100 this returns 500 - 1000 = -500; snapPreference is
     * ignored.
     */
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
        (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2

    companion object {
        fun smoothScrollToCenter(context: Context, recyclerView: RecyclerView, position: Int) {
            val scroller = CenterSmoothScroller(context)
            scroller.targetPosition = position
            recyclerView.layoutManager?.startSmoothScroll(scroller)
        }
    }
}
