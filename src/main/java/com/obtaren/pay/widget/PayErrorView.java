/*
 * Shows a payment error as a message with one confirm button, which every constructor inflates
 * from a layout into this LinearLayout. Both setters return this, so callers can chain
 * setMessage(...).setConfirmButton(...).
 */
package com.obtaren.pay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.core.res.IdResources;
import app.core.res.LayoutResources;

public class PayErrorView extends LinearLayout {

	private TextView  messageView;
	private Button    confirmButton;

	public PayErrorView(Context context) {
		super(context);
		initView();
	}

	public PayErrorView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public PayErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		// attachToRoot true makes the layout's views children of this one, and the findViewById
		// lookups right after depend on that.
		LayoutInflater.from(getContext()).inflate(LayoutResources.widget_pay_error, this, true);
		messageView = findViewById(IdResources.tvMsg);
		confirmButton = findViewById(IdResources.btnConfirm);
	}

	public PayErrorView setMessage(String msg) {
		messageView.setText(msg);
		return this;
	}

	/**
	 * Replaces any title and listener set by an earlier call.
	 */
	public PayErrorView setConfirmButton(String title, View.OnClickListener listener) {
		confirmButton.setText(title);
		confirmButton.setOnClickListener(listener);
		return this;
	}
}
