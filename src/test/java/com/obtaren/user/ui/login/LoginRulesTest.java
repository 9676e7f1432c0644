/*
 * Drives the verify-code, register and password screens of the login package in Robolectric
 * against the shop server rule, checking what each step sends or refuses. Each test starts a
 * screen from a plain caller activity, then follows the intents the app fires through
 * Screens.next. Outcomes are read from the latest toast, the widgets' state, and the requests and
 * members held by the server state. setUp must aim the app's API config at the rule's server
 * before any screen starts. leave clears the open screens, session and role that Robolectric's
 * statics would otherwise carry into the next test.
 */
package com.obtaren.user.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.obtaren.api.ShopServerRule;
import com.obtaren.api.base.ApiDefParams;
import com.obtaren.common.widget.verify.VerifyCodeLayout;
import com.obtaren.dealer.R;
import com.obtaren.user.ui.login.register.RegisterActivity;
import com.obtaren.user.ui.login.register.RegisterSetPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The verify-code types (1 register and 3 forgot password are the flows) and the password rules. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {
    /**
     * Two different mobiles, so that each lastCode lookup returns the code sent for its own step.
     */
    private static final String MOBILE = "09420000001";
    private static final String NEW_MOBILE = "09720000002";

    @Rule
    public ShopServerRule shop = new ShopServerRule();
    /**
     * A bare activity used only as the context the starters launch from.
     */
    private Activity caller;

    @Before
    public void setUp() {
        // This runs before any screen exists, so every request the screens make goes to the rule's
        // server.
        Screens.pointAt(shop.server);
        caller = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void leave() {
        Screens.leave();
    }

    @Test
    public void theOldMobilesCodeIsAskedForByTapAndOpensTheNewMobileStepWhoseCodeBindsIt() {
        // The token issued for 5 goes into the default params, so the old-mobile step runs as that
        // member; the final assert reads memberId 5 back for the new mobile.
        ApiDefParams.putAll("token", shop.server.state.issueToken(5));
        InputVerifyCodeActivity.Starter.start(caller, 5, MOBILE, "", "", 0);
        InputVerifyCodeActivity old = Screens.next(InputVerifyCodeActivity.class);
        TextView resend = old.findViewById(R.id.tvGetVerifyCode);
        assertTrue(resend.isEnabled());
        resend.performClick();
        // The resend control turning disabled marks the sent code's countdown, so by then the
        // server state holds a code for MOBILE.
        ShopServerRule.await(() -> !resend.isEnabled());
        Screens.typeCode(old, shop.server.state.lastCode(MOBILE));

        // A correct old-mobile code opens the register screen titled as the mobile-bind step.
        RegisterActivity register = Screens.next(RegisterActivity.class);
        assertEquals(old.getString(R.string.com_obtaren_shop_ui_mine_mobilebindactivity1),
                ((TextView) register.findViewById(R.id.tvTitle)).getText().toString());
        ((EditText) register.findViewById(R.id.etPhone)).setText(NEW_MOBILE);
        // ivNext sends a code to NEW_MOBILE and opens a second code screen, whose code completes
        // the binding.
        register.findViewById(R.id.ivNext).performClick();
        InputVerifyCodeActivity fresh = Screens.next(InputVerifyCodeActivity.class);
        Screens.typeCode(fresh, shop.server.state.lastCode(NEW_MOBILE));
        // The success toast is awaited before the server state is read, so the bind request has
        // finished.
        ShopServerRule.await(() -> old.getString(R.string.Successfully).equals(Screens.latestToast()));
        assertEquals(5, shop.server.state.memberByMobile(NEW_MOBILE).getIntValue("memberId"));
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessageAndTheCellsAreCleared() {
        // sendCode returns the code the server holds. The typed code is whichever six-digit string
        // differs from it: for a held "000000", "111111" is typed.
        String code = shop.server.state.sendCode(NEW_MOBILE, 1);
        InputVerifyCodeActivity.Starter.start(caller, 1, NEW_MOBILE, "", "", 60);
        InputVerifyCodeActivity verify = Screens.next(InputVerifyCodeActivity.class);
        Screens.typeCode(verify, code.equals("000000") ? "111111" : "000000");
        ShopServerRule.await(() -> "The verification code is wrong or has expired".equals(Screens.latestToast()));
        // The cells are emptied after the refusal, so getVerifyCode returns an empty string.
        assertEquals("", ((VerifyCodeLayout) verify.findViewById(R.id.verifyCodeLayout)).getVerifyCode());
        // A refused code opens no next screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theRegisterPasswordMustBe6To20CharactersBeforeItIsSent() {
        RegisterSetPasswordActivity.Navigator.launch(caller, "123456", NEW_MOBILE, "");
        RegisterSetPasswordActivity screen = Screens.next(RegisterSetPasswordActivity.class);
        // Each row pairs a typed password with its expected toast. Three spaces count as no
        // password, while 5 and 21 characters get the length message.
        String[][] refused = {{"   ", screen.getString(R.string.inputPwd)},
                {"12345", screen.getString(R.string.com_obtaren_shop_ui_mine_registeractivity5)},
                {"123456789012345678901", screen.getString(R.string.com_obtaren_shop_ui_mine_registeractivity5)}};
        for (String[] password : refused) {
            ((EditText) screen.findViewById(R.id.etPwd)).setText(password[0]);
            screen.findViewById(R.id.btnRegister).performClick();
            assertEquals(password[1], Screens.latestToast());
        }
        // None of the refused entries reached the server.
        assertNull(shop.server.lastRequest("member/register"));

        ((EditText) screen.findViewById(R.id.etPwd)).setText("12345678901234567890");
        // Twenty characters is the accepted upper bound, so this one is sent as a register
        // request.
        screen.findViewById(R.id.btnRegister).performClick();
        ShopServerRule.await(() -> shop.server.lastRequest("member/register") != null);
    }

    @Test
    public void theNewPasswordIsConfirmedOnlyWhenBothEntriesAreFilledAndEqual() {
        UpdatePasswordActivity.Companion.launch(caller, "123456", MOBILE);
        UpdatePasswordActivity screen = Screens.next(UpdatePasswordActivity.class);
        ((EditText) screen.findViewById(R.id.etPwd)).setText("newpass1");
        // With only the first entry filled, confirm stays disabled.
        assertFalse(screen.findViewById(R.id.btnConfirm).isEnabled());
        ((EditText) screen.findViewById(R.id.etSurePwd)).setText("newpass2");
        // Both entries are now filled but differ, so the tap only shows the mismatch toast.
        screen.findViewById(R.id.btnConfirm).performClick();
        assertEquals(screen.getString(R.string.com_obtaren_shop_ui_mine_passwordmodifyactivity2), Screens.latestToast());
        assertNull(shop.server.lastRequest("member/dealerUpdatePassword"));
    }
}
