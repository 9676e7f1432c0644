package app.share;

import com.obtaren.dealer.R;

/**
 * The layouts of the share dialogs.
 */
public final class LayoutRes {
    public static final int dialog_share = R.layout.dialog_share;
    public static final int dialog_share_loading = R.layout.dialog_share_loading;
}
