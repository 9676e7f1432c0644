/*
 * Bottom bar of a recharge screen, combining a voucher row, a tip line and a RechargeButton.
 * updateQuantity multiplies quantity by unit price, asks the voucher dialog for a matching
 * voucher, then refreshes the voucher label and the button's payable price. setVoucherList creates
 * that dialog, and choices made in it overwrite the same shared state: amount and useVoucherBean.
 * Call setVoucherList before updateQuantity for automatic matching; with no dialog, the previously
 * applied voucher is kept.
 */
package com.obtaren.recharge.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.res2.LayoutIds;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.util.NumberFormatUtils;

import com.obtaren.common.bean.Voucher;
import com.obtaren.recharge.dialog.RechargeVoucherDialog;
import com.obtaren.recharge.dialog.VoucherSelectListener;

import java.util.List;

public class RechargeBottomView extends LinearLayout {
    private LinearLayout llVoucher;
    private TextView tvVoucherInfo, tvTip;
    /**
     * Last quantity given to updateQuantity, floored at zero; it is reported to the recharge
     * listener on click.
     */
    private int quantity;
    /**
     * Voucher currently applied, set by automatic matching or by a dialog choice; it is cleared
     * when the voucher list is empty.
     */
    private Voucher useVoucherBean;
    private RechargeButton btnRecharge;
    /**
     * Total before any discount, used by the button's price and by the dialog when it opens.
     */
    private long amount;
    private RechargeVoucherDialog voucherDialog;

    public RechargeBottomView(Context context) {
        super(context);
        initViews();
    }

    public RechargeBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RechargeBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.widget_recharge_bottom, this, true);
        llVoucher = findViewById(ViewIds.llVoucher);
        btnRecharge = findViewById(ViewIds.btnRecharge);
        tvVoucherInfo = findViewById(ViewIds.tvVoucherInfo);
        tvTip = findViewById(ViewIds.tvTip);
    }

    /**
     * Stores price as the current amount. Only when a dialog exists does it replace the applied
     * voucher with the dialog's pick for that price; otherwise it returns the earlier voucher
     * unchanged.
     */
    public Voucher matchVoucher(Long price) {
        amount = price;
        if (voucherDialog != null) {
            useVoucherBean = voucherDialog.findAvailableVoucher(price);
        }
        return useVoucherBean;
    }

    public void updateQuantity(int quantity, long price) {
        // A negative quantity counts as zero, which makes amount 0 and leaves the button disabled.
        if (quantity < 0) quantity = 0;

        this.quantity = quantity;
        // Example: quantity 3 at price 1000 gives amount 3000, which then drives voucher matching
        // and the button price.
        amount = price * quantity;
        matchVoucher(amount);
        // Passing true means a null match shows the no-voucher text rather than the not-in-use
        // text.
        updateVoucherInfo(true, useVoucherBean);
        btnRecharge.updatePrice(amount, useVoucherBean);
    }

    /**
     * With isUseVoucher false, it shows the not-using-coupon text whatever voucher is passed. With
     * true and null, it shows the no-voucher text. Otherwise it shows "<currency>price off
     * <currency>limit+". The button receives the voucher first, so its savings line matches.
     */
    public void updateVoucherInfo(boolean isUseVoucher, Voucher selectVoucherBean) {
        btnRecharge.setVoucherInfo(selectVoucherBean);
        if (!isUseVoucher) {
            tvVoucherInfo.setText(getContext().getString(StringIds.string_no_use_coupon));
        } else {
            tvVoucherInfo.setText(selectVoucherBean == null ?
                    getContext().getString(StringIds.noVoucher) :
                    getContext().getString(StringIds.money_ks) + NumberFormatUtils.formatWholeNumber(selectVoucherBean.getPrice()) + " off " + getContext().getString(StringIds.money_ks) + NumberFormatUtils.formatWholeNumber(selectVoucherBean.getLimitAmount()) + "+");
        }
    }


    /**
     * Wraps the listener so a click reports this view's current quantity together with the voucher
     * the button holds. The button drops clicks while it is disabled, and a null listener makes
     * clicks do nothing.
     */
    public void setOnClickRechargeBtn(RechargeBottomClickListener listener) {
        btnRecharge.setOnClickRechargeBtnListener(new RechargeButton.RechargeClickListener() {
            @Override
            public void onRecharge(Voucher useVoucherBean) {
                if (listener != null) {
                    listener.onRecharge(quantity, useVoucherBean);
                }
            }

        });
    }

    public void setRechargeBgEnableResId(int rechargeBgEnableResId) {
        btnRecharge.setRechargeBgEnableResId(rechargeBgEnableResId);
    }

    public void setRechargeBtnEnable(boolean enable) {
        btnRecharge.setRechargeEnable(enable);
    }

    /**
     * A null or empty tip hides the line; the text is set in every case, with all-caps switched
     * off.
     */
    public void setTip(String tip) {
        tvTip.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        tvTip.setText(tip);
        tvTip.setAllCaps(false);
        tvTip.postInvalidate();
    }

    public void setVoucherList(List<Voucher> voucherList) {
        // A null or empty list hides the row and drops any dialog and voucher chosen earlier.
        if (voucherList == null || voucherList.isEmpty()) {
            llVoucher.setVisibility(GONE);
            voucherDialog = null;
            useVoucherBean = null;
            // Re-prices the button at the full amount with no discount.
            btnRecharge.updatePrice(amount, null);
            return;
        }
        llVoucher.setVisibility(VISIBLE);
        // Each non-empty list builds a fresh dialog, replacing the old one; its choices overwrite
        // the applied voucher and re-price against the current amount.
        voucherDialog = new RechargeVoucherDialog(getContext(), new VoucherSelectListener() {
            @Override
            public void onVoucherSelected(boolean isUseVoucher, Voucher useVoucherBean) {
                RechargeBottomView.this.useVoucherBean = useVoucherBean;
                updateVoucherInfo(isUseVoucher, useVoucherBean);
                btnRecharge.updatePrice(amount, useVoucherBean);
            }
        });
        voucherDialog.setVouchers(voucherList);
        // Amount and voucher are read at click time, so the dialog opens with the latest values.
        llVoucher.setOnClickListener(v -> voucherDialog.selectVoucher(amount, useVoucherBean));
    }

    public interface RechargeBottomClickListener {
        void onRecharge(int quantity, Voucher useVoucherBean);
    }
}
