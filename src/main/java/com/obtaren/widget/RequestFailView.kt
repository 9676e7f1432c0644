/*
 * An error panel that inflates a layout with a refresh area and forwards clicks on that area to
 * one listener. Every constructor inflates the layout before the click handler is attached.
 */
package com.obtaren.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.common.IdRes
import com.obtaren.base.LayoutRes

class RequestFailView : LinearLayout {
    private var refreshListener: OnRefreshListener? = null


    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.widget_request_fail_view, this, true)
        findViewById<LinearLayout>(IdRes.llRefresh).setOnClickListener {
            // With no listener set, the click does nothing.
            refreshListener?.onRefresh()
        }
    }

    interface OnRefreshListener {
        fun onRefresh()
    }

    fun setOnClickRefreshListener(listener: OnRefreshListener) {
        // Each call replaces the previous listener.
        refreshListener = listener
    }
}
