/*
 * Shows a bottom sheet that lists Conform entries under a "no coupon" row and reports the tapped
 * entry to a subclass. The constructor prepares the list and remembers the current choice.
 * onCreate inflates the shared voucher layout, and setupViews sizes the window and attaches
 * ConformAdapter. On a tap the adapter records the choice, redraws, calls onConformSelected and
 * then closes the dialog.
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
import com.obtaren.common.bean.Conform;
import com.obtaren.order.OrderStringResources;
import com.obtaren.order.OrderStyles;
import com.obtaren.order.ViewIds;
import com.obtaren.order.OrderLayouts;

import java.util.ArrayList;
import java.util.List;

public abstract class ConformSelectDialog extends BaseDialog {
    private List<Conform> conforms = new ArrayList<>();
    /**
     * Holds the current choice; null marks the no-coupon row. Rows are matched by reference, so
     * pass the same instance that the list holds.
     */
    private Conform selected = null;
    private String title;

    public ConformSelectDialog(Activity activity, String title, Conform selected, List<Conform> conforms) {
        super(activity, OrderStyles.CommonDialog);
        this.selected = selected;
        this.title = title;
        this.conforms = conforms;
        // a leading null entry stands for "don't use a coupon"
        if (conforms.size() > 0){
            // A row is inserted only when the first entry is not already null, so reopening with
            // the same list adds no second no-coupon row. The insert changes the caller's list,
            // which must be non-null and mutable, and an empty list gets no row at all.
            if (this.conforms.get(0) != null){
                this.conforms.add(0, null);
            }
        }
    }

    private void setupViews() {
        // -1 is MATCH_PARENT, so the sheet spans the full width and is half the screen tall; a
        // screenHeight of 1920 gives 960.
        getWindow().setLayout(-1, AppConfig.screenHeight / 2);
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(ViewIds.ivClose).setOnClickListener(view -> {
            dismiss();
        });
        // With no title given, the layout's own title text stays.
        if(!TextUtils.isEmpty(title)){
            TextView tvTitle = findViewById(ViewIds.tvTitle);
            tvTitle.setText(title);
        }
        RecyclerView recyclerView = findViewById(ViewIds.recyclerView);
        recyclerView.setAdapter(new ConformAdapter(conforms));
    }

    public abstract void onConformSelected(Conform conform);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(OrderLayouts.dialog_order_confirm_voucher);
        setupViews();
    }

    private class ConformAdapter extends BaseQuickAdapter<Conform, BaseViewHolder> {

        public ConformAdapter(@Nullable List<Conform> data) {
            super(OrderLayouts.template_voucher_list_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Conform item) {
            TextView tvAmount = helper.getView(ViewIds.tvAmount);
            tvAmount.setText(item == null ? mContext.getResources().getString(OrderStringResources.string_no_use_coupon) : item.getConformName());

            View ivSelect = helper.getView(ViewIds.ivSelect);
            ivSelect.setSelected(selected == item);
            helper.getView(ViewIds.llContent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = item;
                    notifyDataSetChanged();
                    // The subclass hears of the choice before the dialog is dismissed, and it
                    // receives null for the no-coupon row.
                    onConformSelected(item);
                    dismiss();
                }
            });
        }
    }

}
