package app.drawable;

/**
 * Holds the integer IDs of the color resources, one public static final int per name. Each ID
 * follows the Android resource layout 0xPPTTEEEE. The top byte 0x7f is the package, the next byte
 * 0x05 is the resource type shared by every field here, and the low 16 bits are the entry index.
 * For example, abc_tint_default is 0x7f05001a, which is 2131034112 + 26 = 2131034138. Fields with
 * a literal initializer are compile-time constants, so javac copies their values into every class
 * that reads them. Changing a number here has no effect on such a class until that class is
 * recompiled too. Entry indexes are not contiguous: 0x7f050040 is followed by 0x7f050045, and
 * 0x7f050092 by 0x7f0500a4. So one ID must not be worked out from another by adding an offset. IDs
 * rise in the same order as the field names, and each decimal value must stay equal to the hex
 * value in the comment above it.
 */
public  final  class ColorResources {
    // aapt resource value: 0x7f050000
    public static final int abc = 2131034112;

    // aapt resource value: 0x7f050001
    public static final int abc2 = 2131034113;

    // aapt resource value: 0x7f050002
    public static final int abc3 = 2131034114;

    // aapt resource value: 0x7f050003
    public static final int abc5 = 2131034115;

    // aapt resource value: 0x7f050004
    public static final int abc6 = 2131034116;

    // aapt resource value: 0x7f050005
    public static final int abc7 = 2131034117;

    // aapt resource value: 0x7f050006
    public static final int abc_background_cache_hint_selector_material_dark = 2131034118;

    // aapt resource value: 0x7f050007
    public static final int abc_background_cache_hint_selector_material_light = 2131034119;

    // aapt resource value: 0x7f050008
    public static final int abc_btn_colored_borderless_text_material = 2131034120;

    // aapt resource value: 0x7f050009
    public static final int abc_btn_colored_text_material = 2131034121;

    // aapt resource value: 0x7f05000a
    public static final int abc_color_highlight_material = 2131034122;

    // aapt resource value: 0x7f05000b
    public static final int abc_decor_view_status_guard = 2131034123;

    // aapt resource value: 0x7f05000c
    public static final int abc_decor_view_status_guard_light = 2131034124;

    // aapt resource value: 0x7f05000d
    public static final int abc_hint_foreground_material_dark = 2131034125;

    // aapt resource value: 0x7f05000e
    public static final int abc_hint_foreground_material_light = 2131034126;

    // aapt resource value: 0x7f05000f
    public static final int abc_primary_text_disable_only_material_dark = 2131034127;

    // aapt resource value: 0x7f050010
    public static final int abc_primary_text_disable_only_material_light = 2131034128;

    // aapt resource value: 0x7f050011
    public static final int abc_primary_text_material_dark = 2131034129;

    // aapt resource value: 0x7f050012
    public static final int abc_primary_text_material_light = 2131034130;

    // aapt resource value: 0x7f050013
    public static final int abc_search_url_text = 2131034131;

    // aapt resource value: 0x7f050014
    public static final int abc_search_url_text_normal = 2131034132;

    // aapt resource value: 0x7f050015
    public static final int abc_search_url_text_pressed = 2131034133;

    // aapt resource value: 0x7f050016
    public static final int abc_search_url_text_selected = 2131034134;

    // aapt resource value: 0x7f050017
    public static final int abc_secondary_text_material_dark = 2131034135;

    // aapt resource value: 0x7f050018
    public static final int abc_secondary_text_material_light = 2131034136;

    // aapt resource value: 0x7f050019
    public static final int abc_tint_btn_checkable = 2131034137;

    // aapt resource value: 0x7f05001a
    public static final int abc_tint_default = 2131034138;

    // aapt resource value: 0x7f05001b
    public static final int abc_tint_edittext = 2131034139;

    // aapt resource value: 0x7f05001c
    public static final int abc_tint_seek_thumb = 2131034140;

    // aapt resource value: 0x7f05001d
    public static final int abc_tint_spinner = 2131034141;

    // aapt resource value: 0x7f05001e
    public static final int abc_tint_switch_track = 2131034142;

    // aapt resource value: 0x7f05001f
    public static final int abcd = 2131034143;

    // aapt resource value: 0x7f050020
    public static final int abce = 2131034144;

    // aapt resource value: 0x7f050021
    public static final int abcg = 2131034145;

    // aapt resource value: 0x7f050022
    public static final int abcj = 2131034146;

    // aapt resource value: 0x7f050023
    public static final int abck = 2131034147;

    // aapt resource value: 0x7f050024
    public static final int abcl = 2131034148;

    // aapt resource value: 0x7f050025
    public static final int accent_material_dark = 2131034149;

    // aapt resource value: 0x7f050026
    public static final int accent_material_light = 2131034150;

    // aapt resource value: 0x7f050027
    public static final int androidx_core_ripple_material_light = 2131034151;

    // aapt resource value: 0x7f050028
    public static final int androidx_core_secondary_text_default_material_light = 2131034152;

    // aapt resource value: 0x7f050029
    public static final int app_bg_color = 2131034153;

    // aapt resource value: 0x7f05002a
    public static final int background_floating_material_dark = 2131034154;

    // aapt resource value: 0x7f05002b
    public static final int background_floating_material_light = 2131034155;

