/*
 * Applies and persists the app's locale. setAppLocale compares the requested locale with the
 * resources' current one, and only when they differ does it update the configuration and store the
 * locale as fastjson JSON under "LOCALE_KEY" in the "LOCALE_FILE" preferences. getSavedLocale
 * reads that stored value back.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.JSON;

import java.util.Locale;

public class LocaleUtils {
    public static Locale getSavedLocale(Context context) {
        // Mode 0 is MODE_PRIVATE; when no locale has been saved, the empty string is what gets
        // parsed.
        SharedPreferences preferences = context.getSharedPreferences("LOCALE_FILE", 0);
        String localeJson = preferences.getString("LOCALE_KEY", "");
        Locale savedLocale = jsonToLocale(localeJson);
        return savedLocale;
    }

    private static Locale jsonToLocale(String localeJson) {
        return JSON.parseObject(localeJson, Locale.class);
    }

    private static String localeToJson(Locale newLocale) {
        return JSON.toJSONString(newLocale);
    }

    public static void saveLocale(Context context, Locale newLocale) {
        SharedPreferences preferences = context.getSharedPreferences("LOCALE_FILE", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("LOCALE_KEY", localeToJson(newLocale));
        editor.apply();
    }

    /**
     * Returns the same context it was given, after changing its resources' configuration in place.
     */
    public static Context setAppLocale(Context context, Locale newLocale) {
        if (isLocaleChanged(context, newLocale)) {
            Configuration conf = context.getResources().getConfiguration();
            conf.setLocale(newLocale);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            context.getResources().updateConfiguration(conf, metrics);
            saveLocale(context, newLocale);
        }
        return context;
    }

    public static Locale getCurrentLocale(Context context) {
        Locale locale;
        int SDK_INT = Build.VERSION.SDK_INT;
        Configuration conf = context.getResources().getConfiguration();
        // From API 24 the configuration holds a locale list, and its first entry is the primary
        // locale.
        if (SDK_INT >= Build.VERSION_CODES.N) {
            locale = conf.getLocales().get(0);
        } else {
            //noinspection deprecation
            locale = conf.locale;
        }
        return locale;
    }

    public static boolean isLocaleChanged(Context context, Locale newLocale) {
        Locale currentLocale = getCurrentLocale(context);
        // A null request counts as unchanged, so setAppLocale then does nothing.
        return newLocale != null && !currentLocale.equals(newLocale);
    }
}
