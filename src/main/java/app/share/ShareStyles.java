package app.share;

import com.obtaren.dealer.R;

/**
 * The styles of the share dialogs.
 */
public final class ShareStyles {
    public static final int share_dialog = R.style.share_dialog;
    public static final int share_loading_dialog = R.style.share_loading_dialog;
}
