/*
 * Acts as an on-screen keypad for a payment password: inflates a layout with ten digit cells and a
 * delete cell, registers itself as their click listener, and forwards each click to a KeyListener.
 * Delete clicks call onDeleteClick. Any other registered cell calls onNumberClick with that cell's
 * tag, so the layout must tag each digit cell with its digit as a String.
 */
package com.obtaren.pay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.core.res.IdResources;
import app.core.res.LayoutResources;

/**
 * 支付密码的输入控件
 */
public class PayPasswordInputLayout extends LinearLayout implements View.OnClickListener {

	private KeyListener    keyListener;

	public PayPasswordInputLayout(Context context) {
		super(context);
		initView();
	}

	public PayPasswordInputLayout(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public PayPasswordInputLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView(){
		LayoutInflater.from(getContext()).inflate(LayoutResources.widget_pay_password_input, this, true);
		findViewById(IdResources.llNumber1).setOnClickListener(this);
		findViewById(IdResources.llNumber2).setOnClickListener(this);
		findViewById(IdResources.llNumber3).setOnClickListener(this);
		findViewById(IdResources.llNumber4).setOnClickListener(this);
		findViewById(IdResources.llNumber5).setOnClickListener(this);
		findViewById(IdResources.llNumber6).setOnClickListener(this);
		findViewById(IdResources.llNumber7).setOnClickListener(this);
		findViewById(IdResources.llNumber8).setOnClickListener(this);
		findViewById(IdResources.llNumber9).setOnClickListener(this);
		findViewById(IdResources.llNumber0).setOnClickListener(this);
		findViewById(IdResources.llDel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicks that arrive before a listener is set are dropped.
		if (null == keyListener) return;
		if (v.getId() == IdResources.llDel) {
			keyListener.onDeleteClick();
		} else {
			// A non-String tag would throw ClassCastException here, and a cell with no tag passes
			// null.
			keyListener.onNumberClick((String) v.getTag());
		}
	}

	/**
	 * This overload takes a KeyListener and leaves the view's own click handling unchanged;
	 * passing null stops forwarding.
	 */
	public void setOnClickListener(KeyListener listener) {
		keyListener = listener;
	}

	public interface KeyListener {

		/**
		 * 密码数字按钮被点击
		 */
		void onNumberClick(String number);

		/**
		 * 密码删除按钮被点击
		 */
		void onDeleteClick();
	}
}
