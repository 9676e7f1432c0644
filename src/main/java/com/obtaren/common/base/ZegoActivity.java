package com.obtaren.common.base;

import analytics.screen.ScreenTracker;

import com.obtaren.base.BaseActivity;

public class ZegoActivity extends BaseActivity {
    @Override
    protected void onResume() {
        super.onResume();
        // Tracked on every resume; without a getPageName override the page name is empty.
        ScreenTracker.INSTANCE.trackScreenView(getPageName(), getClass().getSimpleName());
    }

    public String getPageName() {
        return "";
    }
}
