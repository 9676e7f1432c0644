package com.obtaren.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obtaren.api.ShopServerRule;
import com.obtaren.api.base.ApiDefParams;
import com.obtaren.common.ui.pay.PayResultActivity;
import com.obtaren.dealer.R;
import com.obtaren.robolectric.ScreenStandIn;
import com.obtaren.scan.ScanActivity;
import com.obtaren.user.bean.MemberInfo;
import com.obtaren.webview.service.LocationService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import app.member.session.MemberSession;
import stub.GpsFix;

/**
 * The web screens as the app opens them, and the JS bridge called as a page calls it (its JSON
 * argument); Robolectric's WebView runs no script, so the page's callbacks are read from what the
 * bridge evaluates.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();
    private Activity home;
    private String token;

    @Before
    public void logInAndOpenHome() {
        token = shop.server.state.issueToken(5);
        MemberInfo info = new MemberInfo();
        info.setToken(token);
        info.setMobile("09420000005");
        MemberSession.saveMemberInfo(info);
        ApiDefParams.putAll("token", token);
        for (String path : new String[]{"/goods/detail", "/order/list", "/order/detail"}) {
            ScreenStandIn.route(path);
        }
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static Intent next() {
        ShopServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private JumpURLActivity openPage() {
        ARouter.getInstance().build("/webview/jumpUrl").withString("url", "http://page.example/shop?x=1").navigation(home);
        return Robolectric.buildActivity(JumpURLActivity.class, next()).setup().get();
    }

    private static ShadowWebView web(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.wvContent));
    }

    private static WebViewJsBridge bridge(Activity screen) {
        return (WebViewJsBridge) web(screen).getJavascriptInterface("android");
    }

    private static String js(Activity screen) {
        return web(screen).getLastEvaluatedJavascript();
    }

    @Test
    public void thePageGetsClientLanguageTokenAndTheMembersInfo() {
        JumpURLActivity screen = openPage();
        String language = bridge(screen).getLanguage();
        assertEquals("http://page.example/shop?x=1&client=android&language=" + language + "&Flang=" + language,
                web(screen).getLastLoadedUrl());
        assertEquals(token, web(screen).getLastAdditionalHttpHeaders().get("token"));
        assertSame(bridge(screen), web(screen).getJavascriptInterface("NcApp"));
        assertEquals("javascript:onGetLanguage('{\"lang\":\"" + language + "\"}')", js(screen));

        assertEquals(token, bridge(screen).getMemberToken());
        assertEquals("android", bridge(screen).getClientType());
        bridge(screen).getUserInfo();
        assertTrue(js(screen), js(screen).startsWith("javascript:onGetUserInfo('{")
                && js(screen).contains("\"token\":\"" + token + "\"") && js(screen).contains("\"mobile\":\"09420000005\""));
        bridge(screen).getUuid();
        String uuid = js(screen);
        bridge(screen).getUuid();
        assertEquals(uuid, js(screen));
    }

    @Test
    public void navigationAndStyleCalls() {
        JumpURLActivity screen = openPage();
        bridge(screen).navigateToGoodsDetail(2001);
        assertEquals("2001", next().getStringExtra("commonId"));
        bridge(screen).navigateToOrderList("10");
        assertEquals("10", next().getStringExtra("STATUS"));
        bridge(screen).openUrl("{\"url\":\"http://page.example/b\",\"inner\":\"1\",\"goBackEnabled\":\"1\",\"tintColor\":\"#FFFFFF\"}");
        Intent page = next();
        assertEquals(JumpURLActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://page.example/b", page.getStringExtra("url"));
        assertTrue(page.getBooleanExtra("boolean", false));
        assertTrue(page.getBooleanExtra("goback_enable", false));
        bridge(screen).openBrowser("{\"url\":\"http://outside.example/\"}");
        assertEquals(Intent.ACTION_VIEW, next().getAction());

        bridge(screen).setAppStyle("{\"barBackgroundColor\":\"#112233\",\"inner\":\"0\",\"goBackEnabled\":\"1\"}");
        assertEquals(View.GONE, screen.findViewById(R.id.titleView).getVisibility());
        assertTrue(screen.isConfirmExit());
        bridge(screen).navigateToBack();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void locationPrinterAndScanAnswerThePage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        JumpURLActivity screen = openPage();
        GpsFix.at(16.8, 96.1);
        bridge(screen).getLocation();
        ShopServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        assertEquals(LocationService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        Robolectric.buildService(LocationService.class).create();
        ShopServerRule.await(() -> "javascript:setLocation('16.8','96.1')".equals(js(screen)));

        bridge(screen).printEnable();
        assertEquals("javascript:onPrintEnable('0')", js(screen));

        bridge(screen).openScan();
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("data", "8851234000012"));
        assertEquals("javascript:onScanCallBack('8851234000012')", js(screen));
    }

    @Test
    public void payCallsAnswerUnpaidAndCompleteOpensTheResult() {
        JumpURLActivity screen = openPage();
        // nothing to pay under this pay id: the wallet answers not paid
        bridge(screen).zegoPay("{\"payId\":\"77\"}");
        ShopServerRule.await(() -> "javascript:onPayError('null')".equals(js(screen)));

        bridge(screen).onPayComplete("{\"payment\":\"88\",\"orderId\":\"9001\",\"result\":0}");
        Intent result = next();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("88", result.getStringExtra("KEY_PAY_ID"));
        assertEquals("9001", result.getStringExtra("ORDER_ID"));
        assertEquals(0, result.getIntExtra("KEY_STATE_PAY", -1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theWalletPageLoadsWithoutTitleAndClosesToTheOrder() {
        ARouter.getInstance().build("/webview/zegopayCenter").withString("url", "http://wallet.example/center")
                .withString("orderId", "9001").navigation(home);
        ZegoPayCenterActivity screen = Robolectric.buildActivity(ZegoPayCenterActivity.class, next()).setup().get();
        assertTrue(web(screen).getLastLoadedUrl().startsWith("http://wallet.example/center?client=android&language="));
        assertEquals(View.GONE, screen.findViewById(R.id.titleView).getVisibility());
        screen.finish();
        Intent order = next();
        assertEquals("9001", order.getStringExtra("orderId"));
        assertNotNull(order.getComponent());
    }
}
