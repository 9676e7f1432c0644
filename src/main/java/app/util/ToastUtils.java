package app.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.obtaren.base.ColorRes;

import e.a.a.d_2;

public class ToastUtils {
    // global toast settings, applied once
    static {
        d_2.a config = d_2.a.b();
        config.b(false);
        config.a(false);
        config.a();
    }

    /**
     * messageRes must be a string resource.
     */
    public static void showToast(Context context, int messageRes) {
        showToast(context, context.getString(messageRes));
    }

    /**
     * Null or empty messages are dropped. The application context is used, so the toast holds no
     * reference to the caller's activity.
     */
    public static void showToast(Context context, CharSequence message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        d_2.a(context.getApplicationContext(), message, null, ContextCompat.getColor(context.getApplicationContext(), ColorRes.gray), ContextCompat.getColor(context.getApplicationContext(), ColorRes.black), 500, false, true).show();
    }
}
