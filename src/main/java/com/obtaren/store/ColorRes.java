/*
 * Gives every listed R.color entry a second name under ColorRes, so callers can write ColorRes.x
 * instead of R.color.x. Each field is a static final int copied from the R.color field of the same
 * name, and the class has no methods or other state. Because each line reads its R.color
 * counterpart directly, a color dropped from the resources makes that line fail to compile, which
 * flags every alias that has to go. The fields are ordered by the character codes of their names,
 * so a new entry has a defined place.
 */
package com.obtaren.store;

/**
 * {@link R.color} .
 */

public final class ColorRes {
    /**
     * Every value here is a resource identifier, not an ARGB color. Code that needs the actual
     * color must resolve the id through Resources or a Context first, for example with getColor.
     * Passing the id straight to a setter that expects a color int would paint whatever color that
     * id's bits happen to form.
     */
    public static final int abc = R.color.abc;
    public static final int abc2 = R.color.abc2;
    public static final int abc3 = R.color.abc3;
    public static final int abc5 = R.color.abc5;
    public static final int abc6 = R.color.abc6;
    public static final int abc7 = R.color.abc7;
    /**
     * Ordering is by character code, not by meaning: '_' (0x5F) sorts after digits and upper-case
     * letters but before lower-case ones. That is why abc7 comes before
     * abc_background_cache_hint_selector_material_dark, because '7' is lower than '_'.
     */
    public static final int abc_background_cache_hint_selector_material_dark = R.color.abc_background_cache_hint_selector_material_dark;
    public static final int abc_background_cache_hint_selector_material_light = R.color.abc_background_cache_hint_selector_material_light;
    public static final int abc_btn_colored_borderless_text_material = R.color.abc_btn_colored_borderless_text_material;
    public static final int abc_btn_colored_text_material = R.color.abc_btn_colored_text_material;
    public static final int abc_color_highlight_material = R.color.abc_color_highlight_material;
    public static final int abc_decor_view_status_guard = R.color.abc_decor_view_status_guard;
    public static final int abc_decor_view_status_guard_light = R.color.abc_decor_view_status_guard_light;
    public static final int abc_hint_foreground_material_dark = R.color.abc_hint_foreground_material_dark;
    public static final int abc_hint_foreground_material_light = R.color.abc_hint_foreground_material_light;
    public static final int abc_primary_text_disable_only_material_dark = R.color.abc_primary_text_disable_only_material_dark;
    public static final int abc_primary_text_disable_only_material_light = R.color.abc_primary_text_disable_only_material_light;
    public static final int abc_primary_text_material_dark = R.color.abc_primary_text_material_dark;
    public static final int abc_primary_text_material_light = R.color.abc_primary_text_material_light;
    public static final int abc_search_url_text = R.color.abc_search_url_text;
    public static final int abc_search_url_text_normal = R.color.abc_search_url_text_normal;
    public static final int abc_search_url_text_pressed = R.color.abc_search_url_text_pressed;
    public static final int abc_search_url_text_selected = R.color.abc_search_url_text_selected;
    public static final int abc_secondary_text_material_dark = R.color.abc_secondary_text_material_dark;
    public static final int abc_secondary_text_material_light = R.color.abc_secondary_text_material_light;
    public static final int abc_tint_btn_checkable = R.color.abc_tint_btn_checkable;
    public static final int abc_tint_default = R.color.abc_tint_default;
    public static final int abc_tint_edittext = R.color.abc_tint_edittext;
    public static final int abc_tint_seek_thumb = R.color.abc_tint_seek_thumb;
    public static final int abc_tint_spinner = R.color.abc_tint_spinner;
    public static final int abc_tint_switch_track = R.color.abc_tint_switch_track;
    /**
     * abcd follows the whole abc_ block for the same reason: in abc_tint_switch_track the fourth
     * character is '_' (0x5F), which sorts before 'd' (0x64) in abcd.
     */
    public static final int abcd = R.color.abcd;
    public static final int abce = R.color.abce;
    public static final int abcg = R.color.abcg;
    public static final int abcj = R.color.abcj;
    public static final int abck = R.color.abck;
    public static final int abcl = R.color.abcl;
    public static final int accent_material_dark = R.color.accent_material_dark;
    public static final int accent_material_light = R.color.accent_material_light;
    public static final int androidx_core_ripple_material_light = R.color.androidx_core_ripple_material_light;
    public static final int androidx_core_secondary_text_default_material_light = R.color.androidx_core_secondary_text_default_material_light;
    public static final int app_bg_color = R.color.app_bg_color;
    public static final int background_floating_material_dark = R.color.background_floating_material_dark;
    public static final int background_floating_material_light = R.color.background_floating_material_light;
    public static final int background_material_dark = R.color.background_material_dark;
    public static final int background_material_light = R.color.background_material_light;
    public static final int banner_page_off = R.color.banner_page_off;
    public static final int bar_grey = R.color.bar_grey;
    public static final int bar_grey_90 = R.color.bar_grey_90;
    public static final int base_window_background = R.color.base_window_background;
    public static final int black = R.color.black;
    public static final int black90 = R.color.black90;
    public static final int blue = R.color.blue;
    public static final int border = R.color.border;
    public static final int bottom_bar_red = R.color.bottom_bar_red;
    public static final int bottom_bar_red_2 = R.color.bottom_bar_red_2;
    public static final int bottom_bar_red_3 = R.color.bottom_bar_red_3;
    public static final int bottom_bar_red_3_2 = R.color.bottom_bar_red_3_2;
    public static final int bottom_bar_red_x_2 = R.color.bottom_bar_red_x_2;
    public static final int bright_foreground_disabled_material_dark = R.color.bright_foreground_disabled_material_dark;
    public static final int bright_foreground_disabled_material_light = R.color.bright_foreground_disabled_material_light;
    public static final int bright_foreground_inverse_material_dark = R.color.bright_foreground_inverse_material_dark;
    public static final int bright_foreground_inverse_material_light = R.color.bright_foreground_inverse_material_light;
    public static final int bright_foreground_material_dark = R.color.bright_foreground_material_dark;
    public static final int bright_foreground_material_light = R.color.bright_foreground_material_light;
    public static final int button_material_dark = R.color.button_material_dark;
    public static final int button_material_light = R.color.button_material_light;
    public static final int buystep_sku_text = R.color.buystep_sku_text;
    public static final int cardview_dark_background = R.color.cardview_dark_background;
    public static final int cardview_light_background = R.color.cardview_light_background;
    public static final int cardview_shadow_end_color = R.color.cardview_shadow_end_color;
    public static final int cardview_shadow_start_color = R.color.cardview_shadow_start_color;
    public static final int checkbox_themeable_attribute_color = R.color.checkbox_themeable_attribute_color;
    /**
     * Mixed-case names keep the same character order. colorAccent_2 comes before colorFF797979
     * because 'A' is lower than 'F', and colorPrimaryDark comes before colorPrimary_4 because 'D'
     * is lower than '_'.
     */
    public static final int colorAccent = R.color.colorAccent;
    public static final int colorAccent_2 = R.color.colorAccent_2;
    /**
     * A hex-looking suffix such as FF797979 is only part of the resource name. The color actually
     * drawn comes from the resource entry, so editing that entry changes the color while this name
     * stays the same.
     */
    public static final int colorFF797979 = R.color.colorFF797979;
    public static final int colorFFFF6A66 = R.color.colorFFFF6A66;
    public static final int colorPrimary = R.color.colorPrimary;
    public static final int colorPrimaryDark = R.color.colorPrimaryDark;
    public static final int colorPrimary_4 = R.color.colorPrimary_4;
    public static final int colorPrimary_5 = R.color.colorPrimary_5;
    public static final int colorPrimary_6 = R.color.colorPrimary_6;
    public static final int colorPrimary_7 = R.color.colorPrimary_7;
    public static final int colorTransparent_2 = R.color.colorTransparent_2;
    public static final int color_4d = R.color.color_4d;
    public static final int color_53 = R.color.color_53;
    /**
     * The missing space before '=' has no effect; this line is the same plain alias as its
     * neighbours.
     */
    public static final int color_69= R.color.color_69;
    /**
     * Upper-case hex suffixes such as CCCCCC and FFFFCB03 sort before color_black_text_view and
     * the lower-case color_f0, color_f2 and color_fa entries, because every upper-case letter has
     * a lower code than any lower-case one.
     */
    public static final int color_CCCCCC = R.color.color_CCCCCC;
    public static final int color_D5D5D5 = R.color.color_D5D5D5;
    public static final int color_F0EFF4 = R.color.color_F0EFF4;
    public static final int color_FF02AF67 = R.color.color_FF02AF67;
    public static final int color_FF383431 = R.color.color_FF383431;
    public static final int color_FF39362B = R.color.color_FF39362B;
    public static final int color_FF4C4C4C = R.color.color_FF4C4C4C;
    public static final int color_FF7F7F7F = R.color.color_FF7F7F7F;
    public static final int color_FF838383 = R.color.color_FF838383;
    public static final int color_FF999999 = R.color.color_FF999999;
    public static final int color_FFA9A9A9 = R.color.color_FFA9A9A9;
    public static final int color_FFB5C0B4 = R.color.color_FFB5C0B4;
    public static final int color_FFD20000 = R.color.color_FFD20000;
    public static final int color_FFE9E9E9 = R.color.color_FFE9E9E9;
    public static final int color_FFF5F5F5 = R.color.color_FFF5F5F5;
    public static final int color_FFFBFBFB = R.color.color_FFFBFBFB;
    public static final int color_FFFF9705 = R.color.color_FFFF9705;
    public static final int color_FFFFC22D = R.color.color_FFFFC22D;
    public static final int color_FFFFCB03 = R.color.color_FFFFCB03;
    public static final int color_black_text_view = R.color.color_black_text_view;
    public static final int color_f0 = R.color.color_f0;
    public static final int color_f2 = R.color.color_f2;
    public static final int color_fa = R.color.color_fa;
    public static final int color_orange = R.color.color_orange;
    public static final int color_take_out_main_color = R.color.color_take_out_main_color;
    public static final int color_yellow_gradient_btn_text = R.color.color_yellow_gradient_btn_text;
    public static final int common_google_signin_btn_text_dark = R.color.common_google_signin_btn_text_dark;
    public static final int common_google_signin_btn_text_dark_default = R.color.common_google_signin_btn_text_dark_default;
    public static final int common_google_signin_btn_text_dark_disabled = R.color.common_google_signin_btn_text_dark_disabled;
    public static final int common_google_signin_btn_text_dark_focused = R.color.common_google_signin_btn_text_dark_focused;
    public static final int common_google_signin_btn_text_dark_pressed = R.color.common_google_signin_btn_text_dark_pressed;
    public static final int common_google_signin_btn_text_light = R.color.common_google_signin_btn_text_light;
    public static final int common_google_signin_btn_text_light_default = R.color.common_google_signin_btn_text_light_default;
    public static final int common_google_signin_btn_text_light_disabled = R.color.common_google_signin_btn_text_light_disabled;
    public static final int common_google_signin_btn_text_light_focused = R.color.common_google_signin_btn_text_light_focused;
    public static final int common_google_signin_btn_text_light_pressed = R.color.common_google_signin_btn_text_light_pressed;
    public static final int common_google_signin_btn_tint = R.color.common_google_signin_btn_tint;
    public static final int common_primary = R.color.common_primary;
    public static final int count_down_time = R.color.count_down_time;
    public static final int coupons_failure_color = R.color.coupons_failure_color;
    public static final int coupons_platform_color = R.color.coupons_platform_color;
    public static final int coupons_store_color = R.color.coupons_store_color;
    /**
     * defaultTextColor comes before the design_ block because its third letter 'f' is lower than
     * the 's' in design.
     */
    public static final int defaultTextColor = R.color.defaultTextColor;
    public static final int design_bottom_navigation_shadow_color = R.color.design_bottom_navigation_shadow_color;
    public static final int design_box_stroke_color = R.color.design_box_stroke_color;
    public static final int design_dark_default_color_background = R.color.design_dark_default_color_background;
    public static final int design_dark_default_color_error = R.color.design_dark_default_color_error;
    public static final int design_dark_default_color_on_background = R.color.design_dark_default_color_on_background;
    public static final int design_dark_default_color_on_error = R.color.design_dark_default_color_on_error;
    public static final int design_dark_default_color_on_primary = R.color.design_dark_default_color_on_primary;
    public static final int design_dark_default_color_on_secondary = R.color.design_dark_default_color_on_secondary;
    public static final int design_dark_default_color_on_surface = R.color.design_dark_default_color_on_surface;
    public static final int design_dark_default_color_primary = R.color.design_dark_default_color_primary;
    public static final int design_dark_default_color_primary_dark = R.color.design_dark_default_color_primary_dark;
    public static final int design_dark_default_color_primary_variant = R.color.design_dark_default_color_primary_variant;
    public static final int design_dark_default_color_secondary = R.color.design_dark_default_color_secondary;
    public static final int design_dark_default_color_secondary_variant = R.color.design_dark_default_color_secondary_variant;
    public static final int design_dark_default_color_surface = R.color.design_dark_default_color_surface;
    public static final int design_default_color_background = R.color.design_default_color_background;
    public static final int design_default_color_error = R.color.design_default_color_error;
    public static final int design_default_color_on_background = R.color.design_default_color_on_background;
    public static final int design_default_color_on_error = R.color.design_default_color_on_error;
    public static final int design_default_color_on_primary = R.color.design_default_color_on_primary;
    public static final int design_default_color_on_secondary = R.color.design_default_color_on_secondary;
    public static final int design_default_color_on_surface = R.color.design_default_color_on_surface;
    public static final int design_default_color_primary = R.color.design_default_color_primary;
    public static final int design_default_color_primary_dark = R.color.design_default_color_primary_dark;
    public static final int design_default_color_primary_variant = R.color.design_default_color_primary_variant;
    public static final int design_default_color_secondary = R.color.design_default_color_secondary;
    public static final int design_default_color_secondary_variant = R.color.design_default_color_secondary_variant;
    public static final int design_default_color_surface = R.color.design_default_color_surface;
    public static final int design_error = R.color.design_error;
    public static final int design_fab_shadow_end_color = R.color.design_fab_shadow_end_color;
    public static final int design_fab_shadow_mid_color = R.color.design_fab_shadow_mid_color;
    public static final int design_fab_shadow_start_color = R.color.design_fab_shadow_start_color;
    public static final int design_fab_stroke_end_inner_color = R.color.design_fab_stroke_end_inner_color;
    public static final int design_fab_stroke_end_outer_color = R.color.design_fab_stroke_end_outer_color;
    public static final int design_fab_stroke_top_inner_color = R.color.design_fab_stroke_top_inner_color;
    public static final int design_fab_stroke_top_outer_color = R.color.design_fab_stroke_top_outer_color;
    public static final int design_icon_tint = R.color.design_icon_tint;
    public static final int design_snackbar_background_color = R.color.design_snackbar_background_color;
    public static final int dim_foreground_disabled_material_dark = R.color.dim_foreground_disabled_material_dark;
    public static final int dim_foreground_disabled_material_light = R.color.dim_foreground_disabled_material_light;
    public static final int dim_foreground_material_dark = R.color.dim_foreground_material_dark;
    public static final int dim_foreground_material_light = R.color.dim_foreground_material_light;
    /**
     * dimgray comes after the dim_ entries because '_' sorts before 'g'. errorColor likewise
     * precedes error_color_material_dark because 'C' is lower than '_'.
     */
    public static final int dimgray = R.color.dimgray;
    public static final int errorColor = R.color.errorColor;
    public static final int error_color_material_dark = R.color.error_color_material_dark;
    public static final int error_color_material_light = R.color.error_color_material_light;
    public static final int foreground_material_dark = R.color.foreground_material_dark;
    public static final int foreground_material_light = R.color.foreground_material_light;
    public static final int gray = R.color.gray;
    public static final int gray_light = R.color.gray_light;
    public static final int header_background = R.color.header_background;
    public static final int header_done_background = R.color.header_done_background;
    public static final int header_done_disable_background = R.color.header_done_disable_background;
    public static final int highlighted_text_material_dark = R.color.highlighted_text_material_dark;
    public static final int highlighted_text_material_light = R.color.highlighted_text_material_light;
    public static final int image_overlay_false = R.color.image_overlay_false;
    public static final int image_overlay_true = R.color.image_overlay_true;
    public static final int infoColor = R.color.infoColor;
    public static final int item_pressed_color = R.color.item_pressed_color;
    public static final int line_color = R.color.line_color;
    public static final int material_blue_grey_800 = R.color.material_blue_grey_800;
    public static final int material_blue_grey_900 = R.color.material_blue_grey_900;
    public static final int material_blue_grey_950 = R.color.material_blue_grey_950;
    public static final int material_cursor_color = R.color.material_cursor_color;
    public static final int material_deep_teal_200 = R.color.material_deep_teal_200;
    public static final int material_deep_teal_500 = R.color.material_deep_teal_500;
    /**
     * The grey entries show that ordering is by character, not by number: grey_50 sits between
     * grey_300 and grey_600 because '5' is compared with '3' and '6' before any later digit is
     * read.
     */
    public static final int material_grey_100 = R.color.material_grey_100;
    public static final int material_grey_300 = R.color.material_grey_300;
    public static final int material_grey_50 = R.color.material_grey_50;
    public static final int material_grey_600 = R.color.material_grey_600;
    public static final int material_grey_800 = R.color.material_grey_800;
    public static final int material_grey_850 = R.color.material_grey_850;
    public static final int material_grey_900 = R.color.material_grey_900;
    public static final int material_on_background_disabled = R.color.material_on_background_disabled;
    public static final int material_on_background_emphasis_high_type = R.color.material_on_background_emphasis_high_type;
    public static final int material_on_background_emphasis_medium = R.color.material_on_background_emphasis_medium;
    public static final int material_on_primary_disabled = R.color.material_on_primary_disabled;
    public static final int material_on_primary_emphasis_high_type = R.color.material_on_primary_emphasis_high_type;
    public static final int material_on_primary_emphasis_medium = R.color.material_on_primary_emphasis_medium;
    public static final int material_on_surface_disabled = R.color.material_on_surface_disabled;
    public static final int material_on_surface_emphasis_high_type = R.color.material_on_surface_emphasis_high_type;
    public static final int material_on_surface_emphasis_medium = R.color.material_on_surface_emphasis_medium;
    public static final int material_on_surface_stroke = R.color.material_on_surface_stroke;
    public static final int material_slider_active_tick_marks_color = R.color.material_slider_active_tick_marks_color;
    public static final int material_slider_active_track_color = R.color.material_slider_active_track_color;
    public static final int material_slider_halo_color = R.color.material_slider_halo_color;
    public static final int material_slider_inactive_tick_marks_color = R.color.material_slider_inactive_tick_marks_color;
    public static final int material_slider_inactive_track_color = R.color.material_slider_inactive_track_color;
    public static final int material_slider_thumb_color = R.color.material_slider_thumb_color;
    public static final int material_timepicker_button_background = R.color.material_timepicker_button_background;
    public static final int material_timepicker_button_stroke = R.color.material_timepicker_button_stroke;
    public static final int material_timepicker_clock_text_color = R.color.material_timepicker_clock_text_color;
    public static final int material_timepicker_clockface = R.color.material_timepicker_clockface;
    public static final int material_timepicker_modebutton_tint = R.color.material_timepicker_modebutton_tint;
    public static final int mine_header_main_color = R.color.mine_header_main_color;
    public static final int mtrl_bottom_nav_colored_item_tint = R.color.mtrl_bottom_nav_colored_item_tint;
    public static final int mtrl_bottom_nav_colored_ripple_color = R.color.mtrl_bottom_nav_colored_ripple_color;
    public static final int mtrl_bottom_nav_item_tint = R.color.mtrl_bottom_nav_item_tint;
    public static final int mtrl_bottom_nav_ripple_color = R.color.mtrl_bottom_nav_ripple_color;
    public static final int mtrl_btn_bg_color_selector = R.color.mtrl_btn_bg_color_selector;
    public static final int mtrl_btn_ripple_color = R.color.mtrl_btn_ripple_color;
    public static final int mtrl_btn_stroke_color_selector = R.color.mtrl_btn_stroke_color_selector;
    public static final int mtrl_btn_text_btn_bg_color_selector = R.color.mtrl_btn_text_btn_bg_color_selector;
    public static final int mtrl_btn_text_btn_ripple_color = R.color.mtrl_btn_text_btn_ripple_color;
    public static final int mtrl_btn_text_color_disabled = R.color.mtrl_btn_text_color_disabled;
    public static final int mtrl_btn_text_color_selector = R.color.mtrl_btn_text_color_selector;
    public static final int mtrl_btn_transparent_bg_color = R.color.mtrl_btn_transparent_bg_color;
    public static final int mtrl_calendar_item_stroke_color = R.color.mtrl_calendar_item_stroke_color;
    public static final int mtrl_calendar_selected_range = R.color.mtrl_calendar_selected_range;
    public static final int mtrl_card_view_foreground = R.color.mtrl_card_view_foreground;
    public static final int mtrl_card_view_ripple = R.color.mtrl_card_view_ripple;
    public static final int mtrl_chip_background_color = R.color.mtrl_chip_background_color;
    public static final int mtrl_chip_close_icon_tint = R.color.mtrl_chip_close_icon_tint;
    public static final int mtrl_chip_surface_color = R.color.mtrl_chip_surface_color;
    public static final int mtrl_chip_text_color = R.color.mtrl_chip_text_color;
    /**
     * mtrl_choice_chip_background_color follows the mtrl_chip_ entries because, after the shared
     * "ch", 'i' is lower than 'o'.
     */
    public static final int mtrl_choice_chip_background_color = R.color.mtrl_choice_chip_background_color;
    public static final int mtrl_choice_chip_ripple_color = R.color.mtrl_choice_chip_ripple_color;
    public static final int mtrl_choice_chip_text_color = R.color.mtrl_choice_chip_text_color;
    public static final int mtrl_error = R.color.mtrl_error;
    public static final int mtrl_fab_bg_color_selector = R.color.mtrl_fab_bg_color_selector;
    public static final int mtrl_fab_icon_text_color_selector = R.color.mtrl_fab_icon_text_color_selector;
    public static final int mtrl_fab_ripple_color = R.color.mtrl_fab_ripple_color;
    public static final int mtrl_filled_background_color = R.color.mtrl_filled_background_color;
    public static final int mtrl_filled_icon_tint = R.color.mtrl_filled_icon_tint;
    public static final int mtrl_filled_stroke_color = R.color.mtrl_filled_stroke_color;
    public static final int mtrl_indicator_text_color = R.color.mtrl_indicator_text_color;
    public static final int mtrl_navigation_item_background_color = R.color.mtrl_navigation_item_background_color;
    public static final int mtrl_navigation_item_icon_tint = R.color.mtrl_navigation_item_icon_tint;
    public static final int mtrl_navigation_item_text_color = R.color.mtrl_navigation_item_text_color;
    public static final int mtrl_on_primary_text_btn_text_color_selector = R.color.mtrl_on_primary_text_btn_text_color_selector;
    public static final int mtrl_on_surface_ripple_color = R.color.mtrl_on_surface_ripple_color;
    public static final int mtrl_outlined_icon_tint = R.color.mtrl_outlined_icon_tint;
    public static final int mtrl_outlined_stroke_color = R.color.mtrl_outlined_stroke_color;
    public static final int mtrl_popupmenu_overlay_color = R.color.mtrl_popupmenu_overlay_color;
    public static final int mtrl_scrim_color = R.color.mtrl_scrim_color;
    public static final int mtrl_tabs_colored_ripple_color = R.color.mtrl_tabs_colored_ripple_color;
    public static final int mtrl_tabs_icon_color_selector = R.color.mtrl_tabs_icon_color_selector;
    public static final int mtrl_tabs_icon_color_selector_colored = R.color.mtrl_tabs_icon_color_selector_colored;
    public static final int mtrl_tabs_legacy_text_color_selector = R.color.mtrl_tabs_legacy_text_color_selector;
    public static final int mtrl_tabs_ripple_color = R.color.mtrl_tabs_ripple_color;
    public static final int mtrl_text_btn_text_color_selector = R.color.mtrl_text_btn_text_color_selector;
    /**
     * mtrl_text_btn_text_color_selector comes before mtrl_textinput_default_box_stroke_color
     * because '_' sorts before 'i'.
     */
    public static final int mtrl_textinput_default_box_stroke_color = R.color.mtrl_textinput_default_box_stroke_color;
    public static final int mtrl_textinput_disabled_color = R.color.mtrl_textinput_disabled_color;
    public static final int mtrl_textinput_filled_box_default_background_color = R.color.mtrl_textinput_filled_box_default_background_color;
    public static final int mtrl_textinput_focused_box_stroke_color = R.color.mtrl_textinput_focused_box_stroke_color;
    public static final int mtrl_textinput_hovered_box_stroke_color = R.color.mtrl_textinput_hovered_box_stroke_color;
    /**
     * The nc_ group keeps the same rule for its numbered and x-suffixed variants. nc_red comes
     * before nc_red_2, and nc_red_dark comes before nc_red_x_2 because 'd' is lower than 'x'.
     */
    public static final int nc_bg = R.color.nc_bg;
    public static final int nc_bg_light = R.color.nc_bg_light;
    public static final int nc_black = R.color.nc_black;
    public static final int nc_black_2 = R.color.nc_black_2;
    public static final int nc_border = R.color.nc_border;
    public static final int nc_fg = R.color.nc_fg;
    public static final int nc_ming_grade_bg = R.color.nc_ming_grade_bg;
    public static final int nc_red = R.color.nc_red;
    public static final int nc_red_2 = R.color.nc_red_2;
    public static final int nc_red_3 = R.color.nc_red_3;
    public static final int nc_red_dark = R.color.nc_red_dark;
    public static final int nc_red_x_2 = R.color.nc_red_x_2;
    public static final int nc_text = R.color.nc_text;
    public static final int nc_text_hint = R.color.nc_text_hint;
    public static final int nc_text_hint_2 = R.color.nc_text_hint_2;
    public static final int nc_white_2 = R.color.nc_white_2;
    public static final int nc_white_3 = R.color.nc_white_3;
    public static final int nc_white_x = R.color.nc_white_x;
    public static final int nc_white_x_2 = R.color.nc_white_x_2;
    public static final int nc_white_x_4 = R.color.nc_white_x_4;
    public static final int normalColor = R.color.normalColor;
    public static final int notification_action_color_filter = R.color.notification_action_color_filter;
    public static final int notification_icon_bg_color = R.color.notification_icon_bg_color;
    public static final int notification_material_background_media_default_color = R.color.notification_material_background_media_default_color;
    public static final int pager_bg = R.color.pager_bg;
    public static final int payBtn = R.color.payBtn;
    public static final int peach = R.color.peach;
    public static final int pickerview_bgColor_default = R.color.pickerview_bgColor_default;
    public static final int pickerview_bgColor_overlay = R.color.pickerview_bgColor_overlay;
    public static final int pickerview_bg_topbar = R.color.pickerview_bg_topbar;
    public static final int pickerview_timebtn_nor = R.color.pickerview_timebtn_nor;
    public static final int pickerview_timebtn_pre = R.color.pickerview_timebtn_pre;
    public static final int pickerview_topbar_title = R.color.pickerview_topbar_title;
    /**
     * Each pickerview_ entry holds its own separate id. Sharing a prefix does not link the values,
     * and changing one resource leaves the others untouched.
     */
    public static final int pickerview_wheelview_textcolor_center = R.color.pickerview_wheelview_textcolor_center;
    public static final int pickerview_wheelview_textcolor_divider = R.color.pickerview_wheelview_textcolor_divider;
    public static final int pickerview_wheelview_textcolor_out = R.color.pickerview_wheelview_textcolor_out;
    public static final int picture_list_text_color = R.color.picture_list_text_color;
    public static final int picture_preview_text_color = R.color.picture_preview_text_color;
    public static final int possible_result_points = R.color.possible_result_points;
    public static final int primary_dark_material_dark = R.color.primary_dark_material_dark;
    public static final int primary_dark_material_light = R.color.primary_dark_material_light;
    public static final int primary_material_dark = R.color.primary_material_dark;
    public static final int primary_material_light = R.color.primary_material_light;
    public static final int primary_text_default_material_dark = R.color.primary_text_default_material_dark;
    public static final int primary_text_default_material_light = R.color.primary_text_default_material_light;
    public static final int primary_text_disabled_material_dark = R.color.primary_text_disabled_material_dark;
    public static final int primary_text_disabled_material_light = R.color.primary_text_disabled_material_light;
    public static final int radiobutton_themeable_attribute_color = R.color.radiobutton_themeable_attribute_color;
    public static final int red = R.color.red;
    public static final int result_view = R.color.result_view;
    public static final int ripple_material_dark = R.color.ripple_material_dark;
    public static final int ripple_material_light = R.color.ripple_material_light;
    public static final int secondary_text_default_material_dark = R.color.secondary_text_default_material_dark;
    public static final int secondary_text_default_material_light = R.color.secondary_text_default_material_light;
    public static final int secondary_text_disabled_material_dark = R.color.secondary_text_disabled_material_dark;
    public static final int secondary_text_disabled_material_light = R.color.secondary_text_disabled_material_light;
    public static final int selector_done_text_color = R.color.selector_done_text_color;
    public static final int selector_guess_you_like_item_bg_color = R.color.selector_guess_you_like_item_bg_color;
    public static final int selector_item_text_faq_category = R.color.selector_item_text_faq_category;
    public static final int selector_item_text_search = R.color.selector_item_text_search;
    public static final int selector_text_store_range = R.color.selector_text_store_range;
    public static final int skeleton_color = R.color.skeleton_color;
    public static final int splashBackgroundColor = R.color.splashBackgroundColor;
    public static final int successColor = R.color.successColor;
    public static final int switch_thumb_disabled_material_dark = R.color.switch_thumb_disabled_material_dark;
    public static final int switch_thumb_disabled_material_light = R.color.switch_thumb_disabled_material_light;
    public static final int switch_thumb_material_dark = R.color.switch_thumb_material_dark;
    public static final int switch_thumb_material_light = R.color.switch_thumb_material_light;
    public static final int switch_thumb_normal_material_dark = R.color.switch_thumb_normal_material_dark;
    public static final int switch_thumb_normal_material_light = R.color.switch_thumb_normal_material_light;
    public static final int tab_color_false = R.color.tab_color_false;
    public static final int tab_color_true = R.color.tab_color_true;
    public static final int test_mtrl_calendar_day = R.color.test_mtrl_calendar_day;
    public static final int test_mtrl_calendar_day_selected = R.color.test_mtrl_calendar_day_selected;
    public static final int text = R.color.text;
    public static final int text_40 = R.color.text_40;
    /**
     * text, text_40 and text_gray are three separate ids. text_40 comes before text_gray because
     * the digit '4' is lower than 'g'.
     */
    public static final int text_gray = R.color.text_gray;
    public static final int title_bar_icon_tint_color = R.color.title_bar_icon_tint_color;
    public static final int title_bar_title_color = R.color.title_bar_title_color;
    public static final int tooltip_background_dark = R.color.tooltip_background_dark;
    public static final int tooltip_background_light = R.color.tooltip_background_light;
    /**
     * translucent comes before transparent because, after the shared "transl"/"transp" start, 'l'
     * is lower than 'p'.
     */
    public static final int translucent = R.color.translucent;
    public static final int transparent = R.color.transparent;
    public static final int transparent_db = R.color.transparent_db;
    public static final int transparent_white = R.color.transparent_white;
    public static final int ucrop_color_crop_background = R.color.ucrop_color_crop_background;
    public static final int ucrop_color_default_crop_frame = R.color.ucrop_color_default_crop_frame;
    public static final int ucrop_color_default_crop_grid = R.color.ucrop_color_default_crop_grid;
    public static final int ucrop_color_default_dimmed = R.color.ucrop_color_default_dimmed;
    public static final int ucrop_color_default_logo = R.color.ucrop_color_default_logo;
    public static final int ucrop_color_grey = R.color.ucrop_color_grey;
    public static final int ucrop_color_progress_wheel_line = R.color.ucrop_color_progress_wheel_line;
    public static final int ucrop_color_statusbar = R.color.ucrop_color_statusbar;
    public static final int ucrop_color_toolbar = R.color.ucrop_color_toolbar;
    public static final int ucrop_color_toolbar_widget = R.color.ucrop_color_toolbar_widget;
    public static final int ucrop_color_widget = R.color.ucrop_color_widget;
    public static final int ucrop_color_widget_active = R.color.ucrop_color_widget_active;
    public static final int ucrop_color_widget_background = R.color.ucrop_color_widget_background;
    public static final int ucrop_color_widget_text = R.color.ucrop_color_widget_text;
    public static final int ucrop_scale_text_view_selector = R.color.ucrop_scale_text_view_selector;
    public static final int viewfinder_mask = R.color.viewfinder_mask;
    public static final int warningColor = R.color.warningColor;
    /**
     * The numbered white variants (white_2, white_3, white_5) are ids distinct from white and are
     * resolved on their own. whitesmoke follows them because '_' sorts before 's'.
     */
    public static final int white = R.color.white;
    public static final int white_2 = R.color.white_2;
    public static final int white_3 = R.color.white_3;
    public static final int white_5 = R.color.white_5;
    public static final int whitesmoke = R.color.whitesmoke;
    public static final int window_background = R.color.window_background;
    /**
     * zegopay_color, zegopay_desc_color and zegopay_main_color end the list in character order.
     * Java rejects two fields with the same name, so re-adding an existing name fails to compile
     * instead of overwriting it.
     */
    public static final int zegopay_color = R.color.zegopay_color;
    public static final int zegopay_desc_color = R.color.zegopay_desc_color;
    public static final int zegopay_main_color = R.color.zegopay_main_color;
}
