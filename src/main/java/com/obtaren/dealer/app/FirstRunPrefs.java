/*
 * Stores a first-run flag as a preference boolean. The flag reads as true until setFirstRun(false)
 * is saved.
 */
package com.obtaren.dealer.app;

import app.util.PrefsUtils;

public class FirstRunPrefs {

    /**
     * The key is public and not final, so reassigning it points both methods at a different entry.
     */
    public static String firstRunKey = "is_firs_run";

    public static void setFirstRun(boolean isFirstRun) {
        PrefsUtils.putBoolean(firstRunKey, isFirstRun);
    }

    public static boolean isFirstRun() {
        return PrefsUtils.getBoolean(firstRunKey, true);
    }
}
