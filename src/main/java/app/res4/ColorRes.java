/*
 * Maps color resource names to int identifiers, one public static final int per name, so code can
 * pass a name such as ColorRes.white wherever an int resource identifier is expected. The values
 * rise strictly from the first field to the last, so no two names share an identifier and each
 * identifier leads back to exactly one name. Every field except colorAccent is initialized in its
 * declaration and is a compile-time constant. colorAccent gets its value in the static initializer
 * at the end of the class instead.
 */
package app.res4;

/**
 * Final so nothing can extend the table; it holds no instance state, and every member is read
 * statically.
 */
public final class ColorRes {

  /**
   * This initializer is a constant expression, so javac copies 2131034112 into each class that
   * reads abc; a changed number here reaches those callers only when they are recompiled too.
   */
  public static final int abc = 2131034112;

  /**
   * abc2 is abc plus one (2131034113 against 2131034112); the opening block of fields climbs in
   * unbroken steps of one.
   */
  public static final int abc2 = 2131034113;

  public static final int abc3 = 2131034114;

  /**
   * The names jump from abc3 to abc5 but the values do not: abc3 is 2131034114 and abc5 is
   * 2131034115, so a numeric suffix in a name says nothing about its identifier.
   */
  public static final int abc5 = 2131034115;

  public static final int abc6 = 2131034116;

  public static final int abc7 = 2131034117;

  /**
   * Dark and light variants of one name sit side by side and differ by one, here 2131034118 for
   * dark and 2131034119 for light; the same pairing repeats further down, e.g.
   * accent_material_dark 2131034149 and accent_material_light 2131034150.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131034118;

  public static final int abc_background_cache_hint_selector_material_light = 2131034119;

  public static final int abc_btn_colored_borderless_text_material = 2131034120;

  public static final int abc_btn_colored_text_material = 2131034121;

  public static final int abc_color_highlight_material = 2131034122;

  public static final int abc_decor_view_status_guard = 2131034123;

  public static final int abc_decor_view_status_guard_light = 2131034124;

  public static final int abc_hint_foreground_material_dark = 2131034125;

  public static final int abc_hint_foreground_material_light = 2131034126;

  public static final int abc_primary_text_disable_only_material_dark = 2131034127;

  public static final int abc_primary_text_disable_only_material_light = 2131034128;

  public static final int abc_primary_text_material_dark = 2131034129;

  public static final int abc_primary_text_material_light = 2131034130;

  /**
   * abc_search_url_text and its normal, pressed and selected variants take four consecutive
   * values, 2131034131 through 2131034134, so the base name comes first and the suffixed ones
   * follow it.
   */
  public static final int abc_search_url_text = 2131034131;

  public static final int abc_search_url_text_normal = 2131034132;

  public static final int abc_search_url_text_pressed = 2131034133;

  public static final int abc_search_url_text_selected = 2131034134;

  public static final int abc_secondary_text_material_dark = 2131034135;

  public static final int abc_secondary_text_material_light = 2131034136;

  public static final int abc_tint_btn_checkable = 2131034137;

  public static final int abc_tint_default = 2131034138;

  public static final int abc_tint_edittext = 2131034139;

  public static final int abc_tint_seek_thumb = 2131034140;

  public static final int abc_tint_spinner = 2131034141;

  public static final int abc_tint_switch_track = 2131034142;

  /**
   * abcd through abcl continue the same run from 2131034143 to 2131034148, one apart each, even
   * though the letter suffixes skip f, h and i.
   */
  public static final int abcd = 2131034143;

  public static final int abce = 2131034144;

  public static final int abcg = 2131034145;

  public static final int abcj = 2131034146;

  public static final int abck = 2131034147;

  public static final int abcl = 2131034148;

  public static final int accent_material_dark = 2131034149;

  public static final int accent_material_light = 2131034150;

  public static final int androidx_core_ripple_material_light = 2131034151;

  public static final int androidx_core_secondary_text_default_material_light = 2131034152;

