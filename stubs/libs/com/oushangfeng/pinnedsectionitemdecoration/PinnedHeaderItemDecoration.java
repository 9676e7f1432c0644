/*
 * Stand-in for PinnedSectionItemDecoration (not served by the registry): keeps the header row of
 * the section at the top of the list drawn over it, pushed up by the next header, and passes a
 * tap on one of its click ids to the listener with the header's adapter position.
 */
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickListener;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final int headerType;
    private final int[] clickIds;
    private final boolean clickDisabled;
    private final OnHeaderClickListener listener;
    private RecyclerView.ViewHolder header;
    private int headerPosition = RecyclerView.NO_POSITION;
    private int offset;
    private RecyclerView attached;

    private PinnedHeaderItemDecoration(Builder builder) {
        headerType = builder.headerType;
        clickIds = builder.clickIds;
        clickDisabled = builder.clickDisabled;
        listener = builder.listener;
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        attach(parent);
        header = null;
        headerPosition = RecyclerView.NO_POSITION;
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int position = first;
        while (position >= 0 && adapter.getItemViewType(position) != headerType) {
            position--;
        }
        if (position < 0) {
            return;
        }
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, headerType);
        bind(adapter, holder, position);
        View view = holder.itemView;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int height = params != null && params.height > 0
                ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY), height);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition != RecyclerView.NO_POSITION
                    && adapter.getItemViewType(childPosition) == headerType) {
                offset = Math.min(0, child.getTop() - view.getMeasuredHeight());
                break;
            }
        }
        header = holder;
        headerPosition = position;
        canvas.save();
        canvas.translate(0, offset);
        view.draw(canvas);
        canvas.restore();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bind(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
    }

    private void attach(final RecyclerView parent) {
        if (attached == parent || clickDisabled) {
            return;
        }
        attached = parent;
        final GestureDetector detector = new GestureDetector(parent.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        return click(e);
                    }
                });
        parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                return header != null && e.getY() <= header.itemView.getHeight() + offset
                        && detector.onTouchEvent(e);
            }
        });
    }

    /** A tap inside the pinned header: the click id under it, if any, goes to the listener. */
    private boolean click(MotionEvent e) {
        if (header == null || listener == null || e.getY() > header.itemView.getHeight() + offset) {
            return false;
        }
        int x = (int) e.getX();
        int y = (int) e.getY() - offset;
        for (int id : clickIds) {
            View view = header.itemView.findViewById(id);
            if (view == null || view.getVisibility() != View.VISIBLE) {
                continue;
            }
            Rect bounds = new Rect();
            view.getDrawingRect(bounds);
            if (view != header.itemView) {
                ((ViewGroup) header.itemView).offsetDescendantRectToMyCoords(view, bounds);
            }
            if (bounds.contains(x, y)) {
                listener.onHeaderClick(view, id, headerPosition);
                return true;
            }
        }
        return true;
    }

    public static class Builder {
        private final int headerType;
        private int[] clickIds = new int[0];
        private boolean clickDisabled = true;
        private OnHeaderClickListener listener;

        public Builder(int headerType) {
            this.headerType = headerType;
        }

        public Builder setClickIds(int... ids) {
            clickIds = ids;
            return this;
        }

        public Builder disableHeaderClick(boolean disabled) {
            clickDisabled = disabled;
            return this;
        }

        public Builder setHeaderClickListener(OnHeaderClickListener listener) {
            this.listener = listener;
            return this;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}
