/*
 * Fragment base that reports a screen view on every resume with getPageName, empty unless
 * overridden, and the class's simple name.
 */
package com.obtaren.common.base;

import analytics.screen.ScreenTracker;

import com.obtaren.base.BaseFragment;

public class ZegoFragment extends BaseFragment {
    public String getPageName() {
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        ScreenTracker.INSTANCE.trackScreenView(getPageName(), getClass().getSimpleName());
    }
}
