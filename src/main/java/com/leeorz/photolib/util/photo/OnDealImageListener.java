package com.leeorz.photolib.util.photo;

import java.util.List;

/**
 * Hears the photos PhotoUtils made ready: one from the camera or a single pick (null when it could
 * not be read), several from a pick of more.
 */
public interface OnDealImageListener {
    void onDealSingleImageComplete(Photo photo);

    void onDealMultiImageComplete(List<Photo> photoList);
}
