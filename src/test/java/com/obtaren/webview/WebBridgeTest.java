/*
 * Exercises the web screens and the JavaScript bridge they register. Bridge methods are called
 * directly with the JSON strings a page would pass, and the intents, dialogs, toasts, clipboard,
 * printer output and server requests they cause are checked. Each test opens a page through the
 * jumpUrl route from a plain home activity and builds the started screen. The bridge is then read
 * back from the ShadowWebView under the name "android". Answers to the page are taken from the
 * last evaluated JavaScript, so only the latest callback is visible and each check must follow its
 * call directly.
 */
package com.obtaren.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obtaren.api.RecordingCallback;
import com.obtaren.api.ShopServerRule;
import com.obtaren.api.base.API;
import com.obtaren.api.util.ApiUtils;
import com.obtaren.common.api.bean.ApiCreateOrderBean;
import com.obtaren.api.base.ApiDefParams;
import com.obtaren.common.ui.pay.PayResultActivity;
import com.obtaren.common.widget.guide.UserGuidePrefs;
import com.obtaren.dealer.R;
import com.obtaren.im.CustomerServiceActivity;
import com.obtaren.order.OrderDeliveryInfoActivity;
import com.obtaren.order.api.OrderService;
import com.obtaren.order.listbuilder.OrderRequestUtils;
import com.obtaren.pay.ui.PayDialogActivity;
import com.obtaren.order.list.OrderListActivity;
import com.obtaren.printer.BluetoothDeviceListActivity;
import com.obtaren.printer.PrinterDevice;
import com.obtaren.printer.prefs.PrinterPrefs;
import com.obtaren.printer.util.PrinterConnection;
import com.obtaren.recharge.ui.web.ELoadWebActivity;
import com.obtaren.robolectric.ScreenStandIn;
import com.obtaren.scan.ScanActivity;
import com.obtaren.user.bean.MemberInfo;
import com.obtaren.user.ui.login.register.RegisterActivity;
import com.obtaren.webview.service.LocationService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;

import app.member.session.MemberSession;
import stub.BluetoothPrinter;
import stub.Gallery;
import stub.GpsFix;
import stub.PhoneBook;

