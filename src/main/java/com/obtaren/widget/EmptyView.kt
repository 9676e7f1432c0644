/*
 * An empty-state panel that inflates a layout with a title, a body text and an image, and writes
 * into those views on request. Every constructor inflates the layout first, so the setters can
 * find their views.
 */
package com.obtaren.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.IdRes
import com.obtaren.base.LayoutRes

class EmptyView : LinearLayout {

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
        LayoutInflater.from(getContext()).inflate(LayoutRes.widget_empty_view, this, true)
    }

    /**
     * 设置空页面文案
     */
    fun setEmptyTitle(title: String) {
        findViewById<TextView>(IdRes.tvEmptyTitle).text = title
    }

    /**
     * 设置空页面详细描述文案
     */
    fun setEmptyBody(body: String) {
        findViewById<TextView>(IdRes.tvEmptyBody).text = body
    }


    /**
     * 设置空页面图片
     */
    fun setEmptyImage(resId: Int) {
        // resId must be a drawable resource id, since it is passed to setImageResource.
        findViewById<ImageView>(IdRes.ivEmpty).setImageResource(resId)
    }
}
