/*
 * Callbacks a main screen implements to show an app version and a badge count.
 */
package com.obtaren.dealer.ui.main;

import com.obtaren.common.bean.AppVersion;

public interface MainView {
    void showVersion(AppVersion version);

    void showBadgeCount(int count);
}
