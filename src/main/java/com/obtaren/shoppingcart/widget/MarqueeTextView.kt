/*
 * A TextView that always reports itself focused, so a marquee ellipsize setting scrolls the text
 * without the view ever taking real focus.
 */
package com.obtaren.shoppingcart.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * 获得焦点后可以滚动的 TextView
 */
class MarqueeTextView : TextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun isFocused(): Boolean {
        return true
    }
}
