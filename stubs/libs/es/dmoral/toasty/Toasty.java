/*
 * Stand-in for the Toasty library (not served by the registry): the members the app calls, written
 * from its callers. A custom toast is a plain Toast whose text view takes the given colours.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {
    private static boolean tintIcon = true;
    private static boolean allowQueue = true;
    private static Toast lastToast;

    public static Toast custom(Context context, CharSequence message, Drawable icon, int tintColor,
                               int textColor, int duration, boolean withIcon, boolean shouldTint) {
        Toast toast = Toast.makeText(context, message, duration >= Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        // The library inflates its own layout, with an icon view over a tinted frame. Here the
        // toast is one TextView, the tint is a flat background and the icon is a compound
        // drawable.
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(textColor);
        if (shouldTint) {
            text.setBackgroundColor(tintColor);
        }
        if (withIcon && icon != null) {
            if (tintIcon) {
                icon.setTint(textColor);
            }
            text.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
        toast.setView(text);
        if (!allowQueue && lastToast != null) {
            lastToast.cancel();
        }
        lastToast = toast;
        return toast;
    }

    public static class Config {
        private boolean tintIcon = Toasty.tintIcon;
        private boolean allowQueue = Toasty.allowQueue;

        public static Config getInstance() {
            return new Config();
        }

        public Config tintIcon(boolean tintIcon) {
            this.tintIcon = tintIcon;
            return this;
        }

        public Config allowQueue(boolean allowQueue) {
            this.allowQueue = allowQueue;
            return this;
        }

        public void apply() {
            Toasty.tintIcon = tintIcon;
            Toasty.allowQueue = allowQueue;
        }
    }
}
