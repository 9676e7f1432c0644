package app.common;

import com.obtaren.dealer.R;

/**
 * The styles of the shared dialogs.
 */
public final class StyleIds {
    public static final int ConfirmDialog = R.style.ConfirmDialog;
    public static final int animMoreDialogStyle = R.style.animMoreDialogStyle;
}
