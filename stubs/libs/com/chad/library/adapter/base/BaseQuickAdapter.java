/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (not served by the registry), written from the
 * app's callers: the members the app calls. A RecyclerView adapter over a data list whose rows are
 * laid out as
 *
 *   [header layout] [data items...] [footer layout] [load-more row]
 *
 * The header and footer layouts are LinearLayouts holding the views added to them and are there
 * only when they hold a view. The load-more row is there while a listener and a LoadMoreView are
 * set, load-more is enabled and the data is not empty. When that row is bound while its status is
 * STATUS_DEFAULT the listener is asked for the next page, posted to the RecyclerView (or to the
 * main thread while that is not in a window) so that the caller may change the data; it is not
 * asked again until loadMoreComplete, loadMoreFail or loadMoreEnd reports back. Tapping the row
 * after a failure asks again.
 *
 * Rows are made as plain BaseViewHolder (every caller's K is BaseViewHolder).
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER_VIEW = 0x00000111;
    private static final int LOADING_VIEW = 0x00000222;
    private static final int FOOTER_VIEW = 0x00000333;

    protected Context mContext;
    protected List<T> mData;
    private final int layoutResId;

    private LinearLayout headerLayout;
    private LinearLayout footerLayout;

    private RequestLoadMoreListener loadMoreListener;
    private LoadMoreView loadMoreView;
    private RecyclerView recyclerView;
    private boolean loadMoreEnabled;
    private boolean loading;

    private SpanSizeLookup spanSizeLookup;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /** Span of a data item in a GridLayoutManager; position is the index in the data. */
    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----

    /** The list itself (not a copy), so that callers may edit it and notify. */
    public List<T> getData() {
        return mData;
    }

    /** Takes the list itself as the data; a set load-more starts over (enabled, idle). */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (loadMoreListener != null) {
            loadMoreEnabled = true;
            loading = false;
            setStatus(LoadMoreView.STATUS_DEFAULT);
        }
        notifyDataSetChanged();
    }

    public void addData(T data) {
        int rowBefore = loadMoreRowCount();
        mData.add(data);
        notifyInserted(mData.size() - 1, 1, rowBefore);
    }

    public void addData(Collection<? extends T> newData) {
        int rowBefore = loadMoreRowCount();
        int start = mData.size();
        mData.addAll(newData);
        notifyInserted(start, newData.size(), rowBefore);
    }

    public void addData(int position, Collection<? extends T> newData) {
        int rowBefore = loadMoreRowCount();
        mData.addAll(position, newData);
        notifyInserted(position, newData.size(), rowBefore);
    }

    /** Replaces the item at index (of the data) and rebinds its row. */
    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(index + headerLayoutCount());
    }

    private void notifyInserted(int dataStart, int count, int loadMoreRowBefore) {
        notifyItemRangeInserted(dataStart + headerLayoutCount(), count);
        if (loadMoreRowBefore == 0 && loadMoreRowCount() == 1) {
            notifyItemInserted(loadMorePosition());
        }
    }

    // ---- header and footer ----

    /** Adds the view at the end of the (vertical) header layout; returns its index there. */
    public int addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = newFixedLayout(header.getContext(), LinearLayout.VERTICAL);
        }
        headerLayout.addView(header);
        if (headerLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
        return headerLayout.getChildCount() - 1;
    }

    public int addFooterView(View footer) {
        return addFooterView(footer, -1, LinearLayout.VERTICAL);
    }

    /**
     * Adds the view to the footer layout at index (the end if out of range); the layout is made
     * with the orientation of the first call. Returns the index the view got.
     */
    public int addFooterView(View footer, int index, int orientation) {
        if (footerLayout == null) {
            footerLayout = newFixedLayout(footer.getContext(), orientation);
        }
        int childCount = footerLayout.getChildCount();
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        footerLayout.addView(footer, index);
        if (footerLayout.getChildCount() == 1) {
            notifyItemInserted(headerLayoutCount() + mData.size());
        }
        return index;
    }

    private static LinearLayout newFixedLayout(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        if (orientation == LinearLayout.HORIZONTAL) {
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return layout;
    }

    int headerLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int footerLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    // ---- load more ----

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        changeLoadMoreRow(() -> this.loadMoreView = loadMoreView);
    }

    /**
     * Turns load-more on (enabled, idle). The listener's calls are posted to the RecyclerView (may
     * be null) until the adapter is attached to one.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        if (recyclerView != null && this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
        changeLoadMoreRow(() -> {
            loadMoreListener = listener;
            loadMoreEnabled = true;
            loading = false;
            setStatus(LoadMoreView.STATUS_DEFAULT);
        });
    }

    public void setEnableLoadMore(boolean enable) {
        changeLoadMoreRow(() -> loadMoreEnabled = enable);
    }

    /** The page asked for has been added and there may be more: the next bind asks again. */
    public void loadMoreComplete() {
        reportLoadMore(LoadMoreView.STATUS_DEFAULT);
    }

    /** The page asked for could not be loaded: the row shows the fail view until tapped. */
    public void loadMoreFail() {
        reportLoadMore(LoadMoreView.STATUS_FAIL);
    }

    /** There are no more pages: the row shows the end view and no longer asks. */
    public void loadMoreEnd() {
        reportLoadMore(LoadMoreView.STATUS_END);
    }

    private void reportLoadMore(int status) {
        loading = false;
        setStatus(status);
        if (loadMoreRowCount() == 1) {
            notifyItemChanged(loadMorePosition());
        }
    }

    private void setStatus(int status) {
        if (loadMoreView != null) {
            loadMoreView.setLoadMoreStatus(status);
        }
    }

    private int loadMoreRowCount() {
        boolean shown = loadMoreListener != null && loadMoreView != null && loadMoreEnabled;
        return shown && !mData.isEmpty() ? 1 : 0;
    }

    private int loadMorePosition() {
        return headerLayoutCount() + mData.size() + footerLayoutCount();
    }

    /** Runs a change of the load-more settings and tells the RecyclerView if the row came or went. */
    private void changeLoadMoreRow(Runnable change) {
        int before = loadMoreRowCount();
        change.run();
        int after = loadMoreRowCount();
        if (before == 0 && after == 1) {
            notifyItemInserted(loadMorePosition());
        } else if (before == 1 && after == 0) {
            notifyItemRemoved(loadMorePosition());
        }
    }

    /** Asks the listener for the next page if the load-more row is being bound while idle. */
    private void autoLoadMore(int position) {
        if (loadMoreRowCount() == 0 || position < getItemCount() - 1) {
            return;
        }
        if (loadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_DEFAULT || loading) {
            return;
        }
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        loading = true;
        final RequestLoadMoreListener listener = loadMoreListener;
        if (recyclerView != null && recyclerView.isAttachedToWindow()) {
            recyclerView.post(listener::onLoadMoreRequested);
        } else {
            new Handler(Looper.getMainLooper()).post(listener::onLoadMoreRequested);
        }
    }

    private void retryLoadMore() {
        if (loadMoreView != null && loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
            if (loadMoreRowCount() == 1) {
                notifyItemChanged(loadMorePosition());
            }
        }
    }

    // ---- grid ----

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return headerLayoutCount() + mData.size() + footerLayoutCount() + loadMoreRowCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = headerLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int index = position - headers;
        if (index < mData.size()) {
            return dataViewType(index);
        }
        return index - mData.size() < footerLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    private static boolean isFixedViewType(int viewType) {
        return viewType == HEADER_VIEW || viewType == FOOTER_VIEW || viewType == LOADING_VIEW;
    }

    /** View type of the data item at index; a MultipleItemRvAdapter asks its getViewType. */
    int dataViewType(int index) {
        return 0;
    }

    /** Layout of the data rows of a view type. */
    int layoutIdOf(int viewType) {
        return layoutResId;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        switch (viewType) {
            case HEADER_VIEW:
                return newHolder(headerLayout);
            case FOOTER_VIEW:
                return newHolder(footerLayout);
            case LOADING_VIEW:
                K holder = newHolder(inflate(loadMoreView.getLayoutId(), parent));
                holder.itemView.setOnClickListener(v -> retryLoadMore());
                return holder;
            default:
                return newHolder(inflate(layoutIdOf(viewType), parent));
        }
    }

    private View inflate(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    @SuppressWarnings("unchecked")
    private K newHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        autoLoadMore(position);
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
                break;
            case LOADING_VIEW:
                loadMoreView.convert(holder);
                break;
            default:
                convert(holder, mData.get(position - headerLayoutCount()));
                break;
        }
    }

    /**
     * In a GridLayoutManager the header, footer and load-more rows take the whole width. Data items
     * take the span that setSpanSizeLookup's lookup gives, else the span of the manager's own lookup.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup own = grid.getSpanSizeLookup();
            if (own instanceof FixedRowsSpanSizeLookup) {
                own = ((FixedRowsSpanSizeLookup) own).own;
            }
            grid.setSpanSizeLookup(new FixedRowsSpanSizeLookup(this, grid, own));
        }
    }

    private static final class FixedRowsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        private final BaseQuickAdapter<?, ?> adapter;
        private final GridLayoutManager grid;
        private final GridLayoutManager.SpanSizeLookup own;

        FixedRowsSpanSizeLookup(BaseQuickAdapter<?, ?> adapter, GridLayoutManager grid,
                                GridLayoutManager.SpanSizeLookup own) {
            this.adapter = adapter;
            this.grid = grid;
            this.own = own;
        }

        @Override
        public int getSpanSize(int position) {
            if (isFixedViewType(adapter.getItemViewType(position))) {
                return grid.getSpanCount();
            }
            if (adapter.spanSizeLookup != null) {
                return adapter.spanSizeLookup.getSpanSize(grid, position - adapter.headerLayoutCount());
            }
            return own.getSpanSize(position);
        }
    }
}
