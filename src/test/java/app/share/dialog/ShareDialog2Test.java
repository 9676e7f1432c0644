/*
 * Drives the share dialog that ShareHelper.shareContent opens and checks what each row does. The
 * copy rows fill the clipboard, SMS starts an ACTION_SENDTO intent, and More wraps an ACTION_SEND
 * intent in a chooser. The Facebook row hands a ShareLinkContent built from url and quote to
 * ShareDialog. Each tap opens a fresh dialog, clicks one row and checks the dialog closed. The
 * same ShareParams instance, filled once at the top of the test, feeds every tap.
 */
package app.share.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.obtaren.dealer.R;
import com.obtaren.share.bean.ShareParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.share.ShareHelper;

@RunWith(RobolectricTestRunner.class)
public class ShareDialog2Test {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own activity
     * and params.
     */
    private final Activity activity = Robolectric.setupActivity(AppCompatActivity.class);
    private final ShareParams params = new ShareParams();

    @Test
    public void eachRowSharesTheGoodsThroughItsChannel() {
        params.setCopyInfo("Jasmine rice 5kg, 12,000 Ks");
        params.setCopyLink("https://shop.test/goods/7");
        params.setSmsBody("Jasmine rice 5kg https://shop.test/goods/7");
        params.setContent("Jasmine rice 5kg, only 12,000 Ks");
        params.setUrl("https://shop.test/goods/7");
        params.setQuote("Fresh from the mill");
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);

        tap(R.id.llCopyInfo);
        assertEquals("Jasmine rice 5kg, 12,000 Ks", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(R.id.llCopyLink);
        assertEquals("https://shop.test/goods/7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(R.id.llSMS);
        // getNextStartedActivity removes the intent it returns, so each check reads the start
        // caused by the tap just before it.
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The smsto: URI names no recipient; the text travels only in the sms_body extra, taken
        // from smsBody.
        assertEquals("smsto:", sms.getDataString());
        assertEquals("Jasmine rice 5kg https://shop.test/goods/7", sms.getStringExtra("sms_body"));

        tap(R.id.llMore);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT, and its text comes from
        // content.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Jasmine rice 5kg, only 12,000 Ks", send.getStringExtra(Intent.EXTRA_TEXT));

        // Reset first, so the cast below reads the content of this tap and not a leftover from
        // earlier.
        ShareDialog.lastShown = null;
        tap(R.id.llPlatformFB);
        ShareLinkContent facebook = (ShareLinkContent) ShareDialog.lastShown;
        assertEquals("https://shop.test/goods/7", facebook.getContentUrl().toString());
        assertEquals("Fresh from the mill", facebook.getQuote());
    }

    /** Opens the share dialog as the app does, taps the row and checks the dialog closed. */
    private void tap(int row) {
        // A fresh callback manager is made for each opening of the dialog.
        ShareHelper.shareContent(activity, params, ShareHelper.createCallbackManager());
        // The dialog just opened by shareContent is the latest one Robolectric recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(row).performClick();
        // Runs the work the click posted, so the dismissal has happened before the check.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