    // aapt resource value: 0x7f05002c
    public static final int background_material_dark = 2131034156;

    // aapt resource value: 0x7f05002d
    public static final int background_material_light = 2131034157;

    // aapt resource value: 0x7f05002e
    public static final int banner_page_off = 2131034158;

    // aapt resource value: 0x7f05002f
    public static final int bar_grey = 2131034159;

    // aapt resource value: 0x7f050030
    public static final int bar_grey_90 = 2131034160;

    // aapt resource value: 0x7f050031
    public static final int base_window_background = 2131034161;

    // aapt resource value: 0x7f050032
    public static final int black = 2131034162;

    // aapt resource value: 0x7f050033
    public static final int black90 = 2131034163;

    // aapt resource value: 0x7f050034
    public static final int blue = 2131034164;

    // aapt resource value: 0x7f050035
    public static final int border = 2131034165;

    // aapt resource value: 0x7f050036
    public static final int bottom_bar_red = 2131034166;

    // aapt resource value: 0x7f050037
    public static final int bottom_bar_red_2 = 2131034167;

    // aapt resource value: 0x7f050038
    public static final int bottom_bar_red_3 = 2131034168;

    // aapt resource value: 0x7f050039
    public static final int bottom_bar_red_3_2 = 2131034169;

    // aapt resource value: 0x7f05003a
    public static final int bottom_bar_red_x_2 = 2131034170;

    // aapt resource value: 0x7f05003b
    public static final int bright_foreground_disabled_material_dark = 2131034171;

    // aapt resource value: 0x7f05003c
    public static final int bright_foreground_disabled_material_light = 2131034172;

    // aapt resource value: 0x7f05003d
    public static final int bright_foreground_inverse_material_dark = 2131034173;

    // aapt resource value: 0x7f05003e
    public static final int bright_foreground_inverse_material_light = 2131034174;

    // aapt resource value: 0x7f05003f
    public static final int bright_foreground_material_dark = 2131034175;

    // aapt resource value: 0x7f050040
    public static final int bright_foreground_material_light = 2131034176;

    // aapt resource value: 0x7f050045
    public static final int button_material_dark = 2131034181;

    // aapt resource value: 0x7f050046
    public static final int button_material_light = 2131034182;

    // aapt resource value: 0x7f050047
    public static final int buystep_sku_text = 2131034183;

    // aapt resource value: 0x7f050058
    public static final int cardview_dark_background = 2131034200;

    // aapt resource value: 0x7f050059
    public static final int cardview_light_background = 2131034201;

    // aapt resource value: 0x7f05005a
    public static final int cardview_shadow_end_color = 2131034202;

    // aapt resource value: 0x7f05005b
    public static final int cardview_shadow_start_color = 2131034203;

    // aapt resource value: 0x7f05005c
    public static final int categoryTitleColor = 2131034204;

    // aapt resource value: 0x7f05005d
    public static final int categoryZegoDealerMainColor;

    // aapt resource value: 0x7f05005e
    public static final int categoryZegoMartMainColor = 2131034206;

    // aapt resource value: 0x7f05005f
    public static final int categoryZegoWholesalesMainColor;

    // aapt resource value: 0x7f050060
    public static final int checkbox_themeable_attribute_color = 2131034208;

    // aapt resource value: 0x7f050061
    public static final int colorAccent = 2131034209;

    // aapt resource value: 0x7f050062
    public static final int colorAccent_2 = 2131034210;

    // aapt resource value: 0x7f050063
    public static final int colorFF797979 = 2131034211;

    // aapt resource value: 0x7f050066
    public static final int colorFFFF6A66 = 2131034214;

    // aapt resource value: 0x7f050067
    public static final int colorPrimary = 2131034215;

    // aapt resource value: 0x7f050068
    public static final int colorPrimaryDark = 2131034216;

    // aapt resource value: 0x7f050069
    public static final int colorPrimary_4 = 2131034217;

    // aapt resource value: 0x7f05006a
    public static final int colorPrimary_5 = 2131034218;

    // aapt resource value: 0x7f05006b
    public static final int colorPrimary_6 = 2131034219;

    // aapt resource value: 0x7f05006c
    public static final int colorPrimary_7 = 2131034220;

    // aapt resource value: 0x7f050073
    public static final int colorTransparent_2 = 2131034227;

    // aapt resource value: 0x7f050074
    public static final int color_4d = 2131034228;

    // aapt resource value: 0x7f050075
    public static final int color_53 = 2131034229;

    // aapt resource value: 0x7f050076
    public static final int color_69 = 2131034230;

    // aapt resource value: 0x7f050077
    public static final int color_CCCCCC = 2131034231;

    // aapt resource value: 0x7f050078
    public static final int color_D5D5D5 = 2131034232;

    // aapt resource value: 0x7f050079
    public static final int color_F0EFF4 = 2131034233;

    // aapt resource value: 0x7f05007a
    public static final int color_FF02AF67 = 2131034234;

    // aapt resource value: 0x7f05007b
    public static final int color_FF383431 = 2131034235;

    // aapt resource value: 0x7f05007c
    public static final int color_FF39362B = 2131034236;

    // aapt resource value: 0x7f05007d
    public static final int color_FF4C4C4C = 2131034237;

    // aapt resource value: 0x7f05007e
    public static final int color_FF7F7F7F = 2131034238;

