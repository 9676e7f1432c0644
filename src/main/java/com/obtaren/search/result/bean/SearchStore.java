/*
 * Store entry in search results that reuses StoreInfo's fields and reports a list view type
 * derived from TYPE through HashCodeCache, so a multi-type adapter can pick its row layout.
 */
package com.obtaren.search.result.bean;

import app.util.HashCodeCache;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obtaren.common.bean.StoreInfo;

public class SearchStore extends StoreInfo implements MultiItemEntity {

    public static final String TYPE = "TYPE_SEARCH_STORE_RESULT_ITEM";

    @Override
    public int getItemType() {
        return HashCodeCache.getHashCode(TYPE);
    }
}
