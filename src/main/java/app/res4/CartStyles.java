package app.res4;

import com.obtaren.dealer.R;

/**
 * The styles of the cart's dialogs.
 */
public final class CartStyles {
    public static final int CommonDialog = R.style.CommonDialog;
    public static final int dialog_input_other_recharge_style = R.style.dialog_input_other_recharge_style;
}
