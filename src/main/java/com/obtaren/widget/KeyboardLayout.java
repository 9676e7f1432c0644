/*
 * Measures the soft keyboard's height on every global layout and reports changes to a
 * KeyboardListener. The height is the full screen height minus the bottom of the window's visible
 * frame and the navigation bar height. The layout listener is registered in the constructor,
 * re-registered on attach and removed on detach. The context must be an Activity, because it is
 * cast to one on each layout.
 */
package com.obtaren.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.gyf.immersionbar.ImmersionBar;

public class KeyboardLayout extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Cached after the first lookup; 0 means not measured yet.
     */
    private int screenHeight = 0;
    /**
     * Last reported height; it starts at 0, so layouts that compute 0 report nothing.
     */
    private int keyboardHeight = 0;
    private KeyboardListener keyboardListener;

    public KeyboardLayout(Context context) {
        this(context, null);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerLayoutListener();
    }

    private void registerLayoutListener() {
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding leaves a single registration, whether or not the constructor's
        // registration is still present.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        registerLayoutListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDetachedFromWindow();
    }

    private int getScreenHeight() {
        if (screenHeight > 0) {
            return screenHeight;
        }
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        // Real metrics give the full physical height including system bars; the value is computed
        // once and reused for the view's lifetime.
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        screenHeight = dm.heightPixels;
        return screenHeight;
    }

    @Override
    public void onGlobalLayout() {
        // The visible frame's bottom is the lowest row not covered by the keyboard.
        Rect r = new Rect();
        ((Activity)getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = getScreenHeight();
        int data = ImmersionBar.getNavigationBarHeight((Activity) getContext());
        // Example: screen 2000, visible bottom 1200, navigation bar height 0 gives 800, above 2000/5 = 400, so
        // the keyboard counts as showing.
        int keyboardHeight = screenHeight - r.bottom - data;

        // Example with the keyboard hidden: screen 2000, visible bottom 1880 and navigation bar
        // 120 give 0, which is not above 400.
        boolean keyboardIsShowing = Math.abs(keyboardHeight) > screenHeight / 5;

        // Repeated layouts with an unchanged height produce no callback.
        if (this.keyboardHeight == keyboardHeight) {
            return;
        }
        this.keyboardHeight = keyboardHeight;
        if (null != keyboardListener) {
            keyboardListener.onKeyboardChanged(keyboardIsShowing, keyboardHeight);
        }
    }

    public void setKeyboardLayoutListener(KeyboardListener listener) {
        keyboardListener = listener;
    }

    public interface KeyboardListener {
        void onKeyboardChanged(boolean keyboardIsShowing, int keyboardHeight);
    }
}