    // aapt resource value: 0x7f05007f
    public static final int color_FF838383 = 2131034239;

    // aapt resource value: 0x7f050080
    public static final int color_FF999999 = 2131034240;

    // aapt resource value: 0x7f050081
    public static final int color_FFA9A9A9 = 2131034241;

    // aapt resource value: 0x7f050082
    public static final int color_FFB5C0B4 = 2131034242;

    // aapt resource value: 0x7f050083
    public static final int color_FFD20000 = 2131034243;

    // aapt resource value: 0x7f050084
    public static final int color_FFE9E9E9 = 2131034244;

    // aapt resource value: 0x7f050085
    public static final int color_FFF5F5F5 = 2131034245;

    // aapt resource value: 0x7f050086
    public static final int color_FFFBFBFB = 2131034246;

    // aapt resource value: 0x7f050087
    public static final int color_FFFF9705 = 2131034247;

    // aapt resource value: 0x7f050088
    public static final int color_FFFFC22D = 2131034248;

    // aapt resource value: 0x7f050089
    public static final int color_FFFFCB03 = 2131034249;

    // aapt resource value: 0x7f05008a
    public static final int color_black_text_view = 2131034250;

    // aapt resource value: 0x7f05008b
    public static final int color_f0 = 2131034251;

    // aapt resource value: 0x7f05008c
    public static final int color_f2 = 2131034252;

    // aapt resource value: 0x7f05008d
    public static final int color_fa = 2131034253;

    // aapt resource value: 0x7f05008e
    public static final int color_orange = 2131034254;

    // aapt resource value: 0x7f05008f
    public static final int color_take_out_main_color = 2131034255;

    // aapt resource value: 0x7f050090
    public static final int color_yellow_gradient_btn_text = 2131034256;

    // aapt resource value: 0x7f050091
    public static final int color_zegowholesales_first_category_text = 2131034257;

    // aapt resource value: 0x7f050092
    public static final int color_zegowholesales_second_category_text = 2131034258;

    // aapt resource value: 0x7f0500a4
    public static final int common_google_signin_btn_text_dark = 2131034276;

    // aapt resource value: 0x7f0500a5
    public static final int common_google_signin_btn_text_dark_default = 2131034277;

    // aapt resource value: 0x7f0500a6
    public static final int common_google_signin_btn_text_dark_disabled = 2131034278;

    // aapt resource value: 0x7f0500a7
    public static final int common_google_signin_btn_text_dark_focused = 2131034279;

    // aapt resource value: 0x7f0500a8
    public static final int common_google_signin_btn_text_dark_pressed = 2131034280;

    // aapt resource value: 0x7f0500a9
    public static final int common_google_signin_btn_text_light = 2131034281;

    // aapt resource value: 0x7f0500aa
    public static final int common_google_signin_btn_text_light_default = 2131034282;

    // aapt resource value: 0x7f0500ab
    public static final int common_google_signin_btn_text_light_disabled = 2131034283;

    // aapt resource value: 0x7f0500ac
    public static final int common_google_signin_btn_text_light_focused = 2131034284;

    // aapt resource value: 0x7f0500ad
    public static final int common_google_signin_btn_text_light_pressed = 2131034285;

    // aapt resource value: 0x7f0500ae
    public static final int common_google_signin_btn_tint = 2131034286;

    // aapt resource value: 0x7f0500af
    public static final int common_primary = 2131034287;

    // aapt resource value: 0x7f0500b0
    public static final int count_down_time = 2131034288;

    // aapt resource value: 0x7f0500b1
    public static final int coupons_failure_color = 2131034289;

    // aapt resource value: 0x7f0500b2
    public static final int coupons_platform_color = 2131034290;

    // aapt resource value: 0x7f0500b3
    public static final int coupons_store_color = 2131034291;

    // aapt resource value: 0x7f0500b5
    public static final int defaultTextColor = 2131034293;

    // aapt resource value: 0x7f0500b6
    public static final int design_bottom_navigation_shadow_color = 2131034294;

    // aapt resource value: 0x7f0500b7
    public static final int design_box_stroke_color = 2131034295;

    // aapt resource value: 0x7f0500b8
    public static final int design_dark_default_color_background = 2131034296;

    // aapt resource value: 0x7f0500b9
    public static final int design_dark_default_color_error = 2131034297;

    // aapt resource value: 0x7f0500ba
    public static final int design_dark_default_color_on_background = 2131034298;

    // aapt resource value: 0x7f0500bb
    public static final int design_dark_default_color_on_error = 2131034299;

    // aapt resource value: 0x7f0500bc
    public static final int design_dark_default_color_on_primary = 2131034300;

    // aapt resource value: 0x7f0500bd
    public static final int design_dark_default_color_on_secondary = 2131034301;

    // aapt resource value: 0x7f0500be
    public static final int design_dark_default_color_on_surface = 2131034302;

    // aapt resource value: 0x7f0500bf
    public static final int design_dark_default_color_primary = 2131034303;

    // aapt resource value: 0x7f0500c0
    public static final int design_dark_default_color_primary_dark = 2131034304;

    // aapt resource value: 0x7f0500c1
    public static final int design_dark_default_color_primary_variant = 2131034305;

    // aapt resource value: 0x7f0500c2
    public static final int design_dark_default_color_secondary = 2131034306;

