package com.obtaren.app;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes and the app's file folder, read once the Application has started.
 */
public class AppConfig {
    public static int screenWidth;
    public static int screenHeight;
    public static String fileDir;

    /**
     * Called from the Application's onCreate: measures the screen and keeps the files folder.
     */
    public static void update(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        fileDir = context.getFilesDir().getAbsolutePath();
    }
}
