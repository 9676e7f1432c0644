/*
 * Robolectric test for ConfirmDialog. The message is parsed as HTML, so <b>3</b> shows as a plain
 * 3 covered by a bold StyleSpan. Confirm and cancel each dismiss the dialog and call only their
 * own listener.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.IdRes;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    @Test
    public void showsHtmlMessageAndEachButtonDismissesAndCallsItsListener() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // calls[0] counts confirms and calls[1] counts cancels. An array lets the lambdas change
        // the counts.
        int[] calls = {0, 0};
        ConfirmDialog dialog = new ConfirmDialog(activity)
                .setMessage("Delete <b>3</b> items?")
                .setConfirmListener(() -> calls[0]++)
                .setCancelListener(() -> calls[1]++);
        dialog.show();

        TextView message = dialog.findViewById(IdRes.tvDialogMessage);
        assertEquals("Delete 3 items?", message.getText().toString());
        Spanned text = (Spanned) message.getText();
        StyleSpan bold = text.getSpans(0, text.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        // "Delete " is 7 characters long, so the bold span starts at the 3.
        assertEquals(7, text.getSpanStart(bold));

        dialog.findViewById(IdRes.tvConfirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, calls[0]);

        dialog.show();
        dialog.findViewById(IdRes.tvCancel).performClick();
        assertFalse(dialog.isShowing());
        // The confirm count stays 1, so cancel does not also call the confirm listener.
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);
    }
}
