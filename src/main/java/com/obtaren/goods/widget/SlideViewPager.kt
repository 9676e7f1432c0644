package com.obtaren.goods.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** The goods detail's tab pager: with slide off, pages change only from the tabs. */
class SlideViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private var slide = true

    fun setSlide(slide: Boolean) {
        this.slide = slide
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = slide && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean = slide && super.onTouchEvent(ev)
}
