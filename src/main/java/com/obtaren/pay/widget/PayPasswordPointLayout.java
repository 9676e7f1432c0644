/*
 * Shows how far a six-digit payment password has been entered, as six square cells whose dots
 * appear one by one. Digits sit on a stack: addDigit pushes one and, on the sixth, hands the
 * joined string to OnFullPasswordListener; deleteDigit pops and clearDigits empties. After each
 * change the first n dots are shown. Cell size comes from the screen width at construction, and
 * the shake animation clears all digits when it ends.
 */
package com.obtaren.pay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.drawable2.AnimResources;
import app.drawable2.ColorResources;
import app.drawable2.DrawableIds;
import app.core.res.IdResources;
import app.core.res.LayoutResources;
import app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 支付密码的显示控件
 */
public class PayPasswordPointLayout extends LinearLayout {

	//数字显示栈
	private Stack<String>  digits = new Stack<>();
	//正方形的点,共6个
	private List<View>     pointViews = new ArrayList<>();
	//竖线,共5条
	private List<View>     lineViews = new ArrayList<>();
	//正方形容器,共6个
	private List<LinearLayout> pointLayouts = new ArrayList<>();
	//上次点击事件执行后的状态,如果错误则是true
	private boolean        dirty = false;

	private Animation      shakeAnimation;
	private LinearLayout   container;
	private OnFullPasswordListener fullListener;

	public PayPasswordPointLayout(Context context) {
		super(context);
		initView();
	}

	public PayPasswordPointLayout(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public PayPasswordPointLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	public interface OnFullPasswordListener{

		/**
		 * 密码输满的事件回调
		 */
		void onPasswordFull(String pwd);
	}

	public void clearDigits() {
		digits.removeAllElements();
		updatePointVisibility(digits.size());
	}

	/**
	 * 添加一个数字
	 */
	public void addDigit(String number) {
		// Returning at six means extra presses neither push a seventh digit nor fire the full
		// callback again.
		if (digits.size() == 6) return;
		if (dirty) resetStyle();
		if (digits.size() < 6) {
			digits.push(number);
		}
		updatePointVisibility(digits.size());

		// Example: with five digits held, pushing "7" makes the size 6 and onPasswordFull receives
		// all six; it can fire again only after a delete or clear lowers the count.
		if (digits.size() == 6 && fullListener != null) {
			fullListener.onPasswordFull(getPassword());
		}
	}

	/**
	 * 删除一个数字
	 */
	public void deleteDigit(){
		// With no digits this does nothing beyond the style reset.
		if (dirty) resetStyle();
		if (digits.size() > 0) {
			digits.pop();
			updatePointVisibility(digits.size());
		}
	}

	public String getPassword(){
		StringBuilder builder = new StringBuilder();
		// A Stack iterates from bottom to top, so digits join in the order typed: pushing "1",
		// "2", "3" gives "123".
		for (String str : digits) {
			builder.append(str);
		}
		return builder.toString();
	}

	/**
	 * Dot pos (1-based) is visible when count >= pos; e.g. count 2 leaves dots 1 and 2 VISIBLE and
	 * 3 to 6 INVISIBLE, which keeps their space. Visibility is set only when it changes.
	 */
	private void updatePointVisibility(int count) {
		for (int pos = pointViews.size(); pos>0; pos--) {
			View view = pointViews.get(pos - 1);
			boolean isVisible = view.getVisibility() == VISIBLE;
			if (count >= pos) {
				if (!isVisible) {
					view.setVisibility(VISIBLE);
				}
			} else {
				if (isVisible) {
					view.setVisibility(INVISIBLE);
				}
			}
		}
	}

	/**
	 * Splits the screen width, less 63.5dp, into six equal cells; e.g. if dp2px gives 190 on a
	 * 1080px screen, (1080 - 190) / 6 = 148.33, truncated to 148px. Width and height get the same
	 * value so the cells stay square.
	 */
	private void resizePointLayouts() {
		//正方形的边长
		int pointWidth = (int) ((DensityUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(), 63.5f)) / 6.0f);
		for (LinearLayout layout: pointLayouts) {
			// The cast requires each cell's parent to be a LinearLayout.
			LayoutParams params = (LayoutParams) layout.getLayoutParams();
			params.width = pointWidth;
			params.height = pointWidth;
			layout.setLayoutParams(params);
		}
	}

	private void initView() {
		shakeAnimation = AnimationUtils.loadAnimation(getContext(), AnimResources.anim_pay_password_error);

		LayoutInflater.from(getContext()).inflate(LayoutResources.widget_pay_password_point, this, true);
		//初始化6个点
		pointViews.add(findViewById(IdResources.vPoint1));
		pointViews.add(findViewById(IdResources.vPoint2));
		pointViews.add(findViewById(IdResources.vPoint3));
		pointViews.add(findViewById(IdResources.vPoint4));
		pointViews.add(findViewById(IdResources.vPoint5));
		pointViews.add(findViewById(IdResources.vPoint6));
		//初始化6个正方形布局，方便重置大小
		pointLayouts.add(findViewById(IdResources.llPoint1));
		pointLayouts.add(findViewById(IdResources.llPoint2));
		pointLayouts.add(findViewById(IdResources.llPoint3));
		pointLayouts.add(findViewById(IdResources.llPoint4));
		pointLayouts.add(findViewById(IdResources.llPoint5));
		pointLayouts.add(findViewById(IdResources.llPoint6));
		//重新设置正方形的布局大小
		resizePointLayouts();
		//初始化5条竖线
		lineViews.add(findViewById(IdResources.line1));
		lineViews.add(findViewById(IdResources.line2));
		lineViews.add(findViewById(IdResources.line3));
		lineViews.add(findViewById(IdResources.line4));
		lineViews.add(findViewById(IdResources.line5));
		//初始化容器
		container = findViewById(IdResources.llContainer);

		//错误控件抖动动画的执行监听
		shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				//do nothing
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Clearing when the shake ends lets the user retype from an empty field.
				clearDigits();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				// do nothing
			}
		});
	}

	/**
	 * 重置错误时的显示样式，再接收用户输入
	 */
	private void resetStyle() {
		// Stops any animation on the container and restores its normal background and gray lines;
		// the entered digits stay as they are.
		container.clearAnimation();
		container.setBackgroundResource(DrawableIds.shape_pay_password_number_layout);
		for (View view : lineViews) {
			view.setBackgroundColor(getContext().getResources().getColor(ColorResources.gray_light));
		}
	}

	public void setOnFullPayPasswordListener(OnFullPasswordListener listener){
		this.fullListener = listener;
	}
}
