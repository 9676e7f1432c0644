package app.ids;

import com.obtaren.dealer.R;

/**
 * The layouts of the login and register screens, the addresses and the member info.
 */
public final class LayoutResources {
    public static final int activity_guide_login = R.layout.activity_guide_login;
    public static final int activity_input_verify_code = R.layout.activity_input_verify_code;
    public static final int activity_login = R.layout.activity_login;
    public static final int activity_register_set_password = R.layout.activity_register_set_password;
    public static final int activity_register_success = R.layout.activity_register_success;
    public static final int activity_address_add = R.layout.activity_address_add;
    public static final int activity_address_list = R.layout.activity_address_list;
    public static final int activity_member_infomation = R.layout.activity_member_infomation;
    public static final int dialog_address_select = R.layout.dialog_address_select;
    public static final int template_address_list_item = R.layout.template_address_list_item;
    public static final int template_area_list_item = R.layout.template_area_list_item;
    public static final int template_choose_address_item = R.layout.template_choose_address_item;
}