    // aapt resource value: 0x7f0500c3
    public static final int design_dark_default_color_secondary_variant = 2131034307;

    // aapt resource value: 0x7f0500c4
    public static final int design_dark_default_color_surface = 2131034308;

    // aapt resource value: 0x7f0500c5
    public static final int design_default_color_background = 2131034309;

    // aapt resource value: 0x7f0500c6
    public static final int design_default_color_error = 2131034310;

    // aapt resource value: 0x7f0500c7
    public static final int design_default_color_on_background = 2131034311;

    // aapt resource value: 0x7f0500c8
    public static final int design_default_color_on_error = 2131034312;

    // aapt resource value: 0x7f0500c9
    public static final int design_default_color_on_primary = 2131034313;

    // aapt resource value: 0x7f0500ca
    public static final int design_default_color_on_secondary = 2131034314;

    // aapt resource value: 0x7f0500cb
    public static final int design_default_color_on_surface = 2131034315;

    // aapt resource value: 0x7f0500cc
    public static final int design_default_color_primary = 2131034316;

    // aapt resource value: 0x7f0500cd
    public static final int design_default_color_primary_dark = 2131034317;

    // aapt resource value: 0x7f0500ce
    public static final int design_default_color_primary_variant = 2131034318;

    // aapt resource value: 0x7f0500cf
    public static final int design_default_color_secondary = 2131034319;

    // aapt resource value: 0x7f0500d0
    public static final int design_default_color_secondary_variant = 2131034320;

    // aapt resource value: 0x7f0500d1
    public static final int design_default_color_surface = 2131034321;

    // aapt resource value: 0x7f0500d2
    public static final int design_error = 2131034322;

    // aapt resource value: 0x7f0500d3
    public static final int design_fab_shadow_end_color = 2131034323;

    // aapt resource value: 0x7f0500d4
    public static final int design_fab_shadow_mid_color = 2131034324;

    // aapt resource value: 0x7f0500d5
    public static final int design_fab_shadow_start_color = 2131034325;

    // aapt resource value: 0x7f0500d6
    public static final int design_fab_stroke_end_inner_color = 2131034326;

    // aapt resource value: 0x7f0500d7
    public static final int design_fab_stroke_end_outer_color = 2131034327;

    // aapt resource value: 0x7f0500d8
    public static final int design_fab_stroke_top_inner_color = 2131034328;

    // aapt resource value: 0x7f0500d9
    public static final int design_fab_stroke_top_outer_color = 2131034329;

    // aapt resource value: 0x7f0500da
    public static final int design_icon_tint = 2131034330;

    // aapt resource value: 0x7f0500db
    public static final int design_snackbar_background_color = 2131034331;

    // aapt resource value: 0x7f0500dc
    public static final int dim_foreground_disabled_material_dark = 2131034332;

    // aapt resource value: 0x7f0500dd
    public static final int dim_foreground_disabled_material_light = 2131034333;

    // aapt resource value: 0x7f0500de
    public static final int dim_foreground_material_dark = 2131034334;

    // aapt resource value: 0x7f0500df
    public static final int dim_foreground_material_light = 2131034335;

    // aapt resource value: 0x7f0500e0
    public static final int dimgray = 2131034336;

    // aapt resource value: 0x7f0500e1
    public static final int errorColor = 2131034337;

    // aapt resource value: 0x7f0500e2
    public static final int error_color_material_dark = 2131034338;

    // aapt resource value: 0x7f0500e3
    public static final int error_color_material_light = 2131034339;

    // aapt resource value: 0x7f0500e4
    public static final int foreground_material_dark = 2131034340;

    // aapt resource value: 0x7f0500e5
    public static final int foreground_material_light = 2131034341;

    // aapt resource value: 0x7f0500e6
    public static final int gray = 2131034342;

    // aapt resource value: 0x7f0500e7
    public static final int gray_light = 2131034343;

    // aapt resource value: 0x7f0500e8
    public static final int header_background = 2131034344;

    // aapt resource value: 0x7f0500e9
    public static final int header_done_background = 2131034345;

    // aapt resource value: 0x7f0500ea
    public static final int header_done_disable_background = 2131034346;

    // aapt resource value: 0x7f0500eb
    public static final int highlighted_text_material_dark = 2131034347;

    // aapt resource value: 0x7f0500ec
    public static final int highlighted_text_material_light = 2131034348;

    // aapt resource value: 0x7f0500ed
    public static final int image_overlay_false = 2131034349;

    // aapt resource value: 0x7f0500ee
    public static final int image_overlay_true = 2131034350;

    // aapt resource value: 0x7f0500ef
    public static final int infoColor = 2131034351;

    // aapt resource value: 0x7f0500f0
    public static final int item_pressed_color = 2131034352;

    // aapt resource value: 0x7f0500f2
    public static final int line_color = 2131034354;

    // aapt resource value: 0x7f0500f3
    public static final int material_blue_grey_800 = 2131034355;

    // aapt resource value: 0x7f0500f4
    public static final int material_blue_grey_900 = 2131034356;

    // aapt resource value: 0x7f0500f5
    public static final int material_blue_grey_950 = 2131034357;

    // aapt resource value: 0x7f0500f6
    public static final int material_cursor_color = 2131034358;

