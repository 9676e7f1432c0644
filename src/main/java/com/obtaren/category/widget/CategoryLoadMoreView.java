/*
 * Load-more footer for the adapter library, naming its layout and the views shown while loading,
 * on failure and at the end. The final constructor flag fixes which of llLoadMoreEnd or
 * llLoadMoreEnd2 is the end view; each returned id must exist in that layout.
 */
package com.obtaren.category.widget;

import app.drawable.LayoutRes;
import app.drawable.ViewIds;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

public final class CategoryLoadMoreView extends LoadMoreView {

    private final boolean endViewFlag;

    /**
     * Adapter LoadMore View
     *
     * @param endViewFlag - true: llLoadMoreEnd als Endansicht, false: llLoadMoreEnd2
     */
    public CategoryLoadMoreView(boolean endViewFlag) {
        this.endViewFlag = endViewFlag;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.widget_category_content_load_more_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return endViewFlag ? ViewIds.llLoadMoreEnd : ViewIds.llLoadMoreEnd2;
    }

    @Override
    protected int getLoadFailViewId() {
        return ViewIds.llLoadMoreFail;
    }

    @Override
    protected int getLoadingViewId() {
        return ViewIds.loadingImageView;
    }
}
