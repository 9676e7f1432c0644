/*
 * Holds integer ids for animation resources as static final fields, sorted by name with values
 * rising in that order. Most fields are compile-time constants, but the four popup-filter fields
 * get their values in the static block.
 */
package app.common;

/**
 * Animation resource ids.
 */
public final class AnimRes {
    /**
     * Fields initialized with a literal are compile-time constants, so Java copies their values
     * into the classes that use them; changing one here requires recompiling those classes too.
     */
    public static final int a3 = 2130771968;
    public static final int a5 = 2130771969;
    public static final int abc_fade_in = 2130771970;
    public static final int abc_fade_out = 2130771971;
    public static final int abc_grow_fade_in_from_bottom = 2130771972;
    public static final int abc_popup_enter = 2130771973;
    public static final int abc_popup_exit = 2130771974;
    public static final int abc_shrink_fade_out_from_bottom = 2130771975;
    public static final int abc_slide_in_bottom = 2130771976;
    public static final int abc_slide_in_top = 2130771977;
    public static final int abc_slide_out_bottom = 2130771978;
    public static final int abc_slide_out_top = 2130771979;
    public static final int abc_tooltip_enter = 2130771980;
    public static final int abc_tooltip_exit = 2130771981;
    /**
     * Values rise in step with the names but not by one each time: abc_tooltip_exit is 2130771981
     * and the next field, anim_more_dialog_in, is 2130771988, so an id can't be worked out from a
     * neighbour's.
     */
    public static final int anim_more_dialog_in = 2130771988;
    public static final int anim_more_dialog_out = 2130771989;
    public static final int anim_pay_password_error = 2130771992;
    /**
     * These four are blank finals with no initializer, so they are not compile-time constants:
     * callers read them at run time instead of copying them, and they cannot serve as case labels
     * in a switch.
     */
    public static final int anim_popup_filter_bg_in;
    public static final int anim_popup_filter_bg_out;
    public static final int anim_popup_filter_list_in;
    public static final int anim_popup_filter_list_out;
    public static final int anim_splash_exit = 2130772011;
    public static final int anim_zegopay_greenview = 2130772012;
    public static final int anim_zegopay_redview = 2130772013;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130772014;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130772015;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130772016;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130772017;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130772018;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130772019;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130772020;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772021;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772022;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772023;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772024;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772025;
    public static final int design_bottom_sheet_slide_in = 2130772026;
    public static final int design_bottom_sheet_slide_out = 2130772027;
    public static final int design_snackbar_in = 2130772028;
    public static final int design_snackbar_out = 2130772029;
    public static final int down_out = 2130772030;
    public static final int fade_in = 2130772031;
    public static final int fade_out = 2130772032;
    public static final int modal_in = 2130772033;
    public static final int modal_out = 2130772034;
    public static final int mtrl_bottom_sheet_slide_in = 2130772035;
    public static final int mtrl_bottom_sheet_slide_out = 2130772036;
    public static final int mtrl_card_lowers_interpolator = 2130772037;
    public static final int photo_album_dismiss = 2130772038;
    public static final int photo_album_show = 2130772039;
    public static final int photo_anticipate_interpolator = 2130772040;
    public static final int photo_overshoot_interpolator = 2130772041;
    public static final int pickerview_dialog_scale_in = 2130772042;
    public static final int pickerview_dialog_scale_out = 2130772043;
    public static final int pickerview_slide_in_bottom = 2130772044;
    public static final int pickerview_slide_out_bottom = 2130772045;
    public static final int push_bottom_in = 2130772048;
    public static final int push_bottom_out = 2130772049;
    public static final int ucrop_close = 2130772050;
    public static final int ucrop_loader_circle_path = 2130772051;
    public static final int ucrop_loader_circle_scale = 2130772052;
    /**
     * Last and largest id in the class, 2130772053; a new field placed after it by name would need
     * a value above this to keep the order.
     */
    public static final int up_in = 2130772053;

    static {
        // Java requires each blank final to be assigned exactly once here, or the class won't
        // compile. The assigned values 2130771997 to 2130772000 fall between
        // anim_pay_password_error (2130771992) and anim_splash_exit (2130772011), keeping the name
        // order.
        anim_popup_filter_bg_in = 2130771997;
        anim_popup_filter_bg_out = 2130771998;
        anim_popup_filter_list_in = 2130771999;
        anim_popup_filter_list_out = 2130772000;
    }
}
