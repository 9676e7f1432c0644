package com.obtaren.order.confirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obtaren.api.RecordingCallback;
import com.obtaren.api.ShopServerRule;
import com.obtaren.api.base.API;
import com.obtaren.api.util.ApiUtils;
import com.obtaren.common.bean.Address;
import com.obtaren.common.ui.pay.PayResultActivity;
import com.obtaren.common.widget.verify.VerifyCodeLayout;
import com.obtaren.dealer.R;
import com.obtaren.order.api.OrderService;
import com.obtaren.order.api.bean.ApiConfirmOrderBean;
import com.obtaren.order.listbuilder.OrderRequestUtils;
import com.obtaren.pay.ui.PayDialogActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;


/** The confirm screen as the cart and goods screens open it, against the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderFlowTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void logIn() {
        ShopServerRule.logIn(shop.server);
    }

    /** Two orange juices of store 31 (Ks 2,500 each), confirmed as the goods screen does. */
    private ConfirmOrderActivity open() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("buyData", OrderRequestUtils.buildOrderRequestJson(1, "31", "5001", 2, ""));
        RecordingCallback<ApiConfirmOrderBean> callback = new RecordingCallback<>();
        ApiUtils.request(this, API.getInstance(OrderService.class).getConfirmOrderInfo(params), callback);
        ShopServerRule.await(() -> callback.done);
        Activity cart = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmOrderActivity.Launcher.start(cart, callback.success.getResponse(), "0", "0");
        ConfirmOrderActivity screen = Robolectric.buildActivity(ConfirmOrderActivity.class, nextScreen()).setup().visible().get();
        ShopServerRule.await(() -> text(screen, R.id.tvOrderPayPrice).length() > 0 && screen.findViewById(R.id.tvMemberName) != null);
        return screen;
    }

    private static Intent nextScreen() {
        ShopServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void anotherAddressRecomputesTheFreightAndSubmittingOnlineReachesThePayDialog() {
        ConfirmOrderActivity screen = open();
        // Ks 5,000 of goods, Ks 1,000 freight to Yangon, the Ks 1,000 red packet chosen for it.
        assertEquals("Ko Aung", text(screen, R.id.tvMemberName));
        assertEquals("Ks5,000", text(screen, R.id.tvOrderPayPrice).replace(" ", ""));
        assertTrue(screen.findViewById(R.id.tvOrderPayPrice).getHeight() > 0 && screen.findViewById(R.id.btnCreateOrder).getHeight() > 0);

        screen.findViewById(R.id.llAddress).performClick();
        Intent pick = nextScreen();
        Address mandalay = new Address();
        mandalay.setAddressId("302");
        mandalay.setRealName("Ma Hla");
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("address", mandalay));
        ShopServerRule.await(() -> text(screen, R.id.tvOrderPayPrice).replace(" ", "").equals("Ks6,500"));
        assertEquals("Ma Hla", text(screen, R.id.tvMemberName));

        screen.findViewById(R.id.btnCreateOrder).performClick();
        Dialog methods = ShadowDialog.getLatestDialog();
        methods.findViewById(R.id.llZegoPay).performClick();
        methods.findViewById(R.id.btnConfirmOrder).performClick();
        assertEquals(PayDialogActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void cashOnDeliveryWithTheCodeSentReachesThePaidResult() {
        ConfirmOrderActivity screen = open();
        screen.findViewById(R.id.btnCreateOrder).performClick();
        Dialog methods = ShadowDialog.getLatestDialog();
        methods.findViewById(R.id.llCashOnDelivery).performClick();
        methods.findViewById(R.id.btnConfirmOrder).performClick();

        ShopServerRule.await(() -> shop.server.state.lastCode("09420000001") != null);
        Dialog verify = ShadowDialog.getLatestDialog();
        ShopServerRule.await(() -> verify.findViewById(R.id.llVerifyCode).getVisibility() == View.VISIBLE);
        VerifyCodeLayout code = verify.findViewById(R.id.verifyCodeLayout);
        for (char digit : shop.server.state.lastCode("09420000001").toCharArray()) {
            code.inputCode(String.valueOf(digit));
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
        Intent result = nextScreen();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("KEY_STATE_PAY", -1));
    }
}
