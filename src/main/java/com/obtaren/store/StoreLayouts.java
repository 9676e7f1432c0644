package com.obtaren.store;

import com.obtaren.dealer.R;

/** The layouts of the store screens. */
public final class StoreLayouts {
    public static final int activity_store_search_result = R.layout.activity_store_search_result;
}
