/*
 * Holds Android color resource ids as int constants, so code such as BaseActivity's status bar
 * setup can pass a color id by name. The values are fixed literals, so they stay correct only
 * while the built resources keep the same ids. A color that is added or renamed in the resources
 * needs its constant updated here by hand.
 */
package com.obtaren.base;

/**
 * Resource color ids
 */
public final class ColorRes {
    /**
     * Every constant that is initialized with a literal is a compile-time constant, so classes
     * using it hold their own copy of the number. A changed value reaches those classes only when
     * they are recompiled. This first block is in ascending value order, which here also matches
     * the alphabetical order of the names, so a new entry fits where both orders agree.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f050006;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f050007;
    public static final int abc_btn_colored_borderless_text_material = 0x7f050008;
    public static final int abc_btn_colored_text_material = 0x7f050009;
    public static final int abc_color_highlight_material = 0x7f05000a;
    public static final int abc_hint_foreground_material_dark = 0x7f05000d;
    public static final int abc_hint_foreground_material_light = 0x7f05000e;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f05000f;
    public static final int abc_primary_text_disable_only_material_light = 0x7f050010;
    public static final int abc_primary_text_material_dark = 0x7f050011;
    public static final int abc_primary_text_material_light = 0x7f050012;
    public static final int abc_search_url_text = 0x7f050013;
    public static final int abc_search_url_text_normal = 0x7f050014;
    public static final int abc_search_url_text_pressed = 0x7f050015;
    public static final int abc_search_url_text_selected = 0x7f050016;
    public static final int abc_secondary_text_material_dark = 0x7f050017;
    public static final int abc_secondary_text_material_light = 0x7f050018;
    public static final int abc_tint_btn_checkable = 0x7f050019;
    public static final int abc_tint_default = 0x7f05001a;
    public static final int abc_tint_edittext = 0x7f05001b;
    public static final int abc_tint_seek_thumb = 0x7f05001c;
    public static final int abc_tint_spinner = 0x7f05001d;
    public static final int abc_tint_switch_track = 0x7f05001e;
    public static final int accent_material_dark = 0x7f050025;
    public static final int accent_material_light = 0x7f050026;
    public static final int background_floating_material_dark = 0x7f05002a;
    public static final int background_floating_material_light = 0x7f05002b;
    public static final int background_material_dark = 0x7f05002c;
    public static final int background_material_light = 0x7f05002d;
    public static final int bright_foreground_disabled_material_dark = 0x7f05003b;
    public static final int bright_foreground_disabled_material_light = 0x7f05003c;
    public static final int bright_foreground_inverse_material_dark = 0x7f05003d;
    public static final int bright_foreground_inverse_material_light = 0x7f05003e;
    public static final int bright_foreground_material_dark = 0x7f05003f;
    public static final int bright_foreground_material_light = 0x7f050040;
    public static final int button_material_dark = 0x7f050045;
    public static final int button_material_light = 0x7f050046;
    public static final int cardview_dark_background = 0x7f050058;
    public static final int cardview_light_background = 0x7f050059;
    public static final int cardview_shadow_end_color = 0x7f05005a;
    public static final int cardview_shadow_start_color = 0x7f05005b;
    public static final int common_google_signin_btn_text_dark = 0x7f0500a4;
    public static final int common_google_signin_btn_text_dark_default = 0x7f0500a5;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f0500a6;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f0500a7;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f0500a8;
    public static final int common_google_signin_btn_text_light = 0x7f0500a9;
    public static final int common_google_signin_btn_text_light_default = 0x7f0500aa;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f0500ab;
    public static final int common_google_signin_btn_text_light_focused = 0x7f0500ac;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f0500ad;
    public static final int common_google_signin_btn_tint = 0x7f0500ae;
    public static final int common_primary = 0x7f0500af;
    public static final int design_bottom_navigation_shadow_color = 0x7f0500b6;
    public static final int design_default_color_primary = 0x7f0500cc;
    public static final int design_default_color_primary_dark = 0x7f0500cd;
    public static final int design_error = 0x7f0500d2;
    public static final int design_fab_shadow_end_color = 0x7f0500d3;
    public static final int design_fab_shadow_mid_color = 0x7f0500d4;
    public static final int design_fab_shadow_start_color = 0x7f0500d5;
    public static final int design_fab_stroke_end_inner_color = 0x7f0500d6;
    public static final int design_fab_stroke_end_outer_color = 0x7f0500d7;
    public static final int design_fab_stroke_top_inner_color = 0x7f0500d8;
    public static final int design_fab_stroke_top_outer_color = 0x7f0500d9;
    public static final int design_snackbar_background_color = 0x7f0500db;
    public static final int dim_foreground_disabled_material_dark = 0x7f0500dc;
    public static final int dim_foreground_disabled_material_light = 0x7f0500dd;
    public static final int dim_foreground_material_dark = 0x7f0500de;
    public static final int dim_foreground_material_light = 0x7f0500df;
    public static final int error_color_material_dark = 0x7f0500e2;
    public static final int error_color_material_light = 0x7f0500e3;
    public static final int foreground_material_dark = 0x7f0500e4;
    public static final int foreground_material_light = 0x7f0500e5;
    public static final int highlighted_text_material_dark = 0x7f0500eb;
    public static final int highlighted_text_material_light = 0x7f0500ec;
    public static final int material_blue_grey_800 = 0x7f0500f3;
    public static final int material_blue_grey_900 = 0x7f0500f4;
    public static final int material_blue_grey_950 = 0x7f0500f5;
    public static final int material_deep_teal_200 = 0x7f0500f7;
    public static final int material_deep_teal_500 = 0x7f0500f8;
    public static final int material_grey_100 = 0x7f0500f9;
    public static final int material_grey_300 = 0x7f0500fa;
    public static final int material_grey_50 = 0x7f0500fb;
    public static final int material_grey_600 = 0x7f0500fc;
    public static final int material_grey_800 = 0x7f0500fd;
    public static final int material_grey_850 = 0x7f0500fe;
    public static final int material_grey_900 = 0x7f0500ff;
    public static final int mtrl_bottom_nav_colored_item_tint = 0x7f050116;
    public static final int mtrl_bottom_nav_item_tint = 0x7f050118;
    public static final int mtrl_btn_bg_color_selector = 0x7f05011a;
    public static final int mtrl_btn_ripple_color = 0x7f05011b;
    public static final int mtrl_btn_stroke_color_selector = 0x7f05011c;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f05011e;
    public static final int mtrl_btn_text_color_disabled = 0x7f05011f;
    public static final int mtrl_btn_text_color_selector = 0x7f050120;
    public static final int mtrl_btn_transparent_bg_color = 0x7f050121;
    public static final int mtrl_chip_background_color = 0x7f050126;
    public static final int mtrl_chip_close_icon_tint = 0x7f050127;
    public static final int mtrl_chip_text_color = 0x7f050129;
    public static final int mtrl_fab_ripple_color = 0x7f050130;
    public static final int mtrl_scrim_color = 0x7f05013d;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f05013e;
    public static final int mtrl_tabs_icon_color_selector = 0x7f05013f;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f050140;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f050141;
    public static final int mtrl_tabs_ripple_color = 0x7f050142;
    public static final int mtrl_text_btn_text_color_selector = 0x7f050143;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f050144;
    public static final int mtrl_textinput_disabled_color = 0x7f050145;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f050146;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f050148;
    public static final int notification_action_color_filter = 0x7f05015e;
    public static final int notification_icon_bg_color = 0x7f05015f;
    public static final int notification_material_background_media_default_color = 0x7f050160;
    public static final int pickerview_bgColor_default = 0x7f050164;
    public static final int pickerview_bgColor_overlay = 0x7f050165;
    public static final int pickerview_bg_topbar = 0x7f050166;
    public static final int pickerview_timebtn_nor = 0x7f050167;
    public static final int pickerview_timebtn_pre = 0x7f050168;
    public static final int pickerview_topbar_title = 0x7f050169;
    public static final int pickerview_wheelview_textcolor_center = 0x7f05016a;
    public static final int pickerview_wheelview_textcolor_divider = 0x7f05016b;
    public static final int pickerview_wheelview_textcolor_out = 0x7f05016c;
    public static final int primary_dark_material_dark = 0x7f050170;
    public static final int primary_dark_material_light = 0x7f050171;
    public static final int primary_material_dark = 0x7f050172;
    public static final int primary_material_light = 0x7f050173;
    public static final int primary_text_default_material_dark = 0x7f050174;
    public static final int primary_text_default_material_light = 0x7f050175;
    public static final int primary_text_disabled_material_dark = 0x7f050176;
    public static final int primary_text_disabled_material_light = 0x7f050177;
    public static final int ripple_material_dark = 0x7f05017b;
    public static final int ripple_material_light = 0x7f05017c;
    public static final int secondary_text_default_material_dark = 0x7f05017d;
    public static final int secondary_text_default_material_light = 0x7f05017e;
    public static final int secondary_text_disabled_material_dark = 0x7f05017f;
    public static final int secondary_text_disabled_material_light = 0x7f050180;
    public static final int switch_thumb_disabled_material_dark = 0x7f05018d;
    public static final int switch_thumb_disabled_material_light = 0x7f05018e;
    public static final int switch_thumb_material_dark = 0x7f05018f;
    public static final int switch_thumb_material_light = 0x7f050190;
    public static final int switch_thumb_normal_material_dark = 0x7f050191;
    public static final int switch_thumb_normal_material_light = 0x7f050192;
    public static final int tooltip_background_dark = 0x7f05019c;
    public static final int tooltip_background_light = 0x7f05019d;

    /**
     * From here on the entries are not in value order, so search by name; no value in this class
     * appears twice. black, colorPrimary and gray are blank finals assigned in the static block
     * below. Unlike the others, they are not compile-time constants: they cannot label a switch
     * case or fill an annotation, and code using them reads the field at run time instead of
     * holding a copied literal.
     */
    public static final int black;
    /**
     * This is the status bar color BaseActivity uses when the layout has no title view.
     */
    public static final int colorPrimary;
    public static final int defaultTextColor = 0x7f0500b5;
    public static final int text = 0x7f050197;

