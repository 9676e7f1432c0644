/*
 * Stand-in for PinnedSectionItemDecoration (not served by the registry): a listener with an empty
 * default, for callers that override only what they need.
 */
package com.oushangfeng.pinnedsectionitemdecoration.callback;

import android.view.View;

public class OnHeaderClickAdapter implements OnHeaderClickListener {
    @Override
    public void onHeaderClick(View view, int id, int position) {
    }
}
