package app.res;

import com.obtaren.dealer.R;

/** The layouts of the goods screens. */
public final class LayoutRes {
    public static final int widget_goods_detail_spec_layout = R.layout.widget_goods_detail_spec_layout;
    public static final int template_goods_spec_layout = R.layout.template_goods_spec_layout;
    public static final int template_goods_spec_item = R.layout.template_goods_spec_item;
    public static final int dialog_select_single_take_out = R.layout.dialog_select_single_take_out;
    public static final int dialog_select_multi_take_out = R.layout.dialog_select_multi_take_out;
    public static final int template_take_out_spec_item = R.layout.template_take_out_spec_item;
    public static final int template_take_out_spec_quantity_item = R.layout.template_take_out_spec_quantity_item;
}
