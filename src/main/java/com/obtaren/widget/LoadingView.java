/*
 * Shows a looping loading animation: it inflates its layout, finds the image and starts its frame
 * animation, and it can swap in another animation resource.
 */
package com.obtaren.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.common.IdRes;
import com.obtaren.base.LayoutRes;

/**
 * @description 加载数据-View
 */

public class LoadingView extends LinearLayout {

    private ImageView loadingImage;

    public LoadingView(Context context) {
        super(context);
        initView(context);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(LayoutRes.widget_loading_view, this, true);
        // The cast requires the image's drawable to be an AnimationDrawable, otherwise a
        // ClassCastException is thrown; starting it here runs the animation as soon as the view is
        // built.
        loadingImage = findViewById(IdRes.ivLoading);
        ((AnimationDrawable) loadingImage.getDrawable()).start();
    }

    /**
     * 设置loading的drawable
     */
    public void setLoadingView(int res) {
        // The new resource replaces the drawable, so it must also be an animation and must be
        // started again.
        loadingImage.setImageResource(res);
        ((AnimationDrawable) loadingImage.getDrawable()).start();
    }
}
