/*
 * Holds a fixed table of named int constants, one per drawable name, with no methods or instance
 * state; other code reads the fields directly as static values. Values rise strictly from top to
 * bottom and the names follow the same lexicographic order, so every value is distinct and a
 * name's position tells where its number falls. Most fields are constant expressions set in their
 * declarations, while two are blank finals filled in by the static block at the end, which changes
 * how callers see them. Beyond Java's own class initialization, which runs that block once before
 * either of those two fields can be read, no call order is needed.
 */
package app.drawable2;

/**
 * Declared final so no subclass can add or shadow entries; no constructor is declared, so Java
 * supplies a public no-argument one, though an instance carries no state because every field is
 * static.
 */
public final class DrawableIds {

    /**
     * Each field initialized inline like this one is a compile-time constant: the compiler copies
     * 2131165190 into any class that reads it, so changing the number here does not reach
     * already-compiled callers until they are rebuilt, and the field can serve as a switch case
     * label or an annotation value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    public static final int abc_btn_check_material_anim = 2131165194;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public static final int abc_btn_colored_material = 2131165197;
    public static final int abc_btn_default_mtrl_shape = 2131165198;
    public static final int abc_btn_radio_material = 2131165199;
    public static final int abc_btn_radio_material_anim = 2131165200;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    public static final int abc_cab_background_internal_bg = 2131165205;
    public static final int abc_cab_background_top_material = 2131165206;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
    public static final int abc_control_background_material = 2131165208;
    public static final int abc_dialog_material_background = 2131165209;
    public static final int abc_edit_text_material = 2131165210;
    public static final int abc_ic_ab_back_material = 2131165211;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public static final int abc_ic_clear_material = 2131165213;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
    public static final int abc_ic_go_search_api_material = 2131165215;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
    public static final int abc_ic_menu_overflow_material = 2131165218;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
    public static final int abc_ic_search_api_material = 2131165222;
    public static final int abc_ic_star_black_16dp = 2131165223;
    public static final int abc_ic_star_black_36dp = 2131165224;
    public static final int abc_ic_star_black_48dp = 2131165225;
    public static final int abc_ic_star_half_black_16dp = 2131165226;
    public static final int abc_ic_star_half_black_36dp = 2131165227;
    public static final int abc_ic_star_half_black_48dp = 2131165228;
    public static final int abc_ic_voice_search_api_material = 2131165229;
    public static final int abc_item_background_holo_dark = 2131165230;
    public static final int abc_item_background_holo_light = 2131165231;
    public static final int abc_list_divider_material = 2131165232;
    public static final int abc_list_divider_mtrl_alpha = 2131165233;
    public static final int abc_list_focused_holo = 2131165234;
    public static final int abc_list_longpressed_holo = 2131165235;
    public static final int abc_list_pressed_holo_dark = 2131165236;
    public static final int abc_list_pressed_holo_light = 2131165237;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165238;
    public static final int abc_list_selector_background_transition_holo_light = 2131165239;
    public static final int abc_list_selector_disabled_holo_dark = 2131165240;
    public static final int abc_list_selector_disabled_holo_light = 2131165241;
    public static final int abc_list_selector_holo_dark = 2131165242;
    public static final int abc_list_selector_holo_light = 2131165243;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;
    public static final int abc_popup_background_mtrl_mult = 2131165245;
    public static final int abc_ratingbar_indicator_material = 2131165246;
    public static final int abc_ratingbar_material = 2131165247;
    public static final int abc_ratingbar_small_material = 2131165248;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165253;
    public static final int abc_seekbar_thumb_material = 2131165254;
    public static final int abc_seekbar_tick_mark_material = 2131165255;

    public static final int abc_seekbar_track_material = 2131165256;
    public static final int abc_spinner_mtrl_am_alpha = 2131165257;
    public static final int abc_spinner_textfield_background_material = 2131165258;
    public static final int abc_switch_thumb_material = 2131165259;
    public static final int abc_switch_track_mtrl_alpha = 2131165260;

    public static final int abc_tab_indicator_material = 2131165261;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165262;
    public static final int abc_text_cursor_material = 2131165263;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165265;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165269;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165270;
    public static final int abc_textfield_default_mtrl_alpha = 2131165271;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;

    /**
     * Order follows the full name, not a visual grouping: abc_textfield_search_material at
     * 2131165274 lands after abc_textfield_search_default_mtrl_alpha at 2131165273 because 'm'
     * sorts after 'd'.
     */
    public static final int abc_textfield_search_material = 2131165274;
    public static final int abc_vector_test = 2131165275;
    /**
     * Values are not contiguous: abc_vector_test is 2131165275 and anim_list_loading is
     * 2131165277, so 2131165276 is skipped; gaps like this recur, for example from 2131165369 to
     * 2131165461 between design_snackbar_background and googleg_disabled_color_18, and nothing in
     * this class assigns or explains the skipped numbers.
     */
    public static final int anim_list_loading = 2131165277;
    public static final int avd_hide_password = 2131165285;
    public static final int avd_show_password = 2131165286;
    public static final int bg_material_item = 2131165292;
    public static final int brvah_sample_footer_loading = 2131165300;
    public static final int brvah_sample_footer_loading_progress = 2131165301;
    public static final int btn_checkbox_checked_mtrl = 2131165303;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165304;
    public static final int btn_checkbox_unchecked_mtrl = 2131165305;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165306;

