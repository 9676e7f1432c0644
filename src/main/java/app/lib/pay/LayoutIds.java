package app.lib.pay;

import com.obtaren.dealer.R;

/**
 * The layouts of the pay dialogs.
 */
public final class LayoutIds {
    public static final int dialog_loading_pay_api = R.layout.dialog_loading_pay_api;
}
