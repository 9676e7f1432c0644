/*
 * Maps color names to fixed int identifiers, and other code reads them as static fields such as
 * ColorRes.white. Each value shares the 0x7f05 high half, and its low half rises in the same order
 * as the field names. Most fields get their value directly from a literal. Four fields are
 * declared without one and are filled in by the static block at the end of the class, so code that
 * depends on them also depends on the class being initialized. The class holds no mutable state
 * and has no methods, so there is no required call order.
 */
package com.obtaren.act;

/**
 * Being final, the class cannot be extended, so no subclass can declare a field that hides one of
 * these names. Every member is static, so callers never need an instance and always qualify a name
 * with ColorRes.
 */
public final class ColorRes {

    /**
     * The table starts at low half 0x0000. Here abc is 0x7f050000 and abc2 is 0x7f050001, a step
     * of one between neighbours in name order.
     */
    public static final int abc=0x7f050000;
    public static final int abc2=0x7f050001;

    public static final int abc3=0x7f050002;

    public static final int abc5=0x7f050003;

    public static final int abc6=0x7f050004;

    public static final int abc7=0x7f050005;

    /**
     * Names are ordered by character code, not by dictionary order. The underscore (0x5F) sorts
     * after the digit 7 (0x37), so abc_background_cache_hint_selector_material_dark follows abc7
     * and takes the next value, 0x7f050006 after 0x7f050005.
     */
    public static final int abc_background_cache_hint_selector_material_dark=0x7f050006;

    public static final int abc_background_cache_hint_selector_material_light=0x7f050007;

    public static final int abc_btn_colored_borderless_text_material=0x7f050008;

    public static final int abc_btn_colored_text_material=0x7f050009;

    public static final int abc_color_highlight_material=0x7f05000a;

    public static final int abc_decor_view_status_guard=0x7f05000b;

    public static final int abc_decor_view_status_guard_light=0x7f05000c;

    public static final int abc_hint_foreground_material_dark=0x7f05000d;

    public static final int abc_hint_foreground_material_light=0x7f05000e;

    public static final int abc_primary_text_disable_only_material_dark=0x7f05000f;

    public static final int abc_primary_text_disable_only_material_light=0x7f050010;

    public static final int abc_primary_text_material_dark=0x7f050011;

    public static final int abc_primary_text_material_light=0x7f050012;

    public static final int abc_search_url_text=0x7f050013;

    public static final int abc_search_url_text_normal=0x7f050014;

    public static final int abc_search_url_text_pressed=0x7f050015;

    public static final int abc_search_url_text_selected=0x7f050016;

    public static final int abc_secondary_text_material_dark=0x7f050017;

    public static final int abc_secondary_text_material_light=0x7f050018;

    public static final int abc_tint_btn_checkable=0x7f050019;

    public static final int abc_tint_default=0x7f05001a;

    public static final int abc_tint_edittext=0x7f05001b;

    public static final int abc_tint_seek_thumb=0x7f05001c;

    public static final int abc_tint_spinner=0x7f05001d;

    public static final int abc_tint_switch_track=0x7f05001e;

    /**
     * abcd comes after the whole abc_ group because 'd' (0x64) sorts after '_' (0x5F). Its value,
     * 0x7f05001f, continues straight on from abc_tint_switch_track at 0x7f05001e.
     */
    public static final int abcd=0x7f05001f;

    public static final int abce=0x7f050020;

    public static final int abcg=0x7f050021;

    public static final int abcj=0x7f050022;

    public static final int abck=0x7f050023;

    public static final int abcl=0x7f050024;

    public static final int accent_material_dark=0x7f050025;

    public static final int accent_material_light=0x7f050026;

    public static final int androidx_core_ripple_material_light=0x7f050027;

    public static final int androidx_core_secondary_text_default_material_light=0x7f050028;

    /**
     * Any field set from a literal in its declaration is a compile-time constant, so javac copies
     * its value into each class that reads it. If a number here changes, every such reader must be
     * recompiled, or it will keep the old value.
     */
    public static final int app_bg_color=0x7f050029;

    public static final int background_floating_material_dark=0x7f05002a;

    public static final int background_floating_material_light=0x7f05002b;

    public static final int background_material_dark=0x7f05002c;

    public static final int background_material_light=0x7f05002d;

    public static final int banner_page_off=0x7f05002e;

