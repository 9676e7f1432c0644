package app.util;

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
}
