/*
 * Pay button that shows the amount due after a voucher, a savings line and an enabled or disabled
 * background. Clicks reach the listener only while it is enabled. updatePrice is the main entry:
 * it stores the voucher, subtracts the voucher's value and enables the button for any non-zero
 * amount. setRechargeEnable owns the enabled flag and background together, so both always change
 * at once.
 */
package com.obtaren.recharge.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.res2.DrawableIds;
import app.res2.LayoutIds;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.util.NumberFormatUtils;

import com.obtaren.common.bean.Voucher;

public class RechargeButton extends LinearLayout {
    private LinearLayout llRecharge;
    private TextView tvUseVoucherInfo;
    private TextView tvRechargePrice;
    private RechargeClickListener rechargeClickListener;
    /**
     * Starts false, so clicks are ignored until updatePrice or setRechargeEnable enables the
     * button.
     */
    private boolean rechargeEnable = false;
    /**
     * Drawable used when enabled and replaceable; the disabled drawable is fixed.
     */
    private int rechargeBgEnableResId = DrawableIds.nc_btn_bg_yellow_on;
    private Voucher useVoucherBean;

    public RechargeButton(Context context) {
        super(context);
        initViews();
    }

    public RechargeButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RechargeButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.widget_recharge_button, this, true);
        llRecharge = findViewById(ViewIds.llRecharge);
        tvUseVoucherInfo = findViewById(ViewIds.tvUseVoucherInfo);
        tvRechargePrice = findViewById(ViewIds.tvRechargePrice);
        // A click hands over the voucher stored by the last setVoucherInfo call.
        llRecharge.setOnClickListener(v -> {
            if (!rechargeEnable) return;
            if (rechargeClickListener != null) {
                rechargeClickListener.onRecharge(useVoucherBean);
            }
        });

    }


    /**
     * A null or zero amount shows the plain recharge label and disables the button. Any other
     * amount has the voucher's price subtracted, floored at zero, and enables it.
     */
    public void updatePrice(Long amount, Voucher bean) {
        setVoucherInfo(bean);
        boolean enable;

        if (amount == null || amount == 0) {
            tvRechargePrice.setText(getContext().getString(StringIds.Recharge));
            enable = false;
        } else {
            if (bean != null) {

                long max = amount - bean.getPrice();
                // Example: an amount of 3000 with a 500 voucher shows 2500; with a 4000 voucher it
                // shows 0 and the button still stays enabled.
                if (max < 0) {
                    max = 0;
                }
                amount = max;
            }
            tvRechargePrice.setText(getContext().getString(StringIds.money_ks) + NumberFormatUtils.formatWholeNumber(amount) + " " + getContext().getString(StringIds.Recharge));
            enable = true;
        }
        setRechargeEnable(enable);
    }

    public void setOnClickRechargeBtnListener(RechargeClickListener listener) {
        rechargeClickListener = listener;
    }

    public interface RechargeClickListener {
        void onRecharge(Voucher bean);
    }

    /**
     * Takes effect only at the next setRechargeEnable or updatePrice call; the background
     * currently shown is not redrawn.
     */
    public void setRechargeBgEnableResId(int rechargeBgEnableResId) {
        this.rechargeBgEnableResId = rechargeBgEnableResId;
    }

    /**
     * Stores the flag that the click handler checks, and swaps between the configurable enabled
     * drawable and the fixed disabled one.
     */
    public void setRechargeEnable(Boolean enable) {
        rechargeEnable = enable;
        llRecharge.setBackground(getResources().getDrawable(enable ? rechargeBgEnableResId : DrawableIds.nc_btn_bg_yellow_off));
    }

    /**
     * Remembers the voucher for the next click, then shows "(Save <currency> price)" or hides the
     * line when the voucher is null.
     */
    public void setVoucherInfo(Voucher bean) {
        useVoucherBean = bean;
        if (bean == null) {
            tvUseVoucherInfo.setVisibility(View.GONE);
        } else {
            tvUseVoucherInfo.setVisibility(View.VISIBLE);
            tvUseVoucherInfo.setText("(Save " + getContext().getString(StringIds.money_ks) + " " + NumberFormatUtils.formatWholeNumber(bean.getPrice()) + ")");
        }

    }

}
