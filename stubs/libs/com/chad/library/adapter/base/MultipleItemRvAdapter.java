/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (not served by the registry), written from the
 * app's callers: a BaseQuickAdapter whose rows come in several view types, each laid out and bound
 * by the BaseItemProvider registered for it. A subclass gives the view type of an item
 * (getViewType), registers its providers on mProviderDelegate in registerItemProvider, and calls
 * finishInitialize once its own fields are set (registerItemProvider runs from there).
 */
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {
    protected ProviderDelegate mProviderDelegate = new ProviderDelegate();

    public MultipleItemRvAdapter(List<T> data) {
        super(data);
    }

    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    public void finishInitialize() {
        registerItemProvider();
    }

    @Override
    int dataViewType(int index) {
        return getViewType(mData.get(index));
    }

    @Override
    int layoutIdOf(int viewType) {
        return provider(viewType).layout();
    }

    /** Hands the row to its view type's provider, with the row's context and the item's index. */
    @Override
    @SuppressWarnings("unchecked")
    protected void convert(V helper, T item) {
        BaseItemProvider<T, V> provider = (BaseItemProvider<T, V>) provider(helper.getItemViewType());
        provider.mContext = helper.itemView.getContext();
        provider.convert(helper, item, helper.getLayoutPosition() - headerLayoutCount());
    }

    private BaseItemProvider<?, ?> provider(int viewType) {
        BaseItemProvider<?, ?> provider = mProviderDelegate.getItemProviders().get(viewType);
        if (provider == null) {
            throw new IllegalStateException("No item provider is registered for view type " + viewType
                    + " (registerItemProvider runs from finishInitialize)");
        }
        return provider;
    }
}