    public static final int bar_grey=0x7f05002f;

    public static final int bar_grey_90=0x7f050030;

    public static final int base_window_background=0x7f050031;

    public static final int black=0x7f050032;

    public static final int black90=0x7f050033;

    public static final int blue=0x7f050034;

    public static final int border=0x7f050035;

    public static final int bottom_bar_red=0x7f050036;

    public static final int bottom_bar_red_2=0x7f050037;

    public static final int bottom_bar_red_3=0x7f050038;

    public static final int bottom_bar_red_3_2=0x7f050039;

    public static final int bottom_bar_red_x_2=0x7f05003a;

    public static final int bright_foreground_disabled_material_dark=0x7f05003b;

    public static final int bright_foreground_disabled_material_light=0x7f05003c;

    public static final int bright_foreground_inverse_material_dark=0x7f05003d;

    public static final int bright_foreground_inverse_material_light=0x7f05003e;

    public static final int bright_foreground_material_dark=0x7f05003f;

    public static final int bright_foreground_material_light=0x7f050040;

    /**
     * The step between neighbours is not always one. bright_foreground_material_light is
     * 0x7f050040, while button_material_dark is 0x7f050045, a step of five. Code must look up each
     * identifier by its own name and must never work one out by adding an offset to a neighbour.
     */
    public static final int button_material_dark=0x7f050045;

    public static final int button_material_light=0x7f050046;

    public static final int buystep_sku_text=0x7f050047;

    /**
     * Another wide step: buystep_sku_text is 0x7f050047 and cardview_dark_background is
     * 0x7f050058, a difference of 0x11, or 17.
     */
    public static final int cardview_dark_background=0x7f050058;

    public static final int cardview_light_background=0x7f050059;

    public static final int cardview_shadow_end_color=0x7f05005a;

    public static final int cardview_shadow_start_color=0x7f05005b;

    public static final int checkbox_themeable_attribute_color=0x7f050060;

    /**
     * Uppercase letters sort before lowercase and before the underscore. So colorAccent,
     * colorFF797979, colorPrimary and colorTransparent_2 all come ahead of color_4d, since 'A',
     * 'F', 'P' and 'T' each have codes below 0x5F.
     */
    public static final int colorAccent=0x7f050061;

    public static final int colorAccent_2=0x7f050062;

    public static final int colorFF797979=0x7f050063;

    public static final int colorFFFF6A66=0x7f050066;

    public static final int colorPrimary=0x7f050067;

    public static final int colorPrimaryDark=0x7f050068;

    /**
     * This field is a blank final and gets its value in the static block, so it is not a constant
     * expression. It cannot serve as a switch case label or an annotation element value, and
     * readers fetch it at run time instead of having it inlined. Its assigned value, 0x7f050069,
     * falls between colorPrimaryDark (0x68) and colorPrimary_5 (0x6a), which keeps the ascending
     * order.
     */
    public static final int colorPrimary_4;

    public static final int colorPrimary_5=0x7f05006a;

    public static final int colorPrimary_6=0x7f05006b;

    public static final int colorPrimary_7=0x7f05006c;

    /**
     * colorTransparent_2 is 0x7f050073, seven above colorPrimary_7 at 0x7f05006c. It is followed
     * by color_4d at 0x7f050074, because the underscore sorts after 'T'.
     */
    public static final int colorTransparent_2=0x7f050073;

    public static final int color_4d=0x7f050074;

    public static final int color_53=0x7f050075;

    public static final int color_69=0x7f050076;

    public static final int color_CCCCCC=0x7f050077;

    public static final int color_D5D5D5=0x7f050078;

    public static final int color_F0EFF4=0x7f050079;

    public static final int color_FF02AF67=0x7f05007a;

    public static final int color_FF383431=0x7f05007b;

    public static final int color_FF39362B=0x7f05007c;

    public static final int color_FF4C4C4C=0x7f05007d;

    public static final int color_FF7F7F7F=0x7f05007e;

    public static final int color_FF838383=0x7f05007f;

    /**
     * This is also a blank final set in the static block. Its value, 0x7f050080, sits between
     * color_FF838383 (0x7f) and color_FFA9A9A9 (0x81), so the sequence stays strictly increasing
     * even though the literal is written elsewhere.
     */
    public static final int color_FF999999;