  public static final int app_bg_color = 2131034153;

  public static final int background_floating_material_dark = 2131034154;

  public static final int background_floating_material_light = 2131034155;

  public static final int background_material_dark = 2131034156;

  public static final int background_material_light = 2131034157;

  public static final int banner_page_off = 2131034158;

  public static final int bar_grey = 2131034159;

  public static final int bar_grey_90 = 2131034160;

  public static final int base_window_background = 2131034161;

  public static final int black = 2131034162;

  public static final int black90 = 2131034163;

  public static final int blue = 2131034164;

  public static final int border = 2131034165;

  public static final int bottom_bar_red = 2131034166;

  public static final int bottom_bar_red_2 = 2131034167;

  public static final int bottom_bar_red_3 = 2131034168;

  public static final int bottom_bar_red_3_2 = 2131034169;

  public static final int bottom_bar_red_x_2 = 2131034170;

  public static final int bright_foreground_disabled_material_dark = 2131034171;

  public static final int bright_foreground_disabled_material_light = 2131034172;

  public static final int bright_foreground_inverse_material_dark = 2131034173;

  public static final int bright_foreground_inverse_material_light = 2131034174;

  public static final int bright_foreground_material_dark = 2131034175;

  public static final int bright_foreground_material_light = 2131034176;

  /**
   * The run of steps of one breaks here: bright_foreground_material_light is 2131034176 and
   * button_material_dark is 2131034181, and no field in this class uses 2131034177 to 2131034180,
   * so a field's value can't be worked out by adding one to the field above it.
   */
  public static final int button_material_dark = 2131034181;

  public static final int button_material_light = 2131034182;

  public static final int buystep_sku_text = 2131034183;

  /**
   * Another gap: buystep_sku_text is 2131034183 and cardview_dark_background is 2131034200, so the
   * sixteen values 2131034184 to 2131034199 belong to no field here.
   */
  public static final int cardview_dark_background = 2131034200;

  public static final int cardview_light_background = 2131034201;

  public static final int cardview_shadow_end_color = 2131034202;

  public static final int cardview_shadow_start_color = 2131034203;

  /**
   * cardview_shadow_start_color ends at 2131034203, and 2131034204 to 2131034207 are skipped
   * before this field's 2131034208.
   */
  public static final int checkbox_themeable_attribute_color = 2131034208;

  /**
   * colorAccent is a blank final: it is declared with no value and assigned only in the static
   * block, so it is not a constant variable. Any class that reads it loads the field from this
   * class at run time, which first runs this class's static initialization. Unlike its neighbours
   * it can't be used as a switch case label or as a constant in an annotation.
   */
  public static final int colorAccent;

  /**
   * colorAccent_2 is 2131034210, directly after the 2131034209 that the static block gives
   * colorAccent, so the rising order still holds even though colorAccent's value is set elsewhere.
   */
  public static final int colorAccent_2 = 2131034210;

  public static final int colorFF797979 = 2131034211;

  /**
   * colorFF797979 is 2131034211, so 2131034212 and 2131034213 are skipped before this field.
   */
  public static final int colorFFFF6A66 = 2131034214;

  /**
   * Unlike colorAccent, colorPrimary is initialized in place and is a constant variable, so it can
   * serve as a case label and is copied into callers at compile time.
   */
  public static final int colorPrimary = 2131034215;

  public static final int colorPrimaryDark = 2131034216;

  public static final int colorPrimary_4 = 2131034217;

  public static final int colorPrimary_5 = 2131034218;

  public static final int colorPrimary_6 = 2131034219;

  public static final int colorPrimary_7 = 2131034220;

  /**
   * colorPrimary_7 ends at 2131034220, and the six values 2131034221 to 2131034226 are skipped
   * before colorTransparent_2.
   */
  public static final int colorTransparent_2 = 2131034227;

  public static final int color_4d = 2131034228;

  public static final int color_53 = 2131034229;

  public static final int color_69 = 2131034230;

