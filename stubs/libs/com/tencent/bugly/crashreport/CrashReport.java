/*
 * Stand-in for the Bugly crash reporting service. The served package runs under Robolectric but
 * sends every start to its servers on the internet; crash reporting is a service the app only
 * hands its crashes to, so here it keeps that it was started, with which app id, and reports
 * nothing.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    /** The app id the start gave, or null before the start. */
    public static String appId;

    public static void initCrashReport(Context context, String appId, boolean debug) {
        CrashReport.appId = appId;
    }
}