    public static final int color_FFA9A9A9=0x7f050081;

    public static final int color_FFB5C0B4=0x7f050082;

    public static final int color_FFD20000=0x7f050083;

    public static final int color_FFE9E9E9=0x7f050084;

    public static final int color_FFF5F5F5=0x7f050085;

    public static final int color_FFFBFBFB=0x7f050086;

    public static final int color_FFFF9705=0x7f050087;

    public static final int color_FFFFC22D=0x7f050088;

    public static final int color_FFFFCB03=0x7f050089;

    public static final int color_black_text_view=0x7f05008a;

    public static final int color_f0=0x7f05008b;

    public static final int color_f2=0x7f05008c;

    public static final int color_fa=0x7f05008d;

    public static final int color_orange=0x7f05008e;

    public static final int color_take_out_main_color=0x7f05008f;

    public static final int color_yellow_gradient_btn_text=0x7f050090;

    /**
     * The low half jumps from 0x0090 at color_yellow_gradient_btn_text to 0x00a4 here, a
     * difference of 20. Ten consecutive values follow, from 0x00a4 through 0x00ad, for the
     * common_google_signin_btn_text_ group.
     */
    public static final int common_google_signin_btn_text_dark=0x7f0500a4;

    public static final int common_google_signin_btn_text_dark_default=0x7f0500a5;

    public static final int common_google_signin_btn_text_dark_disabled=0x7f0500a6;

    public static final int common_google_signin_btn_text_dark_focused=0x7f0500a7;

    public static final int common_google_signin_btn_text_dark_pressed=0x7f0500a8;

    public static final int common_google_signin_btn_text_light=0x7f0500a9;

    public static final int common_google_signin_btn_text_light_default=0x7f0500aa;

    public static final int common_google_signin_btn_text_light_disabled=0x7f0500ab;

    public static final int common_google_signin_btn_text_light_focused=0x7f0500ac;

    public static final int common_google_signin_btn_text_light_pressed=0x7f0500ad;

    public static final int common_google_signin_btn_tint=0x7f0500ae;

    public static final int common_primary=0x7f0500af;

    public static final int count_down_time=0x7f0500b0;

    /**
     * defaultTextColor is 0x7f0500b5, five above count_down_time at 0x7f0500b0. Uppercase 'T' in
     * the name has no effect on its position, because sorting is decided at the first differing
     * character, 'e' against 'o'.
     */
    public static final int defaultTextColor=0x7f0500b5;

    public static final int design_bottom_navigation_shadow_color=0x7f0500b6;

    public static final int design_box_stroke_color=0x7f0500b7;

    public static final int design_dark_default_color_background=0x7f0500b8;

    public static final int design_dark_default_color_error=0x7f0500b9;

    public static final int design_dark_default_color_on_background=0x7f0500ba;

    public static final int design_dark_default_color_on_error=0x7f0500bb;

    public static final int design_dark_default_color_on_primary=0x7f0500bc;

    public static final int design_dark_default_color_on_secondary=0x7f0500bd;

    public static final int design_dark_default_color_on_surface=0x7f0500be;

    public static final int design_dark_default_color_primary=0x7f0500bf;

    public static final int design_dark_default_color_primary_dark=0x7f0500c0;

    public static final int design_dark_default_color_primary_variant=0x7f0500c1;

    public static final int design_dark_default_color_secondary=0x7f0500c2;

    public static final int design_dark_default_color_secondary_variant=0x7f0500c3;

    public static final int design_dark_default_color_surface=0x7f0500c4;

    /**
     * The design_default_ group follows design_dark_ because 'e' sorts after 'a'. The two groups
     * have matching suffixes: the dark group runs from 0x00b8 to 0x00c4 and the default group from
     * 0x00c5 to 0x00d1, each 13 entries long.
     */
    public static final int design_default_color_background=0x7f0500c5;

    public static final int design_default_color_error=0x7f0500c6;

    public static final int design_default_color_on_background=0x7f0500c7;

    public static final int design_default_color_on_error=0x7f0500c8;

    public static final int design_default_color_on_primary=0x7f0500c9;

    public static final int design_default_color_on_secondary=0x7f0500ca;

    public static final int design_default_color_on_surface=0x7f0500cb;

    public static final int design_default_color_primary=0x7f0500cc;

    public static final int design_default_color_primary_dark=0x7f0500cd;

