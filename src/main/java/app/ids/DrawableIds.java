/*
 * Holds a flat table of named int constants and nothing else: no methods, no mutable state, no
 * logic. Each field is a public static final int with a literal value, so each is a compile-time
 * constant that other code reads by name, and the compiler copies the number into any class that
 * uses it. The values rise strictly from the first field to the last. That order matches the order
 * of the names compared character by character, where a digit sorts before an underscore and an
 * underscore before any lowercase letter. Values skip numbers in places, so they are distinct but
 * not contiguous.
 */
package app.ids;

/**
 * Being final, the class cannot be extended. It declares no constructor, so Java supplies a public
 * no-argument one, but an instance would hold nothing because every member is static. Because each
 * field is a constant variable, a changed literal here reaches other classes only when they are
 * recompiled, since their bytecode holds the copied number rather than a reference to this field.
 */
public final class DrawableIds {
  /**
   * The smallest value in the class. From here down to abc_vector_test the values run with no gap,
   * 2131165190 through 2131165275, so that block holds exactly 86 constants in name order.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
  public static final int abc_action_bar_item_background_material = 2131165191;
  public static final int abc_btn_borderless_material = 2131165192;
  public static final int abc_btn_check_material = 2131165193;
  /**
   * abc_btn_check_material_anim sorts right after abc_btn_check_material because a name that is a
   * prefix of another comes first. The two values differ by 1: 2131165193 and 2131165194.
   */
  public static final int abc_btn_check_material_anim = 2131165194;
  public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
  public static final int abc_btn_colored_material = 2131165197;
  public static final int abc_btn_default_mtrl_shape = 2131165198;
  public static final int abc_btn_radio_material = 2131165199;
  public static final int abc_btn_radio_material_anim = 2131165200;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
  /**
   * Digit runs are compared as text, one character at a time, not as numbers: 00001 precedes 00012
   * because the fourth character 0 is below 1. Here that happens to agree with numeric order,
   * giving 2131165203 and 2131165204.
   */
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
  /**
   * abc_list_divider_material (2131165232) precedes abc_list_divider_mtrl_alpha (2131165233)
   * because, after the shared m, a is below t.
   */
  public static final int abc_list_divider_material = 2131165232;
  public static final int abc_list_divider_mtrl_alpha = 2131165233;
  public static final int abc_list_focused_holo = 2131165234;
  public static final int abc_list_longpressed_holo = 2131165235;
  public static final int abc_list_pressed_holo_dark = 2131165236;
  public static final int abc_list_pressed_holo_light = 2131165237;
  /**
   * Both selector_background_transition_ entries come before the selector_disabled_ and plain
   * selector_holo_ entries because b sorts below d and h. That places them at 2131165238 and
   * 2131165239.
   */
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
  /**
   * Every abc_text_ name precedes every abc_textfield_ name because the underscore after abc_text
   * (code 95) is compared with the letter f (code 102).
   */
  public static final int abc_textfield_activated_mtrl_alpha = 2131165270;
  public static final int abc_textfield_default_mtrl_alpha = 2131165271;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;
  public static final int abc_textfield_search_material = 2131165274;
  public static final int abc_vector_test = 2131165275;
  public static final int address_item_selector_2 = 2131165276;
  public static final int anim_list_loading = 2131165277;
  /**
   * arrow_down is 2131165281 while anim_list_loading is 2131165277, so 2131165278 through
   * 2131165280 belong to no field here. Stepping from one constant to the next by adding 1 would
   * land on a number with no name.
   */
  public static final int arrow_down = 2131165281;
  public static final int arrow_up = 2131165282;
  public static final int audio_placeholder = 2131165284;
  public static final int avd_hide_password = 2131165285;
  public static final int avd_show_password = 2131165286;
  public static final int background_corner = 2131165287;
  /**
   * The three bar_icon_ values, 2131165288 to 2131165290, follow the alphabetical order of the
   * word after icon_: cart, index, user.
   */
  public static final int bar_icon_cart_normal = 2131165288;
  public static final int bar_icon_index_normal = 2131165289;
  public static final int bar_icon_user_normal = 2131165290;
  public static final int bg_filter_dorp_list = 2131165291;
  public static final int bg_material_item = 2131165292;
  public static final int bg_more_dialog = 2131165293;
  public static final int bg_one_top_line = 2131165294;
  /**
   * bg_two_line is 2131165296, two above bg_one_top_line at 2131165294. It is another spot where
   * neighbouring fields do not hold neighbouring numbers.
   */
  public static final int bg_two_line = 2131165296;
  public static final int border = 2131165298;
  public static final int brvah_sample_footer_loading = 2131165300;
  public static final int brvah_sample_footer_loading_progress = 2131165301;
  public static final int btn_addphoto_normal = 2131165302;
  public static final int btn_checkbox_checked_mtrl = 2131165303;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165304;
  public static final int btn_checkbox_unchecked_mtrl = 2131165305;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165306;
  public static final int btn_close_normal = 2131165307;
  public static final int btn_disabled_normal = 2131165308;
  public static final int btn_enabled_highlight = 2131165309;
  public static final int btn_getstorecoupons_normal = 2131165310;
  public static final int btn_left_bottom_selector = 2131165311;
  /**
   * btn_left_false and btn_left_true are 2131165312 and 2131165313, and btn_right_false and
   * btn_right_true are 2131165319 and 2131165320. Nothing in the class links each pair, so
   * treating true as false plus 1 holds only while these literals stay as written.
   */
  public static final int btn_left_false = 2131165312;
  public static final int btn_left_true = 2131165313;
  public static final int btn_radio_off_mtrl = 2131165314;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131165315;
  public static final int btn_radio_on_mtrl = 2131165316;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131165317;
  public static final int btn_right_bottom_selector = 2131165318;
  public static final int btn_right_false = 2131165319;
  public static final int btn_right_true = 2131165320;
  /**
   * buybuybuy (2131165323) comes after btn_right_true (2131165320) because u follows t. 2131165321
   * and 2131165322 are unused.
   */
  public static final int buybuybuy = 2131165323;
  public static final int camera = 2131165324;
  public static final int cart_icon_emptycart_default = 2131165325;
  /**
   * common_full_open_on_phone jumps to 2131165341 from cart_icon_emptycart_default at 2131165325.
   * That leaves 15 unused values, the widest gap up to this point.
   */
  public static final int common_full_open_on_phone = 2131165341;
  /**
   * The 18 common_google_signin_btn_ entries run without a gap from 2131165342 to 2131165359. The
   * icon_ variants come first because i sorts below t in text_.
   */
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
  public static final int consult_icon_answer_normal = 2131165360;
  public static final int def = 2131165361;
  public static final int def_qq = 2131165362;
  public static final int delete = 2131165363;
  public static final int design_bottom_navigation_item_background = 2131165364;
  public static final int design_fab_background = 2131165365;
  public static final int design_ic_visibility = 2131165366;
  public static final int design_ic_visibility_off = 2131165367;
  public static final int design_password_eye = 2131165368;
  public static final int design_snackbar_background = 2131165369;
  public static final int dialog_custom_bg = 2131165370;
  public static final int dialog_shadow = 2131165371;
  /**
   * fillet_fill_whlite at 2131165448 follows dialog_shadow at 2131165371, skipping 76 values. This
   * is the largest jump between neighbouring fields in the class.
   */
  public static final int fillet_fill_whlite = 2131165448;
  public static final int fillet_fill_whlite_2 = 2131165449;
  public static final int fillet_full_back = 2131165450;
  public static final int fillet_full_while_2 = 2131165455;
  public static final int fillet_full_while_3 = 2131165456;
  public static final int fillet_full_yellow = 2131165457;
  public static final int fillet_line_blue_2 = 2131165458;
  public static final int gif_tag = 2131165460;
  public static final int googleg_disabled_color_18 = 2131165461;
  public static final int googleg_standard_color_18 = 2131165462;
  /**
   * The ic_ names start here at 2131165464 and end with ic_zegopay_z at 2131165636. Names such as
   * icon_audio come after the whole ic_ block because the underscore sorts below o.
   */
  public static final int ic_address = 2131165464;
  public static final int ic_album = 2131165465;
  public static final int ic_assets = 2131165466;
  public static final int ic_bg_failure_conpous = 2131165467;
  public static final int ic_bg_platform_conpous = 2131165468;
  public static final int ic_bg_store_conpous = 2131165469;
  public static final int ic_black_more = 2131165470;
  public static final int ic_broken_image = 2131165471;
  public static final int ic_btn_coupons_collect = 2131165472;
  public static final int ic_btn_platform_coupons_use = 2131165473;
  public static final int ic_btn_store_coupons_use = 2131165474;
  public static final int ic_camera = 2131165476;
  public static final int ic_camera_black_48dp = 2131165477;
  public static final int ic_camera_grey600_48dp = 2131165478;
  /**
   * ic_check (2131165480) and ic_check_white_24dp (2131165481) precede every ic_checkbox_ name
   * because the underscore is below b. Then ic_checkbox_checked (2131165482) and
   * ic_checkbox_default (2131165484) precede ic_checked (2131165485) because b is below e.
   */
  public static final int ic_check = 2131165480;
  public static final int ic_check_white_24dp = 2131165481;
  public static final int ic_checkbox_checked = 2131165482;
  public static final int ic_checkbox_default = 2131165484;
  public static final int ic_checked = 2131165485;
  public static final int ic_clear_white_24dp = 2131165487;
  public static final int ic_clock_black_24dp = 2131165488;
  public static final int ic_collection = 2131165489;
  public static final int ic_common_arrow_down = 2131165490;
  public static final int ic_common_arrow_left = 2131165491;
  public static final int ic_common_arrow_right = 2131165492;
  public static final int ic_common_arrow_up = 2131165493;
  public static final int ic_coupons_expired = 2131165494;
  public static final int ic_coupons_used = 2131165495;
  public static final int ic_customer = 2131165496;
  public static final int ic_debug_add = 2131165498;
  public static final int ic_debug_arrow_right = 2131165499;
  public static final int ic_debug_edit = 2131165500;
  public static final int ic_delete = 2131165501;
  public static final int ic_delete_grey600_24dp = 2131165502;
  public static final int ic_delete_photo = 2131165503;
  public static final int ic_delete_white_24dp = 2131165504;
  public static final int ic_edit = 2131165507;
  public static final int ic_empty_faq = 2131165508;
  public static final int ic_error_outline_white_24dp = 2131165509;
  public static final int ic_filter = 2131165512;
  public static final int ic_flag_24h = 2131165513;
  public static final int ic_flag_3days = 2131165514;
  public static final int ic_flag_takeway = 2131165516;
  public static final int ic_flashlight_open = 2131165517;
  public static final int ic_guess_you_like = 2131165520;
  public static final int ic_guide_question = 2131165521;
  public static final int ic_history = 2131165522;
  public static final int ic_info_outline_white_24dp = 2131165524;
  public static final int ic_keyboard_black_24dp = 2131165525;
  public static final int ic_language = 2131165526;
  public static final int ic_load_fail = 2131165530;
  /**
   * The loading series follows text order, not numeric order. ic_loading1 is 2131165531,
   * ic_loading10 through ic_loading18 take 2131165532 to 2131165540, and ic_loading2 through
   * ic_loading9 take 2131165541 to 2131165548. For N from 10 to 18 the value is 2131165522 + N,
   * and for N from 2 to 9 it is 2131165539 + N.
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
  /**
   * Adding 1 to ic_loading1 yields the value of ic_loading10, not this one. Reaching ic_loading2
   * from ic_loading1 takes adding 10, for example 2131165531 + 10 = 2131165541.
   */
  public static final int ic_loading2 = 2131165541;
  public static final int ic_loading3 = 2131165542;
  public static final int ic_loading4 = 2131165543;
  public static final int ic_loading5 = 2131165544;
  public static final int ic_loading6 = 2131165545;
  public static final int ic_loading7 = 2131165546;
  public static final int ic_loading8 = 2131165547;
  public static final int ic_loading9 = 2131165548;
  public static final int ic_login_logo = 2131165549;
  public static final int ic_mine_coupons = 2131165550;
  public static final int ic_mine_point = 2131165551;
  public static final int ic_more = 2131165552;
  public static final int ic_mtrl_checked_circle = 2131165554;
  public static final int ic_mtrl_chip_checked_black = 2131165555;
  public static final int ic_mtrl_chip_checked_circle = 2131165556;
  public static final int ic_mtrl_chip_close_circle = 2131165557;
  public static final int ic_new_coupon = 2131165559;
  public static final int ic_notice = 2131165560;
  public static final int ic_order = 2131165562;
  public static final int ic_pay_dialog_close = 2131165565;
  public static final int ic_pay_error = 2131165566;
  public static final int ic_pay_fail = 2131165567;
  public static final int ic_pay_success = 2131165568;
  public static final int ic_picker_check = 2131165572;
  public static final int ic_picker_checked = 2131165573;
  public static final int ic_picker_close = 2131165574;
  public static final int ic_placeholder = 2131165575;
  /**
   * The three ic_placeholder_loading_ names follow ic_placeholder because it is their prefix.
   * square precedes square_small for the same reason, giving 2131165576 to 2131165578.
   */
  public static final int ic_placeholder_loading_rectangle = 2131165576;
  public static final int ic_placeholder_loading_square = 2131165577;
  public static final int ic_placeholder_loading_square_small = 2131165578;
  public static final int ic_question = 2131165579;
  public static final int ic_register_circle_logo = 2131165580;
  public static final int ic_register_next = 2131165581;
  public static final int ic_register_result_success = 2131165582;
  public static final int ic_scan = 2131165584;
  public static final int ic_scanning_line = 2131165585;
  public static final int ic_search = 2131165586;
  public static final int ic_setting = 2131165594;
  public static final int ic_star_orange = 2131165603;
  /**
   * The six stepper values run from 2131165604 to 2131165609, with plus before reduce. Within
   * each, the bare name comes before _disable, which comes before _pressed.
   */
  public static final int ic_stepper_plus = 2131165604;
  public static final int ic_stepper_plus_disable = 2131165605;
  public static final int ic_stepper_plus_pressed = 2131165606;
  public static final int ic_stepper_reduce = 2131165607;
  public static final int ic_stepper_reduce_disable = 2131165608;
  public static final int ic_stepper_reduce_pressed = 2131165609;
  public static final int ic_store = 2131165610;
  public static final int ic_store_coupons_collected = 2131165611;
  public static final int ic_toast_failed = 2131165621;
  public static final int ic_transparent = 2131165622;
  public static final int ic_video_play = 2131165623;
  public static final int ic_wallet_wait_activate = 2131165624;
  public static final int ic_warehouse = 2131165625;
  public static final int ic_warehouse_disable = 2131165626;
  /**
   * ic_zego_money_logo (2131165628) precedes the ic_zegopay_ names because the underscore after
   * zego is below p. The five values 2131165629 to 2131165633 between it and ic_zegopay_recharge
   * belong to no field.
   */
  public static final int ic_zego_money_logo = 2131165628;
  public static final int ic_zegopay_recharge = 2131165634;
  public static final int ic_zegopay_transfer = 2131165635;
  public static final int ic_zegopay_z = 2131165636;
  /**
   * icon_audio at 2131165656 follows ic_zegopay_z at 2131165636, leaving 19 unused values.
   */
  public static final int icon_audio = 2131165656;
  public static final int im_btn_backspace_normal = 2131165659;
  public static final int image_placeholder = 2131165663;
  public static final int invoice_bg_selector_text_a = 2131165668;
  public static final int item_select_bg = 2131165672;
  public static final int kprogresshud_spinner = 2131165673;
  public static final int launch_bg = 2131165674;
  public static final int material_cursor_drawable = 2131165677;
  public static final int material_ic_calendar_black_24dp = 2131165678;
  public static final int material_ic_clear_black_24dp = 2131165679;
  public static final int material_ic_edit_black_24dp = 2131165680;
  /**
   * The four keyboard_arrow_ entries are ordered by the word that follows: left, next, previous,
   * right. They take 2131165681 to 2131165684.
   */
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165681;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165682;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165683;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165684;
  public static final int material_ic_menu_arrow_down_black_24dp = 2131165685;
  public static final int material_ic_menu_arrow_up_black_24dp = 2131165686;
  public static final int more_1x = 2131165694;
  public static final int mtrl_dialog_background = 2131165695;
  public static final int mtrl_dropdown_arrow = 2131165696;
  public static final int mtrl_ic_arrow_drop_down = 2131165697;
  public static final int mtrl_ic_arrow_drop_up = 2131165698;
  public static final int mtrl_ic_cancel = 2131165699;
  public static final int mtrl_ic_error = 2131165700;
  public static final int mtrl_popupmenu_background = 2131165701;
  public static final int mtrl_popupmenu_background_dark = 2131165702;
  public static final int mtrl_tabs_default_indicator = 2131165703;
  public static final int nav_btn_add_normal = 2131165704;
  public static final int nav_btn_classification_white = 2131165705;
  public static final int nav_btn_cleansearch_normal = 2131165706;
  public static final int navigation_empty_icon = 2131165707;
  public static final int nc_bg_border = 2131165708;
  public static final int nc_bg_border_bottom = 2131165709;
  /**
   * nc_btn_bg_asd_20 (2131165713) sorts before nc_btn_bg_asd_2_15 (2131165714) because, after
   * asd_2, the digit 0 (code 48) is below the underscore (code 95).
   */
  public static final int nc_btn_bg_asd_20 = 2131165713;
  public static final int nc_btn_bg_asd_2_15 = 2131165714;
  public static final int nc_btn_bg_back_off = 2131165715;
  public static final int nc_btn_bg_back_on = 2131165716;
  public static final int nc_btn_bg_cyan_border = 2131165717;
  public static final int nc_btn_bg_gray_border = 2131165718;
  public static final int nc_btn_bg_on = 2131165719;
  public static final int nc_btn_bg_on_color_accent = 2131165720;
  public static final int nc_btn_bg_yellow_off = 2131165721;
  public static final int nc_btn_bg_yellow_on = 2131165722;
  public static final int nc_btn_corner_bg_gradient = 2131165723;
  public static final int nc_btn_corner_bg_selected = 2131165724;
  public static final int nc_btn_corner_bg_selected_color_accent = 2131165725;
  public static final int nc_icon_null = 2131165727;
  /**
   * Of the four nc_page_circle_ names, main_on comes first and on_main last. After circle_, m is
   * below o, and on is a prefix of on_main.
   */
  public static final int nc_page_circle_main_on = 2131165728;
  public static final int nc_page_circle_off = 2131165729;
  public static final int nc_page_circle_on = 2131165730;
  public static final int nc_page_circle_on_main = 2131165731;
  public static final int nc_tab_button_bg_on_2 = 2131165734;
  public static final int nc_tab_text_bg_2 = 2131165735;
  public static final int no_data_a = 2131165737;
  public static final int no_data_b = 2131165738;
  /**
   * The 11 notification_ names run without a gap from 2131165740 to 2131165750.
   * notify_panel_notification_icon_bg follows at 2131165751 because i in notification is below y
   * in notify.
   */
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
  public static final int num_oval = 2131165752;
  public static final int orange_oval = 2131165755;
  /**
   * Both p_seekbar_thumb_ values, 2131165757 and 2131165758, precede every picture_ value because
   * the underscore after p is below i.
   */
  public static final int p_seekbar_thumb_normal = 2131165757;
  public static final int p_seekbar_thumb_pressed = 2131165758;
  public static final int picture_audio = 2131165760;
  public static final int picture_back = 2131165761;
  public static final int picture_btn_music_shape = 2131165762;
  public static final int picture_checkbox_selector = 2131165763;
  public static final int picture_layer_progress = 2131165764;
  public static final int picture_sb_thumb = 2131165765;
  public static final int picture_warning = 2131165766;
  public static final int presell_info = 2131165767;
  /**
   * The prodetails_btn_, prodetails_icon_ and prodetails_like_ groups follow one another in that
   * order. Single unused numbers sit at 2131165769 and 2131165775, and a pair at 2131165772 and
   * 2131165773.
   */
  public static final int prodetails_btn_cart_white = 2131165768;
  public static final int prodetails_btn_like_highlight = 2131165770;
  public static final int prodetails_btn_like_normal = 2131165771;
  public static final int prodetails_icon_gift_normal = 2131165774;
  public static final int prodetails_icon_promotion_normal = 2131165776;
  public static final int prodetails_icon_star_grey = 2131165777;
  public static final int prodetails_like_highlight_green = 2131165778;
  public static final int prodetails_like_normal_green = 2131165779;
  public static final int rec_text_color_selector = 2131165781;
  public static final int rec_text_color_selector_2 = 2131165782;
  public static final int red_round_small = 2131165785;
  public static final int scan_light = 2131165787;
  public static final int search_delta = 2131165788;
  public static final int search_icon_noproduct_normal = 2131165790;
  public static final int search_icon_tick_normal = 2131165791;
  public static final int search_shadow = 2131165792;
  /**
   * sel, sel_qq and selector_area_item_text_color take 2131165793 to 2131165795. sel is a prefix
   * of sel_qq, and sel_qq precedes selector because the underscore is below e.
   */
  public static final int sel = 2131165793;
  public static final int sel_qq = 2131165794;
  public static final int selector_area_item_text_color = 2131165795;
  public static final int selector_btn_back = 2131165799;
  public static final int selector_btn_corner_bg = 2131165800;
  public static final int selector_checkbox = 2131165803;
  public static final int selector_done_background = 2131165804;
  public static final int selector_item_attr_select = 2131165805;
  public static final int selector_item_press = 2131165807;
  public static final int selector_lang_checkbox = 2131165809;
  /**
   * The selector_ values are far from contiguous. For example, 2131165810 through 2131165816 lie
   * between selector_lang_checkbox and selector_pay_password_btn, and no field holds them.
   */
  public static final int selector_pay_password_btn = 2131165817;
  public static final int selector_pickerview_btn = 2131165819;
  public static final int selector_refresh_btn = 2131165820;
  public static final int selector_stepper_plus = 2131165824;
  public static final int selector_stepper_reduce = 2131165825;
  public static final int selector_switch = 2131165827;
  public static final int selector_tab_text_color = 2131165828;
  public static final int selector_zegopay_btn = 2131165831;
  public static final int shape_auto_input_default = 2131165834;
  public static final int shape_auto_input_focus = 2131165835;
  public static final int shape_auto_input_full = 2131165836;
  public static final int shape_badge = 2131165837;
  public static final int shape_bg_dealer_guide_point_normal = 2131165843;
  public static final int shape_bg_dealer_guide_point_selected = 2131165844;
  public static final int shape_bg_default_address = 2131165845;
  public static final int shape_bg_guess_you_like_item = 2131165849;
  public static final int shape_bg_points_input = 2131165853;
  public static final int shape_bg_title_bar = 2131165857;
  public static final int shape_bg_verify_code_default = 2131165858;
  public static final int shape_bg_verify_code_focus = 2131165860;
  public static final int shape_bg_verify_code_full = 2131165861;
  public static final int shape_color_accent_corner_btn_bg = 2131165872;
  public static final int shape_confirm_dialog_bg = 2131165873;
  /**
   * Within shape_corner_yellow_gradient_, bg comes first, then enable, which is a prefix of
   * enable_false and enable_true. Together they run from 2131165874 to 2131165877.
   */
  public static final int shape_corner_yellow_gradient_bg = 2131165874;
  public static final int shape_corner_yellow_gradient_enable = 2131165875;
  public static final int shape_corner_yellow_gradient_enable_false = 2131165876;
  public static final int shape_corner_yellow_gradient_enable_true = 2131165877;
  public static final int shape_done_background = 2131165887;
  public static final int shape_done_disable_background = 2131165888;
  public static final int shape_flash_salse_count_down_time = 2131165893;
  public static final int shape_load_fail_refresh_btn_bg = 2131165900;
  public static final int shape_load_refresh_btn_bg_pressed = 2131165901;
  public static final int shape_loading_pay_api_dialog = 2131165902;
  public static final int shape_merchants_settled_bg = 2131165903;
  public static final int shape_mine_coupon_bg = 2131165904;
  public static final int shape_mine_header_bg = 2131165905;
  public static final int shape_order_list_cancel_btn_bg = 2131165907;
  /**
   * number_error_layout, number_layout and number_point take 2131165908 to 2131165910, ordered by
   * e, l and p after number_.
   */
  public static final int shape_pay_password_number_error_layout = 2131165908;
  public static final int shape_pay_password_number_layout = 2131165909;
  public static final int shape_pay_password_number_point = 2131165910;
  public static final int shape_photo_bg = 2131165911;
  public static final int shape_yellow_gradient_bg = 2131165921;
  public static final int shape_yellow_gradient_bg_disable = 2131165922;
  public static final int shape_yellow_gradient_selector = 2131165923;
  public static final int shape_zegopay_loading_green_bg = 2131165924;
  public static final int shape_zegopay_loading_red_bg = 2131165925;
  public static final int shape_zegopay_loading_yellow_bg = 2131165926;
  public static final int shape_zegopay_main_btn = 2131165927;
  public static final int shape_zegopay_z_bg = 2131165928;
  public static final int signup_icon_code_normal = 2131165929;
  public static final int signup_icon_telephone_normal = 2131165930;
  public static final int signup_icon_user_normal = 2131165931;
  public static final int test_custom_background = 2131165932;
  public static final int toast_frame = 2131165933;
  public static final int tooltip_frame_dark = 2131165934;
  public static final int tooltip_frame_light = 2131165935;
  /**
   * The 14 ucrop_ values run without a gap from 2131165936 to 2131165949. ucrop_vector_loader
   * precedes ucrop_vector_loader_animated because it is its prefix.
   */
  public static final int ucrop_ic_angle = 2131165936;
  public static final int ucrop_ic_crop = 2131165937;
  public static final int ucrop_ic_cross = 2131165938;
  public static final int ucrop_ic_delete_photo = 2131165939;
  public static final int ucrop_ic_done = 2131165940;
  public static final int ucrop_ic_next = 2131165941;
  public static final int ucrop_ic_reset = 2131165942;
  public static final int ucrop_ic_rotate = 2131165943;
  public static final int ucrop_ic_scale = 2131165944;
  public static final int ucrop_oval_true = 2131165945;
  public static final int ucrop_shadow_upside = 2131165946;
  public static final int ucrop_vector_ic_crop = 2131165947;
  public static final int ucrop_vector_loader = 2131165948;
  public static final int ucrop_vector_loader_animated = 2131165949;
  /**
   * user_icon_no_headportrait_default (2131165951) precedes user_icon_noaddress_default
   * (2131165952) because, after no, the underscore (code 95) is below a (code 97).
   */
  public static final int user_icon_lower_normal = 2131165950;
  public static final int user_icon_no_headportrait_default = 2131165951;
  public static final int user_icon_noaddress_default = 2131165952;
  /**
   * The largest value in the class is 2131165954, and 2131165953 just below it belongs to no
   * field. Every value stays under Integer.MAX_VALUE, 2147483647, so each constant is a positive
   * int.
   */
  public static final int video_icon = 2131165954;
}