  public static final int color_CCCCCC = 2131034231;

  public static final int color_D5D5D5 = 2131034232;

  public static final int color_F0EFF4 = 2131034233;

  public static final int color_FF02AF67 = 2131034234;

  public static final int color_FF383431 = 2131034235;

  public static final int color_FF39362B = 2131034236;

  public static final int color_FF4C4C4C = 2131034237;

  public static final int color_FF7F7F7F = 2131034238;

  public static final int color_FF838383 = 2131034239;

  public static final int color_FF999999 = 2131034240;

  public static final int color_FFA9A9A9 = 2131034241;

  public static final int color_FFB5C0B4 = 2131034242;

  public static final int color_FFD20000 = 2131034243;

  public static final int color_FFE9E9E9 = 2131034244;

  public static final int color_FFF5F5F5 = 2131034245;

  public static final int color_FFFBFBFB = 2131034246;

  public static final int color_FFFF9705 = 2131034247;

  public static final int color_FFFFC22D = 2131034248;

  public static final int color_FFFFCB03 = 2131034249;

  public static final int color_black_text_view = 2131034250;

  public static final int color_f0 = 2131034251;

  public static final int color_f2 = 2131034252;

  public static final int color_fa = 2131034253;

  public static final int color_orange = 2131034254;

  public static final int color_take_out_main_color = 2131034255;

  public static final int color_yellow_gradient_btn_text = 2131034256;

  /**
   * The widest gap in the table sits here: color_yellow_gradient_btn_text is 2131034256, and
   * nineteen values, 2131034257 to 2131034275, pass unused before this field's 2131034276.
   */
  public static final int common_google_signin_btn_text_dark = 2131034276;

  public static final int common_google_signin_btn_text_dark_default = 2131034277;

  public static final int common_google_signin_btn_text_dark_disabled = 2131034278;

  public static final int common_google_signin_btn_text_dark_focused = 2131034279;

  public static final int common_google_signin_btn_text_dark_pressed = 2131034280;

  /**
   * The light group mirrors the dark group above it with the same suffix order, so matching names
   * differ by five, e.g. common_google_signin_btn_text_dark_pressed 2131034280 and
   * common_google_signin_btn_text_light_pressed 2131034285.
   */
  public static final int common_google_signin_btn_text_light = 2131034281;

  public static final int common_google_signin_btn_text_light_default = 2131034282;

  public static final int common_google_signin_btn_text_light_disabled = 2131034283;

  public static final int common_google_signin_btn_text_light_focused = 2131034284;

  public static final int common_google_signin_btn_text_light_pressed = 2131034285;

  public static final int common_google_signin_btn_tint = 2131034286;

  public static final int common_primary = 2131034287;

  public static final int count_down_time = 2131034288;

  public static final int coupons_failure_color = 2131034289;

  public static final int coupons_platform_color = 2131034290;

  public static final int coupons_store_color = 2131034291;

  /**
   * coupons_store_color is 2131034291, so 2131034292 is skipped before defaultTextColor.
   */
  public static final int defaultTextColor = 2131034293;

  public static final int design_bottom_navigation_shadow_color = 2131034294;

  public static final int design_box_stroke_color = 2131034295;

  /**
   * The design_dark_default_color_ names run from 2131034296 to 2131034308. The
   * design_default_color_ names that follow use the same suffix order from 2131034309 to
   * 2131034321, so matching entries are thirteen apart: background is 2131034296 in the dark group
   * and 2131034309 in the default one. That offset holds only while both groups keep the same
   * members, so one identifier should not be derived from another.
   */
  public static final int design_dark_default_color_background = 2131034296;

  public static final int design_dark_default_color_error = 2131034297;

  public static final int design_dark_default_color_on_background = 2131034298;

  public static final int design_dark_default_color_on_error = 2131034299;

  public static final int design_dark_default_color_on_primary = 2131034300;

  public static final int design_dark_default_color_on_secondary = 2131034301;

  public static final int design_dark_default_color_on_surface = 2131034302;