/**
 * The web screens as the app opens them, and the JS bridge called as a page calls it (its JSON
 * argument); Robolectric's WebView runs no script, so the page's callbacks are read from what the
 * bridge evaluates.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();
    /**
     * The plain activity the routes navigate from.
     */
    private Activity home;
    /**
     * Kept to compare with the page's header and the bridge's answers.
     */
    private String token;

    @Before
    public void logInAndOpenHome() {
        token = shop.server.state.issueToken(5);
        MemberInfo info = new MemberInfo();
        info.setToken(token);
        info.setMobile("09420000005");
        MemberSession.saveMemberInfo(info);
        // The token is saved in both the member session and the default API params, so the page
        // and the API calls carry the same one.
        ApiDefParams.putAll("token", token);
        // These paths go to ScreenStandIn, so navigation calls start intents that next() can read.
        for (String path : new String[]{"/goods/detail", "/order/list", "/order/detail"}) {
            ScreenStandIn.route(path);
        }
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Waits through ShopServerRule.await for any started activity and pops its intent. Unlike
     * Screens.next, it neither checks the class nor builds the screen.
     */
    private static Intent next() {
        ShopServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A page of the app's own site. */
    private JumpURLActivity openPage() {
        // The URL already has a query, so the added client and language parameters are joined with
        // "&".
        return openPage(shop.server.url() + "/shop?x=1");
    }

    private JumpURLActivity openPage(String url) {
        ARouter.getInstance().build("/webview/jumpUrl").withString("url", url).navigation(home);
        // The route only starts an intent; the screen is built from that intent here.
        return Robolectric.buildActivity(JumpURLActivity.class, next()).setup().get();
    }

    private static ShadowWebView web(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.wvContent));
    }

    private static WebViewJsBridge bridge(Activity screen) {
        // The bridge is registered under "android", and under "NcApp" as the first test checks.
        return (WebViewJsBridge) web(screen).getJavascriptInterface("android");
    }

    private static String js(Activity screen) {
        // The only channel a test can read the bridge's answers from.
        return web(screen).getLastEvaluatedJavascript();
    }

    @Test
    public void thePageGetsClientLanguageTokenAndTheMembersInfo() {
        JumpURLActivity screen = openPage();
        String language = bridge(screen).getLanguage();
        // The language the bridge reports is what the loaded URL carries, both as language and as
        // Flang.
        assertEquals(shop.server.url() + "/shop?x=1&client=android&language=" + language + "&Flang=" + language,
                web(screen).getLastLoadedUrl());
        assertEquals(token, web(screen).getLastAdditionalHttpHeaders().get("token"));
        assertSame(bridge(screen), web(screen).getJavascriptInterface("NcApp"));
        // Loading the page already evaluated the onGetLanguage callback.
        assertEquals("javascript:onGetLanguage('{\"lang\":\"" + language + "\"}')", js(screen));

        assertEquals(token, bridge(screen).getMemberToken());
        assertEquals("android", bridge(screen).getClientType());
        bridge(screen).getUserInfo();
        assertTrue(js(screen), js(screen).startsWith("javascript:onGetUserInfo('{")
                && js(screen).contains("\"token\":\"" + token + "\"") && js(screen).contains("\"mobile\":\"09420000005\""));
        bridge(screen).getUuid();
        String uuid = js(screen);
        bridge(screen).getUuid();
        // Two calls evaluate the same script, so the uuid stays the same across calls.
        assertEquals(uuid, js(screen));
    }

    @Test
    public void onlyTheAppsOwnPagesGetTheTokenAndOpenAppScreens() {
        // A page of another site gets no token and opens no app screen.
        JumpURLActivity outside = openPage("http://page.example/shop");
        // A page of another site gets no token header.
        assertNull(web(outside).getLastAdditionalHttpHeaders().get("token"));
        bridge(outside).openAppWindow("{\"className\":\"" + ScanActivity.class.getName() + "\",\"closeCurrent\":false}");
        // The main looper is idled first, so any start posted by openAppWindow would already show
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The app's page: a link to another site opens in the browser, one of the app's site in the page.
        JumpURLActivity screen = openPage();
        WebView view = screen.findViewById(R.id.wvContent);
        String shown = web(screen).getLastLoadedUrl();
        // Returning true means the WebView does not load the link itself; it goes to the browser
        // as an ACTION_VIEW intent.
        assertTrue(web(screen).getWebViewClient().shouldOverrideUrlLoading(view, "http://outside.example/x"));
        Intent browser = next();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://outside.example/x", browser.getDataString());
        // The shown page is unchanged by the outside link.
        assertEquals(shown, web(screen).getLastLoadedUrl());
        assertTrue(web(screen).getWebViewClient().shouldOverrideUrlLoading(view, shop.server.url() + "/orders"));
        // A link on the app's own site is loaded in the same view.
        assertEquals(shop.server.url() + "/orders", web(screen).getLastLoadedUrl());
    }

    @Test
    public void navigationAndStyleCalls() {
        JumpURLActivity screen = openPage();
        bridge(screen).navigateToGoodsDetail(2001);
        // The goods id is passed as an int but arrives as a String extra.
        assertEquals("2001", next().getStringExtra("commonId"));
        bridge(screen).navigateToOrderList("10");
        assertEquals("10", next().getStringExtra("STATUS"));
        // Routing the chat path to a real class lets the intent be checked by name.
        ScreenStandIn.route("/im/cs", CustomerServiceActivity.class);
        bridge(screen).navigateToImCommonId(1, 2001);
        Intent chat = next();
        assertEquals(CustomerServiceActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2001", chat.getStringExtra("commonId"));
        // The string flags "1" for inner and goBackEnabled arrive as the boolean extras "boolean"
        // and "goback_enable".
        bridge(screen).openUrl("{\"url\":\"http://page.example/b\",\"inner\":\"1\",\"goBackEnabled\":\"1\",\"tintColor\":\"#FFFFFF\"}");
        Intent page = next();
        assertEquals(JumpURLActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://page.example/b", page.getStringExtra("url"));
        assertTrue(page.getBooleanExtra("boolean", false));
        assertTrue(page.getBooleanExtra("goback_enable", false));
        bridge(screen).openBrowser("{\"url\":\"http://outside.example/\"}");
        assertEquals(Intent.ACTION_VIEW, next().getAction());

        bridge(screen).setAppStyle("{\"barBackgroundColor\":\"#112233\",\"inner\":\"0\",\"goBackEnabled\":\"1\"}");
        // inner "0" hides the title bar.
        assertEquals(View.GONE, screen.findViewById(R.id.titleView).getVisibility());
        // goBackEnabled "1" turns on the exit confirmation.
        assertTrue(screen.isConfirmExit());
        bridge(screen).navigateToBack();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void locationPrinterAndScanAnswerThePage() {
        // Location is granted first, so getLocation starts the service instead of asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        JumpURLActivity screen = openPage();
        GpsFix.at(16.8, 96.1);
        bridge(screen).getLocation();
        ShopServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        assertEquals(LocationService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // Robolectric does not run a started service, so it is created here; its report reaches
        // the page as setLocation with the fixed coordinates.
        Robolectric.buildService(LocationService.class).create();
        ShopServerRule.await(() -> "javascript:setLocation('16.8','96.1')".equals(js(screen)));

        bridge(screen).printEnable();
        // With no printer connected the page is told '0'.
        assertEquals("javascript:onPrintEnable('0')", js(screen));

        bridge(screen).openScan();
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        // The scan result's "data" extra is passed to onScanCallBack as it is.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("data", "8851234000012"));
        assertEquals("javascript:onScanCallBack('8851234000012')", js(screen));
    }

    @Test
    public void payCallsAnswerUnpaidAndCompleteOpensTheResult() {
        JumpURLActivity screen = openPage();
        // nothing to pay under this pay id: the wallet answers not paid
        bridge(screen).zegoPay("{\"payId\":\"77\"}");
        // The error callback carries the literal text 'null'.
        ShopServerRule.await(() -> "javascript:onPayError('null')".equals(js(screen)));

        bridge(screen).onPayComplete("{\"payment\":\"88\",\"orderId\":\"9001\",\"result\":0}");
        Intent result = next();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // payment, orderId and result map to the KEY_PAY_ID, ORDER_ID and KEY_STATE_PAY extras,
        // and the page screen finishes.
        assertEquals("88", result.getStringExtra("KEY_PAY_ID"));
        assertEquals("9001", result.getStringExtra("ORDER_ID"));
        assertEquals(0, result.getIntExtra("KEY_STATE_PAY", -1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void thePayDialogTellsThePageItWasClosedOrItsErrorButtonTapped() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("buyData", OrderRequestUtils.buildOrderRequestJson(1, "31", "5001", 1, ""));
        RecordingCallback<ApiCreateOrderBean> order = new RecordingCallback<>();
        // A real order is created on the server, so the pay call below has a pay id to load.
        ApiUtils.request(this, API.getInstance(OrderService.class).createOrder(params), order);
        ShopServerRule.await(() -> order.done);
        // The await holds until the callback reports done, so the response is there to read.
        String pay = "{\"payId\":\"" + order.success.getResponse().getPayId() + "\"}";
        JumpURLActivity screen = openPage();

        bridge(screen).zegoPay(pay);
        PayDialogActivity dialog = Robolectric.buildActivity(PayDialogActivity.class, next()).setup().get();
        dialog.findViewById(R.id.ivClose).performClick();
        // The close icon tells the page the payment was cancelled.
        assertEquals("javascript:onCancelPay()", js(screen));

        // the password is not sent (its key does not parse here): the dialog shows its error button
        bridge(screen).zegoPay(pay);
        dialog = Robolectric.buildActivity(PayDialogActivity.class, next()).setup().get();
        // Six taps of 1 fill the six-digit password.
        for (int i = 0; i < 6; i++) {
            dialog.findViewById(R.id.llNumber1).performClick();
        }
        // The dialog gets 150 ms to act on the full entry before its error view is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        dialog.findViewById(R.id.payErrorView).findViewById(R.id.btnConfirm).performClick();
        // The error callback carries payCode 500.
        assertTrue(js(screen), js(screen).startsWith("javascript:onClickErrorBtn('{") && js(screen).contains("\"payCode\":500"));
    }

    @Test
    public void theWalletPageLoadsWithoutTitleAndClosesToTheOrder() {
        ARouter.getInstance().build("/webview/zegopayCenter").withString("url", "http://wallet.example/center")
                .withString("orderId", "9001").navigation(home);
        ZegoPayCenterActivity screen = Robolectric.buildActivity(ZegoPayCenterActivity.class, next()).setup().get();
        // The wallet URL has no query, so the client and language parameters start with "?".
        assertTrue(web(screen).getLastLoadedUrl().startsWith("http://wallet.example/center?client=android&language="));
        assertEquals(View.GONE, screen.findViewById(R.id.titleView).getVisibility());
        screen.finish();
        // Finishing the wallet screen starts the order screen for the orderId it was opened with;
        // its class is not checked.
        Intent order = next();
        assertEquals("9001", order.getStringExtra("orderId"));
        assertNotNull(order.getComponent());
    }

    @Test
    public void contactsArePickedForThePageAndSearchedOnTheTopUpPage() {
        JumpURLActivity screen = openPage();
        // the member refuses the contacts permission
        bridge(screen).pickContact();
        // The denial is handed straight to the permission fragment found by its tag, which shows
        // the toast below.
        screen.getSupportFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(42,
                new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(screen.getString(R.string.permissons_fail_readContacts), ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        PhoneBook book = PhoneBook.install();
        Uri aye = book.add("Aye Aye", "09 420-111 222");
        book.add("Ko Ko", "09777888999");
        bridge(screen).pickContact();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(aye));
        // The contact's spaced and dashed number reaches the page as plain digits.
        assertEquals("javascript:onPickContact('{\"name\":\"Aye Aye\",\"mobile\":\"09420111222\"}')", js(screen));

        // buy again opens the top-up page, which reads the phone book for the page's search
        bridge(screen).buyAgain("{\"type\":5,\"mobile\":\"09777888999\"}");
        // buyAgain's type and mobile become extras of the top-up page's intent.
        Intent topUp = next();
        assertEquals(ELoadWebActivity.class.getName(), topUp.getComponent().getClassName());
        assertEquals(5, topUp.getIntExtra("type", 0));
        assertEquals("09777888999", topUp.getStringExtra("mobile"));
        ELoadWebActivity page = Robolectric.buildActivity(ELoadWebActivity.class, topUp).setup().get();
        // The search is called again on each poll, since its answer appears only once the page has
        // loaded the contacts.
        ShopServerRule.await(() -> {
            bridge(page).searchContact("0942-01");
            return js(page) != null && js(page).startsWith("javascript:onSearchContact");
        });
        // "0942-01" matches Aye Aye's number only; 09777888999 is left out.
        assertEquals("javascript:onSearchContact('[{\"name\":\"Aye Aye\",\"mobile\":\"09420111222\"}]')", js(page));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photosComeBackAsOneFileOrAList() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File shelf = photo("shelf.png", Color.BLUE);
        File till = photo("till.png", Color.RED);
        JumpURLActivity screen = openPage();

        bridge(screen).selectPhoto();
        choose("Album");
        assertTrue(Gallery.answer(screen, shelf));
        // One photo comes back as an object whose "file" is a JPEG data URL, though the source is
        // a PNG.
        ShopServerRule.await(() -> js(screen) != null && js(screen).startsWith("javascript:selectPhotoCallback('{\"file\":\"data:image/jpeg;base64,"));

        bridge(screen).selectPhoto("{\"count\":2,\"maxWidth\":200,\"maxHeight\":200}");
        choose("Album");
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A count of 2 asks the album for several picks.
        assertTrue(album.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        ClipData two = ClipData.newRawUri("", Uri.fromFile(shelf));
        two.addItem(new ClipData.Item(Uri.fromFile(till)));
        Intent picked = new Intent();
        picked.setClipData(two);
        // Two URIs in the result's ClipData stand for two chosen photos.
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, picked);
        ShopServerRule.await(() -> js(screen).startsWith("javascript:selectPhotoCallback('[\"data:image/jpeg;base64,"));
        // Splitting on the data-URL prefix gives one part more than its count, so 3 parts minus 1
        // means two photos.
        assertEquals(2, js(screen).split("data:image/jpeg;base64,").length - 1);
    }

    private static File photo(String name, int colour) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 400 by 300 solid image, wider and taller than the 200 limits of the list request.
        Bitmap image = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        image.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void choose(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Finds the dialog row showing the given text and taps it; the latest dialog must be
        // showing.
        com.obtaren.user.ui.address.Rows.find(dialog.getWindow().getDecorView(), text).performClick();
    }

    @Test
    public void aCallFromThePagesThreadAsksOnTheScreen() throws InterruptedException {
        JumpURLActivity screen = openPage();
        // An array lets the lambda report a failure from the other thread.
        Throwable[] thrown = new Throwable[1];
        Thread page = new Thread(() -> {
            try {
                bridge(screen).makePhoneCall("09420111222");
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        page.start();
        // join ensures the call has returned before the main looper runs what it posted.
        page.join();
        // Idling shows the confirm dialog the bridge posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(thrown[0]);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Call 09420111222", ((android.widget.TextView) confirm.findViewById(R.id.tvDialogMessage)).getText().toString());
    }

    @Test
    public void callsAndSharesAskThePhone() {
        JumpURLActivity screen = openPage();
        bridge(screen).makePhoneCall("{\"mobile\":\"09420111222\"}");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Call 09420111222", ((android.widget.TextView) confirm.findViewById(R.id.tvDialogMessage)).getText().toString());
        confirm.findViewById(R.id.tvConfirm).performClick();
        // Confirming starts ACTION_DIAL with a tel: URI.
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:09420111222", dial.getDataString());
        // a bare number is taken as it is
        bridge(screen).makePhoneCall("09777888999");
        // The bare number gets the same dialog, confirmed here directly.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertEquals("tel:09777888999", next().getDataString());

        bridge(screen).share("{\"content\":\"Rice week\",\"imageUrl\":\"http://img.example/rice.jpg\",\"sharedUrl\":\"http://page.example/rice\"}");
        Dialog share = ShadowDialog.getLatestDialog();
        // Copy info puts content and sharedUrl, joined by a space, on the clipboard; the image URL
        // is not copied.
        share.findViewById(R.id.llCopyInfo).performClick();
        ClipboardManager clipboard = screen.getSystemService(ClipboardManager.class);
        assertEquals("Rice week http://page.example/rice", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The share dialog closes after copying.
        assertFalse(share.isShowing());
    }

    @Test
    public void thePagePrintsOnThePrinterChosenForIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothPrinter printer = BluetoothPrinter.pair("BT-Printer58", "00:11:22:33:44:55");
        // The connection slot and the connected flag are reset, so the first print finds no
        // printer.
        PrinterDevice.getDevices()[PrinterConnection.printerIndex] = null; // the slot outlives a test
        PrinterPrefs.setConnected(false);
        JumpURLActivity screen = openPage();
        // The data field is itself a JSON string inside the JSON, hence the doubled escapes.
        String receipt = "{\"type\":0,\"data\":\"{\\\"title\\\":\\\"Order 3001\\\",\\\"content\\\":[{\\\"type\\\":\\\"text\\\","
                + "\\\"style\\\":\\\"left\\\",\\\"bold\\\":0,\\\"key\\\":\\\"Total:\\\",\\\"value\\\":\\\"Ks9,000\\\"}]}\"}";

        // no printer yet: the page's print asks for one
        bridge(screen).print(receipt);
        // With no printer, print shows this toast and opens the device list for a result.
        assertEquals("Connect a printer first", ShadowToast.getTextOfLatestToast());
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Built visible and idled so the paired list lays out a row to tap.
        Activity list = Robolectric.buildActivity(BluetoothDeviceListActivity.class, chooser).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) list.findViewById(R.id.recyclerViewPaired)).getChildAt(0).performClick();
        // Tapping the first paired device connects it and closes the list.
        ShopServerRule.await(list::isFinishing);

        bridge(screen).printEnable();
        assertEquals("javascript:onPrintEnable('1')", js(screen));
        bridge(screen).print(receipt);
        // The title is followed by a blank line; a text row prints key and value with no space
        // between.
        assertEquals("Order 3001\n\nTotal:Ks9,000\n", BluetoothPrinter.text(printer.awaitReceipt()));
        // toPrinter takes the receipt object itself rather than the type and data wrapper; a
        // dashed row prints 32 dashes.
        bridge(screen).toPrinter("{\"title\":\"Till 2\",\"content\":[{\"type\":\"dashed\",\"style\":\"center\",\"bold\":0}]}");
        assertEquals("Till 2\n\n--------------------------------\n", BluetoothPrinter.text(printer.awaitReceipt()));
    }

    @Test
    public void pageCallsReloadRefreshTheOrdersAndOpenScreens() {
        ScreenStandIn.route("/order/list", OrderListActivity.class);
        JumpURLActivity screen = openPage();
        bridge(screen).refreshCurrentPage(false);
        // false only reloads the page.
        assertEquals(1, web(screen).getReloadInvocations());
        bridge(screen).refreshCurrentPage(true);
        // true also clears the WebView cache.
        assertTrue(web(screen).wasClearCacheCalled());

        // the order list the page opened loads again when the page says orders changed
        bridge(screen).navigateToOrderList("");
        // The order list is built so that its list request and its refresh can be observed.
        Robolectric.buildActivity(OrderListActivity.class, next()).setup().get();
        ShopServerRule.await(() -> shop.server.lastRequest("member/orders/list") != null);
        Object before = shop.server.lastRequest("member/orders/list");
        bridge(screen).refreshOrder();
        // Compared by reference: a different request object means refreshOrder made the list load
        // again.
        ShopServerRule.await(() -> shop.server.lastRequest("member/orders/list") != before);

        bridge(screen).signUp();
        // signUp opens the register screen.
        assertEquals(RegisterActivity.class.getName(), next().getComponent().getClassName());
        bridge(screen).logisticsAction("{\"shipSn\":\"SF1001\",\"shipCode\":\"sf\",\"ordersId\":\"9001\"}");
        Intent delivery = next();
        assertEquals(OrderDeliveryInfoActivity.class.getName(), delivery.getComponent().getClassName());
        assertEquals("SF1001", delivery.getStringExtra("shipSn"));
        assertEquals("sf", delivery.getStringExtra("shipCode"));
        assertEquals("9001", delivery.getStringExtra("orderId"));

        bridge(screen).setStatusBarStyle("{\"textColor\":\"black\"}");
        // Black text sets the light-status-bar flag; white clears it again.
        assertTrue((screen.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        bridge(screen).setStatusBarStyle("{\"textColor\":\"white\"}");
        assertEquals(0, screen.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        bridge(screen).openAppWindow("{\"className\":\"" + ScanActivity.class.getName() + "\",\"closeCurrent\":false}");
        // On the app's own page, openAppWindow starts the named screen.
        assertEquals(ScanActivity.class.getName(), next().getComponent().getClassName());
        // closeCurrent false keeps the page open.
        assertFalse(screen.isFinishing());
        // the buy guide closed for this member's mobile, the guide page closes
        com.obtaren.user.bean.MemberDetailsInfo details = new com.obtaren.user.bean.MemberDetailsInfo();
        details.setMobile("09420000005");
        // The member details supply the mobile that the guide record is kept under.
        MemberSession.saveMemberDetails(details);
        bridge(screen).closeGuide(2);
        // closeGuide(2) records GUIDE_HOW_TO_BUY as seen for that mobile and finishes the page.
        assertFalse(UserGuidePrefs.isNotRecorded("GUIDE_HOW_TO_BUY", "09420000005"));
        assertTrue(screen.isFinishing());
    }
}
