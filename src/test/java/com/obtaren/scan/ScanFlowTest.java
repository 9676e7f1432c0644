/*
 * Runs the scan screen end to end under Robolectric. Each test opens it from a bare home activity
 * through ScanLauncher and hands one camera frame to its CaptureFragment. It then checks the next
 * started screen, the result the screen sets, the latest toast, and the requests and claims the
 * ShopServerRule server recorded. Before each test the camera permission is granted and the goods
 * route points at ScreenStandIn. Coupon outcomes come back through the callback field, which
 * appends to a list that tests poll with ShopServerRule.await before asserting.
 */
package com.obtaren.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.obtaren.api.ShopServerRule;
import com.obtaren.dealer.R;
import com.obtaren.robolectric.ScreenStandIn;
import com.obtaren.user.ui.address.Rows;
import com.obtaren.user.ui.voucher.CouponsListActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.CameraFrame;

/** The scan screen as the home tab opens it (with a coupon callback), against the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScanFlowTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();
    /**
     * Holds the callback outcomes in order of arrival; the coupon tests wait on its size.
     */
    private final List<String> coupons = new ArrayList<>();
    private final ScanHandler.CouponCallback callback = new ScanHandler.CouponCallback() {
        @Override
        public void onCouponReceived() {
            coupons.add("received");
        }

        @Override
        public void onCouponFailed() {
            coupons.add("failed");
        }
    };
    /**
     * A plain activity that only serves as the context ScanLauncher starts from.
     */
    private Activity home;
    /**
     * Set by open and read by show, so show always tears down the screen from the latest open.
     */
    private ActivityController<ScanActivity> scanScreen;

    @Before
    public void openHome() {
        // Granted for every test; withoutTheCameraTheScreenCloses denies it again before opening
        // the screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A scanned code's goods navigation then starts ScreenStandIn, so tests check the intent's
        // class and extras instead of a real goods screen.
        ScreenStandIn.route("/goods/detail");
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private ScanActivity open() {
        // The launcher only starts an intent; open takes it, asserts it targets ScanActivity, and
        // builds the activity from it.
        Intent intent = nextScreen();
        assertEquals(ScanActivity.class.getName(), intent.getComponent().getClassName());
        scanScreen = Robolectric.buildActivity(ScanActivity.class, intent).setup();
        return scanScreen.get();
    }

    /** Opens the scan screen as the home tab does and holds the camera over the code. */
    private ScanActivity scan(String text, BarcodeFormat format) {
        ScanActivity.ScanLauncher.start(home, null, callback, false);
        ScanActivity screen = open();
        show(screen, CameraFrame.of(text, format));
        return screen;
    }

    /** The camera sees the frame; a screen that finishes is then destroyed, as the system does. */
    private void show(ScanActivity screen, Bitmap frame) {
        ((CaptureFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_my_container)).onFrame(frame);
        // A screen that finished is taken through pause, stop and destroy, so it is torn down
        // before the next scan builds another one.
        if (screen.isFinishing()) {
            scanScreen.pause().stop().destroy();
        }
    }

    private static Intent nextScreen() {
        // Waits until some activity has been started, because the start can follow server work;
        // peek leaves the queue intact, and get then removes the intent.
        ShopServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void logIn() {
        // Only the coupon tests log in; the other scans run without an account.
        ShopServerRule.logIn(shop.server);
    }

    @Test
    public void aGoodsBarCodeOpensItsGoods() {
        // The goods of the code come after goods that have no bar code.
        ScanActivity screen = scan("8851234000050", BarcodeFormat.EAN_13);
        // A goods bar code closes the scan screen right after the frame is handled.
        assertTrue(screen.isFinishing());

        Intent goods = nextScreen();
        assertEquals(ScreenStandIn.class.getName(), goods.getComponent().getClassName());
        assertEquals("1005", goods.getStringExtra("commonId"));
    }

    @Test
    public void aCouponIsClaimedOnceThenRefused() {
        logIn();
        scan("coupon:90001234", BarcodeFormat.QR_CODE);
        // The claim result arrives later, so the test waits for the first callback entry before
        // checking the toast and the server state.
        ShopServerRule.await(() -> coupons.size() == 1);
        assertEquals("received", coupons.get(0));
        assertEquals("Coupon received", ShadowToast.getTextOfLatestToast());
        // The server stores this claim as FALSE under the "5/90001234" key;
        // theCodesPrefixPicksTheClaim shows TRUE for a code opened at once.
        assertEquals(Boolean.FALSE, shop.server.state.claims.get("5/90001234"));
        CouponsListActivity list = Robolectric.buildActivity(CouponsListActivity.class).setup().get();
        Rows.row(list.findViewById(R.id.rvQuestList), "Ks 1,000 off any order"); // the coupon list holds it

        // Scanning the same code again reaches onCouponFailed, and the server's refusal text is
        // shown as the toast.
        scan("coupon:90001234", BarcodeFormat.QR_CODE);
        ShopServerRule.await(() -> coupons.size() == 2);
        assertEquals("failed", coupons.get(1));
        assertEquals("You have already received this coupon", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownTextShowsTheErrorScreen() {
        scan("hello dealer", BarcodeFormat.QR_CODE);
        Intent error = nextScreen();
        Activity screen = Robolectric.buildActivity(ScanErrorResultActivity.class, error).setup().get();
        assertEquals("hello dealer", ((TextView) screen.findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void withoutCallbacksTheTextGoesBackAsData() {
        // With null callbacks, the screen hands the scanned text back as its result instead of
        // acting on it.
        ScanActivity.ScanLauncher.start(home, null, null, false);
        ScanActivity screen = open();
        screen.findViewById(R.id.ivFlashlight).performClick();
        // The flashlight button switches the library's light on before any frame arrives.
        assertTrue(com.uuzuche.lib_zxing.activity.CodeUtils.isLightOn());

        show(screen, CameraFrame.of("8851234000029", BarcodeFormat.EAN_13));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("8851234000029", shadowOf(screen).getResultIntent().getStringExtra("data"));
        // Returning data skips the bar code lookup: no goods/barCode request reaches the server.
        assertNull(shop.server.lastRequest("goods/barCode"));
    }

    @Test
    public void theCodesPrefixPicksTheClaim() {
        logIn();
        scan("coupon:80005678", BarcodeFormat.QR_CODE);
        ShopServerRule.await(() -> coupons.size() == 1);
        assertEquals("received", coupons.get(0));
        // Each scan makes a single claim; this code never reaches coupon/receivePlatform.
        assertNull(shop.server.lastRequest("coupon/receivePlatform")); // one claim a scan

        scan("coupon:70009012", BarcodeFormat.QR_CODE);
        ShopServerRule.await(() -> coupons.size() == 2);
        assertEquals("received", coupons.get(1));
        assertEquals(Boolean.TRUE, shop.server.state.claims.get("5/70009012")); // opened at once

        // This code is refused without any callback: the toast shows and the list stays at two
        // entries.
        scan("coupon:60001111", BarcodeFormat.QR_CODE);
        assertEquals("This is not a valid coupon code", ShadowToast.getTextOfLatestToast());
        assertEquals(2, coupons.size());
    }

    @Test
    public void onlyABarCodeIsLookedUpAndAGoodsLinkOpensItsGoods() {
        // A number that would pass as a bar code is not looked up when it comes as a QR code; the
        // error screen opens instead.
        scan("8851234000012", BarcodeFormat.QR_CODE);
        assertEquals(ScanErrorResultActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertNull(shop.server.lastRequest("goods/barCode"));

        // A product link opens its goods with the commonId taken from the link's query.
        scan("https://shop.example/product_detail.html?commonId=1002", BarcodeFormat.QR_CODE);
        assertEquals("1002", nextScreen().getStringExtra("commonId"));
    }

    @Test
    public void withoutTheCameraTheScreenCloses() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ScanActivity.ScanLauncher.start(home, null, callback, false);
        ScanActivity screen = open();
        // Feeds a denial straight to the permission callback; the screen answers with a toast and
        // finishes.
        screen.onRequestPermissionsResult(400, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Allow the camera to scan codes", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
