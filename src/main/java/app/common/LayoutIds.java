/*
 * Gives the shared layouts' ids under the same names as in R. Each value is assigned by the build
 * and can change between builds, so it must not be persisted or compared across builds.
 */
package app.common;

import com.obtaren.dealer.R;

/**
 * The layouts of the shared widgets, dialogs and screens.
 */
public final class LayoutIds {
    /**
     * Each field name must match its layout file's name, or the R reference stops compiling.
     */
    public static final int activity_language_choose = R.layout.activity_language_choose;
    public static final int dialog_language_setting = R.layout.dialog_language_setting;
    public static final int dialog_more = R.layout.dialog_more;
    public static final int template_guess_grid_goods_item = R.layout.template_guess_grid_goods_item;
    public static final int template_guess_you_like_image = R.layout.template_guess_you_like_image;
    public static final int widget_filter = R.layout.widget_filter;
    public static final int widget_gift_item_view = R.layout.widget_gift_item_view;
    public static final int widget_stepper = R.layout.widget_stepper;
    public static final int widget_user_guide = R.layout.widget_user_guide;
    public static final int widget_verify_code = R.layout.widget_verify_code;
    public static final int widget_verify_code_layout = R.layout.widget_verify_code_layout;
}
