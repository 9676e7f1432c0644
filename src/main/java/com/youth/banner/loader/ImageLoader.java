package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Supplies only ImageLoaderInterface's view factory, typed to ImageView; its other methods
 * remain for subclasses.
 */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    public ImageLoader() {

    }

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

}
