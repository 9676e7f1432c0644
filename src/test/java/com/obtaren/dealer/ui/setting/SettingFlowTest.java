/*
 * Opens the settings screen by its route and checks what it shows and where its entries lead. This
 * covers the cache size and clearing, the printer state and chooser, the about screen, the
 * verify-code screens for password and mobile, and log-out. The log-out case seeds a token into
 * the preferences and into the default request params of two API addresses. It then checks that
 * the server dropped the token and that those local copies are gone. confirm presses the confirm
 * button of whichever dialog showed last, so it must follow the click that opens that dialog.
 */
package com.obtaren.dealer.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obtaren.api.ShopServerRule;
import com.obtaren.api.base.ApiDefParams;
import com.obtaren.api.cache.ApiCache;
import com.obtaren.app.AppConfig;
import com.obtaren.dealer.Home;
import com.obtaren.dealer.R;
import com.obtaren.im.config.ImConfig;
import com.obtaren.printer.BluetoothDeviceListActivity;
import com.obtaren.printer.prefs.PrinterPrefs;
import com.obtaren.user.ui.login.InputVerifyCodeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.account.AccountConfig;
import app.common.event.EventMessage;
import app.member.session.MemberSession;
import app.util.PrefsUtils;

/** The settings screen (/app/setting) against the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingFlowTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();
    /**
     * Filled by onEvent while this test is registered on the default EventBus, and only the
     * log-out test registers it.
     */
    public final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage event) {
        events.add(event.getEventName());
    }

    private static String text(SettingActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void confirm() {
        // Reads the latest dialog, so a call with no dialog shown fails with a null pointer.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
    }

    @Test
    public void showsThePrinterAndClearsTheCacheAndOpensThePrinterChooserAndAbout() throws Exception {
        // A connected printer makes the Bluetooth row read Connected.
        PrinterPrefs.setConnected(true);
        File cached = new File(AppConfig.imageCacheDir, "a.0");
        cached.getParentFile().mkdirs();
        // 2048 bytes in the image cache make the size read 2KB, and after clearing it reads 0KB.
        Files.write(cached.toPath(), new byte[2048]);
        // An API cache entry is seeded as well, so the test can check that clearing also empties
        // that cache.
        ApiCache.put("KEY_DEALER_HOME_DATA_JSON", "home");

        SettingActivity screen = Home.route("/app/setting", SettingActivity.class);
        ShopServerRule.await(() -> "2KB".equals(text(screen, R.id.tvCache)));
        assertEquals("Connected", text(screen, R.id.tvBluetoothState));
        // There is no login in this test, so the log-out button is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.btnExitLogin).getVisibility());

        screen.findViewById(R.id.llClearCache).performClick();
        confirm();
        ShopServerRule.await(() -> "Cache cleared".equals(ShadowToast.getTextOfLatestToast()));
        // The file is checked only after the toast, once the clear has finished.
        assertFalse(cached.exists());
        ShopServerRule.await(() -> "0KB".equals(text(screen, R.id.tvCache)));
        assertNull(ApiCache.get("KEY_DEALER_HOME_DATA_JSON", String.class));

        screen.findViewById(R.id.llConnBluetooth).performClick();
        // The chooser is started for a result, so it is read from the shadow's started-for-result
        // record rather than from Home.nextIntent.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothDeviceListActivity.class.getName(), chooser.getComponent().getClassName());

        screen.findViewById(R.id.llAboutUs).performClick();
        AboutUSActivity about = Home.next(AboutUSActivity.class);
        assertEquals("Dealer Android  2.1.0", ((TextView) about.findViewById(R.id.tvAppName)).getText().toString());
    }

    @Test
    public void passwordAndMobileChangesVerifyTheMembersMobile() {
        Home.logIn(shop.server);
        SettingActivity screen = Home.route("/app/setting", SettingActivity.class);
        screen.findViewById(R.id.llModifyPassword).performClick();
        Intent password = Home.nextIntent();
        assertEquals(InputVerifyCodeActivity.class.getName(), password.getComponent().getClassName());
        // Both changes open the same verify screen and are told apart by the type extra: 3 for the
        // password and 5 for the mobile. Each one carries the member's mobile.
        assertEquals(3, password.getIntExtra("type", 0));
        assertEquals(Home.MOBILE, password.getStringExtra("mobile"));

        screen.findViewById(R.id.llBindMobile).performClick();
        Intent mobile = Home.nextIntent();
        assertEquals(5, mobile.getIntExtra("type", 0));
        assertEquals(Home.MOBILE, mobile.getStringExtra("mobile"));
    }

    @Test
    public void logOutEndsTheServersSessionThenClearsTheLocalOneAndTellsTheScreens() {
        // logIn returns the server's token, which is then copied into the places that log-out must
        // clear.
        String token = Home.logIn(shop.server);
        PrefsUtils.putString("token", token);
        PrefsUtils.putString("memberID", "5");
        // Default params are set for both the account and the IM addresses, so the test can show
        // that log-out strips the token from each.
        ApiDefParams.put(AccountConfig.apiUrl);
        ApiDefParams.put(ImConfig.getConfigUrl());
        ApiDefParams.putAll("token", token);
        // Registration comes before the screen opens, so no event from the log-out is missed.
        EventBus.getDefault().register(this);
        try {
            SettingActivity screen = Home.route("/app/setting", SettingActivity.class);
            assertEquals("Log out", text(screen, R.id.btnExitLogin));
            screen.findViewById(R.id.btnExitLogin).performClick();
            confirm();
            // The checks below wait for the screen to finish after the confirm.
            ShopServerRule.await(screen::isFinishing);

            // The server no longer holds the token, so the session ended on the server side as
            // well.
            assertFalse(shop.server.state.tokens.containsKey(token));
            assertFalse(MemberSession.isLoggedIn());
            assertEquals("", PrefsUtils.getString("token", "x"));
            assertEquals("", PrefsUtils.getString("memberID", "x"));
            assertFalse(ApiDefParams.getParams(AccountConfig.apiUrl).containsKey("token"));
            assertFalse(ApiDefParams.getParams(ImConfig.getConfigUrl()).containsKey("token"));
            assertTrue(events.contains("EVENT_LOGOUT"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
