/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (not served by the registry), written from the
 * app's callers: the item providers of a MultipleItemRvAdapter, by view type. The first provider
 * registered for a view type keeps it.
 */
package com.chad.library.adapter.base.util;

import android.util.SparseArray;

import com.chad.library.adapter.base.provider.BaseItemProvider;

public class ProviderDelegate {
    private final SparseArray<BaseItemProvider<?, ?>> itemProviders = new SparseArray<>();

    public void registerProvider(BaseItemProvider<?, ?> provider) {
        if (provider == null) {
            throw new IllegalArgumentException("ItemProvider can not be null");
        }
        int viewType = provider.viewType();
        if (itemProviders.get(viewType) == null) {
            itemProviders.put(viewType, provider);
        }
    }

    /** Read by MultipleItemRvAdapter (another package) to find the provider of a view type. */
    public SparseArray<BaseItemProvider<?, ?>> getItemProviders() {
        return itemProviders;
    }
}