    // aapt resource value: 0x7f0500f7
    public static final int material_deep_teal_200 = 2131034359;

    // aapt resource value: 0x7f0500f8
    public static final int material_deep_teal_500 = 2131034360;

    // aapt resource value: 0x7f0500f9
    public static final int material_grey_100 = 2131034361;

    // aapt resource value: 0x7f0500fa
    public static final int material_grey_300 = 2131034362;

    // aapt resource value: 0x7f0500fb
    public static final int material_grey_50 = 2131034363;

    // aapt resource value: 0x7f0500fc
    public static final int material_grey_600 = 2131034364;

    // aapt resource value: 0x7f0500fd
    public static final int material_grey_800 = 2131034365;

    // aapt resource value: 0x7f0500fe
    public static final int material_grey_850 = 2131034366;

    // aapt resource value: 0x7f0500ff
    public static final int material_grey_900 = 2131034367;

    // aapt resource value: 0x7f050100
    public static final int material_on_background_disabled = 2131034368;

    // aapt resource value: 0x7f050101
    public static final int material_on_background_emphasis_high_type = 2131034369;

    // aapt resource value: 0x7f050102
    public static final int material_on_background_emphasis_medium = 2131034370;

    // aapt resource value: 0x7f050103
    public static final int material_on_primary_disabled = 2131034371;

    // aapt resource value: 0x7f050104
    public static final int material_on_primary_emphasis_high_type = 2131034372;

    // aapt resource value: 0x7f050105
    public static final int material_on_primary_emphasis_medium = 2131034373;

    // aapt resource value: 0x7f050106
    public static final int material_on_surface_disabled = 2131034374;

    // aapt resource value: 0x7f050107
    public static final int material_on_surface_emphasis_high_type = 2131034375;

    // aapt resource value: 0x7f050108
    public static final int material_on_surface_emphasis_medium = 2131034376;

    // aapt resource value: 0x7f050109
    public static final int material_on_surface_stroke = 2131034377;

    // aapt resource value: 0x7f05010a
    public static final int material_slider_active_tick_marks_color = 2131034378;

    // aapt resource value: 0x7f05010b
    public static final int material_slider_active_track_color = 2131034379;

    // aapt resource value: 0x7f05010c
    public static final int material_slider_halo_color = 2131034380;

    // aapt resource value: 0x7f05010d
    public static final int material_slider_inactive_tick_marks_color = 2131034381;

    // aapt resource value: 0x7f05010e
    public static final int material_slider_inactive_track_color = 2131034382;

    // aapt resource value: 0x7f05010f
    public static final int material_slider_thumb_color = 2131034383;

    // aapt resource value: 0x7f050110
    public static final int material_timepicker_button_background = 2131034384;

    // aapt resource value: 0x7f050111
    public static final int material_timepicker_button_stroke = 2131034385;

    // aapt resource value: 0x7f050112
    public static final int material_timepicker_clock_text_color = 2131034386;

    // aapt resource value: 0x7f050113
    public static final int material_timepicker_clockface = 2131034387;

    // aapt resource value: 0x7f050114
    public static final int material_timepicker_modebutton_tint = 2131034388;

    // aapt resource value: 0x7f050115
    public static final int mine_header_main_color = 2131034389;

    // aapt resource value: 0x7f050116
    public static final int mtrl_bottom_nav_colored_item_tint = 2131034390;

    // aapt resource value: 0x7f050117
    public static final int mtrl_bottom_nav_colored_ripple_color = 2131034391;

    // aapt resource value: 0x7f050118
    public static final int mtrl_bottom_nav_item_tint = 2131034392;

    // aapt resource value: 0x7f050119
    public static final int mtrl_bottom_nav_ripple_color = 2131034393;

    // aapt resource value: 0x7f05011a
    public static final int mtrl_btn_bg_color_selector = 2131034394;

    // aapt resource value: 0x7f05011b
    public static final int mtrl_btn_ripple_color = 2131034395;

    // aapt resource value: 0x7f05011c
    public static final int mtrl_btn_stroke_color_selector = 2131034396;

    // aapt resource value: 0x7f05011d
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131034397;

    // aapt resource value: 0x7f05011e
    public static final int mtrl_btn_text_btn_ripple_color = 2131034398;

    // aapt resource value: 0x7f05011f
    public static final int mtrl_btn_text_color_disabled = 2131034399;

    // aapt resource value: 0x7f050120
    public static final int mtrl_btn_text_color_selector = 2131034400;

    // aapt resource value: 0x7f050121
    public static final int mtrl_btn_transparent_bg_color = 2131034401;

    // aapt resource value: 0x7f050122
    public static final int mtrl_calendar_item_stroke_color = 2131034402;

    // aapt resource value: 0x7f050123
    public static final int mtrl_calendar_selected_range = 2131034403;

    // aapt resource value: 0x7f050124
    public static final int mtrl_card_view_foreground = 2131034404;

    // aapt resource value: 0x7f050125
    public static final int mtrl_card_view_ripple = 2131034405;

    // aapt resource value: 0x7f050126
    public static final int mtrl_chip_background_color = 2131034406;

    // aapt resource value: 0x7f050127
    public static final int mtrl_chip_close_icon_tint = 2131034407;

    // aapt resource value: 0x7f050128
    public static final int mtrl_chip_surface_color = 2131034408;

