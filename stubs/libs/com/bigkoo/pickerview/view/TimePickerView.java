/*
 * Stand-in for Android-PickerView's TimePickerView (not served by the registry): a bottom dialog
 * with a cancel and a submit button over the platform's date wheels (year, month, day), held to the
 * builder's range; submit hands the chosen date to the listener and closes it.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private final TimePickerBuilder options;
    private Dialog dialog;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
    }

    public void show() {
        LinearLayout content = new LinearLayout(options.context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(options.context);
        TextView cancel = button(options.cancelText, options.cancelColor);
        View space = new View(options.context);
        TextView submit = button(options.submitText, options.submitColor);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        content.addView(bar);

        // Only year, month and day wheels are built here, whatever options.type, labels, cyclic
        // and the divider and title settings say. Android-PickerView builds its wheels from the
        // type array, so hours, minutes and seconds can show there but never in this stub.
        DatePicker wheels = new DatePicker(options.context);
        wheels.setCalendarViewShown(false);
        wheels.setSpinnersShown(true);
        if (options.startDate != null) {
            wheels.setMinDate(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null) {
            wheels.setMaxDate(options.endDate.getTimeInMillis());
        }
        Calendar shown = options.date != null ? options.date : Calendar.getInstance();
        wheels.updateDate(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        content.addView(wheels);

        dialog = new Dialog(options.context);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(wheels.getYear(), wheels.getMonth(), wheels.getDayOfMonth());
            if (options.listener != null) {
                options.listener.onTimeSelect(chosen.getTime(), v);
            }
            dismiss();
        });
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    private TextView button(String text, int color) {
        TextView button = new TextView(options.context);
        button.setText(text);
        if (color != 0) {
            button.setTextColor(color);
        }
        int pad = (int) (12 * options.context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }
}
