package com.obtaren.dealer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obtaren.api.ShopServerRule;
import com.obtaren.user.bean.MemberDetailsInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.member.session.MemberSession;
import stub.shop.ShopServer;

/** Screens of the home area opened as their callers open them, against the shop stand-in. */
public final class Home {
    public static final String MOBILE = "09420000001";

    private Home() {
    }

    /** Signs in the seed's member 5 with its details; answers the token. */
    public static String logIn(ShopServer server) {
        String token = ShopServerRule.logIn(server);
        MemberDetailsInfo details = new MemberDetailsInfo();
        details.setMobile(MOBILE);
        MemberSession.saveMemberDetails(details);
        return token;
    }

    /** Navigates to the route from a plain screen and opens the screen it starts. */
    public static <T extends Activity> T route(String path, Class<T> cls) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build(path).navigation(host);
        return next(cls);
    }

    /** The next screen the app starts, checked to be a cls and opened. */
    public static <T extends Activity> T next(Class<T> cls) {
        Intent intent = nextIntent();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().visible().get();
    }

    public static Intent nextIntent() {
        ShopServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