  public static final int design_dark_default_color_primary = 2131034303;

  public static final int design_dark_default_color_primary_dark = 2131034304;

  public static final int design_dark_default_color_primary_variant = 2131034305;

  public static final int design_dark_default_color_secondary = 2131034306;

  public static final int design_dark_default_color_secondary_variant = 2131034307;

  public static final int design_dark_default_color_surface = 2131034308;

  /**
   * First field of the non-dark group, thirteen above design_dark_default_color_background's
   * 2131034296.
   */
  public static final int design_default_color_background = 2131034309;

  public static final int design_default_color_error = 2131034310;

  public static final int design_default_color_on_background = 2131034311;

  public static final int design_default_color_on_error = 2131034312;

  public static final int design_default_color_on_primary = 2131034313;

  public static final int design_default_color_on_secondary = 2131034314;

  public static final int design_default_color_on_surface = 2131034315;

  public static final int design_default_color_primary = 2131034316;

  public static final int design_default_color_primary_dark = 2131034317;

  public static final int design_default_color_primary_variant = 2131034318;

  public static final int design_default_color_secondary = 2131034319;

  public static final int design_default_color_secondary_variant = 2131034320;

  public static final int design_default_color_surface = 2131034321;

  public static final int design_error = 2131034322;

  public static final int design_fab_shadow_end_color = 2131034323;

  public static final int design_fab_shadow_mid_color = 2131034324;

  public static final int design_fab_shadow_start_color = 2131034325;

  public static final int design_fab_stroke_end_inner_color = 2131034326;

  public static final int design_fab_stroke_end_outer_color = 2131034327;

  public static final int design_fab_stroke_top_inner_color = 2131034328;

  public static final int design_fab_stroke_top_outer_color = 2131034329;

  public static final int design_icon_tint = 2131034330;

  public static final int design_snackbar_background_color = 2131034331;

  public static final int dim_foreground_disabled_material_dark = 2131034332;

  public static final int dim_foreground_disabled_material_light = 2131034333;

  public static final int dim_foreground_material_dark = 2131034334;

  public static final int dim_foreground_material_light = 2131034335;

  public static final int dimgray = 2131034336;

  public static final int errorColor = 2131034337;

  public static final int error_color_material_dark = 2131034338;

  public static final int error_color_material_light = 2131034339;

  public static final int foreground_material_dark = 2131034340;

  public static final int foreground_material_light = 2131034341;

  public static final int gray = 2131034342;

  public static final int gray_light = 2131034343;

  public static final int header_background = 2131034344;

  public static final int header_done_background = 2131034345;

  public static final int header_done_disable_background = 2131034346;

  public static final int highlighted_text_material_dark = 2131034347;

  public static final int highlighted_text_material_light = 2131034348;

  public static final int image_overlay_false = 2131034349;

  public static final int image_overlay_true = 2131034350;

  public static final int infoColor = 2131034351;

  public static final int item_pressed_color = 2131034352;

  /**
   * item_pressed_color is 2131034352, so 2131034353 is skipped before line_color.
   */
  public static final int line_color = 2131034354;

  public static final int material_blue_grey_800 = 2131034355;

  public static final int material_blue_grey_900 = 2131034356;

  public static final int material_blue_grey_950 = 2131034357;

  public static final int material_cursor_color = 2131034358;

  public static final int material_deep_teal_200 = 2131034359;

  public static final int material_deep_teal_500 = 2131034360;

  public static final int material_grey_100 = 2131034361;

  public static final int material_grey_300 = 2131034362;

  /**
   * material_grey_50 gets 2131034363, after material_grey_300's 2131034362 and before
   * material_grey_600's 2131034364, so the digits in these names don't predict where a field sits
   * or what it holds.
   */
  public static final int material_grey_50 = 2131034363;

  public static final int material_grey_600 = 2131034364;

  public static final int material_grey_800 = 2131034365;

  public static final int material_grey_850 = 2131034366;

