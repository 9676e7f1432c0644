/*
 * Copies the spec choices' drawable ids from R in three groups. shape_spec_bg has its _disable and
 * _selected forms, shape_spec_unit_bg has only _disable, and shape_take_out_spec_bg has only
 * _selected.
 */
package app.common.res;

import com.obtaren.dealer.R;

/** The backgrounds of the spec choices. */
public final class Drawables {
    public static final int shape_spec_bg = R.drawable.shape_spec_bg;
    public static final int shape_spec_bg_disable = R.drawable.shape_spec_bg_disable;
    public static final int shape_spec_bg_selected = R.drawable.shape_spec_bg_selected;
    public static final int shape_spec_unit_bg = R.drawable.shape_spec_unit_bg;
    public static final int shape_spec_unit_bg_disable = R.drawable.shape_spec_unit_bg_disable;
    public static final int shape_take_out_spec_bg = R.drawable.shape_take_out_spec_bg;
    public static final int shape_take_out_spec_bg_selected = R.drawable.shape_take_out_spec_bg_selected;
}