    public static final int colorPrimaryDark = 0x7f050068;
    public static final int text_40 = 0x7f050198;
    public static final int gray;
    public static final int colorAccent = 0x7f050061;
    public static final int white = 0x7f0501b3;
    public static final int peach = 0x7f050163;
    public static final int errorColor = 0x7f0500e1;
    public static final int warningColor = 0x7f0501b2;
    public static final int infoColor = 0x7f0500ef;
    public static final int successColor= 0x7f05018c;
    public static final int item_pressed_color = 0x7f0500f0;
    public static final int red = 0x7f050179;
    public static final int normalColor = 0x7f05015d;
    public static final int pager_bg = 0x7f050161;
    public static final int window_background = 0x7f0501b8;

    public static final int header_background = 0x7f0500e8;
    public static final int header_done_background = 0x7f0500e9;
    public static final int header_done_disable_background = 0x7f0500ea;
    public static final int selector_done_text_color = 0x7f050182;

    public static final int title_bar_icon_tint_color = 0x7f05019a;
    public static final int title_bar_title_color = 0x7f05019b;

    static {
        // Java requires each blank final to be assigned exactly once during class initialization,
        // so leaving out one of these assignments fails compilation.
        black = 0x7f050032;
        colorPrimary = 0x7f050067;
        gray = 0x7f0500e6;
    }
}