    public static final int btn_radio_off_mtrl = 2131165314;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165315;
    public static final int btn_radio_on_mtrl = 2131165316;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165317;
    public static final int camera = 2131165324;
    public static final int common_full_open_on_phone = 2131165341;
    public static final int common_google_signin_btn_icon_dark = 2131165342;
    public static final int common_google_signin_btn_icon_dark_focused = 2131165343;
    public static final int common_google_signin_btn_icon_dark_normal = 2131165344;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131165345;
    public static final int common_google_signin_btn_icon_disabled = 2131165346;
    public static final int common_google_signin_btn_icon_light = 2131165347;
    public static final int common_google_signin_btn_icon_light_focused = 2131165348;
    public static final int common_google_signin_btn_icon_light_normal = 2131165349;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131165350;
    public static final int common_google_signin_btn_text_dark = 2131165351;
    public static final int common_google_signin_btn_text_dark_focused = 2131165352;
    public static final int common_google_signin_btn_text_dark_normal = 2131165353;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131165354;
    public static final int common_google_signin_btn_text_disabled = 2131165355;
    public static final int common_google_signin_btn_text_light = 2131165356;
    public static final int common_google_signin_btn_text_light_focused = 2131165357;
    public static final int common_google_signin_btn_text_light_normal = 2131165358;
    public static final int common_google_signin_btn_text_light_normal_background = 2131165359;
    public static final int delete = 2131165363;
    public static final int design_bottom_navigation_item_background = 2131165364;
    public static final int design_fab_background = 2131165365;
    public static final int design_ic_visibility = 2131165366;

    public static final int design_ic_visibility_off = 2131165367;
    public static final int design_password_eye = 2131165368;
    public static final int design_snackbar_background = 2131165369;
    public static final int googleg_disabled_color_18 = 2131165461;
    public static final int googleg_standard_color_18 = 2131165462;
    public static final int ic_album = 2131165465;
    public static final int ic_broken_image = 2131165471;
    public static final int ic_camera_black_48dp = 2131165477;
    public static final int ic_camera_grey600_48dp = 2131165478;
    public static final int ic_check_white_24dp = 2131165481;
    public static final int ic_clear_white_24dp = 2131165487;
    /**
     * The four arrow directions hold consecutive values 2131165490 to 2131165493 in down, left,
     * right, up order, which again comes from name order rather than from any direction sequence.
     */
    public static final int ic_common_arrow_down = 2131165490;
    public static final int ic_common_arrow_left = 2131165491;
    public static final int ic_common_arrow_right = 2131165492;
    public static final int ic_common_arrow_up = 2131165493;
    public static final int ic_delete_grey600_24dp = 2131165502;
    public static final int ic_delete_white_24dp = 2131165504;
    public static final int ic_error_outline_white_24dp = 2131165509;
    public static final int ic_info_outline_white_24dp = 2131165524;
    public static final int ic_load_fail = 2131165530;
    /**
     * The loading frames sort as strings, not by the numeric value of their digits: ic_loading1 is
     * 2131165531, ic_loading10 through ic_loading18 take 2131165532 to 2131165540, and ic_loading2
     * only comes at 2131165541, so adding 1 to ic_loading1 yields ic_loading10, not ic_loading2.
     */
    public static final int ic_loading1 = 2131165531;
    public static final int ic_loading10 = 2131165532;
    public static final int ic_loading11 = 2131165533;
    public static final int ic_loading12 = 2131165534;
    public static final int ic_loading13 = 2131165535;
    public static final int ic_loading14 = 2131165536;
    public static final int ic_loading15 = 2131165537;
    public static final int ic_loading16 = 2131165538;
    public static final int ic_loading17 = 2131165539;
    public static final int ic_loading18 = 2131165540;
    public static final int ic_loading2 = 2131165541;
    public static final int ic_loading3 = 2131165542;
    public static final int ic_loading4 = 2131165543;
    public static final int ic_loading5 = 2131165544;
    public static final int ic_loading6 = 2131165545;
    public static final int ic_loading7 = 2131165546;
    public static final int ic_loading8 = 2131165547;
    public static final int ic_loading9 = 2131165548;
    public static final int ic_mtrl_chip_checked_black = 2131165555;

