package app.common.ids;

import com.obtaren.dealer.R;

/**
 * The styles of the member's dialogs.
 */
public final class StyleRes {
    public static final int CommonDialog = R.style.CommonDialog;
}
