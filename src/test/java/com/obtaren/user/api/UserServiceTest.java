/*
 * Checks the member calls of UserService against the shop server that the ShopServerRule field
 * supplies; JUnit builds a new instance, and so a new rule, for each test. Every call goes through
 * run, which hands the Observable to ApiUtils.request with a RecordingCallback and waits for its
 * done flag. Each test then reads success (null when the call failed), failCode or failure. logIn
 * stores the member's token with ApiDefParams.putAll, so only the calls made after it carry the
 * token; before that, the member's detail is answered with 401.
 */
package com.obtaren.user.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obtaren.api.RecordingCallback;
import com.obtaren.api.ShopServerRule;
import com.obtaren.api.base.API;
import com.obtaren.api.base.ApiDefParams;
import com.obtaren.api.base.ApiResult;
import com.obtaren.api.util.ApiUtils;
import com.obtaren.base.BaseApplication;
import com.obtaren.user.api.bean.ApiMemberDetailBean;
import com.obtaren.user.bean.MemberInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.member.session.MemberSession;
import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UserServiceTest {
    /**
     * The mobile of member "Ko Aung", whom the server already knows with password "dealer123";
     * registering it is refused as already a member.
     */
    private static final String MOBILE = "09420000001";

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * Tags the request with the test class and returns the callback only once it reports done, so
     * assertions never read it before the answer arrives.
     */
    private static <T> RecordingCallback<T> run(Observable<ApiResult<T>> request) {
        RecordingCallback<T> callback = new RecordingCallback<>();
        ApiUtils.request(UserServiceTest.class, request, callback);
        ShopServerRule.await(() -> callback.done);
        return callback;
    }

    private static UserService users() {
        return API.getInstance(UserService.class);
    }

    /** Logs in as the screen does: the token becomes a default parameter. */
    private static MemberInfo logIn(String account, String password) {
        // A failed login leaves success null, so this line throws, and a test that logs in with a
        // bad password ends here.
        MemberInfo info = run(users().login(account, password)).success.getResponse();
        // From here on, requests carry the token, which is what turns getDealerMemberDetail's 401
        // into the member's detail.
        ApiDefParams.putAll("token", info.getToken());
        return info;
    }

    @Test
    public void loginGivesTheTokenForTheMembersDetailAndAWrongPasswordTheServersMessage() {
        // A wrong password gets no success, an HTTP 400 and the server's own message, which
        // getRequestMsg extracts from the failure.
        RecordingCallback<MemberInfo> wrong = run(users().login(MOBILE, "dealer124"));
        assertNull(wrong.success);
        assertEquals(400, wrong.failCode);
        assertEquals("Wrong account or password", ApiUtils.getRequestMsg(wrong.failure));
        // No login has run yet, so no token is sent and the detail is refused with 401.
        assertEquals(401, run(users().getDealerMemberDetail()).failCode);

        logIn(MOBILE, "dealer123");
        ApiMemberDetailBean detail = run(users().getDealerMemberDetail()).success.getResponse();
        assertEquals("Ko Aung", detail.getMemberInfo().getMemberName());
    }

    @Test
    public void registerTakesTheSentCodeAndAPasswordOf6To20Characters() {
        // A number that is not yet a member, so a code can be sent to it.
        String mobile = "09720000002";
        assertEquals(400, run(users().getRegisterVerifyCode(MOBILE, 1)).failCode); // already a member
        assertEquals(400, run(users().checkInvitationCode("09999999999")).failCode);
        assertTrue(run(users().checkInvitationCode(MOBILE)).success != null);
        assertEquals(60, run(users().getRegisterVerifyCode(mobile, 1)).success.getResponse().getAuthCodeResendTime());
        // Reads from the server's state the code it sent to this mobile, as the member would read
        // it from the SMS.
        String code = shop.server.state.lastCode(mobile);
        // Any six-digit code other than the sent one: "111111" when the code happens to be
        // "000000", otherwise "000000".
        String wrongCode = code.equals("000000") ? "111111" : "000000";

        RecordingCallback<?> refused = run(users().register(wrongCode, mobile, "secret1", 1, ""));
        assertEquals("The verification code is wrong or has expired", ApiUtils.getRequestMsg(refused.failure));
        // "12345" has five characters, one under the minimum of 6, so it is refused even with the
        // right code.
        assertEquals(400, run(users().register(code, mobile, "12345", 1, "")).failCode);
        // Checking the code does not use it up: the register call below still succeeds with the
        // same code.
        assertTrue(run(users().checkVerifyCode(code, mobile, 1)).success != null);
        // The last argument is the inviter's mobile, which checkInvitationCode accepted above.
        MemberInfo info = run(users().register(code, mobile, "secret1", 1, MOBILE)).success.getResponse();
        assertEquals(mobile, info.getMobile());
        assertEquals(400, run(users().register(code, mobile, "secret1", 1, "")).failCode); // used
        // This succeeds only if the registration really created the member with "secret1".
        logIn(mobile, "secret1");
    }

    @Test
    public void aForgottenPasswordIsSetByVerifyCodeAndTheNewOneLogsIn() {
        // Type 3 asks for the code used to reset a forgotten password; the answer itself is not
        // checked.
        run(users().getRegisterVerifyCode(MOBILE, 3));
        String code = shop.server.state.lastCode(MOBILE);
        assertEquals("The two passwords differ",
                ApiUtils.getRequestMsg(run(users().updateDealerPassword(MOBILE, code, "newpass1", "newpass2")).failure));
        assertTrue(run(users().updateDealerPassword(MOBILE, code, "newpass1", "newpass1")).success != null);

        // After the reset, the old password is refused.
        assertEquals(400, run(users().login(MOBILE, "dealer123")).failCode);
        logIn(MOBILE, "newpass1");
    }

    @Test
    public void logoutEndsTheToken() {
        String token = logIn(MOBILE, "dealer123").getToken();
        // With the token as a default parameter, logout ends the session even when given an empty
        // string.
        assertTrue(run(users().logout("")).success != null);
        // The server drops the token from its table, so the token can no longer be used for
        // another call.
        assertFalse(shop.server.state.tokens.containsKey(token));
        assertEquals(401, run(users().getDealerMemberDetail()).failCode);
    }
}
