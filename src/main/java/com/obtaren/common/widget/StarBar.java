/*
 * Draws five square stars from the left edge and fills each star whose index is below the mark.
 * setStarMark clamps any value and redraws. A touch works out a whole-star mark from the x
 * position, stores it through setStarMark, and calls the listener only when the mark changed.
 */
package com.obtaren.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars; a touch sets the mark to the whole star under the finger (at least one)
 * and tells the listener.
 */
public class StarBar extends View {
    private static final int COUNT = 5;
    /**
     * One Paint is reused for every star, with its colour reset for each one.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float starMark;
    private OnStarChangeListener listener;

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getStarMark() {
        return starMark;
    }

    public void setStarMark(float mark) {
        // Clamps to the range 0..COUNT: 7.2 becomes 5 and -1 becomes 0. A fraction such as 2.5 is
        // kept, and onDraw then fills stars 0, 1 and 2, since each of those indices is below 2.5.
        starMark = Math.max(0f, Math.min(COUNT, mark));
        invalidate();
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Rounds up the fraction of the width: with width 500, x=230 gives 230/500*5=2.3,
            // which rounds up to 3. An x at or left of 0 gives 0 and is raised to 1, and an x past
            // the right edge is held at 5. Math.max(1, getWidth()) keeps a width of 0 before
            // layout from becoming the divisor.
            float mark = Math.max(1f, Math.min(COUNT, (float) Math.ceil(event.getX() / Math.max(1, getWidth()) * COUNT)));
            // Skipping an unchanged mark keeps a drag within one star from calling the listener on
            // every move event.
            if (mark != starMark) {
                setStarMark(mark);
                if (listener != null) {
                    listener.onStarChange(mark);
                }
            }
            // Returning true for ACTION_DOWN is what lets the view receive the MOVE events that
            // follow.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each star gets the smaller of a fifth of the width and the full height. For example,
        // with width 500 and height 60 the size is 60, stars are centred at x 30, 90, 150, 210 and
        // 270, and the rest of the width stays empty.
        float size = Math.min(getWidth() / (float) COUNT, getHeight());
        for (int i = 0; i < COUNT; i++) {
            paint.setColor(i < starMark ? 0xFFFFB400 : 0xFFDDDDDD);
            canvas.drawPath(star(i * size + size / 2, getHeight() / 2f, size / 2), paint);
        }
    }

    /**
     * Builds a ten-point outline that alternates outer radius r and inner radius 0.45r. Each point
     * is 36 degrees (PI/5) from the last, starting at -90 degrees, so the first tip points
     * straight up.
     */
    private static Path star(float cx, float cy, float r) {
        Path path = new Path();
        for (int k = 0; k < 10; k++) {
            float radius = k % 2 == 0 ? r : r * 0.45f;
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (k == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
