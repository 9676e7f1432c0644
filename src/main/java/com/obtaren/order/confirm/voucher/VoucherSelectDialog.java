/*
 * Offers a bottom sheet of VoucherVo entries, led by a "no coupon" row, and passes the tapped
 * entry to a subclass. The constructor keeps the current choice and puts a null row at the head of
 * the list. onCreate loads the voucher layout, and setupViews sizes the window and attaches
 * VoucherAdapter. A tap stores the choice, refreshes the list, calls onVoucherSelected and closes
 * the sheet.
 */
package com.obtaren.order.confirm.voucher;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obtaren.app.AppConfig;
import com.obtaren.base.BaseDialog;
import com.obtaren.common.bean.VoucherVo;
import com.obtaren.order.OrderStringResources;
import com.obtaren.order.OrderStyles;
import com.obtaren.order.ViewIds;
import com.obtaren.order.OrderLayouts;

import java.util.ArrayList;
import java.util.List;

public abstract class VoucherSelectDialog extends BaseDialog {
    private List<VoucherVo> vouchers = new ArrayList<>();
    /**
     * The selection is compared by identity, so it must be an instance taken from the list, or
     * null for the no-coupon row.
     */
    private VoucherVo selected = null;

    public VoucherSelectDialog(Context context, VoucherVo selected, List<VoucherVo> vouchers) {
        super(context, OrderStyles.CommonDialog);
        this.selected = selected;
        this.vouchers = vouchers;
        // a leading null entry stands for "don't use a coupon"
        if (vouchers.size() > 0){
            // The insert is skipped when the head is already null, so reusing the list keeps a
            // single no-coupon row. It mutates the caller's list, and an empty list gets no row.
            if (this.vouchers.get(0) != null){
                this.vouchers.add(0, null);
            }
        }
    }

    private void setupViews() {
        // The window fills the width and takes half the screen height at the bottom, for example
        // 1080 of 2160.
        getWindow().setLayout(-1, AppConfig.screenHeight / 2);
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(ViewIds.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // This dialog sets no title, so the layout's default heading shows.
        RecyclerView recyclerView = findViewById(ViewIds.recyclerView);
        recyclerView.setAdapter(new VoucherAdapter(vouchers));
    }

    public abstract void onVoucherSelected(VoucherVo voucher);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(OrderLayouts.dialog_order_confirm_voucher);
        setupViews();
    }

    private class VoucherAdapter extends BaseQuickAdapter<VoucherVo, BaseViewHolder> {

        public VoucherAdapter(@Nullable List<VoucherVo> data) {
            super(OrderLayouts.template_voucher_list_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VoucherVo item) {
            TextView tvAmount = helper.getView(ViewIds.tvAmount);
            tvAmount.setText(item == null ? mContext.getResources().getString(OrderStringResources.string_no_use_coupon) : item.getVoucherDescribe());

            View ivSelect = helper.getView(ViewIds.ivSelect);
            ivSelect.setSelected(selected == item);
            helper.getView(ViewIds.llContent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = item;
                    notifyDataSetChanged();
                    // The subclass is called before dismiss and gets null for the no-coupon
                    // choice.
                    onVoucherSelected(item);
                    dismiss();
                }
            });
        }
    }

}
