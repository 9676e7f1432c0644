package com.obtaren.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.util.HashCodeCache;

/**
 * The "guess you like" title row placed before the guessed goods.
 */
public class GuessYouLikeImage implements MultiItemEntity {
    @Override
    public int getItemType() {
        return HashCodeCache.getHashCode("TYPE_GUESS_YOU_LIKE_IMAGE_TITLE");
    }
}
