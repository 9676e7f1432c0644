/*
 * Plays a payment-in-progress animation: each constructor inflates a layout holding two views and
 * starts a separately loaded animation on each. The view has no public methods, so the animations
 * begin as soon as it is constructed.
 */
package com.obtaren.pay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import app.drawable2.AnimResources;
import app.core.res.IdResources;
import app.core.res.LayoutResources;

/**
 * 支付中的 Loading 动画
 */
public class PayLoadingView extends LinearLayout {

	public PayLoadingView(Context context) {
		super(context);
		startAnimations();
	}

	public PayLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		startAnimations();
	}

	public PayLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		startAnimations();
	}

	private void startAnimations() {
		Animation anim_red = AnimationUtils.loadAnimation(getContext(), AnimResources.anim_zegopay_redview);
		// Setting a LinearInterpolator replaces any interpolator from the animation resource, so
		// each view moves at constant speed.
		anim_red.setInterpolator(new LinearInterpolator());
		Animation anim_green = AnimationUtils.loadAnimation(getContext(), AnimResources.anim_zegopay_greenview);
		anim_green.setInterpolator(new LinearInterpolator());

		// Inflation must come before the lookups; the animations loaded above start only once both
		// views are found.
		LayoutInflater.from(getContext()).inflate(LayoutResources.widget_pay_loading, this, true);
		View redView = findViewById(IdResources.redView);
		View greenView = findViewById(IdResources.greenView);
		redView.startAnimation(anim_red);
		greenView.startAnimation(anim_green);
	}
}
