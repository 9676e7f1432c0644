/*
 * Holds fixed int identifiers under the names the rest of the program uses to refer to them; the
 * class has only static final int fields and no methods. Fields are listed in the ASCII order of
 * their names, uppercase before lowercase, and their values strictly increase along that order,
 * with gaps between some neighbours. Most values are written inline, so they are compile-time
 * constants copied into every class that reads them. A few are assigned in the static block, which
 * makes them ordinary static reads that initialise this class on first access.
 */
package app.drawable2;

/**
 * Declared final with no explicit constructor, so the compiler supplies a public no-argument one;
 * an instance carries no state, and every field is reached through the class name.
 */
public final class ResourceIds {

    /**
     * No and Yes start with uppercase letters, so they sort before every lowercase name and lead
     * the list; Yes is a separate field from yes near the end, 2131755082 against 2131755788.
     */
    public static final int No = 2131755042;
    public static final int Yes = 2131755082;
    /**
     * The abc_ fields run without a gap from 2131755085 to 2131755111, one field per value across
     * all 27 names, so no unused value lies between them.
     */
    public static final int abc_action_bar_home_description = 2131755085;
    public static final int abc_action_bar_up_description = 2131755086;
    public static final int abc_action_menu_overflow_description = 2131755087;
    public static final int abc_action_mode_done = 2131755088;
    public static final int abc_activity_chooser_view_see_all = 2131755089;
    public static final int abc_activitychooserview_choose_application = 2131755090;
    public static final int abc_capital_off = 2131755091;
    public static final int abc_capital_on = 2131755092;
    public static final int abc_menu_alt_shortcut_label = 2131755093;
    public static final int abc_menu_ctrl_shortcut_label = 2131755094;
    public static final int abc_menu_delete_shortcut_label = 2131755095;
    public static final int abc_menu_enter_shortcut_label = 2131755096;
    public static final int abc_menu_function_shortcut_label = 2131755097;
    public static final int abc_menu_meta_shortcut_label = 2131755098;
    public static final int abc_menu_shift_shortcut_label = 2131755099;
    public static final int abc_menu_space_shortcut_label = 2131755100;
    public static final int abc_menu_sym_shortcut_label = 2131755101;
    public static final int abc_prepend_shortcut_label = 2131755102;
    public static final int abc_search_hint = 2131755103;
    public static final int abc_searchview_description_clear = 2131755104;
    public static final int abc_searchview_description_query = 2131755105;
    public static final int abc_searchview_description_search = 2131755106;
    public static final int abc_searchview_description_submit = 2131755107;
    public static final int abc_searchview_description_voice = 2131755108;
    public static final int abc_shareactionprovider_share_with = 2131755109;
    public static final int abc_shareactionprovider_share_with_application = 2131755110;
    public static final int abc_toolbar_collapse_description = 2131755111;
    public static final int all_image = 2131755122;
    public static final int app_name = 2131755124;
    public static final int appbar_scrolling_view_behavior = 2131755125;
    public static final int bottom_sheet_behavior = 2131755135;
    public static final int brvah_app_name = 2131755137;
    public static final int brvah_load_end = 2131755138;
    public static final int brvah_load_failed = 2131755139;
    public static final int brvah_loading = 2131755140;
    public static final int cancel = 2131755146;
    public static final int character_counter_content_description = 2131755153;
    public static final int character_counter_pattern = 2131755155;
    /**
     * The common_ run from here through common_signin_button_text_long is also contiguous,
     * 2131755246 to 2131755263, with 18 fields for 18 values.
     */
    public static final int common_google_play_services_enable_button = 2131755246;
    public static final int common_google_play_services_enable_text = 2131755247;
    public static final int common_google_play_services_enable_title = 2131755248;
    public static final int common_google_play_services_install_button = 2131755249;
    public static final int common_google_play_services_install_text = 2131755250;
    public static final int common_google_play_services_install_title = 2131755251;
    public static final int common_google_play_services_notification_channel_name = 2131755252;
    public static final int common_google_play_services_notification_ticker = 2131755253;
    public static final int common_google_play_services_unknown_issue = 2131755254;
    public static final int common_google_play_services_unsupported_text = 2131755255;
    public static final int common_google_play_services_update_button = 2131755256;
    public static final int common_google_play_services_update_text = 2131755257;
    public static final int common_google_play_services_update_title = 2131755258;
    public static final int common_google_play_services_updating_text = 2131755259;
    public static final int common_google_play_services_wear_update_text = 2131755260;
    public static final int common_open_on_phone = 2131755261;
    public static final int common_signin_button_text = 2131755262;
    public static final int common_signin_button_text_long = 2131755263;
    public static final int confirm_to_delete = 2131755265;
    public static final int crop__crop = 2131755273;
    public static final int crop__pick_error = 2131755274;
    public static final int crop__saving = 2131755275;
    public static final int crop__wait = 2131755276;
    public static final int define_roundedimageview = 2131755281;
    public static final int delete = 2131755282;
    public static final int done = 2131755284;
    public static final int done_with_count = 2131755285;
    public static final int exit = 2131755302;
    public static final int fab_transformation_scrim_behavior = 2131755305;
    public static final int fab_transformation_sheet_behavior = 2131755306;
    public static final int fcm_fallback_notification_channel_label = 2131755307;
    /**
     * The fgh_ values follow straight on from fab_ and fcm_, covering 2131755305 through
     * 2131755314 with no gap.
     */
    public static final int fgh_mask_bottom = 2131755308;
    public static final int fgh_mask_top_pull = 2131755309;
    public static final int fgh_mask_top_release = 2131755310;
    public static final int fgh_text_game_over = 2131755311;
    public static final int fgh_text_loading = 2131755312;
    public static final int fgh_text_loading_failed = 2131755313;
    public static final int fgh_text_loading_finish = 2131755314;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755343;
    public static final int image_index = 2131755347;
    public static final int images = 2131755348;
    /**
     * All nine library_roundedimageview_ fields take consecutive values, 2131755454 to 2131755462.
     */
    public static final int library_roundedimageview_author = 2131755454;
    public static final int library_roundedimageview_authorWebsite = 2131755455;
    public static final int library_roundedimageview_isOpenSource = 2131755456;
    public static final int library_roundedimageview_libraryDescription = 2131755457;
    public static final int library_roundedimageview_libraryName = 2131755458;
    public static final int library_roundedimageview_libraryVersion = 2131755459;
    public static final int library_roundedimageview_libraryWebsite = 2131755460;
    public static final int library_roundedimageview_licenseId = 2131755461;
    public static final int library_roundedimageview_repositoryLink = 2131755462;
    /**
     * money_ZP precedes money_ks because uppercase Z sorts before lowercase k, and their values
     * 2131755483 and 2131755484 keep the same order.
     */
    public static final int money_ZP = 2131755483;
    /**
     * Blank final: it has no value here, so the static block below must assign it exactly once or
     * the class will not compile; because it is not a compile-time constant, it cannot serve as a
     * switch case label.
     */
    public static final int money_ks;
    public static final int mtrl_chip_close_icon_content_description = 2131755486;
    public static final int over_max_count_tips = 2131755546;
    public static final int password_toggle_content_description = 2131755547;
    public static final int path_password_eye = 2131755548;
    public static final int path_password_eye_mask_strike_through = 2131755549;
    public static final int path_password_eye_mask_visible = 2131755550;
    public static final int path_password_strike_through = 2131755551;
    /**
     * The eight pickerview_ fields hold consecutive values from 2131755555 to 2131755562.
     */
    public static final int pickerview_cancel = 2131755555;
    public static final int pickerview_day = 2131755556;
    public static final int pickerview_hours = 2131755557;
    public static final int pickerview_minutes = 2131755558;
    public static final int pickerview_month = 2131755559;
    public static final int pickerview_seconds = 2131755560;
    public static final int pickerview_submit = 2131755561;
    public static final int pickerview_year = 2131755562;
    public static final int rationale_ask = 2131755618;
    public static final int rationale_ask_again = 2131755619;
    public static final int search_menu_title = 2131755627;
    /**
     * The srl_ fields, from component through header_update, fill 2131755644 to 2131755660 without
     * a gap, with 17 fields for 17 values.
     */
    public static final int srl_component_falsify = 2131755644;
    public static final int srl_content_empty = 2131755645;
    public static final int srl_footer_failed = 2131755646;
    public static final int srl_footer_finish = 2131755647;
    public static final int srl_footer_loading = 2131755648;
    public static final int srl_footer_nothing = 2131755649;
    public static final int srl_footer_pulling = 2131755650;
    public static final int srl_footer_refreshing = 2131755651;
    public static final int srl_footer_release = 2131755652;
    public static final int srl_header_failed = 2131755653;
    public static final int srl_header_finish = 2131755654;
    public static final int srl_header_loading = 2131755655;
    public static final int srl_header_pulling = 2131755656;
    public static final int srl_header_refreshing = 2131755657;
    public static final int srl_header_release = 2131755658;
    public static final int srl_header_secondary = 2131755659;
    public static final int srl_header_update = 2131755660;
    public static final int status_bar_notification_info_overflow = 2131755662;
    /**
     * This field and string_enter_pay_password, string_forget_password, string_input_again,
     * string_kindly_reminder, string_pay_error and string_paying are blank finals set in the
     * static block, so their values are read from this class at run time rather than copied into
     * callers when those callers are compiled.
     */
    public static final int string_check_order;
    public static final int string_enter_pay_password;
    public static final int string_forget_password;
    public static final int string_goto_set_wallet = 2131755704;
    public static final int string_input_again;
    public static final int string_kindly_reminder;
    /**
     * string_load_fail, 2131755711, comes right after string_kindly_reminder, 2131755710, which
     * the static block sets, so inline and block-assigned fields interleave in one ordered
     * sequence.
     */
    public static final int string_load_fail = 2131755711;
    public static final int string_no_more_data = 2131755721;
    public static final int string_pay_error;
    public static final int string_pay_no_wallet = 2131755732;
    public static final int string_paying;
    public static final int string_ready_to_pay = 2131755735;
    public static final int string_retry_pay = 2131755743;
    public static final int string_verifying = 2131755751;
    public static final int tip_emulator = 2131755760;
    public static final int tip_root = 2131755762;
    public static final int title_settings_dialog = 2131755768;
    public static final int toast_message = 2131755769;
    public static final int warning = 2131755781;
    /**
     * Last field in name order and the highest value; it is distinct from Yes because Java names
     * are case-sensitive.
     */
    public static final int yes = 2131755788;

    static {
        // Runs once, when the class is first initialised, and gives each of the eight blank finals
        // its only value; each value slots into the ascending sequence between its alphabetical
        // neighbours, e.g. money_ks 2131755484 sits between money_ZP 2131755483 and
        // mtrl_chip_close_icon_content_description 2131755486.
        money_ks = 2131755484;
        string_check_order = 2131755689;
        string_enter_pay_password = 2131755697;
        string_forget_password = 2131755700;
        string_input_again = 2131755706;
        string_kindly_reminder = 2131755710;
        string_pay_error = 2131755731;
        string_paying = 2131755733;
    }
}