    public static final int ic_mtrl_chip_checked_circle = 2131165556;
    public static final int ic_mtrl_chip_close_circle = 2131165557;
    public static final int ic_pay_dialog_close = 2131165565;
    public static final int ic_pay_error = 2131165566;
    public static final int ic_picker_check = 2131165572;
    public static final int ic_picker_checked = 2131165573;
    public static final int ic_picker_close = 2131165574;
    public static final int ic_placeholder_loading_rectangle = 2131165576;
    public static final int ic_placeholder_loading_square = 2131165577;
    public static final int ic_placeholder_loading_square_small = 2131165578;
    /**
     * Declared without an initializer, so this is a blank final rather than a constant variable:
     * its value 2131165621 is set only in the static block below, readers fetch it at run time, a
     * read from another class forces this class to initialize, and it cannot be used as a switch
     * case label. Its number still fits the ascending order, between 2131165578 for
     * ic_placeholder_loading_square_small and 2131165636 for ic_zegopay_z.
     */
    public static final int ic_toast_failed;
    public static final int ic_zegopay_z = 2131165636;
    public static final int im_btn_backspace_normal = 2131165659;
    public static final int launch_bg = 2131165674;
    public static final int mtrl_tabs_default_indicator = 2131165703;
    public static final int nav_btn_cleansearch_normal = 2131165706;
    public static final int navigation_empty_icon = 2131165707;
    public static final int notification_action_background = 2131165740;
    public static final int notification_bg = 2131165741;
    public static final int notification_bg_low = 2131165742;
    public static final int notification_bg_low_normal = 2131165743;
    public static final int notification_bg_low_pressed = 2131165744;
    public static final int notification_bg_normal = 2131165745;
    public static final int notification_bg_normal_pressed = 2131165746;
    public static final int notification_icon_background = 2131165747;
    public static final int notification_template_icon_bg = 2131165748;
    public static final int notification_template_icon_low_bg = 2131165749;
    public static final int notification_tile_bg = 2131165750;
    public static final int notify_panel_notification_icon_bg = 2131165751;

    /**
     * A wide jump in values, from 2131165751 for notify_panel_notification_icon_bg to 2131165800
     * here; the blank lines scattered through the class have no effect on any value.
     */
    public static final int selector_btn_corner_bg = 2131165800;
    public static final int selector_done_background = 2131165804;
    public static final int selector_item_press = 2131165807;
    public static final int selector_pay_password_btn = 2131165817;
    public static final int selector_pickerview_btn = 2131165819;
    public static final int selector_refresh_btn = 2131165820;
    public static final int selector_zegopay_btn = 2131165831;
    public static final int shape_badge = 2131165837;
    public static final int shape_bg_default_address = 2131165845;
    public static final int shape_bg_title_bar = 2131165857;
    public static final int shape_color_accent_corner_btn_bg = 2131165872;
    public static final int shape_confirm_dialog_bg = 2131165873;
    public static final int shape_done_background = 2131165887;
    public static final int shape_done_disable_background = 2131165888;
    public static final int shape_load_fail_refresh_btn_bg = 2131165900;
    public static final int shape_load_refresh_btn_bg_pressed = 2131165901;
    public static final int shape_loading_pay_api_dialog = 2131165902;
    public static final int shape_pay_password_number_error_layout = 2131165908;
    /**
     * Another blank final assigned in the static block; its value 2131165909 fills the one-step
     * slot between shape_pay_password_number_error_layout at 2131165908 and
     * shape_pay_password_number_point at 2131165910. Removing the static assignment, or adding an
     * inline initializer while keeping it, makes the class fail to compile, because a static final
     * field must be definitely assigned exactly once.
     */
    public static final int shape_pay_password_number_layout;
    public static final int shape_pay_password_number_point = 2131165910;
    public static final int shape_photo_bg = 2131165911;
    public static final int shape_zegopay_loading_green_bg = 2131165924;
    public static final int shape_zegopay_loading_red_bg = 2131165925;
    public static final int shape_zegopay_loading_yellow_bg = 2131165926;
    public static final int shape_zegopay_main_btn = 2131165927;
    public static final int shape_zegopay_z_bg = 2131165928;

    public static final int toast_frame = 2131165933;
    public static final int tooltip_frame_dark = 2131165934;
    public static final int tooltip_frame_light = 2131165935;
    /**
     * The last and largest value, 2131165951; a new name sorting after this one would need a
     * higher number to keep the strictly ascending order that the rest of the class follows.
     */
    public static final int user_icon_no_headportrait_default = 2131165951;

    static {
        // Java runs this block once during class initialization, after the inline initializers
        // above in textual order; each of the two blank finals must be assigned here exactly once,
        // and since a read of either from another class triggers this initialization first, such
        // callers see the assigned value.
        ic_toast_failed = 2131165621;
        // Because this value is fixed only at run time, classes compiled against it read the
        // current 2131165909 from this class instead of a copied literal, unlike inline constants
        // such as shape_pay_password_number_point.
        shape_pay_password_number_layout = 2131165909;
    }
}