  public static final int material_grey_900 = 2131034367;

  public static final int material_on_background_disabled = 2131034368;

  public static final int material_on_background_emphasis_high_type = 2131034369;

  public static final int material_on_background_emphasis_medium = 2131034370;

  public static final int material_on_primary_disabled = 2131034371;

  public static final int material_on_primary_emphasis_high_type = 2131034372;

  public static final int material_on_primary_emphasis_medium = 2131034373;

  public static final int material_on_surface_disabled = 2131034374;

  public static final int material_on_surface_emphasis_high_type = 2131034375;

  public static final int material_on_surface_emphasis_medium = 2131034376;

  public static final int material_on_surface_stroke = 2131034377;

  public static final int material_slider_active_tick_marks_color = 2131034378;

  public static final int material_slider_active_track_color = 2131034379;

  public static final int material_slider_halo_color = 2131034380;

  public static final int material_slider_inactive_tick_marks_color = 2131034381;

  public static final int material_slider_inactive_track_color = 2131034382;

  public static final int material_slider_thumb_color = 2131034383;

  public static final int material_timepicker_button_background = 2131034384;

  public static final int material_timepicker_button_stroke = 2131034385;

  public static final int material_timepicker_clock_text_color = 2131034386;

  public static final int material_timepicker_clockface = 2131034387;

  public static final int material_timepicker_modebutton_tint = 2131034388;

  public static final int mine_header_main_color = 2131034389;

  public static final int mtrl_bottom_nav_colored_item_tint = 2131034390;

  public static final int mtrl_bottom_nav_colored_ripple_color = 2131034391;

  public static final int mtrl_bottom_nav_item_tint = 2131034392;

  public static final int mtrl_bottom_nav_ripple_color = 2131034393;

  public static final int mtrl_btn_bg_color_selector = 2131034394;

  public static final int mtrl_btn_ripple_color = 2131034395;

  public static final int mtrl_btn_stroke_color_selector = 2131034396;

  public static final int mtrl_btn_text_btn_bg_color_selector = 2131034397;

  public static final int mtrl_btn_text_btn_ripple_color = 2131034398;

  public static final int mtrl_btn_text_color_disabled = 2131034399;

  public static final int mtrl_btn_text_color_selector = 2131034400;

  public static final int mtrl_btn_transparent_bg_color = 2131034401;

  public static final int mtrl_calendar_item_stroke_color = 2131034402;

  public static final int mtrl_calendar_selected_range = 2131034403;

  public static final int mtrl_card_view_foreground = 2131034404;

  public static final int mtrl_card_view_ripple = 2131034405;

  public static final int mtrl_chip_background_color = 2131034406;

  public static final int mtrl_chip_close_icon_tint = 2131034407;

  public static final int mtrl_chip_surface_color = 2131034408;

  public static final int mtrl_chip_text_color = 2131034409;

  public static final int mtrl_choice_chip_background_color = 2131034410;

  public static final int mtrl_choice_chip_ripple_color = 2131034411;

  public static final int mtrl_choice_chip_text_color = 2131034412;

  public static final int mtrl_error = 2131034413;

  public static final int mtrl_fab_bg_color_selector = 2131034414;

  public static final int mtrl_fab_icon_text_color_selector = 2131034415;

  public static final int mtrl_fab_ripple_color = 2131034416;

  public static final int mtrl_filled_background_color = 2131034417;

  public static final int mtrl_filled_icon_tint = 2131034418;

  public static final int mtrl_filled_stroke_color = 2131034419;

  public static final int mtrl_indicator_text_color = 2131034420;

  public static final int mtrl_navigation_item_background_color = 2131034421;

  public static final int mtrl_navigation_item_icon_tint = 2131034422;

  public static final int mtrl_navigation_item_text_color = 2131034423;

  public static final int mtrl_on_primary_text_btn_text_color_selector = 2131034424;

  public static final int mtrl_on_surface_ripple_color = 2131034425;

  public static final int mtrl_outlined_icon_tint = 2131034426;

