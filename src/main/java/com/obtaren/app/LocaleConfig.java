package com.obtaren.app;

import android.content.Context;

import java.util.Locale;

import app.util.LocaleUtils;

/**
 * The app's four languages. Zawgyi has no ISO code and goes by the language tag "zwagyi", the one
 * the language screens compare against.
 */
public class LocaleConfig {
    public static final Locale zawgyiLocale = new Locale("zwagyi");
    public static final Locale myanmarLocale = new Locale("my", "MM");
    public static final Locale englishLocale = Locale.ENGLISH;
    public static final Locale chineseLocale = Locale.SIMPLIFIED_CHINESE;

    /** Applies the locale to the app's resources and saves it for the next start. */
    public static void applyLocale(Context context, Locale locale) {
        LocaleUtils.setAppLocale(context, locale);
    }
}
