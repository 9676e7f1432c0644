/*
 * Static wrapper over the application's default SharedPreferences, created lazily from
 * BaseApplication on first access. Every write opens a new editor and commits synchronously, so
 * the value is persisted when the call returns.
 */
package app.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.obtaren.base.BaseApplication;

public class PrefsUtils {
    private static SharedPreferences prefs;
    /**
     * Holds only the most recently opened editor, and each write method replaces it before use.
     */
    private static SharedPreferences.Editor editor;

    public static long getLong(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    public static SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        }
        return prefs;
    }

    public static void remove(String key) {
        editor = getPrefs().edit();
        editor.remove(key);
        editor.commit();
    }

    public static void putString(String key, String value) {
        editor = getPrefs().edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void putBoolean(String key, boolean value) {
        editor = getPrefs().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putInt(String key, int value) {
        editor = getPrefs().edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getInt(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    /**
     * Returns a boxed Boolean, which is never null here because the default is a primitive.
     */
    public static Boolean getBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

}
