package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obtaren.base.BaseApplication;
import com.obtaren.user.bean.MemberDetailsInfo;

import app.member.session.MemberSession;

/**
 * Small helpers shared by the screens.
 */
public class AppUtils {

    /**
     * The text as a view shows it; null shows as "".
     */
    public static String toDisplayText(String text) {
        return text == null ? "" : text;
    }

    /**
     * Text from the server made ready for display, as toDisplayText.
     */
    public static String sanitize(String text) {
        return toDisplayText(text);
    }

    /** Whether the device has a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        android.net.ConnectivityManager manager =
                (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Text the member typed, as a request sends it (the counterpart of toDisplayText).
     */
    public static String toRequestParam(String text) {
        return text == null ? "" : text;
    }

    /**
     * True when version (dotted numbers, e.g. "2.10.1") is later than current; a missing part counts
     * as 0 and a part that is not a number as 0.
     */
    public static boolean isNewerVersion(String current, String version) {
        String[] a = current.split("\\.");
        String[] b = version.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? toInt(a[i]) : 0;
            int y = i < b.length ? toInt(b[i]) : 0;
            if (x != y) {
                return y > x;
            }
        }
        return false;
    }

    private static int toInt(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The language the app shows, as a BCP 47 tag ("my-MM", "en", ...). */
    public static String languageTag() {
        return LocaleUtils.getCurrentLocale(BaseApplication.getInstance()).toLanguageTag();
    }

    /** The language code the web pages are given ("my", "en", "zh", ...). */
    public static String getLanguage() {
        return LocaleUtils.getCurrentLocale(BaseApplication.getInstance()).getLanguage();
    }

    /** This install's id: made once and kept in the preferences. */
    public static String getUuid() {
        String uuid = PrefsUtils.getString("KEY_APP_UUID", "");
        if (uuid == null || uuid.isEmpty()) {
            uuid = java.util.UUID.randomUUID().toString();
            PrefsUtils.putString("KEY_APP_UUID", uuid);
        }
        return uuid;
    }

    public static void showKeyboard(View view, Context context) {
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(View view, Context context) {
        DensityUtil.hideKeyboard(context, view);
    }

    public static boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /**
     * The storehouse of the signed-in member's details (a dealer's), or "" while none is known.
     */
    /** The device's Wi-Fi hardware address as the order requests send it ("" when there is none). */
    public static String getMac() {
        try {
            java.net.NetworkInterface wlan = java.net.NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) return "";
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", b));
            return sb.toString();
        } catch (java.net.SocketException e) {
            return "";
        }
    }

    public static String getStorehouseId() {
        MemberDetailsInfo details = MemberSession.getMemberDetails();
        return details == null || details.getStorehouseId() == null ? "" : details.getStorehouseId();
    }

    /** A long press on the view copies the text. */
    public static void bindCopy(Activity activity, View view, String text) {
        view.setOnLongClickListener(v -> {
            app.ui.clipboard.ClipboardUtils.copyText(activity, text);
            return true;
        });
    }

    /** The installed app's version name ("" when the package cannot be read). */
    public static String getAppVersion() {
        Context context = BaseApplication.getInstance();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The value shown in the view; a long press copies it. */
    public static void bindValueText(Context context, android.widget.TextView view, String value) {
        view.setText(toDisplayText(value));
        view.setOnLongClickListener(v -> {
            app.ui.clipboard.ClipboardUtils.copyText(context, value);
            return true;
        });
    }

    /** Opens the dialer with the number. */
    public static void callPhone(Context context, String phone) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_DIAL,
                android.net.Uri.parse("tel:" + phone));
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
