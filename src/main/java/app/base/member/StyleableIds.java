/*
 * Republishes the AutoInputView styleable from R. The array holds the attribute ids to pass to
 * obtainStyledAttributes, and each int is an index into the TypedArray that call returns.
 */
package app.base.member;

import com.obtaren.dealer.R;

/** The attributes of the code input view (AutoInputView). */
public final class StyleableIds {
    /**
     * This is the same array object R holds, not a copy, so writing into it changes R's array too.
     */
    public static final int[] AutoInputView = R.styleable.AutoInputView;
    public static final int AutoInputView_numTextSize = R.styleable.AutoInputView_numTextSize;
    public static final int AutoInputView_numTextColor = R.styleable.AutoInputView_numTextColor;
    public static final int AutoInputView_numInputedTextColor = R.styleable.AutoInputView_numInputedTextColor;
    public static final int AutoInputView_numBackground = R.styleable.AutoInputView_numBackground;
    public static final int AutoInputView_numInputingBackground = R.styleable.AutoInputView_numInputingBackground;
    public static final int AutoInputView_numInputedBackground = R.styleable.AutoInputView_numInputedBackground;
}
