/*
 * Robolectric tests of the login path: GuideLoginActivity opened through its ARouter route, its
 * Skip and Login actions, LoginActivity's submit, and LoginInterceptor's deferred action. Each
 * started screen is taken from Robolectric's queue of started activities by opened(), which checks
 * its class and builds it, so a test walks the app's navigation one screen at a time.
 * MemberSession is static, so it is cleared around every test. Events records the names of posts
 * on the default EventBus.
 */
package com.obtaren.user.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.lazyee.login.interceptor.LoginInterceptor;
import com.obtaren.api.ShopServerRule;
import com.obtaren.dealer.R;
import com.obtaren.robolectric.ScreenStandIn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.common.event.EventMessage;
import app.member.session.MemberSession;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The login screens as the app starts them: the launcher's guide, its Skip and Login, and the login gate. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** The session is static and kept in prefs: no test starts or leaves one behind. */
    @Before
    @After
    public void clearSession() {
        MemberSession.clear();
    }

    @Before
    public void routeIndex() {
        // Registered so that Skip's navigation to the index ends on ScreenStandIn, which the test
        // then checks for.
        ScreenStandIn.route("/app/index");
    }

    public static class Events {
        final List<String> names = new ArrayList<>();

        @Subscribe
        public void on(EventMessage event) {
            names.add(event.getEventName());
        }
    }

    @Test
    public void skipOnTheGuidePostsTheCancelOpensTheIndexAndFinishes() {
        Events events = new Events();
        // Registered before launch and unregistered right after the click, so the default bus does
        // not keep it for later tests.
        EventBus.getDefault().register(events);
        Activity guide = launch();
        guide.findViewById(R.id.tvSkip).performClick();
        EventBus.getDefault().unregister(events);

        assertEquals(List.of("EVENT_USER_CANCEL_LOGIN"), events.names);
        opened(ScreenStandIn.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void loginKeepsTheSessionAndSendsItsTokenOnTheNextRequest() {
        logIn(launch(), "dealer123");
        assertTrue(MemberSession.isLoggedIn());
        assertEquals("Ko Aung", MemberSession.getMemberInfo().getMemberName());
        String token = MemberSession.getToken();
        // The server's token map holds the new token for member 5.
        assertEquals(Integer.valueOf(5), shop.server.state.tokens.get(token));
        // The next request sends the stored token as its token parameter.
        assertEquals(token, shop.server.lastRequest("member/dealerDetail").param("token"));
    }

    @Test
    public void aShortMobileIsRefusedOnTheScreenAndAWrongPasswordWithTheServersMessage() {
        Activity login = loginScreen(launch());
        // An 8-digit mobile is refused on the screen: the toast is the app's string resource and
        // no login request reaches the server.
        submit(login, "09420000", "dealer123");
        assertEquals(login.getString(R.string.com_obtaren_shop_ui_mine_addressaddactivity6), ShadowToast.getTextOfLatestToast());
        assertNull(shop.server.lastRequest("member/login"));

        // An 11-digit mobile with the wrong password reaches the server, and its message is shown.
        submit(login, "09420000001", "dealer124");
        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast());
        assertFalse(MemberSession.isLoggedIn());
    }

    @Test
    public void theLoginGateRunsItsActionOnceTheLoginFinishesAndDropsItOnSkip() {
        Activity screen = launch();
        List<String> ran = new ArrayList<>();
        // While logged out, intercept starts the login guide; Skip then drops the action, so
        // "skipped" never runs.
        LoginInterceptor.create(screen).intercept(record(ran, "skipped"));
        opened(GuideLoginActivity.class).findViewById(R.id.tvSkip).performClick();
        // Clears the started-activity queue so the next opened() sees the second guide.
        shadowOf(app()).clearNextStartedActivities();

        LoginInterceptor.create(screen).intercept(record(ran, "logged in"));
        logIn(opened(GuideLoginActivity.class), "dealer123");
        assertEquals(List.of("logged in"), ran);
    }

    /** The login guide, opened by its route as the web pages' login call opens it. */
    private static Activity launch() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/user/loginGuide").navigation();
        return Screens.next(GuideLoginActivity.class);
    }

    private static void logIn(Activity guide, String password) {
        submit(loginScreen(guide), "09420000001", password);
    }

    private static Activity loginScreen(Activity guide) {
        guide.findViewById(R.id.llLogin).performClick();
        return opened(LoginActivity.class);
    }

    /** Types the account and password, clicks login and waits for the screen to close or a toast. */
    private static void submit(Activity login, String account, String password) {
        // Counts the toasts first, so a toast shown earlier does not end the wait.
        int toasts = ShadowToast.shownToastCount();
        ((EditText) login.findViewById(R.id.etUserName)).setText(account);
        ((EditText) login.findViewById(R.id.etPwd)).setText(password);
        login.findViewById(R.id.llLogin).performClick();
        // ShopServerRule.await is used here because Lists is package-private in another package.
        ShopServerRule.await(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
    }

    /**
     * intercept takes a Kotlin Function0, so the lambda returns Unit.INSTANCE.
     */
    private static Function0<Unit> record(List<String> ran, String name) {
        return () -> {
            ran.add(name);
            return Unit.INSTANCE;
        };
    }

    /** The screen the last start opened, which must be of this type, set up. */
    private static <T extends Activity> T opened(Class<T> type) {
        // Pops the next started intent; with none, the getComponent call below fails.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() creates, starts and resumes the screen, but does not make it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
