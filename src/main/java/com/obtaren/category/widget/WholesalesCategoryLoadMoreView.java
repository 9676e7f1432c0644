/*
 * Same footer scheme as CategoryLoadMoreView but with the
 * widget_zegowholesales_category_content_load_more_view layout, so llLoadMoreEnd, llLoadMoreEnd2,
 * llLoadMoreFail and loadingImageView must all exist there. The final constructor flag fixes which
 * end view is used.
 */
package com.obtaren.category.widget;

import app.drawable.LayoutRes;
import app.drawable.ViewIds;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

public final class WholesalesCategoryLoadMoreView extends LoadMoreView {

    private final boolean endViewFlag;

    /**
     * Adapter LoadMore View
     *
     * @param endViewFlag - true: llLoadMoreEnd als Endansicht, false: llLoadMoreEnd2
     */
    public WholesalesCategoryLoadMoreView(boolean endViewFlag) {
        this.endViewFlag = endViewFlag;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.widget_zegowholesales_category_content_load_more_view;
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
