/*
 * Copies the category screens' layout ids from R under their resource names. The fields form
 * parallel sets named zegomart, zegodealer, classic and common, plus shared content, ad, popup and
 * drop-list layouts. Nothing here chooses between the sets.
 */
package app.drawable;

import com.obtaren.dealer.R;

/** The layouts of the category screens. */
public final class LayoutRes {
    /**
     * Of these sets, only zegomart has an activity layout. common and zegodealer have fragment
     * layouts instead.
     */
    public static final int activity_zegomart_category = R.layout.activity_zegomart_category;
    public static final int fragment_category_content = R.layout.fragment_category_content;
    public static final int fragment_common_category = R.layout.fragment_common_category;
    public static final int fragment_zegodealer_category = R.layout.fragment_zegodealer_category;
    public static final int template_category_ad = R.layout.template_category_ad;
    public static final int template_category_img_item = R.layout.template_category_img_item;
    public static final int template_category_text_item = R.layout.template_category_text_item;
    /**
     * classic has only a first category item. zegodealer and zegomart each have first, second and
     * third category items plus a label divider.
     */
    public static final int template_classic_first_category_item = R.layout.template_classic_first_category_item;
    public static final int template_popup_category_item = R.layout.template_popup_category_item;
    public static final int template_zegodealer_first_category_item = R.layout.template_zegodealer_first_category_item;
    public static final int template_zegodealer_label_divider = R.layout.template_zegodealer_label_divider;
    public static final int template_zegodealer_second_category_item = R.layout.template_zegodealer_second_category_item;
    public static final int template_zegodealer_third_category_item = R.layout.template_zegodealer_third_category_item;
    public static final int template_zegomart_first_category_item = R.layout.template_zegomart_first_category_item;
    public static final int template_zegomart_label_divider = R.layout.template_zegomart_label_divider;
    public static final int template_zegomart_second_category_item = R.layout.template_zegomart_second_category_item;
    public static final int template_zegomart_third_category_item = R.layout.template_zegomart_third_category_item;
    /**
     * The next and pre change widgets are two separate layouts, each with its own id.
     */
    public static final int widget_category_change_next = R.layout.widget_category_change_next;
    public static final int widget_category_change_pre = R.layout.widget_category_change_pre;
    public static final int widget_category_content_load_more_view = R.layout.widget_category_content_load_more_view;
    public static final int widget_category_drop_list = R.layout.widget_category_drop_list;
    /**
     * The load-more view exists twice: once plain and once for zegowholesales, a name no other
     * field here uses.
     */
    public static final int widget_zegowholesales_category_content_load_more_view = R.layout.widget_zegowholesales_category_content_load_more_view;
}