    public static final int design_default_color_primary_variant=0x7f0500ce;

    public static final int design_default_color_secondary=0x7f0500cf;

    public static final int design_default_color_secondary_variant=0x7f0500d0;

    public static final int design_default_color_surface=0x7f0500d1;

    public static final int design_error=0x7f0500d2;

    public static final int design_fab_shadow_end_color=0x7f0500d3;

    public static final int design_fab_shadow_mid_color=0x7f0500d4;

    public static final int design_fab_shadow_start_color=0x7f0500d5;

    public static final int design_fab_stroke_end_inner_color=0x7f0500d6;

    public static final int design_fab_stroke_end_outer_color=0x7f0500d7;

    public static final int design_fab_stroke_top_inner_color=0x7f0500d8;

    public static final int design_fab_stroke_top_outer_color=0x7f0500d9;

    public static final int design_icon_tint=0x7f0500da;

    public static final int design_snackbar_background_color=0x7f0500db;

    public static final int dim_foreground_disabled_material_dark=0x7f0500dc;

    public static final int dim_foreground_disabled_material_light=0x7f0500dd;

    public static final int dim_foreground_material_dark=0x7f0500de;

    public static final int dim_foreground_material_light=0x7f0500df;

    /**
     * dimgray follows the dim_ entries because 'g' (0x67) sorts after '_' (0x5F). It takes
     * 0x7f0500e0, one past dim_foreground_material_light.
     */
    public static final int dimgray=0x7f0500e0;

    public static final int errorColor=0x7f0500e1;

    public static final int error_color_material_dark=0x7f0500e2;

    public static final int error_color_material_light=0x7f0500e3;

    public static final int foreground_material_dark=0x7f0500e4;

    public static final int foreground_material_light=0x7f0500e5;

    public static final int gray=0x7f0500e6;

    public static final int gray_light=0x7f0500e7;

    public static final int header_background=0x7f0500e8;

    public static final int header_done_background=0x7f0500e9;

    public static final int header_done_disable_background=0x7f0500ea;

    public static final int highlighted_text_material_dark=0x7f0500eb;

    public static final int highlighted_text_material_light=0x7f0500ec;

    public static final int image_overlay_false=0x7f0500ed;

    public static final int image_overlay_true=0x7f0500ee;

    public static final int infoColor=0x7f0500ef;

    public static final int item_pressed_color=0x7f0500f0;

    /**
     * line_color is 0x7f0500f2, two above item_pressed_color at 0x7f0500f0, so no field holds
     * 0x7f0500f1.
     */
    public static final int line_color=0x7f0500f2;

    public static final int material_blue_grey_800=0x7f0500f3;

    public static final int material_blue_grey_900=0x7f0500f4;

    public static final int material_blue_grey_950=0x7f0500f5;

    public static final int material_cursor_color=0x7f0500f6;

    public static final int material_deep_teal_200=0x7f0500f7;

    public static final int material_deep_teal_500=0x7f0500f8;

    public static final int material_grey_100=0x7f0500f9;

    public static final int material_grey_300=0x7f0500fa;

    public static final int material_grey_50=0x7f0500fb;

    public static final int material_grey_600=0x7f0500fc;

    public static final int material_grey_800=0x7f0500fd;

    public static final int material_grey_850=0x7f0500fe;

    public static final int material_grey_900=0x7f0500ff;

    /**
     * The low half rolls over from 0x00ff to 0x0100 between material_grey_900 and this field. As
     * plain ints these are 255 and 256 above 0x7f050000, still a step of one.
     */
    public static final int material_on_background_disabled=0x7f050100;

    public static final int material_on_background_emphasis_high_type=0x7f050101;

    public static final int material_on_background_emphasis_medium=0x7f050102;

    public static final int material_on_primary_disabled=0x7f050103;

    public static final int material_on_primary_emphasis_high_type=0x7f050104;

    public static final int material_on_primary_emphasis_medium=0x7f050105;

    public static final int material_on_surface_disabled=0x7f050106;

    public static final int material_on_surface_emphasis_high_type=0x7f050107;

    public static final int material_on_surface_emphasis_medium=0x7f050108;

    public static final int material_on_surface_stroke=0x7f050109;

    public static final int material_slider_active_tick_marks_color=0x7f05010a;

    public static final int material_slider_active_track_color=0x7f05010b;

