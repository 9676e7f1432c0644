package com.obtaren.base;

import com.obtaren.dealer.R;

/**
 * The styles of the base dialogs.
 */
public final class Styles {
    public static final int ConfirmDialog = R.style.ConfirmDialog;
    public static final int CustomProgressDialog = R.style.CustomProgressDialog;
}
