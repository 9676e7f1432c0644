/*
 * Plain holder that pairs the ImageView and TextView of one description item so both can be stored
 * and fetched again. Both fields stay null until their setters run.
 */
package com.obtaren.goods.ui.detail.normal.fragment.desc;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Desc: 商品描述样式的ViewHolder
 */

final class DescViewHolder {

    private ImageView imageView;
    private TextView textView;

    public DescViewHolder() {
    }

    public final ImageView getImageView() {
        return imageView;

    }

    public final void setImageView(ImageView paramImageView) {
        this.imageView = paramImageView;
    }

    public final void setTextView(TextView paramTextView) {
        this.textView = paramTextView;
    }

    public final TextView getTextView() {
        return this.textView;

    }
}
