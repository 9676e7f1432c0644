package com.youth.banner.h;

import android.content.Context;
import android.widget.ImageView;

/**
 * Supplies only b_2's view factory, typed to ImageView; other b_2 methods remain for subclasses.
 */
public abstract class a implements b_2<ImageView> {

    public a() {

    }

    @Override
    public ImageView a(Context context) {
        return new ImageView(context);
    }

}
