/*
 * ListView that shares vertical drags with an enclosing scroll container. On touch down it asks
 * the parent not to intercept and records the start point and whether the list is at its top. The
 * first move past the touch slop fixes the drag direction. A downward drag that began at the top
 * lets the parent intercept again and returns true, which takes the rest of the gesture away from
 * the list's children. Every other gesture goes through ListView's normal interception.
 */
package com.obtaren.goods.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * Desc: 当前页面需要上下滚动，所以需要在ScrollView类里面，但是ListView嵌套在ScrollView中，其拖动
 * 事件会被ScrollView处理，所以需要将ListView作为不拦截滑动事件的处理。当ListView向下拉时允许滚动
 * 事件交给ScrollView处理
 */
public class DragListView extends ListView {

    private float downX;
    private float downY;

    /**
     * Whether the list was at its top at the last touch down.
     */
    boolean atTop = true;

    /**
     * 拖动方向 0 - 未定； 1 - 横向拖动； 2 - 纵向拖动；
     */
    private int dragDirection;
    /**
     * Defaults to 4 pixels; the three-argument constructor, which the other two chain to, replaces
     * it with the system's scaled touch slop.
     */
    private int touchSlop = 4;

    public DragListView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public DragListView(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    public DragListView(Context paramContext) {
        this(paramContext, null);
    }

    public boolean isAtTop() {
        // True when the list has no children, or when the first item is showing and its top is
        // within 2 pixels of the list's top edge.
        return (getChildCount() == 0) || ((getFirstVisiblePosition() == 0) && (Math.abs(getChildAt(0).getTop()) < 2));
    }

    public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
        // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE. The direction is decided once per gesture,
        // on the first move past the slop.
        if (paramMotionEvent.getAction() == 0) {
            this.downX = paramMotionEvent.getRawX();
            this.downY = paramMotionEvent.getRawY();
            this.atTop = isAtTop();
            this.dragDirection = 0;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        else if ((paramMotionEvent.getAction() == 2) && (this.dragDirection == 0)) {
            float xDistance = Math.abs(this.downX - paramMotionEvent.getRawX());
            float yDistance = Math.abs(this.downY - paramMotionEvent.getRawY());
            // The larger axis wins once past the slop: moving 20 across and 5 down with a slop of
            // 8 marks a horizontal drag. Equal distances decide nothing, so the next move is
            // tested again.
            if ((xDistance > this.touchSlop) && (xDistance > yDistance)) {
                this.dragDirection = 1;
            }
            else if ((yDistance > this.touchSlop) && (yDistance > xDistance)) {
                this.dragDirection = 2;
                // The finger moved down (rawY grew) on a list that was at its top when the touch
                // began.
                if ((this.downY < paramMotionEvent.getRawY()) && (this.atTop)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(paramMotionEvent);
    }
}
