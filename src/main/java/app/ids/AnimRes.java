/*
 * Gathers named int constants in one final class so other code can refer to each value by name
 * instead of writing the number. Every field is public static final and none has behaviour, so
 * nothing here shares mutable state or needs a call order. Most fields are compile-time constants,
 * which the Java compiler copies into any class that reads them. Two are assigned in a static
 * initializer instead, and are read from this class once it is initialized.
 */
package app.ids;

public final class AnimRes {
   /**
    * Because this initializer is a constant expression, callers embed the number itself, so
    * changing it here only takes effect in classes that are recompiled.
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
   public static final int anim_more_dialog_in = 2130771988;
   public static final int anim_more_dialog_out = 2130771989;
   /**
    * Declared without an initializer, so this field and the next are blank finals that must each
    * be assigned exactly once in the static block below; they are not constant variables and
    * cannot serve as switch case labels.
    */
   public static final int anim_number_keyboard_bottom_in;
   public static final int anim_number_keyboard_bottom_out;
   /**
    * Values rise in declaration order, including the two set in the static block, and no two
    * fields share a number, though the sequence skips some values, such as 2130771993 to
    * 2130771996 before the next field.
    */
   public static final int anim_pay_password_error = 2130771992;
   public static final int anim_popup_filter_bg_in = 2130771997;
   public static final int anim_popup_filter_bg_out = 2130771998;
   public static final int anim_popup_filter_list_in = 2130771999;
   public static final int anim_popup_filter_list_out = 2130772000;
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
    * Last and largest value; a new entry placed after it keeps the ascending order.
    */
   public static final int up_in = 2130772053;

   static {
      // Runs once when the class is initialized; reading either field from another class triggers
      // that initialization and yields the value assigned here.
      anim_number_keyboard_bottom_in = 2130771990;
      anim_number_keyboard_bottom_out = 2130771991;
   }
}
