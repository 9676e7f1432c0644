/*
 * Shows a short, centered toast with an icon and a message from a custom layout. One lazily built
 * instance holds the Toast and its views. showToast writes the icon and text into that instance
 * and shows it, so consecutive calls reuse the same Toast and views. showFailed supplies a fixed
 * failure icon.
 */
package com.obtaren.pay.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.drawable2.DrawableIds;
import app.core.res.IdResources;
import app.core.res.LayoutResources;

/**
 * 支付提示的 Toast
 */
public class PayToast {

	private Toast     toast;
	private ImageView iconView;
	private TextView  messageView;

	/**
	 * One shared instance. It is built with the application Context of the first call, and later contexts are
	 * not used to rebuild it.
	 */
	private static PayToast instance;


	private PayToast(Context context) {
		// Inflated with no parent, since the view is handed to the Toast rather than attached to a
		// layout.
		View contentView = LayoutInflater.from(context).inflate(LayoutResources.toast_pay, null);
		iconView = (ImageView) contentView.findViewById(IdResources.iv_icon);
		messageView = (TextView) contentView.findViewById(IdResources.tv_message);

		toast = new Toast(context);
		toast.setView(contentView);
		toast.setGravity(Gravity.CENTER,0,0);
		toast.setDuration(Toast.LENGTH_SHORT);
	}

	private PayToast setIcon(int resId) {
		iconView.setImageResource(resId);
		return this;
	}

	private static PayToast getInstance(Context context){
		if (instance == null) {
			// The application context keeps the static field from holding on to a caller's
			// Activity.
			instance = new PayToast(context.getApplicationContext());
		}
		return instance;
	}

	private PayToast setMessage(String msg) {
		messageView.setText(msg);
		return this;
	}

	private void display() {
		toast.show();
	}

	public static void showToast(Context context, int resId, String message) {
		PayToast payToast = getInstance(context);
		payToast.setIcon(resId);
		payToast.setMessage(message);
		payToast.display();
	}

	public static void showFailed(Context context, String message) {
		showToast(context, DrawableIds.ic_toast_failed, message);
	}
}
