/*
 * Display helpers that convert between dp, px and sp using the context's display metrics, plus a
 * routine that places drawable resources as inline images ahead of a text in a TextView.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.List;

public class DisplayTextUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28px.
        return (int) (dp * getResources(context).getDisplayMetrics().density + 0.5f);
    }

    public static Resources getResources(Context context) {
        return context.getResources();
    }

    private static String buildPlaceholder(String string) {
        return "[###IMAGEPLACEHOLDER[" + string + "]###]";
    }

    public static void setTextWithImages(Context context, TextView textView, List<Integer> intList, String remainingText) {
        if (intList == null || intList.isEmpty()) {
            textView.setText(remainingText);
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int intValue : intList) {
            // Each resource id becomes one text placeholder followed by a space, and the spans
            // below draw the image over the placeholder characters.
            sb.append(buildPlaceholder(intValue + "")).append(" ");
        }
        String text = sb.toString() + remainingText;
        SpannableString ss = new SpannableString(text);
        int searchFrom = 0;
        for (int i = 0; i < intList.size(); i++) {
            Drawable d = context.getResources().getDrawable(intList.get(i));
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
            String placeholder = buildPlaceholder(intList.get(i) + "");
            // Searching from the end of the previous match makes a repeated resource id bind to
            // its next placeholder rather than to the first one again.
            int start = text.indexOf(placeholder, searchFrom);
            if (start != -1) {
                ss.setSpan(span, start, start + placeholder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                searchFrom = start + placeholder.length();
            }
            textView.setText(ss);
        }
    }

    public static int pxToSp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Dividing by scaledDensity takes the user's font scale into account, and the result
        // rounds to nearest as in dpToPx.
        return (int) (pxValue / fontScale + 0.5f);
    }
}
