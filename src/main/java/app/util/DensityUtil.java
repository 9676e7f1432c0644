package app.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obtaren.debug.cache.DebugCache;

/**
 * Sizes in pixels from dp, and the soft keyboard.
 */
public class DensityUtil {

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, float dp) {
        return DisplayTextUtils.dpToPx(context, dp);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The device's id as the push server knows it: the id set on the debug screen, else the
     * platform's ANDROID_ID.
     */
    public static String getDeviceId(Context context) {
        String custom = DebugCache.getCustomUuid();
        if (!TextUtils.isEmpty(custom)) {
            return custom;
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
