package com.obtaren.user.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.obtaren.api.ShopServerRule;
import com.obtaren.api.base.ApiDefParams;
import com.obtaren.app.UserSessionManager;
import com.obtaren.dealer.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.account.AccountConfig;
import app.common.config.AppConfig;
import app.member.session.MemberSession;
import stub.shop.ShopServer;

/** The app's start against the shop stand-in, and the screens its code opens (as in stub.Start). */
final class Screens {
    private Screens() {
    }

    static void pointAt(ShopServer server) {
        AppConfig.setHost(server.url());
        AccountConfig.setServerAddress(AppConfig.getHostOrDefault(), "/apidealer");
        ApiDefParams.put(AccountConfig.apiUrl);
        ApiDefParams.initDefParams("2.1.0", 473, "acmedealer", "googleplay");
    }

    /**
     * The app's statics outlive a test in Robolectric's sandbox: the open screens (the 401 dialog
     * opens on the top one), the member's session and the dealer role go.
     */
    static void leave() {
        while (UserSessionManager.getInstance().getTopActivity() != null) {
            UserSessionManager.getInstance().removeActivity(UserSessionManager.getInstance().getTopActivity());
        }
        MemberSession.clear();
        ReflectionHelpers.setStaticField(AccountConfig.class, "role", "member");
    }

    /** The login guide, opened by its route as the web pages' login call opens it. */
    static Activity launch() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/user/loginGuide").navigation();
        return next(GuideLoginActivity.class);
    }

    /** Waits for the next screen the app starts, checks it is a cls and opens it. */
    static <T extends Activity> T next(Class<T> cls) {
        ShopServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return cls.cast(open(intent));
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) {
        try {
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the code cells and types the code on the screen's number keys. */
    static void typeCode(Activity verifyScreen, String code) {
        int[] keys = {R.id.llNumber0, R.id.llNumber1, R.id.llNumber2, R.id.llNumber3, R.id.llNumber4,
                R.id.llNumber5, R.id.llNumber6, R.id.llNumber7, R.id.llNumber8, R.id.llNumber9};
        verifyScreen.findViewById(R.id.verifyCodeLayout).performClick();
        for (char digit : code.toCharArray()) {
            verifyScreen.findViewById(keys[digit - '0']).performClick();
        }
        advance(Duration.ofMillis(200));
    }

    static void advance(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
