/*
 * Marks an activity's window secure, which blocks screenshots and display on non-secure screens.
 */
package app.util;

import android.app.Activity;
import android.view.WindowManager;

public class ScreenSecurityUtils {

    public static void preventScreenshot(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }
}
