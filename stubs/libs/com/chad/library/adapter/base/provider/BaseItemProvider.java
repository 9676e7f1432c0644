/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (not served by the registry), written from the
 * app's callers: the layout and binding of one view type of a MultipleItemRvAdapter. The adapter
 * sets mContext (the row's context) before each convert.
 */
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {
    public Context mContext;

    public abstract int viewType();

    public abstract int layout();

    /** position is the item's index in the adapter's data, header rows not counted. */
    public abstract void convert(V helper, T data, int position);
}
