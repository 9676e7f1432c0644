/*
 * A ViewFlipper that reads its flip interval, animation duration, text size and text colour from
 * MarqueeViewStyle attributes once, in its constructor, and then flips its children automatically.
 * The notices list is held only by reference: setNotices replaces it and getNotices returns it.
 * getPosition reads the int stored as the tag of the child currently shown.
 */
package com.obtaren.topic.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import app.util.DisplayTextUtils;

import com.obtaren.topic.Styleables;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {

    private Context context;
    /**
     * Fallbacks used when the layout omits an attribute: 2000 ms between flips, 500 for animation
     * duration and 14 for text size.
     */
    private int interval = 2000;
    private int animDuration = 500;
    private int textSize = 14;
    private List<? extends CharSequence> notices;
    private int textColor = Color.WHITE;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        if (notices == null) {
            notices = new ArrayList<>();
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.MarqueeViewStyle, defStyleAttr, 0);
        interval = a.getInteger(Styleables.MarqueeViewStyle_mvInterval, interval);
        a.hasValue(Styleables.MarqueeViewStyle_mvAnimDuration);
        a.getBoolean(Styleables.MarqueeViewStyle_mvSingleLine, false);
        animDuration = a.getInteger(Styleables.MarqueeViewStyle_mvAnimDuration, animDuration);

        if (a.hasValue(Styleables.MarqueeViewStyle_mvTextSize)) {
            // getDimension yields pixels, which are truncated to an int before
            // DisplayTextUtils.pxToSp converts them. When the attribute is absent, the default of
            // 14 is kept untouched.
            textSize = (int) a.getDimension(Styleables.MarqueeViewStyle_mvTextSize, textSize);
            textSize = DisplayTextUtils.pxToSp(this.context, textSize);
        }
        textColor = a.getColor(Styleables.MarqueeViewStyle_mvTextColor, textColor);
        a.getInt(Styleables.MarqueeViewStyle_mvGravity, 0);
        // The TypedArray must be recycled only after its last read. setAutoStart(true) makes
        // ViewFlipper start flipping once the view is attached to a window.
        a.recycle();
        setFlipInterval(interval);
        setAutoStart(true);
    }

    public List<? extends CharSequence> getNotices() {
        return notices;
    }

    public int getPosition() {
        // The current child's tag must be an Integer; a null tag fails on unboxing.
        return (int) getCurrentView().getTag();
    }

    public void setNotices(List<? extends CharSequence> notices) {
        this.notices = notices;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
    }

    public interface OnItemClickListener {

    }


}
