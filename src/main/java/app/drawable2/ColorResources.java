/*
 * Maps color resource names to int ids as public static final fields, declared in character-code
 * order of name with ids rising strictly along that order. All fields but gray_light are set by an
 * inline literal, so each is a compile-time constant that the compiler copies into any class using
 * it, and such a read never loads this class. gray_light alone is a blank final filled in by the
 * static initializer, so its value is fetched from this class at run time and reading it triggers
 * class initialization. The class has no methods and no other state.
 */
package app.drawable2;

public final class ColorResources {
  /**
   * Color resource ids.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131034118;
  /**
   * Dark and light variants are separate fields with their own ids, so a caller picks one by
   * naming the field; nothing in this class chooses between them.
   */
  public static final int abc_background_cache_hint_selector_material_light = 2131034119;
  public static final int abc_btn_colored_borderless_text_material = 2131034120;
  public static final int abc_btn_colored_text_material = 2131034121;
  public static final int abc_color_highlight_material = 2131034122;
  /**
   * Ids are not consecutive across the class: abc_color_highlight_material is 2131034122 and this
   * field is 2131034125, so code must not reach one id by adding an offset to another.
   */
  public static final int abc_hint_foreground_material_dark = 2131034125;
  public static final int abc_hint_foreground_material_light = 2131034126;
  public static final int abc_primary_text_disable_only_material_dark = 2131034127;
  public static final int abc_primary_text_disable_only_material_light = 2131034128;
  public static final int abc_primary_text_material_dark = 2131034129;
  public static final int abc_primary_text_material_light = 2131034130;
  public static final int abc_search_url_text = 2131034131;
  public static final int abc_search_url_text_normal = 2131034132;
  /**
   * Where a run does happen to be consecutive, as abc_search_url_text through
   * abc_search_url_text_selected at 2131034131 to 2131034134, nothing in this class depends on
   * that adjacency.
   */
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
  public static final int accent_material_dark = 2131034149;
  public static final int accent_material_light = 2131034150;
  public static final int background_floating_material_dark = 2131034154;
  public static final int background_floating_material_light = 2131034155;
  public static final int background_material_dark = 2131034156;
  public static final int background_material_light = 2131034157;
  public static final int base_window_background = 2131034161;
  /**
   * Being literal compile-time constants, ids such as this one can stand as case labels in a
   * switch over an int color id, which gray_light cannot.
   */
  public static final int black = 2131034162;
  public static final int border = 2131034165;
  public static final int bright_foreground_disabled_material_dark = 2131034171;
  public static final int bright_foreground_disabled_material_light = 2131034172;
  public static final int bright_foreground_inverse_material_dark = 2131034173;
  public static final int bright_foreground_inverse_material_light = 2131034174;
  public static final int bright_foreground_material_dark = 2131034175;
  public static final int bright_foreground_material_light = 2131034176;
  public static final int button_material_dark = 2131034181;
  public static final int button_material_light = 2131034182;
  /**
   * The four cardview fields run 2131034200 to 2131034203 without a gap, after a jump of eighteen
   * from button_material_light at 2131034182.
   */
  public static final int cardview_dark_background = 2131034200;
  public static final int cardview_light_background = 2131034201;
  public static final int cardview_shadow_end_color = 2131034202;
  public static final int cardview_shadow_start_color = 2131034203;
  public static final int colorAccent = 2131034209;
  public static final int colorPrimary = 2131034215;
  public static final int colorPrimaryDark = 2131034216;
  /**
   * The common_google_signin_btn fields span 2131034276 to 2131034286 with no gaps, eleven fields
   * for eleven ids.
   */
  public static final int common_google_signin_btn_text_dark = 2131034276;
  public static final int common_google_signin_btn_text_dark_default = 2131034277;
  public static final int common_google_signin_btn_text_dark_disabled = 2131034278;
  public static final int common_google_signin_btn_text_dark_focused = 2131034279;
  public static final int common_google_signin_btn_text_dark_pressed = 2131034280;
  public static final int common_google_signin_btn_text_light = 2131034281;
  public static final int common_google_signin_btn_text_light_default = 2131034282;
  public static final int common_google_signin_btn_text_light_disabled = 2131034283;
  public static final int common_google_signin_btn_text_light_focused = 2131034284;
  public static final int common_google_signin_btn_text_light_pressed = 2131034285;
  public static final int common_google_signin_btn_tint = 2131034286;
  public static final int common_primary = 2131034287;
  /**
   * A class that reads one of these literal fields gets the number copied into it at compile time,
   * so editing a value here needs every such class recompiled or it keeps the old id.
   */
  public static final int defaultTextColor = 2131034293;
  public static final int design_bottom_navigation_shadow_color = 2131034294;
  public static final int design_default_color_primary = 2131034316;
  public static final int design_default_color_primary_dark = 2131034317;
  public static final int design_error = 2131034322;
  public static final int design_fab_shadow_end_color = 2131034323;
  public static final int design_fab_shadow_mid_color = 2131034324;
  public static final int design_fab_shadow_start_color = 2131034325;
  public static final int design_fab_stroke_end_inner_color = 2131034326;
  public static final int design_fab_stroke_end_outer_color = 2131034327;
  public static final int design_fab_stroke_top_inner_color = 2131034328;
  public static final int design_fab_stroke_top_outer_color = 2131034329;
  public static final int design_snackbar_background_color = 2131034331;
  public static final int dim_foreground_disabled_material_dark = 2131034332;
  public static final int dim_foreground_disabled_material_light = 2131034333;
  public static final int dim_foreground_material_dark = 2131034334;
  public static final int dim_foreground_material_light = 2131034335;
  /**
   * errorColor (2131034337) and error_color_material_dark (2131034338) differ only in case and
   * underscores, so mistyping one as the other still compiles and yields the neighbouring id.
   */
  public static final int errorColor = 2131034337;
  public static final int error_color_material_dark = 2131034338;
  public static final int error_color_material_light = 2131034339;
  public static final int foreground_material_dark = 2131034340;
  public static final int foreground_material_light = 2131034341;
  public static final int gray = 2131034342;
  /**
   * Declared without a value; the static block below supplies it, which is why reading gray_light
   * loads and initializes this class before returning.
   */
  public static final int gray_light;
  public static final int header_background = 2131034344;
  public static final int header_done_background = 2131034345;
  public static final int header_done_disable_background = 2131034346;
  public static final int highlighted_text_material_dark = 2131034347;
  public static final int highlighted_text_material_light = 2131034348;
  public static final int infoColor = 2131034351;
  public static final int item_pressed_color = 2131034352;
  public static final int material_blue_grey_800 = 2131034355;
  public static final int material_blue_grey_900 = 2131034356;
  public static final int material_blue_grey_950 = 2131034357;
  public static final int material_deep_teal_200 = 2131034359;
  public static final int material_deep_teal_500 = 2131034360;
  /**
   * Names compare as text, so material_grey_50 (2131034363) sits between material_grey_300 and
   * material_grey_600 rather than first, and its id follows that textual position.
   */
  public static final int material_grey_100 = 2131034361;
  public static final int material_grey_300 = 2131034362;
  public static final int material_grey_50 = 2131034363;
  public static final int material_grey_600 = 2131034364;
  public static final int material_grey_800 = 2131034365;
  public static final int material_grey_850 = 2131034366;
  public static final int material_grey_900 = 2131034367;
  public static final int mtrl_bottom_nav_colored_item_tint = 2131034390;
  public static final int mtrl_bottom_nav_item_tint = 2131034392;
  public static final int mtrl_btn_bg_color_selector = 2131034394;
  public static final int mtrl_btn_ripple_color = 2131034395;
  public static final int mtrl_btn_stroke_color_selector = 2131034396;
  public static final int mtrl_btn_text_btn_ripple_color = 2131034398;
  public static final int mtrl_btn_text_color_disabled = 2131034399;
  public static final int mtrl_btn_text_color_selector = 2131034400;
  public static final int mtrl_btn_transparent_bg_color = 2131034401;
  public static final int mtrl_chip_background_color = 2131034406;
  public static final int mtrl_chip_close_icon_tint = 2131034407;
  public static final int mtrl_chip_text_color = 2131034409;
  public static final int mtrl_fab_ripple_color = 2131034416;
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
  public static final int mtrl_textinput_hovered_box_stroke_color = 2131034440;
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
  /**
   * primary_dark_material_* come before primary_material_* and primary_text_* because names
   * compare character by character and d precedes m and t.
   */
  public static final int primary_dark_material_dark = 2131034480;
  public static final int primary_dark_material_light = 2131034481;
  public static final int primary_material_dark = 2131034482;
  public static final int primary_material_light = 2131034483;
  public static final int primary_text_default_material_dark = 2131034484;
  public static final int primary_text_default_material_light = 2131034485;
  public static final int primary_text_disabled_material_dark = 2131034486;
  public static final int primary_text_disabled_material_light = 2131034487;
  public static final int red = 2131034489;
  public static final int ripple_material_dark = 2131034491;
  public static final int ripple_material_light = 2131034492;
  public static final int secondary_text_default_material_dark = 2131034493;
  public static final int secondary_text_default_material_light = 2131034494;
  public static final int secondary_text_disabled_material_dark = 2131034495;
  public static final int secondary_text_disabled_material_light = 2131034496;
  public static final int selector_done_text_color = 2131034498;
  /**
   * Every field is public and final, so no code can reassign an id; the only value set away from
   * its declaration is gray_light's, in the static block.
   */
  public static final int successColor = 2131034508;
  public static final int switch_thumb_disabled_material_dark = 2131034509;
  public static final int switch_thumb_disabled_material_light = 2131034510;
  public static final int switch_thumb_material_dark = 2131034511;
  public static final int switch_thumb_material_light = 2131034512;
  public static final int switch_thumb_normal_material_dark = 2131034513;
  public static final int switch_thumb_normal_material_light = 2131034514;
  public static final int text = 2131034519;
  public static final int text_40 = 2131034520;
  public static final int title_bar_icon_tint_color = 2131034522;
  public static final int title_bar_title_color = 2131034523;
  public static final int tooltip_background_dark = 2131034524;
  public static final int tooltip_background_light = 2131034525;
  public static final int translucent = 2131034526;
  public static final int warningColor = 2131034546;
  public static final int white = 2131034547;
  public static final int window_background = 2131034552;
  /**
   * zegopay_main_color closes the run at 2131034555, the highest id in the class.
   */
  public static final int zegopay_main_color = 2131034555;

  static {
    // Assigned exactly once, as a blank final requires; 2131034343 keeps the rising order between
    // gray (2131034342) and header_background (2131034344).
    gray_light = 2131034343;
  }
}