  public static final int mtrl_outlined_stroke_color = 2131034427;

  public static final int mtrl_popupmenu_overlay_color = 2131034428;

  public static final int mtrl_scrim_color = 2131034429;

  public static final int mtrl_tabs_colored_ripple_color = 2131034430;

  public static final int mtrl_tabs_icon_color_selector = 2131034431;

  public static final int mtrl_tabs_icon_color_selector_colored = 2131034432;

  public static final int mtrl_tabs_legacy_text_color_selector = 2131034433;

  public static final int mtrl_tabs_ripple_color = 2131034434;

  public static final int mtrl_text_btn_text_color_selector = 2131034435;

  public static final int mtrl_textinput_default_box_stroke_color = 2131034436;

  public static final int mtrl_textinput_disabled_color = 2131034437;

  public static final int mtrl_textinput_filled_box_default_background_color = 2131034438;

  public static final int mtrl_textinput_focused_box_stroke_color = 2131034439;

  public static final int mtrl_textinput_hovered_box_stroke_color = 2131034440;

  public static final int nc_bg = 2131034441;

  public static final int nc_bg_light = 2131034442;

  public static final int nc_black = 2131034443;

  public static final int nc_black_2 = 2131034444;

  public static final int nc_border = 2131034445;

  public static final int nc_fg = 2131034446;

  public static final int nc_ming_grade_bg = 2131034447;

  public static final int nc_red = 2131034448;

  public static final int nc_red_2 = 2131034449;

  public static final int nc_red_3 = 2131034450;

  public static final int nc_red_dark = 2131034451;

  public static final int nc_red_x_2 = 2131034452;

  public static final int nc_text = 2131034453;

  public static final int nc_text_hint = 2131034454;

  public static final int nc_text_hint_2 = 2131034455;

  public static final int nc_white_2 = 2131034456;

  public static final int nc_white_3 = 2131034457;

  public static final int nc_white_x = 2131034458;

  public static final int nc_white_x_2 = 2131034459;

  public static final int nc_white_x_4 = 2131034460;

  public static final int normalColor = 2131034461;

  public static final int notification_action_color_filter = 2131034462;

  public static final int notification_icon_bg_color = 2131034463;

  public static final int notification_material_background_media_default_color = 2131034464;

  public static final int pager_bg = 2131034465;

  public static final int payBtn = 2131034466;

  public static final int peach = 2131034467;

  public static final int pickerview_bgColor_default = 2131034468;

  public static final int pickerview_bgColor_overlay = 2131034469;

  public static final int pickerview_bg_topbar = 2131034470;

  public static final int pickerview_timebtn_nor = 2131034471;

  public static final int pickerview_timebtn_pre = 2131034472;

  public static final int pickerview_topbar_title = 2131034473;

  public static final int pickerview_wheelview_textcolor_center = 2131034474;

  public static final int pickerview_wheelview_textcolor_divider = 2131034475;

  public static final int pickerview_wheelview_textcolor_out = 2131034476;

  public static final int picture_list_text_color = 2131034477;

  public static final int picture_preview_text_color = 2131034478;

  public static final int possible_result_points = 2131034479;

  public static final int primary_dark_material_dark = 2131034480;

  public static final int primary_dark_material_light = 2131034481;

  public static final int primary_material_dark = 2131034482;

  public static final int primary_material_light = 2131034483;

  public static final int primary_text_default_material_dark = 2131034484;

  public static final int primary_text_default_material_light = 2131034485;

  public static final int primary_text_disabled_material_dark = 2131034486;

  public static final int primary_text_disabled_material_light = 2131034487;

  public static final int radiobutton_themeable_attribute_color = 2131034488;

  public static final int red = 2131034489;

  public static final int result_view = 2131034490;

  public static final int ripple_material_dark = 2131034491;

  public static final int ripple_material_light = 2131034492;

  public static final int secondary_text_default_material_dark = 2131034493;

  public static final int secondary_text_default_material_light = 2131034494;

