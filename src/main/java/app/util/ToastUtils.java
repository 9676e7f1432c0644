/*
 * Shows toasts through Toasty with a gray tint and black text, using the application context so
 * that no activity is held. The static block configures Toasty once, when the class loads.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.obtaren.base.ColorRes;

import es.dmoral.toasty.Toasty;

public class ToastUtils {
    // global toast settings, applied once
    static {
        Toasty.Config config = Toasty.Config.getInstance();
        config.tintIcon(false);
        // With queueing off, a new toast is not queued behind one that is still showing.
        config.allowQueue(false);
        config.apply();
    }

    public static void showToast(Context context, int messageRes) {
        showToast(context, context.getString(messageRes));
    }

    public static void showToast(Context context, CharSequence message) {
        // Null and empty messages are skipped.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toasty.custom(context.getApplicationContext(), message, null, ContextCompat.getColor(context.getApplicationContext(), ColorRes.gray), ContextCompat.getColor(context.getApplicationContext(), ColorRes.black), 500, false, true).show();
    }
}
