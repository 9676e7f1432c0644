/*
 * ScrollView that hands an upward drag starting at its bottom over to its parent. Touch down asks
 * the parent not to intercept and records the start Y and whether the content is scrolled to the
 * end. The first move past the slop sets dragState. An upward drag at the bottom lets the parent
 * intercept again, and onTouchEvent then declines the rest of that gesture. From onScrollChanged
 * it also reports the scroll offset, reaching the top and reaching the bottom to an optional
 * OnScrollViewListener.
 */
package com.obtaren.goods.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * Desc: 不拦截滑动的ScrollView
 */

public class DragScrollView extends ScrollView {

    /**
     * Whether the content was at the bottom when the last touch went down.
     */
    boolean atBottom;
    private float downY;

    /**
     * 拖动状态 0 - 未定； 1 - 自身滚动； 2 - 在底部上拉，交给父控件处理；
     */
    private int dragState;

    private OnScrollViewListener scrollListener;
    private int touchSlop = 4;

    public DragScrollView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public DragScrollView(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    public DragScrollView(Context paramContext) {
        this(paramContext, null);
    }

    private boolean isAtBottom() {
        // At the bottom once scroll offset plus visible height reaches the scroll range minus 2
        // pixels: with a range of 1000 and a height of 400, scrollY must be at least 598.
        return getScrollY() + getMeasuredHeight() >= computeVerticalScrollRange() - 2;
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        // getChildAt(0) is dereferenced, so a child must exist once inflation finishes.
        getChildAt(0).setClickable(true);
    }

    public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
        if (paramMotionEvent.getAction() == 0) {
            this.downY = paramMotionEvent.getRawY();
            this.atBottom = isAtBottom();
            this.dragState = 0;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        else if ((paramMotionEvent.getAction() == 2) && (this.dragState == 0)) {
            // Positive when the finger moved up: a touch down at 500 and a move at 470 give 30.
            float dragY = this.downY - paramMotionEvent.getRawY();
            if (Math.abs(dragY) > this.touchSlop) {
                // An upward pull past the slop that started at the bottom goes to the parent and
                // is intercepted away from the children. Any other drag past the slop stays with
                // this view as state 1.
                if ((dragY > 0.0F) && (this.atBottom)) {
                    this.dragState = 2;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                }
                this.dragState = 1;
            }
        }
        return super.onInterceptTouchEvent(paramMotionEvent);
    }

    protected void onScrollChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        super.onScrollChanged(paramInt1, paramInt2, paramInt3, paramInt4);
        // Nothing is reported while no listener is set.
        if (scrollListener == null) {
            return;
        }
        scrollListener.onScrolled(getScrollY());
        // Top is reported only at scrollY 0. Bottom needs the child's measured height to equal
        // scrollY plus the view height exactly, with none of isAtBottom's 2-pixel tolerance.
        if (getScrollY() == 0) {
            scrollListener.onScrollTop();
        }
        else {
            View childView = getChildAt(0);
            if ((childView != null) && (childView.getMeasuredHeight() == getScrollY() + getHeight())) {
                scrollListener.onScrollBottom();
            }
        }
    }

    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        // In state 2 touch events are declined so this view does not scroll; the state resets to 0
        // on the next touch down.
        if (this.dragState == 2) {
            return false;
        }
        return super.onTouchEvent(paramMotionEvent);
    }

    public void setOnScrollViewListener(OnScrollViewListener onScrollViewListener) {
        this.scrollListener = onScrollViewListener;
    }

    public interface OnScrollViewListener {

        void onScrollBottom();

        void onScrolled(int paramInt);

        void onScrollTop();
    }
}
