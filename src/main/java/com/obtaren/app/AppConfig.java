package com.obtaren.app;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.Locale;

import app.util.LocaleUtils;

/**
 * Screen sizes, the app's folders and its language, read once the Application has started.
 */
public class AppConfig {
    public static final Locale ZAWGYI = LocaleConfig.zawgyiLocale;
    public static final Locale MM3 = LocaleConfig.myanmarLocale;
    public static final Locale ENGLISH = LocaleConfig.englishLocale;
    public static final Locale CHINESE = LocaleConfig.chineseLocale;

    public static int screenWidth;
    public static int screenHeight;
    public static int contentWidth;
    public static String fileDir;
    public static String imageCacheDir;

    /**
     * Called from the Application's onCreate: measures the screen and keeps the files folder.
     */
    public static void update(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        contentWidth = screenWidth;
        fileDir = context.getFilesDir().getAbsolutePath();
        imageCacheDir = context.getCacheDir().getAbsolutePath() + "/image";
    }

    /** The language the member chose, or the device's while none is saved. */
    public static Locale locale(Context context) {
        Locale saved = LocaleUtils.getSavedLocale(context);
        return saved != null ? saved : LocaleUtils.getCurrentLocale(context);
    }

    public static Locale getCurrentLocale(Context context) {
        return locale(context);
    }

    public static void setLanguage(Context context, Locale locale) {
        LocaleConfig.applyLocale(context, locale);
    }
}
