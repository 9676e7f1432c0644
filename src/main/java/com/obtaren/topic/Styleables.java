/*
 * Exposes the MarqueeView attribute set of the dealer module's R class under this package.
 * MarqueeViewStyle is the attribute array used to read styled attributes, and each int after it is
 * an index into that array.
 */
package com.obtaren.topic;

import com.obtaren.dealer.R;

/**
 * The attributes of MarqueeView.
 */
public final class Styleables {
    /**
     * Refers to the same array object as R.styleable.MarqueeViewStyle, not a copy.
     */
    public static final int[] MarqueeViewStyle = R.styleable.MarqueeViewStyle;
    public static final int MarqueeViewStyle_mvInterval = R.styleable.MarqueeViewStyle_mvInterval;
    public static final int MarqueeViewStyle_mvAnimDuration = R.styleable.MarqueeViewStyle_mvAnimDuration;
    public static final int MarqueeViewStyle_mvSingleLine = R.styleable.MarqueeViewStyle_mvSingleLine;
    public static final int MarqueeViewStyle_mvTextSize = R.styleable.MarqueeViewStyle_mvTextSize;
    public static final int MarqueeViewStyle_mvTextColor = R.styleable.MarqueeViewStyle_mvTextColor;
    public static final int MarqueeViewStyle_mvGravity = R.styleable.MarqueeViewStyle_mvGravity;
}
