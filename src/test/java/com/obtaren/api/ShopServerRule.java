package com.obtaren.api;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obtaren.api.base.ApiDefParams;
import com.obtaren.api.config.ApiConfig;
import com.obtaren.app.UserSessionManager;

import org.junit.rules.ExternalResource;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.common.config.AppConfig;
import app.member.session.MemberSession;
import stub.shop.ShopServer;

/**
 * Starts the shop stand-in for a test and points the app's host setting at it, with the default
 * parameters that the Application sets at start.
 */
public class ShopServerRule extends ExternalResource {
    public ShopServer server;

    @Override
    protected void before() {
        server = ShopServer.start();
        // ARouter keeps the Application of its first init; each test has its own, and context-less
        // navigations start on ARouter's.
        org.robolectric.util.ReflectionHelpers.setStaticField(org.robolectric.util.ReflectionHelpers.loadClass(
                ShopServerRule.class.getClassLoader(), "com.alibaba.android.arouter.launcher._ARouter"),
                "mContext", org.robolectric.RuntimeEnvironment.getApplication());
        AppConfig.setHost(server.url());
        ApiConfig.init(null);
        ApiDefParams.put(AppConfig.getApiUrl());
        ApiDefParams.initDefParams("2.1.0", 473, "acmedealer", "googleplay");
        ApiDefParams.clearParamByKey("token");
        // Robolectric destroys no activity: the screens of earlier tests leave the app's stack, so
        // nothing (the real Application's 401 dialog among them) opens on them.
        ((List<?>) ReflectionHelpers.getField(UserSessionManager.getInstance(), "activities")).clear();
        // The session is cached in memory too: each test starts logged out.
        MemberSession.clear();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Signs the seed's member 5 in as the login does (token kept, sent with each request); answers the token. */
    public static String logIn(ShopServer server) {
        String token = server.state.issueToken(5);
        com.obtaren.user.bean.MemberInfo info = new com.obtaren.user.bean.MemberInfo();
        info.setToken(token);
        MemberSession.saveMemberInfo(info);
        ApiDefParams.putAll("token", token);
        return token;
    }

    /** Runs the main looper until done holds (requests answer on a worker thread). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
