package com.obtaren.goods.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

/**
 * Two pages stacked vertically, each the layout's full size: the first child is the goods detail,
 * the second its description. Pulling the first page up past its bottom (its DragScrollView then
 * leaves the touch to this layout) and letting go beyond a quarter of the height shows the second
 * page; pulling the second page down from its top (DragListView) goes back. The listener gets the
 * page shown: 0 the first, 1 the second.
 */
class DragLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    private var nextPageListener: ((Int) -> Unit)? = null
    private var page = 0
    private var offset = 0

    private val dragHelper: ViewDragHelper by lazy { ViewDragHelper.create(this, 10f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean = true

        override fun getViewVerticalDragRange(child: View): Int = height

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            // The first page moves between 0 and -height, the second between height and 0.
            val base = if (child == getChildAt(0)) 0 else height
            return top.coerceIn(base - height, base)
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            offset = if (changedView == getChildAt(0)) top else top - height
            requestLayout()
        }

        override fun onViewDragStateChanged(state: Int) {
            if (state == ViewDragHelper.STATE_IDLE) requestLayout()
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val target = if (page == 0) {
                if (-offset > height / 4 || yvel < -2000) 1 else 0
            } else {
                if (offset > -height + height / 4 && yvel >= 0 || yvel > 2000) 0 else 1
            }
            val first = target == 0
            val top = if (releasedChild == getChildAt(0)) {
                if (first) 0 else -height
            } else {
                if (first) height else 0
            }
            if (dragHelper.settleCapturedViewAt(0, top)) {
                ViewCompat.postInvalidateOnAnimation(this@DragLayout)
            }
            setPage(target)
        }
    }) }

    fun setNextPageListener(listener: (Int) -> Unit) {
        nextPageListener = listener
    }

    /** Back to the first page at once. */
    fun collapse() {
        offset = 0
        setPage(0)
        requestLayout()
    }

    private fun setPage(target: Int) {
        if (target != page) {
            page = target
            nextPageListener?.invoke(page)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (dragHelper.viewDragState == ViewDragHelper.STATE_IDLE) {
            offset = if (page == 0) 0 else -height
        }
        for (i in 0 until minOf(childCount, 2)) {
            val top = offset + i * height
            getChildAt(i).layout(0, top, r - l, top + height)
        }
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            dragHelper.shouldInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        try {
            dragHelper.processTouchEvent(event)
        } catch (e: IllegalArgumentException) {
        }
        return true
    }
}
