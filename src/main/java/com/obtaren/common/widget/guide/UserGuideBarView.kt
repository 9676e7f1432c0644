/*
 * A bar view that inflates its guide layout into itself from each constructor and lets callers set
 * the title text through a setter that returns the view itself, so the setter can be chained after
 * construction.
 */
package com.obtaren.common.widget.guide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.common.IdRes
import app.common.LayoutIds

class UserGuideBarView: LinearLayout {
    companion object{
        private val eventName = "EVENT_REFRESH_USER_GUIDE"
        /**
         * Exposes the fixed event key string; nothing in this class sends or receives it.
         */
        fun getEventName() = eventName
    }

    constructor(context: Context): super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(LayoutIds.widget_user_guide, this, true)
    }

    fun setTitle(title: String): UserGuideBarView {
        findViewById<TextView>(IdRes.tvGuideTitle)
            .text = title
        return this
    }
}
