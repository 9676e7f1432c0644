/*
 * Opens the debug screen by its route and picks an environment from its list. The pick is either a
 * preset row with a device id typed in, or a custom row entered through a dialog that needs all
 * three addresses. Picking a row finishes the screen and writes the chosen host and IM addresses
 * into AppConfig and ImConfig, which the tests read back. forgetTheCache resets DebugCache statics
 * before each test, and a saved login is seeded through the DEBUG_CACHE preference.
 */
package com.obtaren.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtaren.dealer.Home;
import com.obtaren.debug.cache.DebugCache;
import com.obtaren.widget.ClearBtnEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.common.config.AppConfig;
import app.util.DensityUtil;
import app.util.PrefsUtils;
import com.obtaren.im.config.ImConfig;

/** The debug screen (/debug/index): the environment chosen becomes the app's host setting. */
@RunWith(RobolectricTestRunner.class)
public class DebugConfigActivityTest {

    @Before
    public void forgetTheCache() {
        // DebugCache keeps what it read in statics, which outlive a test.
        ReflectionHelpers.setStaticField(DebugCache.class, "debugLogins", null);
        ReflectionHelpers.setStaticField(DebugCache.class, "customUuid", "");
    }

    private static View row(DebugConfigActivity screen, int position) {
        // Uses the list's child index as the row position, which holds while every row is laid out
        // from the top of the list.
        return ((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildAt(position);
    }

    @Test
    public void aPresetWithTheDeviceIdBecomesTheHostAndASavedLoginIsCleared() {
        // One saved login of type TEST_GZ is seeded, so only the matching row should show login
        // details.
        PrefsUtils.putString("DEBUG_CACHE", "[{\"type\":\"TEST_GZ\",\"token\":\"t-1\",\"account\":\"09420000001\"}]");
        DebugConfigActivity screen = Home.route("/debug/index", DebugConfigActivity.class);
        // The fourth row shows the seeded account, which ties that row to the TEST_GZ preset.
        View testGz = row(screen, 3);
        assertEquals("09420000001", ((TextView) testGz.findViewById(R.id.tvAccount)).getText().toString());
        // The first preset has no saved login, so its login info stays hidden.
        assertEquals(View.GONE, row(screen, 0).findViewById(R.id.llLoginInfo).getVisibility());

        testGz.findViewById(R.id.tvClear).performClick();
        // Idling lets the list rebind after the clear, before the row is read again.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, row(screen, 3).findViewById(R.id.llLoginInfo).getVisibility());
        assertNull(DebugCache.findLogin("TEST_GZ"));
        // Clearing removes the login both from DebugCache and from the stored JSON, which becomes
        // an empty array.
        assertEquals("[]", PrefsUtils.getString("DEBUG_CACHE", ""));

        ((ClearBtnEditText) screen.findViewById(R.id.etUUID)).setKeyword("device-42", false);
        // Picking the second preset with a device id set ends the screen with RESULT_OK and makes
        // that id the app's device id.
        row(screen, 1).findViewById(R.id.llContent).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("https://pretest.shop.example:11112", AppConfig.getHostOrDefault());
        assertEquals("http://help.shop.example:34567", ImConfig.getApiUrl());
        assertEquals("ws://help.shop.example:8282", ImConfig.getWebsocketUrl());
        assertEquals("device-42", DensityUtil.getDeviceId(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aCustomEnvironmentNeedsAllThreeAddressesAndIsChosenFromItsRow() {
        DebugConfigActivity screen = Home.route("/debug/index", DebugConfigActivity.class);
        // At first only the host is filled in, so the OK press must be refused.
        screen.findViewById(R.id.llAddCustomConfig).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etCustomHost)).setText("http://10.0.0.5:8080");
        dialog.findViewById(R.id.btnOK).performClick();
        // The dialog stays open and a toast shows, so the missing IM API address blocks saving.
        assertTrue(dialog.isShowing());
        assertEquals("请输入im 模块的api接口路径", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.etCustomIMApi)).setText("http://10.0.0.5:9000");
        ((EditText) dialog.findViewById(R.id.etCustomIMWebSocket)).setText("ws://10.0.0.5:9001");
        // With all three addresses filled in, OK saves, and the custom row appears showing the
        // host.
        dialog.findViewById(R.id.btnOK).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llCustomConfig).getVisibility());
        assertEquals("http://10.0.0.5:8080", ((TextView) screen.findViewById(R.id.tvApi)).getText().toString());

        // The custom row is picked like a preset: the screen finishes, and its host and websocket
        // address take effect.
        screen.findViewById(R.id.llCustomConfig).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("http://10.0.0.5:8080", AppConfig.getHostOrDefault());
        assertEquals("ws://10.0.0.5:9001", ImConfig.getWebsocketUrl());
    }
}