    // aapt resource value: 0x7f050129
    public static final int mtrl_chip_text_color = 2131034409;

    // aapt resource value: 0x7f05012a
    public static final int mtrl_choice_chip_background_color = 2131034410;

    // aapt resource value: 0x7f05012b
    public static final int mtrl_choice_chip_ripple_color = 2131034411;

    // aapt resource value: 0x7f05012c
    public static final int mtrl_choice_chip_text_color = 2131034412;

    // aapt resource value: 0x7f05012d
    public static final int mtrl_error = 2131034413;

    // aapt resource value: 0x7f05012e
    public static final int mtrl_fab_bg_color_selector = 2131034414;

    // aapt resource value: 0x7f05012f
    public static final int mtrl_fab_icon_text_color_selector = 2131034415;

    // aapt resource value: 0x7f050130
    public static final int mtrl_fab_ripple_color = 2131034416;

    // aapt resource value: 0x7f050131
    public static final int mtrl_filled_background_color = 2131034417;

    // aapt resource value: 0x7f050132
    public static final int mtrl_filled_icon_tint = 2131034418;

    // aapt resource value: 0x7f050133
    public static final int mtrl_filled_stroke_color = 2131034419;

    // aapt resource value: 0x7f050134
    public static final int mtrl_indicator_text_color = 2131034420;

    // aapt resource value: 0x7f050135
    public static final int mtrl_navigation_item_background_color = 2131034421;

    // aapt resource value: 0x7f050136
    public static final int mtrl_navigation_item_icon_tint = 2131034422;

    // aapt resource value: 0x7f050137
    public static final int mtrl_navigation_item_text_color = 2131034423;

    // aapt resource value: 0x7f050138
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131034424;

    // aapt resource value: 0x7f050139
    public static final int mtrl_on_surface_ripple_color = 2131034425;

    // aapt resource value: 0x7f05013a
    public static final int mtrl_outlined_icon_tint = 2131034426;

    // aapt resource value: 0x7f05013b
    public static final int mtrl_outlined_stroke_color = 2131034427;

    // aapt resource value: 0x7f05013c
    public static final int mtrl_popupmenu_overlay_color = 2131034428;

    // aapt resource value: 0x7f05013d
    public static final int mtrl_scrim_color = 2131034429;

    // aapt resource value: 0x7f05013e
    public static final int mtrl_tabs_colored_ripple_color = 2131034430;

    // aapt resource value: 0x7f05013f
    public static final int mtrl_tabs_icon_color_selector = 2131034431;

    // aapt resource value: 0x7f050140
    public static final int mtrl_tabs_icon_color_selector_colored = 2131034432;

    // aapt resource value: 0x7f050141
    public static final int mtrl_tabs_legacy_text_color_selector = 2131034433;

    // aapt resource value: 0x7f050142
    public static final int mtrl_tabs_ripple_color = 2131034434;

    // aapt resource value: 0x7f050143
    public static final int mtrl_text_btn_text_color_selector = 2131034435;

    // aapt resource value: 0x7f050144
    public static final int mtrl_textinput_default_box_stroke_color = 2131034436;

    // aapt resource value: 0x7f050145
    public static final int mtrl_textinput_disabled_color = 2131034437;

    // aapt resource value: 0x7f050146
    public static final int mtrl_textinput_filled_box_default_background_color = 2131034438;

    // aapt resource value: 0x7f050147
    public static final int mtrl_textinput_focused_box_stroke_color = 2131034439;

    // aapt resource value: 0x7f050148
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131034440;

    // aapt resource value: 0x7f050149
    public static final int nc_bg;

    // aapt resource value: 0x7f05014a
    public static final int nc_bg_light = 2131034442;

    // aapt resource value: 0x7f05014b
    public static final int nc_black = 2131034443;

    // aapt resource value: 0x7f05014c
    public static final int nc_black_2 = 2131034444;

    // aapt resource value: 0x7f05014d
    public static final int nc_border = 2131034445;

    // aapt resource value: 0x7f05014e
    public static final int nc_fg = 2131034446;

    // aapt resource value: 0x7f05014f
    public static final int nc_ming_grade_bg = 2131034447;

    // aapt resource value: 0x7f050150
    public static final int nc_red = 2131034448;

    // aapt resource value: 0x7f050151
    public static final int nc_red_2 = 2131034449;

    // aapt resource value: 0x7f050152
    public static final int nc_red_3 = 2131034450;

    // aapt resource value: 0x7f050153
    public static final int nc_red_dark = 2131034451;

    // aapt resource value: 0x7f050154
    public static final int nc_red_x_2 = 2131034452;

    // aapt resource value: 0x7f050155
    public static final int nc_text = 2131034453;

    // aapt resource value: 0x7f050156
    public static final int nc_text_hint = 2131034454;

    // aapt resource value: 0x7f050157
    public static final int nc_text_hint_2 = 2131034455;

    // aapt resource value: 0x7f050158
    public static final int nc_white_2 = 2131034456;

    // aapt resource value: 0x7f050159
    public static final int nc_white_3 = 2131034457;

    // aapt resource value: 0x7f05015a
    public static final int nc_white_x = 2131034458;

    // aapt resource value: 0x7f05015b
    public static final int nc_white_x_2 = 2131034459;

