/*
 * Holds animation resource identifiers as public static final int constants, one per animation
 * name, for code that refers to animations by ID. Most constants are initialised inline, so they
 * are compile-time constants and the compiler copies their values into any class that uses them.
 * The eight recharge constants are blank finals assigned in the static initializer, so their
 * values are read from this class at run time once it is initialised. Every value is distinct and
 * values rise in declaration order, with the static block filling the gap between the popup filter
 * and spec dialog groups.
 */
package app.res2;

/**
 * 动画 ID
 */
@SuppressWarnings("unused")
public final class AnimationIds {
    public static final int a3 = 0x7f010000;
    public static final int a5 = 0x7f010001;

    /**
     * The abc_ group occupies twelve consecutive values, 0x7f010002 through 0x7f01000d.
     */
    public static final int abc_fade_in = 0x7f010002;
    public static final int abc_fade_out = 0x7f010003;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010004;
    public static final int abc_popup_enter = 0x7f010005;
    public static final int abc_popup_exit = 0x7f010006;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010007;
    public static final int abc_slide_in_bottom = 0x7f010008;
    public static final int abc_slide_in_top = 0x7f010009;
    public static final int abc_slide_out_bottom = 0x7f01000a;
    public static final int abc_slide_out_top = 0x7f01000b;
    public static final int abc_tooltip_enter = 0x7f01000c;
    public static final int abc_tooltip_exit = 0x7f01000d;

    public static final int anim_dialog_push_top_in = 0x7f01000e;
    public static final int anim_dialog_push_top_out = 0x7f01000f;

    public static final int anim_fragment_fade_in = 0x7f010010;
    public static final int anim_fragment_fade_out = 0x7f010011;

    /**
     * Values jump from 0x7f010011 to 0x7f010014 here, so 0x7f010012 and 0x7f010013 have no
     * constant; code must not assume every value in the range names an animation.
     */
    public static final int anim_more_dialog_in = 0x7f010014;
    public static final int anim_more_dialog_out = 0x7f010015;
    public static final int anim_number_keyboard_bottom_in = 0x7f010016;
    public static final int anim_number_keyboard_bottom_out = 0x7f010017;
    public static final int anim_pay_password_error = 0x7f010018;

    /**
     * Values jump again from 0x7f010018 to 0x7f01001d, leaving 0x7f010019 through 0x7f01001c
     * without a constant in this class.
     */
    public static final int anim_popup_filter_bg_in = 0x7f01001d;
    public static final int anim_popup_filter_bg_out = 0x7f01001e;
    public static final int anim_popup_filter_list_in = 0x7f01001f;
    public static final int anim_popup_filter_list_out = 0x7f010020;

    /**
     * These recharge fields have no initializer, so Java requires the static block to assign each
     * exactly once; dropping or repeating an assignment there fails compilation. Not being
     * compile-time constants, they cannot serve as switch case labels or annotation values, unlike
     * the inline constants.
     */
    public static final int anim_recharge_float_btn_left_in;
    public static final int anim_recharge_float_btn_left_out;

    public static final int anim_recharge_float_btn_right_in;

    public static final int anim_recharge_float_btn_right_out;
    public static final int anim_recharge_fragment_left_in;
    public static final int anim_recharge_fragment_left_out;
    public static final int anim_recharge_fragment_right_in;
    public static final int anim_recharge_fragment_right_out;

    /**
     * Resumes at 0x7f010029, directly after the last value the static block assigns, 0x7f010028.
     */
    public static final int anim_spec_dialog_push_bottom_in = 0x7f010029;
    public static final int anim_spec_dialog_push_bottom_out = 0x7f01002a;
    public static final int anim_splash_exit = 0x7f01002b;

    public static final int anim_zegopay_greenview = 0x7f01002c;
    public static final int anim_zegopay_redview = 0x7f01002d;

    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01002e;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01002f;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010030;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010031;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010032;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010033;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010034;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010035;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010036;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010037;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010038;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010039;
    public static final int design_bottom_sheet_slide_in = 0x7f01003a;
    public static final int design_bottom_sheet_slide_out = 0x7f01003b;
    public static final int design_snackbar_in = 0x7f01003c;
    public static final int design_snackbar_out = 0x7f01003d;
    public static final int down_out = 0x7f01003e;

    public static final int fade_in = 0x7f01003f;
    public static final int fade_out = 0x7f010040;
    public static final int modal_in = 0x7f010041;
    public static final int modal_out = 0x7f010042;
    public static final int mtrl_bottom_sheet_slide_in = 0x7f010043;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f010044;
    public static final int mtrl_card_lowers_interpolator = 0x7f010045;

    public static final int photo_album_dismiss = 0x7f010046;
    public static final int photo_album_show = 0x7f010047;
    public static final int photo_anticipate_interpolator = 0x7f010048;
    public static final int photo_overshoot_interpolator = 0x7f010049;

    public static final int pickerview_dialog_scale_in = 0x7f01004a;
    public static final int pickerview_dialog_scale_out = 0x7f01004b;
    public static final int pickerview_slide_in_bottom = 0x7f01004c;
    public static final int pickerview_slide_out_bottom = 0x7f01004d;
    public static final int pophidden_anim = 0x7f01004e;
    public static final int popshow_anim = 0x7f01004f;
    public static final int push_bottom_in = 0x7f010050;
    public static final int push_bottom_out = 0x7f010051;
    public static final int ucrop_close = 0x7f010052;

    public static final int ucrop_loader_circle_path = 0x7f010053;
    public static final int ucrop_loader_circle_scale = 0x7f010054;
    /**
     * up_in holds the highest value, 0x7f010055; a constant added after it keeps the ascending
     * order only if it uses a larger value.
     */
    public static final int up_in = 0x7f010055;

    static {
        // Assigns 0x7f010021 through 0x7f010028 in declaration order, continuing from
        // anim_popup_filter_list_out at 0x7f010020, so the class still covers those values without
        // overlap.
        anim_recharge_float_btn_left_in = 0x7f010021;
        anim_recharge_float_btn_left_out = 0x7f010022;
        anim_recharge_float_btn_right_in = 0x7f010023;
        anim_recharge_float_btn_right_out = 0x7f010024;
        anim_recharge_fragment_left_in = 0x7f010025;
        anim_recharge_fragment_left_out = 0x7f010026;
        anim_recharge_fragment_right_in = 0x7f010027;
        anim_recharge_fragment_right_out = 0x7f010028;
    }
}
