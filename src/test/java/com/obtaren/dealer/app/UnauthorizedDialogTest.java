/*
 * Sends three requests with an expired token so that the server answers each one with 401. The
 * Application's handler takes these answers. No callback is reached, and a single dialog is shown
 * whatever the number of answers. Its positive button starts LoginActivity. Answers are counted
 * through doFinally on the request chain, since the callback cannot tell when they have arrived.
 */
package com.obtaren.dealer.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.obtaren.api.RecordingCallback;
import com.obtaren.api.ShopServerRule;
import com.obtaren.api.base.API;
import com.obtaren.api.base.ApiDefParams;
import com.obtaren.api.util.ApiUtils;
import com.obtaren.robolectric.ScreenStandIn;
import com.obtaren.user.api.UserService;
import com.obtaren.user.api.bean.ApiMemberDetailBean;
import com.obtaren.user.ui.login.GuideLoginActivity;
import com.obtaren.user.ui.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

/** The Application's handler of answers 401 (a token the server no longer takes). */
@RunWith(RobolectricTestRunner.class)
public class UnauthorizedDialogTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void manyAnswers401ShowOneDialogWhoseButtonOpensTheLogin() {
        ScreenStandIn.route("/app/index"); // navigations without a context start on this test's Application
        // The app's launch intent opens GuideLoginActivity, which serves as the screen that the
        // requests are made from.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Robolectric.buildActivity(GuideLoginActivity.class, launch).setup().get();
        // Every request now carries the token "expired", which the server refuses.
        ApiDefParams.putAll("token", "expired");

        // A handled answer reaches no callback: the answers are counted as they leave the network thread.
        AtomicInteger answered = new AtomicInteger();
        RecordingCallback<ApiMemberDetailBean> callback = new RecordingCallback<>();
        for (int i = 0; i < 3; i++) {
            ApiUtils.request(screen, API.getInstance(UserService.class).getDealerMemberDetail()
                    .doFinally(answered::incrementAndGet), callback);
        }
        // Waits until all three requests have finished, then idles the main looper so that the
        // handler's dialog is shown.
        ShopServerRule.await(() -> answered.get() == 3);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(callback.done); // handled: no callback hears of it
        // Three 401 answers still give one dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your login has expired, please log in again", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The tap's navigation runs on the main looper, so it is idled before the started screen
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
