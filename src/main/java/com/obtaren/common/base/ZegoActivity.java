package com.obtaren.common.base;

import analytics.screen.ScreenTracker;

import com.obtaren.base.BaseActivity;

public class ZegoActivity extends BaseActivity {
    @Override
    protected void onResume() {
        super.onResume();
        // Tracked on every resume; the screens name their page by overriding updateStatusBar, and
        // without that the page name is empty.
        ScreenTracker.INSTANCE.trackScreenView(updateStatusBar(), getClass().getSimpleName());
    }

    public String updateStatusBar() {
        return "";
    }
}