    public static final int material_slider_halo_color=0x7f05010c;

    public static final int material_slider_inactive_tick_marks_color=0x7f05010d;

    public static final int material_slider_inactive_track_color=0x7f05010e;

    public static final int material_slider_thumb_color=0x7f05010f;

    public static final int material_timepicker_button_background=0x7f050110;

    public static final int material_timepicker_button_stroke=0x7f050111;

    public static final int material_timepicker_clock_text_color=0x7f050112;

    public static final int material_timepicker_clockface=0x7f050113;

    public static final int material_timepicker_modebutton_tint=0x7f050114;

    /**
     * mtrl_bottom_nav_colored_item_tint starts at 0x7f050116, two above
     * material_timepicker_modebutton_tint at 0x7f050114. From here to
     * mtrl_textinput_hovered_box_stroke_color at 0x7f050148, the mtrl_ fields step by one each
     * time.
     */
    public static final int mtrl_bottom_nav_colored_item_tint=0x7f050116;

    public static final int mtrl_bottom_nav_colored_ripple_color=0x7f050117;

    public static final int mtrl_bottom_nav_item_tint=0x7f050118;

    public static final int mtrl_bottom_nav_ripple_color=0x7f050119;

    public static final int mtrl_btn_bg_color_selector=0x7f05011a;

    public static final int mtrl_btn_ripple_color=0x7f05011b;

    public static final int mtrl_btn_stroke_color_selector=0x7f05011c;

    public static final int mtrl_btn_text_btn_bg_color_selector=0x7f05011d;

    public static final int mtrl_btn_text_btn_ripple_color=0x7f05011e;

    public static final int mtrl_btn_text_color_disabled=0x7f05011f;

    public static final int mtrl_btn_text_color_selector=0x7f050120;

    public static final int mtrl_btn_transparent_bg_color=0x7f050121;

    public static final int mtrl_calendar_item_stroke_color=0x7f050122;

    public static final int mtrl_calendar_selected_range=0x7f050123;

    public static final int mtrl_card_view_foreground=0x7f050124;

    public static final int mtrl_card_view_ripple=0x7f050125;

    public static final int mtrl_chip_background_color=0x7f050126;

    public static final int mtrl_chip_close_icon_tint=0x7f050127;

    public static final int mtrl_chip_surface_color=0x7f050128;

    public static final int mtrl_chip_text_color=0x7f050129;

    public static final int mtrl_choice_chip_background_color=0x7f05012a;

    public static final int mtrl_choice_chip_ripple_color=0x7f05012b;

    public static final int mtrl_choice_chip_text_color=0x7f05012c;

    public static final int mtrl_error=0x7f05012d;

    public static final int mtrl_fab_bg_color_selector=0x7f05012e;

    public static final int mtrl_fab_icon_text_color_selector=0x7f05012f;

    public static final int mtrl_fab_ripple_color=0x7f050130;

    public static final int mtrl_filled_background_color=0x7f050131;

    public static final int mtrl_filled_icon_tint=0x7f050132;

    public static final int mtrl_filled_stroke_color=0x7f050133;

    public static final int mtrl_indicator_text_color=0x7f050134;

    public static final int mtrl_navigation_item_background_color=0x7f050135;

    public static final int mtrl_navigation_item_icon_tint=0x7f050136;

    public static final int mtrl_navigation_item_text_color=0x7f050137;

    public static final int mtrl_on_primary_text_btn_text_color_selector=0x7f050138;

    public static final int mtrl_on_surface_ripple_color=0x7f050139;

    public static final int mtrl_outlined_icon_tint=0x7f05013a;

    public static final int mtrl_outlined_stroke_color=0x7f05013b;

    public static final int mtrl_popupmenu_overlay_color=0x7f05013c;

    public static final int mtrl_scrim_color=0x7f05013d;

    public static final int mtrl_tabs_colored_ripple_color=0x7f05013e;

    public static final int mtrl_tabs_icon_color_selector=0x7f05013f;

    public static final int mtrl_tabs_icon_color_selector_colored=0x7f050140;

    public static final int mtrl_tabs_legacy_text_color_selector=0x7f050141;

    public static final int mtrl_tabs_ripple_color=0x7f050142;

    public static final int mtrl_text_btn_text_color_selector=0x7f050143;

