/*
 * Copies the top-up layouts' ids from R under their resource names. These are the voucher dialog
 * and its item, the amount input dialog, the two game list items, and the bottom and button
 * widgets.
 */
package app.res2;

import com.obtaren.dealer.R;

/**
 * The layouts of the top-up widgets and dialogs.
 */
public final class LayoutIds {
    public static final int dialog_recharge_voucher = R.layout.dialog_recharge_voucher;
    public static final int template_recharge_member_voucher_item = R.layout.template_recharge_member_voucher_item;
    public static final int dialog_input_ohter_amount = R.layout.dialog_input_ohter_amount;
    public static final int list_item_game = R.layout.list_item_game;
    public static final int list_item_game_price = R.layout.list_item_game_price;
    public static final int widget_recharge_bottom = R.layout.widget_recharge_bottom;
    public static final int widget_recharge_button = R.layout.widget_recharge_button;
}
