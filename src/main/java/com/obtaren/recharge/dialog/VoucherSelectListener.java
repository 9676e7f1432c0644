/*
 * Callback that reports a voucher choice: whether a voucher applies at all, and which one.
 */
package com.obtaren.recharge.dialog;

import com.obtaren.common.bean.Voucher;

public interface VoucherSelectListener {
    void onVoucherSelected(boolean isUseVoucher, Voucher useVoucher);
}