    public static final int mtrl_textinput_default_box_stroke_color=0x7f050144;

    public static final int mtrl_textinput_disabled_color=0x7f050145;

    public static final int mtrl_textinput_filled_box_default_background_color=0x7f050146;

    public static final int mtrl_textinput_focused_box_stroke_color=0x7f050147;

    public static final int mtrl_textinput_hovered_box_stroke_color=0x7f050148;

    /**
     * The nc_ group begins immediately after the mtrl_ group, at 0x7f050149, and runs in steps of
     * one to nc_white_x_4 at 0x7f05015c.
     */
    public static final int nc_bg=0x7f050149;

    public static final int nc_bg_light=0x7f05014a;

    public static final int nc_black=0x7f05014b;

    public static final int nc_black_2=0x7f05014c;

    public static final int nc_border=0x7f05014d;

    public static final int nc_fg=0x7f05014e;

    public static final int nc_ming_grade_bg=0x7f05014f;

    public static final int nc_red=0x7f050150;

    public static final int nc_red_2=0x7f050151;

    public static final int nc_red_3=0x7f050152;

    public static final int nc_red_dark=0x7f050153;

    public static final int nc_red_x_2=0x7f050154;

    public static final int nc_text=0x7f050155;

    public static final int nc_text_hint=0x7f050156;

    public static final int nc_text_hint_2=0x7f050157;

    public static final int nc_white_2=0x7f050158;

    /**
     * This is another blank final, filled by the static block with 0x7f050159. That is exactly
     * between nc_white_2 (0x158) and nc_white_x (0x15a), because '3' sorts before 'x'.
     */
    public static final int nc_white_3;

    public static final int nc_white_x=0x7f05015a;

    public static final int nc_white_x_2=0x7f05015b;

    public static final int nc_white_x_4=0x7f05015c;

    public static final int normalColor=0x7f05015d;

    public static final int notification_action_color_filter=0x7f05015e;

    public static final int notification_icon_bg_color=0x7f05015f;

    public static final int notification_material_background_media_default_color=0x7f050160;

    public static final int pager_bg=0x7f050161;

    public static final int payBtn=0x7f050162;

    public static final int peach=0x7f050163;

    public static final int pickerview_bgColor_default=0x7f050164;

    public static final int pickerview_bgColor_overlay=0x7f050165;

    public static final int pickerview_bg_topbar=0x7f050166;

    public static final int pickerview_timebtn_nor=0x7f050167;

    public static final int pickerview_timebtn_pre=0x7f050168;

    public static final int pickerview_topbar_title=0x7f050169;

    public static final int pickerview_wheelview_textcolor_center=0x7f05016a;

    public static final int pickerview_wheelview_textcolor_divider=0x7f05016b;

    public static final int pickerview_wheelview_textcolor_out=0x7f05016c;

    public static final int picture_list_text_color=0x7f05016d;

    public static final int picture_preview_text_color=0x7f05016e;

    /**
     * The step from picture_preview_text_color (0x016e) to primary_dark_material_dark (0x0170) is
     * two. 'r' follows 'i', so primary_ entries come after the picture_ ones.
     */
    public static final int primary_dark_material_dark=0x7f050170;

    public static final int primary_dark_material_light=0x7f050171;

    public static final int primary_material_dark=0x7f050172;

    public static final int primary_material_light=0x7f050173;

    public static final int primary_text_default_material_dark=0x7f050174;

    public static final int primary_text_default_material_light=0x7f050175;

    public static final int primary_text_disabled_material_dark=0x7f050176;

    public static final int primary_text_disabled_material_light=0x7f050177;

    public static final int radiobutton_themeable_attribute_color=0x7f050178;

    /**
     * red is 0x7f050179 and ripple_material_dark is 0x7f05017b, two apart. A value compared
     * against either must match exactly; it does not fall within a range.
     */
    public static final int red=0x7f050179;

    public static final int ripple_material_dark=0x7f05017b;

    public static final int ripple_material_light=0x7f05017c;

    public static final int secondary_text_default_material_dark=0x7f05017d;

    public static final int secondary_text_default_material_light=0x7f05017e;

    public static final int secondary_text_disabled_material_dark=0x7f05017f;

    public static final int secondary_text_disabled_material_light=0x7f050180;

