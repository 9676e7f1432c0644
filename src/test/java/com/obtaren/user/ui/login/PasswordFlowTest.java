/*
 * Walks the forgotten-password path from the login guide: login, the find-password register
 * screen, code entry, the new password, and back to login with that password. Screens.next carries
 * control from each started intent to the next screen. The server state supplies the code that was
 * sent to the mobile. The before method routes the home path to ScreenStandIn, so the final login
 * lands there and the saved session can be read.
 */
package com.obtaren.user.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.obtaren.api.ShopServerRule;
import com.obtaren.dealer.R;
import com.obtaren.robolectric.ScreenStandIn;
import com.obtaren.user.ui.login.register.RegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.member.session.MemberSession;

@RunWith(RobolectricTestRunner.class)
public class PasswordFlowTest {
    private static final String MOBILE = "09420000001";

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void pointTheStartAtTheStandIn() {
        Screens.pointAt(shop.server);
        ScreenStandIn.route("/app/index");
    }

    @After
    public void leave() {
        Screens.leave();
    }

    @Test
    public void aForgottenPasswordIsSetByTheSentCodeAndTheNewOneLogsIn() {
        Screens.launch().findViewById(R.id.llLogin).performClick();
        Screens.next(LoginActivity.class).findViewById(R.id.tvFindPWD).performClick();
        RegisterActivity register = Screens.next(RegisterActivity.class);
        ((EditText) register.findViewById(R.id.etPhone)).setText(MOBILE);
        // ivNext sends the code to MOBILE, which the code screen then expects.
        register.findViewById(R.id.ivNext).performClick();

        InputVerifyCodeActivity verify = Screens.next(InputVerifyCodeActivity.class);
        assertFalse(verify.findViewById(R.id.tvGetVerifyCode).isEnabled()); // the sent code's countdown
        // lastCode reads the code the server recorded for MOBILE when ivNext sent it.
        Screens.typeCode(verify, shop.server.state.lastCode(MOBILE));

        UpdatePasswordActivity update = Screens.next(UpdatePasswordActivity.class);
        ((EditText) update.findViewById(R.id.etPwd)).setText("newpass1");
        ((EditText) update.findViewById(R.id.etSurePwd)).setText("newpass1");
        // Matching entries let confirm send the new password, which returns the member to the
        // login screen.
        update.findViewById(R.id.btnConfirm).performClick();

        LoginActivity login = Screens.next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.etUserName)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.etPwd)).setText("newpass1");
        login.findViewById(R.id.llLogin).performClick();
        Screens.next(ScreenStandIn.class);
        // The name comes from the member session that the successful login saved.
        assertEquals("Ko Aung", MemberSession.getMemberInfo().getMemberName());
    }
}
