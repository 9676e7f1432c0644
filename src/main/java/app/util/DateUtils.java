/*
 * Date parsing and formatting helpers built on SimpleDateFormat with the China locale, where a
 * missing pattern falls back to "yyyy-MM-dd HH:mm:ss". Parse failures surface as null, and the
 * converters that return strings give "" instead.
 */
package app.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String DATE_FORMAT_DATETIME = "yyyy-MM-dd HH:mm:ss";
    public static String DATE_FORMAT_DATE = "yyyy-MM-dd";

    public static String formatDate(long timestamp, String format) {
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = createFormat(format);
        return sdf.format(new Date(timestamp));
    }

    public static String toSlashDate(String string) {
        return convertDateString(string, "yyyy-MM-dd", "yyyy/MM/dd");
    }

    /**
     * An unparseable string makes parseDate return null, and the exception from using that null on
     * the next line is caught, so the result is "".
     */
    public static String convertDateString(String string, String srcFormat, String destFormat) {
        try {
            Date date = parseDate(string, srcFormat);
            return formatDate(date.getTime(), destFormat);
        } catch (Exception e) {
        }
        return "";
    }

    public static String formatDate(Date date, String dateFormatString) {
        try {
            SimpleDateFormat sdf = createFormat(dateFormatString);
            return sdf.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static Calendar parseCalendar(String s, String format) {
        Date d = parseDate(s, format);
        if (d == null) {
            return null;
        }

        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return c;
    }

    /**
     * Creates a new instance on each call because SimpleDateFormat keeps mutable parse state and
     * is not thread-safe.
     */
    private static SimpleDateFormat createFormat(String format) {
        return new SimpleDateFormat(format, Locale.CHINA);
    }

    /**
     * Returns null for null or empty text and when parsing fails; a failure's stack trace is
     * printed.
     */
    public static Date parseDate(String text, String format) {
        Date d = null;
        if (text != null && text.length() != 0) {
            if (format == null || format.length() == 0)
                format = "yyyy-MM-dd HH:mm:ss";
            try {
                SimpleDateFormat sdf = createFormat(format);
                d = sdf.parse(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return d;
    }
}
