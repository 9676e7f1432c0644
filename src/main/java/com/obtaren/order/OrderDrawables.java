/*
 * Re-exports two bordered button drawables from com.obtaren.dealer.R under the same names.
 */
package com.obtaren.order;

import com.obtaren.dealer.R;

/** The order screens' drawable resources. */
public final class OrderDrawables {
    public static final int nc_btn_bg_cyan_border = R.drawable.nc_btn_bg_cyan_border;
    public static final int nc_btn_bg_gray_border = R.drawable.nc_btn_bg_gray_border;
}
