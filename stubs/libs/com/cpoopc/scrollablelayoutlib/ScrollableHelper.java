// Stand-in for cpoopc's ScrollableLayout helper (not served): the view that scrolls under the header.
package com.cpoopc.scrollablelayoutlib;

import android.view.View;

public class ScrollableHelper {
    private View scrollableView;

    public void setCurrentScrollableContainer(View view) {
        scrollableView = view;
    }

    public View getScrollableView() {
        return scrollableView;
    }

    /** The list is at its top when it cannot scroll up (or there is none). */
    public boolean isTop() {
        return scrollableView == null || !scrollableView.canScrollVertically(-1);
    }
}
