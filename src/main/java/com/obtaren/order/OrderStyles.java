package com.obtaren.order;

import com.obtaren.dealer.R;

/** The order screens' style resources. */
public final class OrderStyles {
    public static final int CommonDialog = R.style.CommonDialog;
}