    // aapt resource value: 0x7f05015c
    public static final int nc_white_x_4 = 2131034460;

    // aapt resource value: 0x7f05015d
    public static final int normalColor = 2131034461;

    // aapt resource value: 0x7f05015e
    public static final int notification_action_color_filter = 2131034462;

    // aapt resource value: 0x7f05015f
    public static final int notification_icon_bg_color = 2131034463;

    // aapt resource value: 0x7f050160
    public static final int notification_material_background_media_default_color = 2131034464;

    // aapt resource value: 0x7f050161
    public static final int pager_bg = 2131034465;

    // aapt resource value: 0x7f050162
    public static final int payBtn = 2131034466;

    // aapt resource value: 0x7f050163
    public static final int peach = 2131034467;

    // aapt resource value: 0x7f050164
    public static final int pickerview_bgColor_default = 2131034468;

    // aapt resource value: 0x7f050165
    public static final int pickerview_bgColor_overlay = 2131034469;

    // aapt resource value: 0x7f050166
    public static final int pickerview_bg_topbar = 2131034470;

    // aapt resource value: 0x7f050167
    public static final int pickerview_timebtn_nor = 2131034471;

    // aapt resource value: 0x7f050168
    public static final int pickerview_timebtn_pre = 2131034472;

    // aapt resource value: 0x7f050169
    public static final int pickerview_topbar_title = 2131034473;

    // aapt resource value: 0x7f05016a
    public static final int pickerview_wheelview_textcolor_center = 2131034474;

    // aapt resource value: 0x7f05016b
    public static final int pickerview_wheelview_textcolor_divider = 2131034475;

    // aapt resource value: 0x7f05016c
    public static final int pickerview_wheelview_textcolor_out = 2131034476;

    // aapt resource value: 0x7f05016d
    public static final int picture_list_text_color = 2131034477;

    // aapt resource value: 0x7f05016e
    public static final int picture_preview_text_color = 2131034478;

    // aapt resource value: 0x7f05016f
    public static final int possible_result_points = 2131034479;

    // aapt resource value: 0x7f050170
    public static final int primary_dark_material_dark = 2131034480;

    // aapt resource value: 0x7f050171
    public static final int primary_dark_material_light = 2131034481;

    // aapt resource value: 0x7f050172
    public static final int primary_material_dark = 2131034482;

    // aapt resource value: 0x7f050173
    public static final int primary_material_light = 2131034483;

    // aapt resource value: 0x7f050174
    public static final int primary_text_default_material_dark = 2131034484;

    // aapt resource value: 0x7f050175
    public static final int primary_text_default_material_light = 2131034485;

    // aapt resource value: 0x7f050176
    public static final int primary_text_disabled_material_dark = 2131034486;

    // aapt resource value: 0x7f050177
    public static final int primary_text_disabled_material_light = 2131034487;

    // aapt resource value: 0x7f050178
    public static final int radiobutton_themeable_attribute_color = 2131034488;

    // aapt resource value: 0x7f050179
    public static final int red = 2131034489;

    // aapt resource value: 0x7f05017a
    public static final int result_view = 2131034490;

    // aapt resource value: 0x7f05017b
    public static final int ripple_material_dark = 2131034491;

    // aapt resource value: 0x7f05017c
    public static final int ripple_material_light = 2131034492;

    // aapt resource value: 0x7f05017d
    public static final int secondary_text_default_material_dark = 2131034493;

    // aapt resource value: 0x7f05017e
    public static final int secondary_text_default_material_light = 2131034494;

    // aapt resource value: 0x7f05017f
    public static final int secondary_text_disabled_material_dark = 2131034495;

    // aapt resource value: 0x7f050180
    public static final int secondary_text_disabled_material_light = 2131034496;

    // aapt resource value: 0x7f050182
    public static final int selector_done_text_color = 2131034498;

    // aapt resource value: 0x7f050183
    public static final int selector_guess_you_like_item_bg_color = 2131034499;

    // aapt resource value: 0x7f050185
    public static final int selector_item_text_faq_category = 2131034501;

    // aapt resource value: 0x7f050187
    public static final int selector_item_text_search = 2131034503;

    // aapt resource value: 0x7f050188
    public static final int selector_text_store_range = 2131034504;

    // aapt resource value: 0x7f05018a
    public static final int skeleton_color = 2131034506;

    // aapt resource value: 0x7f05018b
    public static final int splashBackgroundColor = 2131034507;

    // aapt resource value: 0x7f05018c
    public static final int successColor = 2131034508;

    // aapt resource value: 0x7f05018d
    public static final int switch_thumb_disabled_material_dark = 2131034509;

    // aapt resource value: 0x7f05018e
    public static final int switch_thumb_disabled_material_light = 2131034510;

    // aapt resource value: 0x7f05018f
    public static final int switch_thumb_material_dark = 2131034511;

    // aapt resource value: 0x7f050190
    public static final int switch_thumb_material_light = 2131034512;

    // aapt resource value: 0x7f050191
    public static final int switch_thumb_normal_material_dark = 2131034513;

    // aapt resource value: 0x7f050192
    public static final int switch_thumb_normal_material_light = 2131034514;

    // aapt resource value: 0x7f050193
    public static final int tab_color_false = 2131034515;

    // aapt resource value: 0x7f050194
    public static final int tab_color_true = 2131034516;

