package app.lib.pay;

import com.obtaren.dealer.R;

/**
 * The styles of the pay dialogs.
 */
public final class StyleIds {
    public static final int LoadingPayApiDialog = R.style.LoadingPayApiDialog;
}
