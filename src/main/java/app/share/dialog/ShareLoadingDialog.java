/*
 * Shows a loading dialog that the user can't dismiss: the constructor applies the
 * share_loading_dialog style and onCreate inflates the layout and turns off cancelling.
 */
package app.share.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.share.LayoutRes;
import app.share.ShareStyles;

public class ShareLoadingDialog extends Dialog {
    public ShareLoadingDialog(@NonNull Context context) {
        super(context, ShareStyles.share_loading_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.dialog_share_loading);
        // With both the back key and outside touches disabled, only code holding the dialog can
        // close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

}
