package com.obtaren.base;

import com.obtaren.dealer.R;

/**
 * The attributes of the base widgets.
 */
public final class StyleableRes {
    public static final int[] ClearBtnEditText = R.styleable.ClearBtnEditText;
    public static final int ClearBtnEditText_hint = R.styleable.ClearBtnEditText_hint;
}
