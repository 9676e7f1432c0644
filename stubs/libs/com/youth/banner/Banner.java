/*
 * Stand-in for youth Banner 1.4 (com.youth.banner, not served; only 2.x is, with another API): a
 * carousel that shows one image view per image, made and filled by the image loader, and moves to
 * the next every delay while it is attached.
 */
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private int delayTime = 2000;
    private int indicatorGravity = BannerConfig.CENTER;
    private final List<Object> images = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private int current;
    private int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private OnBannerListener bannerListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 1) {
                show((current + 1) % getChildCount());
            }
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public Banner setIndicatorGravity(int gravity) {
        this.indicatorGravity = gravity;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images.clear();
        if (images != null) {
            this.images.addAll(images);
        }
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** Makes the image views and starts the turning. */
    @SuppressWarnings("unchecked")
    public Banner start() {
        removeCallbacks(next);
        removeAllViews();
        for (Object image : images) {
            View view = imageLoader.createImageView(getContext());
            // The loader may size the slide: its layout params are taken over, as a pager would.
            imageLoader.displayImage(getContext(), image, view);
            addView(view, view.getLayoutParams() != null ? generateLayoutParams(view.getLayoutParams())
                    : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            final int position = getChildCount() - 1;
            // A listener the loader set stays unless an OnBannerListener is given.
            if (bannerListener != null || !view.hasOnClickListeners()) {
                view.setOnClickListener(v -> {
                    if (bannerListener != null) {
                        bannerListener.OnBannerClick(position);
                    }
                });
            }
        }
        show(0);
        postDelayed(next, delayTime);
        return this;
    }

    /** The index of the image showing. */
    public int getCurrentItem() {
        return current;
    }

    private void show(int index) {
        boolean changed = current != index;
        current = index;
        if (changed && pageChangeListener != null) {
            pageChangeListener.onPageSelected(index);
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
