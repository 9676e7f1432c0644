/*
 * Gives each animation and interpolator entry a fixed int identifier, reachable by field name as a
 * static constant. Every field is a public static final int initialised with a literal, so it is a
 * compile-time constant and Java copies its value into each class that reads it. Changing a value
 * here therefore reaches callers only once they are recompiled too. The 70 fields are sorted both
 * by name and by value, so the two orders always agree.
 */
package app.drawable;

/**
 * Declared final and holding only static fields, so the class cannot be subclassed and an instance
 * would carry no state.
 */
public final class AnimResources {
    /**
     * The values rise by exactly one per field from here to abc_tooltip_exit, so each name maps to
     * a distinct number. If two fields shared a value, both names would resolve to the same entry.
     */
    public final static int a3 = 2130771968;

    public final static int a5 = 2130771969;

    public final static int abc_fade_in = 2130771970;

    public final static int abc_fade_out = 2130771971;

    public final static int abc_grow_fade_in_from_bottom = 2130771972;

    public final static int abc_popup_enter = 2130771973;

    public final static int abc_popup_exit = 2130771974;

    public final static int abc_shrink_fade_out_from_bottom = 2130771975;

    public final static int abc_slide_in_bottom = 2130771976;

    public final static int abc_slide_in_top = 2130771977;

    public final static int abc_slide_out_bottom = 2130771978;

    public final static int abc_slide_out_top = 2130771979;

    public final static int abc_tooltip_enter = 2130771980;

    public final static int abc_tooltip_exit = 2130771981;

    /**
     * The sequence jumps from 2130771981 to 2130771986, so the four values 2130771982 to
     * 2130771985 belong to no field in this class.
     */
    public final static int anim_marquee_in = 2130771986;

    public final static int anim_marquee_out = 2130771987;

    public final static int anim_more_dialog_in = 2130771988;

    public final static int anim_more_dialog_out = 2130771989;

    public final static int anim_number_keyboard_bottom_in = 2130771990;

    public final static int anim_number_keyboard_bottom_out = 2130771991;

    public final static int anim_pay_password_error = 2130771992;

    public final static int anim_popup_category_bg_in = 2130771993;

    public final static int anim_popup_category_bg_out = 2130771994;

    public final static int anim_popup_category_list_in = 2130771995;

    public final static int anim_popup_category_list_out = 2130771996;

    public final static int anim_popup_filter_bg_in = 2130771997;

    public final static int anim_popup_filter_bg_out = 2130771998;

    public final static int anim_popup_filter_list_in = 2130771999;

    public final static int anim_popup_filter_list_out = 2130772000;

    /**
     * The sequence jumps from 2130772000 to 2130772011, so the ten values in between belong to no
     * field here.
     */
    public final static int anim_splash_exit = 2130772011;

    public final static int anim_zegopay_greenview = 2130772012;

    public final static int anim_zegopay_redview = 2130772013;

    public final static int btn_checkbox_to_checked_box_inner_merged_animation = 2130772014;

    public final static int btn_checkbox_to_checked_box_outer_merged_animation = 2130772015;

    public final static int btn_checkbox_to_checked_icon_null_animation = 2130772016;

    public final static int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130772017;

    public final static int btn_checkbox_to_unchecked_check_path_merged_animation = 2130772018;

    public final static int btn_checkbox_to_unchecked_icon_null_animation = 2130772019;

    public final static int btn_radio_to_off_mtrl_dot_group_animation = 2130772020;

    public final static int btn_radio_to_off_mtrl_ring_outer_animation = 2130772021;

    public final static int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772022;

    public final static int btn_radio_to_on_mtrl_dot_group_animation = 2130772023;

    public final static int btn_radio_to_on_mtrl_ring_outer_animation = 2130772024;

    public final static int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772025;

    public final static int design_bottom_sheet_slide_in = 2130772026;

    public final static int design_bottom_sheet_slide_out = 2130772027;

    public final static int design_snackbar_in = 2130772028;

    public final static int design_snackbar_out = 2130772029;

    public final static int down_out = 2130772030;

    public final static int fade_in = 2130772031;

    public final static int fade_out = 2130772032;

    public final static int modal_in = 2130772033;

    public final static int modal_out = 2130772034;

    public final static int mtrl_bottom_sheet_slide_in = 2130772035;

    public final static int mtrl_bottom_sheet_slide_out = 2130772036;

    /**
     * Fields whose names end in interpolator use the same int type and the same number sequence as
     * the others, so nothing in the type separates them from animation entries.
     */
    public final static int mtrl_card_lowers_interpolator = 2130772037;

    public final static int photo_album_dismiss = 2130772038;

    public final static int photo_album_show = 2130772039;

    public final static int photo_anticipate_interpolator = 2130772040;

    public final static int photo_overshoot_interpolator = 2130772041;

    public final static int pickerview_dialog_scale_in = 2130772042;

    public final static int pickerview_dialog_scale_out = 2130772043;

    public final static int pickerview_slide_in_bottom = 2130772044;

    public final static int pickerview_slide_out_bottom = 2130772045;

    /**
     * The sequence jumps from 2130772045 to 2130772048, so two values are skipped.
     */
    public final static int push_bottom_in = 2130772048;

    public final static int push_bottom_out = 2130772049;

    public final static int ucrop_close = 2130772050;

    public final static int ucrop_loader_circle_path = 2130772051;

    public final static int ucrop_loader_circle_scale = 2130772052;

    /**
     * This is the highest value. The range 2130771968 to 2130772053 spans 86 numbers: 70 are used
     * and the 16 skipped values are 4 + 10 + 2, matching the three gaps noted above. A field added
     * at the end and kept in order would continue from 2130772054.
     */
    public final static int up_in = 2130772053;
}