    /**
     * selector_done_text_color is 0x7f050182, two above secondary_text_disabled_material_light at
     * 0x7f050180. The next selector_ field is at 0x0185, three further on.
     */
    public static final int selector_done_text_color=0x7f050182;

    public static final int selector_guess_you_like_item_bg_color=0x7f050183;

    public static final int selector_item_text_faq_category=0x7f050185;

    public static final int skeleton_color=0x7f05018a;

    public static final int splashBackgroundColor=0x7f05018b;

    public static final int successColor=0x7f05018c;

    public static final int switch_thumb_disabled_material_dark=0x7f05018d;

    public static final int switch_thumb_disabled_material_light=0x7f05018e;

    public static final int switch_thumb_material_dark=0x7f05018f;

    public static final int switch_thumb_material_light=0x7f050190;

    public static final int switch_thumb_normal_material_dark=0x7f050191;

    public static final int switch_thumb_normal_material_light=0x7f050192;

    public static final int tab_color_false=0x7f050193;

    public static final int tab_color_true=0x7f050194;

    public static final int test_mtrl_calendar_day=0x7f050195;

    public static final int test_mtrl_calendar_day_selected=0x7f050196;

    public static final int text=0x7f050197;

    public static final int text_40=0x7f050198;

    public static final int text_gray=0x7f050199;

    public static final int title_bar_icon_tint_color=0x7f05019a;

    /**
     * This is the last of the four blank finals. The static block gives it 0x7f05019b, between
     * title_bar_icon_tint_color (0x19a) and tooltip_background_dark (0x19c), and like the others
     * it is unavailable wherever a compile-time constant is required.
     */
    public static final int title_bar_title_color;

    public static final int tooltip_background_dark=0x7f05019c;

    public static final int tooltip_background_light=0x7f05019d;

    public static final int translucent=0x7f05019e;

    public static final int transparent=0x7f05019f;

    public static final int transparent_db=0x7f0501a0;

    public static final int transparent_white=0x7f0501a1;

    public static final int ucrop_color_crop_background=0x7f0501a2;

    public static final int ucrop_color_default_crop_frame=0x7f0501a3;

    public static final int ucrop_color_default_crop_grid=0x7f0501a4;

    public static final int ucrop_color_default_dimmed=0x7f0501a5;

    public static final int ucrop_color_default_logo=0x7f0501a6;

    public static final int ucrop_color_grey=0x7f0501a7;

    public static final int ucrop_color_progress_wheel_line=0x7f0501a8;

    public static final int ucrop_color_statusbar=0x7f0501a9;

    public static final int ucrop_color_toolbar=0x7f0501aa;

    public static final int ucrop_color_toolbar_widget=0x7f0501ab;

    public static final int ucrop_color_widget=0x7f0501ac;

    public static final int ucrop_color_widget_active=0x7f0501ad;

    public static final int ucrop_color_widget_background=0x7f0501ae;

    public static final int ucrop_color_widget_text=0x7f0501af;

    public static final int ucrop_scale_text_view_selector=0x7f0501b0;

    /**
     * warningColor is 0x7f0501b2, two above ucrop_scale_text_view_selector at 0x7f0501b0.
     * Uppercase 'C' sorts before lowercase letters, but the name's position is decided by its
     * first letter, 'w'.
     */
    public static final int warningColor=0x7f0501b2;

    public static final int white=0x7f0501b3;

    public static final int white_2=0x7f0501b4;

    public static final int white_3=0x7f0501b5;

    public static final int white_5=0x7f0501b6;

    public static final int whitesmoke=0x7f0501b7;

    public static final int window_background=0x7f0501b8;

    public static final int zegopay_color=0x7f0501b9;

    public static final int zegopay_desc_color=0x7f0501ba;

    /**
     * This is the largest value in the class, 0x7f0501bb. Its low half, 0x01bb, is 443, so every
     * identifier here lies between 0x7f050000 and 0x7f0501bb inclusive.
     */
    public static final int zegopay_main_color=0x7f0501bb;

    static {
        // The static block runs once, during class initialization and before any other class can
        // read these fields. Each of the four blank finals must be assigned exactly once here, or
        // the class does not compile. No assignment reads another field, so their order does not
        // matter.
        colorPrimary_4=0x7f050069;
        color_FF999999=0x7f050080;
        nc_white_3=0x7f050159;
        title_bar_title_color=0x7f05019b;
    }
}
