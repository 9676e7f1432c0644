/*
 * Lists RedPackageVo entries in a bottom sheet led by a "no coupon" row and reports the one the
 * user taps. The constructor stores the title and current choice and puts a null row at the top of
 * the list. onCreate loads the voucher layout, and setupViews sizes the window, fills the title
 * and attaches RedPackageAdapter. A tap updates the stored choice, refreshes the rows, calls
 * onRedPackageSelected and dismisses.
 */
package com.obtaren.order.confirm.voucher;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obtaren.app.AppConfig;
import com.obtaren.base.BaseDialog;
import com.obtaren.order.OrderStringResources;
import com.obtaren.order.OrderStyles;
import com.obtaren.order.ViewIds;
import com.obtaren.order.OrderLayouts;
import com.obtaren.order.bean.RedPackageVo;

import java.util.ArrayList;
import java.util.List;

public abstract class RedPackageSelectDialog extends BaseDialog {
    private List<RedPackageVo> redPackages = new ArrayList<>();
    /**
     * The row whose item is this same object is drawn selected. A null value selects the no-coupon
     * row, and an equal but separate object selects nothing.
     */
    private RedPackageVo selected = null;
    private String title;

    public RedPackageSelectDialog(Activity activity, String title, RedPackageVo selected, List<RedPackageVo> redPackages) {
        super(activity, OrderStyles.CommonDialog);
        this.title = title;
        this.selected = selected;
        this.redPackages = redPackages;
        // a leading null entry stands for "don't use a coupon"
        if (redPackages.size() > 0){
            // The null row is added only if the list does not already start with one, which keeps
            // repeat opens from stacking rows. The caller's own list is changed, so it must allow
            // add; an empty list is left empty.
            if (this.redPackages.get(0) != null){
                this.redPackages.add(0, null);
            }
        }
    }

    private void setupViews() {
        // Full width (-1 is MATCH_PARENT) and half the screen height, pinned to the bottom edge.
        getWindow().setLayout(-1, AppConfig.screenHeight / 2);
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(ViewIds.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // An empty or null title leaves the layout's default text in place.
        if(!TextUtils.isEmpty(title)){
            TextView tvTitle = findViewById(ViewIds.tvTitle);
            tvTitle.setText(title);
        }
        RecyclerView recyclerView = findViewById(ViewIds.recyclerView);
        recyclerView.setAdapter(new RedPackageAdapter(redPackages));
    }

    public abstract void onRedPackageSelected(RedPackageVo redPackageVo);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(OrderLayouts.dialog_order_confirm_voucher);
        setupViews();
    }

    private class RedPackageAdapter extends BaseQuickAdapter<RedPackageVo, BaseViewHolder> {

        public RedPackageAdapter(@Nullable List<RedPackageVo> data) {
            super(OrderLayouts.template_voucher_list_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RedPackageVo item) {
            TextView tvAmount = helper.getView(ViewIds.tvAmount);
            // The null row shows the shared no-coupon string, and every other row shows its red
            // package title.
            tvAmount.setText(item == null ? mContext.getResources().getString(OrderStringResources.string_no_use_coupon) : item.getRedPackageTitle());

            View ivSelect = helper.getView(ViewIds.ivSelect);
            ivSelect.setSelected(selected == item);
            helper.getView(ViewIds.llContent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = item;
                    notifyDataSetChanged();
                    // Callers get null here when the user chooses not to use a red package.
                    onRedPackageSelected(item);
                    dismiss();
                }
            });
        }
    }

}
