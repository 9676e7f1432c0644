/*
 * Feeds digits into VerifyCodeLayout one at a time. The digits fill the six boxes in order, and
 * deleteCode clears the last filled box. Digits beyond the sixth are not kept. Once six digits are
 * in, the full code is reported once to the input listener, after the main looper runs.
 */
package com.obtaren.common.widget.verify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.common.IdRes;

@RunWith(RobolectricTestRunner.class)
public class VerifyCodeLayoutTest {

    @Test
    public void digitsFillTheBoxesInOrderDeleteClearsTheLastAndTheFullCodeIsReported() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VerifyCodeLayout layout = new VerifyCodeLayout(activity);
        activity.setContentView(layout);
        List<String> entered = new ArrayList<>();
        layout.setOnVerifyCodeInputListener(entered::add);

        // Five digits fill boxes 1 to 5 and leave box 6 empty.
        for (char c : "12345".toCharArray()) layout.inputCode(String.valueOf(c));
        assertEquals("5", box(layout, IdRes.verifyCode5));
        assertEquals("", box(layout, IdRes.verifyCode6));
        layout.deleteCode();
        assertEquals("", box(layout, IdRes.verifyCode5));
        assertEquals("1234", layout.getVerifyCode());

        // Of the four digits, "5" and "6" refill boxes 5 and 6. The code stays "123456", so "7"
        // and "8" are not kept.
        for (char c : "5678".toCharArray()) layout.inputCode(String.valueOf(c));
        assertEquals("6", box(layout, IdRes.verifyCode6));
        assertEquals("123456", layout.getVerifyCode());
        // The report is delivered through the main looper, so it is idled before the listener's
        // list is checked. One report arrives despite the extra digits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Collections.singletonList("123456"), entered);
    }

    private static String box(VerifyCodeLayout layout, int id) {
        // Each box is a view that holds its own tvCode text.
        return ((TextView) layout.findViewById(id).findViewById(IdRes.tvCode)).getText().toString();
    }
}
