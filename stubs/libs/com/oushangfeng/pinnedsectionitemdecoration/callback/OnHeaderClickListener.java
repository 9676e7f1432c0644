/*
 * Stand-in for PinnedSectionItemDecoration (not served by the registry): the listener told of a
 * click on a view of the pinned header.
 */
package com.oushangfeng.pinnedsectionitemdecoration.callback;

import android.view.View;

public interface OnHeaderClickListener {
    void onHeaderClick(View view, int id, int position);
}