  public static final int secondary_text_disabled_material_dark = 2131034495;

  public static final int secondary_text_disabled_material_light = 2131034496;

  public static final int selector_btn_settlement_text_color = 2131034497;

  public static final int selector_done_text_color = 2131034498;

  public static final int selector_guess_you_like_item_bg_color = 2131034499;

  /**
   * selector_guess_you_like_item_bg_color is 2131034499, so 2131034500 is skipped here.
   */
  public static final int selector_item_text_faq_category = 2131034501;

  /**
   * Four more values, 2131034502 to 2131034505, are skipped between
   * selector_item_text_faq_category and skeleton_color.
   */
  public static final int skeleton_color = 2131034506;

  public static final int splashBackgroundColor = 2131034507;

  public static final int successColor = 2131034508;

  public static final int switch_thumb_disabled_material_dark = 2131034509;

  public static final int switch_thumb_disabled_material_light = 2131034510;

  public static final int switch_thumb_material_dark = 2131034511;

  public static final int switch_thumb_material_light = 2131034512;

  public static final int switch_thumb_normal_material_dark = 2131034513;

  public static final int switch_thumb_normal_material_light = 2131034514;

  public static final int tab_color_false = 2131034515;

  public static final int tab_color_true = 2131034516;

  public static final int test_mtrl_calendar_day = 2131034517;

  public static final int test_mtrl_calendar_day_selected = 2131034518;

  public static final int text = 2131034519;

  public static final int text_40 = 2131034520;

  public static final int text_gray = 2131034521;

  public static final int title_bar_icon_tint_color = 2131034522;

  public static final int title_bar_title_color = 2131034523;

  public static final int tooltip_background_dark = 2131034524;

  public static final int tooltip_background_light = 2131034525;

  public static final int translucent = 2131034526;

  public static final int transparent = 2131034527;

  public static final int transparent_db = 2131034528;

  public static final int transparent_white = 2131034529;

  /**
   * The ucrop_ entries run without gaps from 2131034530 here to ucrop_scale_text_view_selector at
   * 2131034544.
   */
  public static final int ucrop_color_crop_background = 2131034530;

  public static final int ucrop_color_default_crop_frame = 2131034531;

  public static final int ucrop_color_default_crop_grid = 2131034532;

  public static final int ucrop_color_default_dimmed = 2131034533;

  public static final int ucrop_color_default_logo = 2131034534;

  public static final int ucrop_color_grey = 2131034535;

  public static final int ucrop_color_progress_wheel_line = 2131034536;

  public static final int ucrop_color_statusbar = 2131034537;

  public static final int ucrop_color_toolbar = 2131034538;

  public static final int ucrop_color_toolbar_widget = 2131034539;

  public static final int ucrop_color_widget = 2131034540;

  public static final int ucrop_color_widget_active = 2131034541;

  public static final int ucrop_color_widget_background = 2131034542;

  public static final int ucrop_color_widget_text = 2131034543;

  public static final int ucrop_scale_text_view_selector = 2131034544;

  public static final int viewfinder_mask = 2131034545;

  public static final int warningColor = 2131034546;

  public static final int white = 2131034547;

  public static final int white_2 = 2131034548;

  public static final int white_3 = 2131034549;

  public static final int white_5 = 2131034550;

  public static final int whitesmoke = 2131034551;

  public static final int window_background = 2131034552;

  public static final int zegopay_color = 2131034553;

  public static final int zegopay_desc_color = 2131034554;

  /**
   * zegopay_main_color holds the largest value in the table, 2131034555. A field added after it
   * keeps the order and the uniqueness of the values only if it takes a higher number that no
   * other field uses.
   */
  public static final int zegopay_main_color = 2131034555;

  static {
    // Runs once during class initialization, before any reader can see colorAccent. The value
    // 2131034209 fits between checkbox_themeable_attribute_color (2131034208) and colorAccent_2
    // (2131034210).
    colorAccent = 2131034209;
  }

}
