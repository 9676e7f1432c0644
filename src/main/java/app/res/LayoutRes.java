/*
 * Copies the goods screens' layout ids from R under their resource names. The first seven cover
 * spec selection, including the single and multi take-out dialogs. The rest cover goods detail,
 * discount and combo layouts, in name order.
 */
package app.res;

import com.obtaren.dealer.R;

/** The layouts of the goods screens. */
public final class LayoutRes {
    public static final int widget_goods_detail_spec_layout = R.layout.widget_goods_detail_spec_layout;
    public static final int template_goods_spec_layout = R.layout.template_goods_spec_layout;
    public static final int template_goods_spec_item = R.layout.template_goods_spec_item;
    /**
     * The take-out dialogs' style, SelectGoodsSpecDialog, is published twice, in StyleRes and in
     * ResourceIds, both read from the same R field.
     */
    public static final int dialog_select_single_take_out = R.layout.dialog_select_single_take_out;
    public static final int dialog_select_multi_take_out = R.layout.dialog_select_multi_take_out;
    public static final int template_take_out_spec_item = R.layout.template_take_out_spec_item;
    public static final int template_take_out_spec_quantity_item = R.layout.template_take_out_spec_quantity_item;
    /**
     * The discount layouts are this screen, header_discount_goods and template_discount_sku_item.
     */
    public static final int activity_discount_set = R.layout.activity_discount_set;
    public static final int activity_goods_detail = R.layout.activity_goods_detail;
    public static final int dialog_goods_footprint_history = R.layout.dialog_goods_footprint_history;
    /**
     * Card and normal goods detail are separate fragment layouts, and the card form also has
     * header_card_detail below.
     */
    public static final int fragment_card_goods_detail = R.layout.fragment_card_goods_detail;
    public static final int fragment_goods_detail_desc = R.layout.fragment_goods_detail_desc;
    public static final int fragment_goods_detail_pull_to_next_layout = R.layout.fragment_goods_detail_pull_to_next_layout;
    public static final int fragment_normal_goods_detail = R.layout.fragment_normal_goods_detail;
    public static final int fragment_viewpager_goods_detail_evaluate_list = R.layout.fragment_viewpager_goods_detail_evaluate_list;
    public static final int header_card_detail = R.layout.header_card_detail;
    public static final int header_discount_goods = R.layout.header_discount_goods;
    public static final int template_dialog_goods_footprint_item = R.layout.template_dialog_goods_footprint_item;
    public static final int template_discount_sku_item = R.layout.template_discount_sku_item;
    public static final int template_goods_detail_desc_item = R.layout.template_goods_detail_desc_item;
    public static final int template_goods_detail_evaluate_item = R.layout.template_goods_detail_evaluate_item;
    public static final int template_goods_detail_hot_goods_item = R.layout.template_goods_detail_hot_goods_item;
    public static final int widget_combo_goods_item = R.layout.widget_combo_goods_item;
}
