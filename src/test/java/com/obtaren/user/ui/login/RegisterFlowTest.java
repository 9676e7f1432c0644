/*
 * Registers a new mobile from the login guide through code entry and a password to the success
 * screen, and checks the success screen's shopping button. The first test also times the resend
 * countdown by advancing the main looper's clock through Screens.advance. secondsLeft reads that
 * countdown from the control's text. The second test builds the success screen directly, with the
 * home path routed to MainActivity.
 */
package com.obtaren.user.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obtaren.api.ShopServerRule;
import com.obtaren.dealer.R;
import com.obtaren.dealer.ui.main.MainActivity;
import com.obtaren.robolectric.ScreenStandIn;
import com.obtaren.user.ui.login.register.RegisterActivity;
import com.obtaren.user.ui.login.register.RegisterSetPasswordActivity;
import com.obtaren.user.ui.login.register.RegisterSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RegisterFlowTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void pointTheStartAtTheStandIn() {
        Screens.pointAt(shop.server);
    }

    @After
    public void leave() {
        Screens.leave();
    }

    @Test
    public void aNewMobileRegistersWithTheSentCodeAndThePasswordAndTheSuccessScreenShowsIt() {
        String mobile = "09720000002";
        Screens.launch().findViewById(R.id.llRegister).performClick();
        RegisterActivity register = Screens.next(RegisterActivity.class);
        ((EditText) register.findViewById(R.id.etPhone)).setText(mobile);
        // ivNext sends a code to the new mobile and opens the code screen with its countdown
        // already running.
        register.findViewById(R.id.ivNext).performClick();

        InputVerifyCodeActivity verify = Screens.next(InputVerifyCodeActivity.class);
        TextView resend = verify.findViewById(R.id.tvGetVerifyCode);
        assertFalse(resend.isEnabled());
        int left = secondsLeft(resend);
        Screens.advance(Duration.ofSeconds(10));
        assertEquals(left - 10, secondsLeft(resend));
        // Worked example: a shown 60 reads 50 after ten seconds. A further 51 seconds, 61 in all,
        // carries the clock one second past the count.
        Screens.advance(Duration.ofSeconds(left - 9)); // the shown seconds are rounded down
        assertTrue(resend.isEnabled());
        Screens.typeCode(verify, shop.server.state.lastCode(mobile));
        // The number keyboard stays shown after the code is typed.
        assertEquals(View.VISIBLE, verify.findViewById(R.id.llKeyboard).getVisibility());

        RegisterSetPasswordActivity password = Screens.next(RegisterSetPasswordActivity.class);
        ((EditText) password.findViewById(R.id.etPwd)).setText("secret1");
        password.findViewById(R.id.btnRegister).performClick();

        Activity success = Screens.next(RegisterSuccessActivity.class);
        assertEquals(mobile, ((TextView) success.findViewById(R.id.tvUserName)).getText().toString());
        // The server state keeps the password exactly as the screen sent it.
        assertEquals("secret1", shop.server.state.memberByMobile(mobile).getString("password"));
    }

    @Test
    public void theShoppingButtonLeavesTheSuccessScreenForTheHomePage() {
        // The home path goes to MainActivity, so the started intent can be checked by that class
        // name.
        ScreenStandIn.route("/app/index", MainActivity.class);
        // Built with no intent, so the screen runs without a mobile extra.
        Activity success = Robolectric.buildActivity(RegisterSuccessActivity.class).setup().get();
        success.findViewById(R.id.btnShopping).performClick();
        assertTrue(success.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    private static int secondsLeft(TextView resend) {
        // Strips every non-digit character, so a text such as "Resend (57s)" gives 57. A text with
        // no digits makes parseInt throw.
        return Integer.parseInt(resend.getText().toString().replaceAll("\\D", ""));
    }
}
