/*
 * Copies layout ids from R under their resource names for login and register, addresses, member
 * info and the member's lists. The fields are grouped by that flow rather than sorted, so a new
 * field belongs with its group. The order has no effect on any value.
 */
package app.ids;

import com.obtaren.dealer.R;

/**
 * The layouts of the login and register screens, the addresses, the member info and the member's
 * lists.
 */
public final class LayoutResources {
    /**
     * The login and register layouts run from here down to activity_register_success.
     */
    public static final int widget_auto_input = R.layout.widget_auto_input;
    public static final int activity_guide_login = R.layout.activity_guide_login;
    public static final int activity_input_verify_code = R.layout.activity_input_verify_code;
    public static final int activity_login = R.layout.activity_login;
    public static final int activity_register_set_password = R.layout.activity_register_set_password;
    public static final int activity_register_success = R.layout.activity_register_success;
    /**
     * The address layouts run from here down to template_choose_address_item, with the member info
     * layout placed among them.
     */
    public static final int activity_address_add = R.layout.activity_address_add;
    public static final int activity_address_list = R.layout.activity_address_list;
    public static final int activity_member_infomation = R.layout.activity_member_infomation;
    public static final int dialog_address_select = R.layout.dialog_address_select;
    public static final int template_address_list_item = R.layout.template_address_list_item;
    public static final int template_area_list_item = R.layout.template_area_list_item;
    public static final int template_choose_address_item = R.layout.template_choose_address_item;
    /**
     * From here on come the member's lists: coupons, favorite goods and stores, browsed goods,
     * points and vouchers, each with its screens and item templates.
     */
    public static final int activity_coupons_list = R.layout.activity_coupons_list;
    public static final int activity_favorite_goods_category = R.layout.activity_favorite_goods_category;
    public static final int activity_goods_browse_list = R.layout.activity_goods_browse_list;
    public static final int activity_my_favorite = R.layout.activity_my_favorite;
    public static final int activity_point_list = R.layout.activity_point_list;
    public static final int dialog_voucher = R.layout.dialog_voucher;
    public static final int footer_store_goods_more = R.layout.footer_store_goods_more;
    /**
     * Favorites come as two fragment layouts, one for goods and one for stores, and each has its
     * own item templates below.
     */
    public static final int fragment_goods_favorite_list = R.layout.fragment_goods_favorite_list;
    public static final int fragment_store_favorite_list = R.layout.fragment_store_favorite_list;
    public static final int template_favorite_goods_category_item = R.layout.template_favorite_goods_category_item;
    public static final int template_favorite_goods_item = R.layout.template_favorite_goods_item;
    public static final int template_favorite_store_item = R.layout.template_favorite_store_item;
    public static final int template_favorite_store_new_goods_item = R.layout.template_favorite_store_new_goods_item;
    public static final int template_goods_foot_mark_item = R.layout.template_goods_foot_mark_item;
    public static final int template_member_coupons_item = R.layout.template_member_coupons_item;
    public static final int template_point_log_item = R.layout.template_point_log_item;
}
