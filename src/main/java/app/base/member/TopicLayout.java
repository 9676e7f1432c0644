/*
 * Copies three drawable ids from R under the same names, so each field follows whatever value the
 * build assigns.
 */
package app.base.member;

import com.obtaren.dealer.R;

/** The backgrounds of the code input's boxes. */
public final class TopicLayout {
    public static final int shape_bg_verify_code_default = R.drawable.shape_bg_verify_code_default;
    public static final int shape_bg_verify_code_focus = R.drawable.shape_bg_verify_code_focus;
    public static final int shape_auto_input_full = R.drawable.shape_auto_input_full;
}