    // aapt resource value: 0x7f050195
    public static final int test_mtrl_calendar_day = 2131034517;

    // aapt resource value: 0x7f050196
    public static final int test_mtrl_calendar_day_selected = 2131034518;

    // aapt resource value: 0x7f050197
    public static final int text = 2131034519;

    // aapt resource value: 0x7f050198
    public static final int text_40 = 2131034520;

    // aapt resource value: 0x7f050199
    public static final int text_gray = 2131034521;

    // aapt resource value: 0x7f05019a
    public static final int title_bar_icon_tint_color = 2131034522;

    // aapt resource value: 0x7f05019b
    public static final int title_bar_title_color = 2131034523;

    // aapt resource value: 0x7f05019c
    public static final int tooltip_background_dark = 2131034524;

    // aapt resource value: 0x7f05019d
    public static final int tooltip_background_light = 2131034525;

    // aapt resource value: 0x7f05019e
    public static final int translucent = 2131034526;

    // aapt resource value: 0x7f05019f
    public static final int transparent = 2131034527;

    // aapt resource value: 0x7f0501a0
    public static final int transparent_db = 2131034528;

    // aapt resource value: 0x7f0501a1
    public static final int transparent_white = 2131034529;

    // aapt resource value: 0x7f0501a2
    public static final int ucrop_color_crop_background = 2131034530;

    // aapt resource value: 0x7f0501a3
    public static final int ucrop_color_default_crop_frame = 2131034531;

    // aapt resource value: 0x7f0501a4
    public static final int ucrop_color_default_crop_grid = 2131034532;

    // aapt resource value: 0x7f0501a5
    public static final int ucrop_color_default_dimmed = 2131034533;

    // aapt resource value: 0x7f0501a6
    public static final int ucrop_color_default_logo = 2131034534;

    // aapt resource value: 0x7f0501a7
    public static final int ucrop_color_grey = 2131034535;

    // aapt resource value: 0x7f0501a8
    public static final int ucrop_color_progress_wheel_line = 2131034536;

    // aapt resource value: 0x7f0501a9
    public static final int ucrop_color_statusbar = 2131034537;

    // aapt resource value: 0x7f0501aa
    public static final int ucrop_color_toolbar = 2131034538;

    // aapt resource value: 0x7f0501ab
    public static final int ucrop_color_toolbar_widget = 2131034539;

    // aapt resource value: 0x7f0501ac
    public static final int ucrop_color_widget = 2131034540;

    // aapt resource value: 0x7f0501ad
    public static final int ucrop_color_widget_active = 2131034541;

    // aapt resource value: 0x7f0501ae
    public static final int ucrop_color_widget_background = 2131034542;

    // aapt resource value: 0x7f0501af
    public static final int ucrop_color_widget_text = 2131034543;

    // aapt resource value: 0x7f0501b0
    public static final int ucrop_scale_text_view_selector = 2131034544;

    // aapt resource value: 0x7f0501b1
    public static final int viewfinder_mask = 2131034545;

    // aapt resource value: 0x7f0501b2
    public static final int warningColor = 2131034546;

    // aapt resource value: 0x7f0501b3
    public static final int white;

    // aapt resource value: 0x7f0501b4
    public static final int white_2 = 2131034548;

    // aapt resource value: 0x7f0501b5
    public static final int white_3 = 2131034549;

    // aapt resource value: 0x7f0501b6
    public static final int white_5 = 2131034550;

    // aapt resource value: 0x7f0501b7
    public static final int whitesmoke = 2131034551;

    // aapt resource value: 0x7f0501b8
    public static final int window_background = 2131034552;

    // aapt resource value: 0x7f0501b9
    public static final int zegopay_color = 2131034553;

    // aapt resource value: 0x7f0501ba
    public static final int zegopay_desc_color = 2131034554;

    // aapt resource value: 0x7f0501bb
    public static final int zegopay_main_color = 2131034555;

    // Assigned here rather than inline, so these are read at run time and not inlined as constants.
    static {
        // categoryZegoDealerMainColor is a blank final, so Java requires exactly one assignment to
        // it in this block. Dropping this line is a compile error, and so is adding a second
        // assignment. The value matches its listed 0x7f05005d: 2131034112 + 0x5d (93) =
        // 2131034205. Because the field is not a constant expression, it cannot be used as a
        // switch case label or an annotation value, unlike the fields with literal initializers.
        categoryZegoDealerMainColor = 2131034205;
        // This matches 0x7f05005f: 2131034112 + 95 = 2131034207. It is two above
        // categoryZegoDealerMainColor, with categoryZegoMartMainColor (2131034206) between them,
        // so the three keep ascending in name order.
        categoryZegoWholesalesMainColor = 2131034207;
        // This matches 0x7f050149: 2131034112 + 329 = 2131034441, one below nc_bg_light
        // (2131034442). Other classes load nc_bg at run time, so its value comes from this class
        // as loaded, not from a copy made when the caller was compiled.
        nc_bg = 2131034441;
        // This matches 0x7f0501b3: 2131034112 + 435 = 2131034547, one below white_2 (2131034548).
        // Reading a non-constant static field first triggers initialization of this class, which
        // runs this block. The block only assigns literals and reads no other class, so readers
        // get the assigned IDs rather than the default 0.
        white = 2131034547;
    }
}
