/*
 * Holds int animation resource ids as public static final fields, declared in order of name with
 * ids rising along that order. Most are set by an inline literal and so are compile-time
 * constants, which the compiler copies into each class that reads them. The three anim_ fields are
 * assigned in the static initializer instead, so their values are read from this class at run
 * time.
 */
package app.drawable2;

public final class AnimResources {
  /**
   * Animation resource ids.
   */
  public static final int abc_fade_in = 2130771970;
  /**
   * Changing an inline value here does not reach classes already compiled against the old number;
   * they keep the copied value until they are recompiled.
   */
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
   * These three are blank finals, not constant expressions, so they cannot be switch case labels
   * or annotation values, and reading one initializes this class and runs the static block first.
   */
  public static final int anim_pay_password_error;
  public static final int anim_zegopay_greenview;
  public static final int anim_zegopay_redview;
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
  public static final int pickerview_dialog_scale_in = 2130772042;
  public static final int pickerview_dialog_scale_out = 2130772043;
  public static final int pickerview_slide_in_bottom = 2130772044;
  public static final int pickerview_slide_out_bottom = 2130772045;
  public static final int push_bottom_in = 2130772048;
  public static final int push_bottom_out = 2130772049;

  static {
    // Each blank final above must be assigned exactly once in this block, or the class will not
    // compile.
    anim_pay_password_error = 2130771992;
    anim_zegopay_greenview = 2130772012;
    anim_zegopay_redview = 2130772013;
  }
}
