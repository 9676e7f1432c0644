/*
 * Supplies the list adapter library's load-more footer with its layout and the ids of the loading,
 * load-ended and load-failed views, which the library toggles by state.
 */
package com.obtaren.widget.loadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import app.common.IdRes;
import com.obtaren.base.LayoutRes;

public final class GlobalLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return LayoutRes.widget_global_load_more_view;
    }

    @Override
    protected int getLoadingViewId() {
        return IdRes.loadingImageView;
    }

    @Override
    protected int getLoadEndViewId() {
        return IdRes.llLoadMoreEnd;
    }

    @Override
    protected int getLoadFailViewId() {
        return IdRes.llLoadMoreFail;
    }
}
