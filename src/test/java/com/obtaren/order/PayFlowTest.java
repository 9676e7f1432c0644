/*
 * Tests the payment steps that the order screens start through PayFlowHelper and
 * PayResultActivity, plus PaymentMethodDialog's choice of payment method. The @Before step issues
 * a token from the shop server state and stores it in both MemberSession and ApiDefParams. It also
 * routes the order list and detail screens to ScreenStandIn and builds a plain Activity to launch
 * from. Each test starts a flow, takes the started intent with nextScreen and builds the target
 * activity from it, so that it can read the activity's views.
 */
package com.obtaren.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtaren.api.RecordingCallback;
import com.obtaren.api.ShopServerRule;
import com.obtaren.api.base.API;
import com.obtaren.api.base.ApiDefParams;
import com.obtaren.api.util.ApiUtils;
import com.obtaren.common.api.bean.ApiCreateOrderBean;
import com.obtaren.common.ui.pay.PayResultActivity;
import com.obtaren.dealer.R;
import com.obtaren.order.api.OrderService;
import com.obtaren.order.listbuilder.OrderRequestUtils;
import com.obtaren.pay.bean.TicketResult;
import com.obtaren.pay.ui.PayDialogActivity;
import com.obtaren.robolectric.ScreenStandIn;
import com.obtaren.user.bean.MemberInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import app.common.countdown.PayFlowHelper;
import app.member.session.MemberSession;

/** Paying an order as the order screens start it (PayFlowHelper), against the wallet stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();
    private String token;
    private Activity orderScreen;

    @Before
    public void logIn() {
        // The token goes into both the saved member info and the default request parameters, so
        // the screens and direct API calls send the same one.
        token = shop.server.state.issueToken(5);
        MemberInfo info = new MemberInfo();
        info.setToken(token);
        MemberSession.saveMemberInfo(info);
        ApiDefParams.putAll("token", token);
        // The result screen's check-order buttons navigate to these routes; routing them to
        // ScreenStandIn lets the tests read the intent's extras without building the real screens.
        ScreenStandIn.route("/order/list");
        ScreenStandIn.route("/order/detail");
        // A bare Activity that exists only to be the context PayFlowHelper starts screens from.
        orderScreen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private ApiCreateOrderBean buy(int count) {
        HashMap<String, Object> params = new HashMap<>();
        // Always store 31 and goods 5001, so the amount depends only on count: buy(2) is the
        // Ks5,000 the dialog shows.
        params.put("buyData", OrderRequestUtils.buildOrderRequestJson(1, "31", "5001", count, ""));
        RecordingCallback<ApiCreateOrderBean> callback = new RecordingCallback<>();
        ApiUtils.request(this, API.getInstance(OrderService.class).createOrder(params), callback);
        ShopServerRule.await(() -> callback.done);
        return callback.success.getResponse();
    }

    private static Intent nextScreen() {
        // Peek and then get, so each call takes exactly one started intent off the queue.
        ShopServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void thePayDialogShowsTheAmountAndAPasswordItCannotEncryptShowsTheError() {
        ApiCreateOrderBean order = buy(2);
        PayFlowHelper.payWithIdsFlag(orderScreen, token, null, 1, order.getPayId(), order.getOrdersId(), false, true);
        Intent intent = nextScreen();
        assertEquals(PayDialogActivity.class.getName(), intent.getComponent().getClassName());
        PayDialogActivity dialog = Robolectric.buildActivity(PayDialogActivity.class, intent).setup().get();
        // Spaces are removed before comparing, so the check does not depend on how the amount is
        // spaced.
        assertEquals("Ks5,000", text(dialog, R.id.tvPayMoney).replace(" ", ""));

        // Six taps fill a six-digit password, which makes the dialog try to encrypt it and submit.
        for (int i = 0; i < 6; i++) {
            dialog.findViewById(R.id.llNumber1).performClick();
        }
        // Gives the dialog's posted work 150 ms to show the error before its visibility is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(150));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.payErrorView).getVisibility());
        // A null last request shows that the failure came before any pay call was made.
        assertEquals(null, shop.server.lastRequest("member/zegopay/pay"));
    }

    @Test
    public void aTicketWithoutPayDataShowsTheErrorView() {
        ApiCreateOrderBean order = buy(1);
        PayFlowHelper.payWithIdsFlag(orderScreen, token, null, 1, order.getPayId(), order.getOrdersId(), false, true);
        Intent intent = nextScreen();
        TicketResult ticket = intent.getParcelableExtra("KEY_PAY_PARAMS");
        // The ticket is taken out, its pay data removed, and put back, so the dialog starts with a
        // ticket that has nothing to pay with.
        ticket.setPayDatas(null);
        intent.putExtra("KEY_PAY_PARAMS", ticket);
        PayDialogActivity dialog = Robolectric.buildActivity(PayDialogActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.payErrorView).getVisibility());
    }

    @Test
    public void aPayIdWithNothingToPayEndsOnTheFailedResultWhichOffersToPayAgain() {
        // The flow is given pay id "404" and orders id "77"; the test name says this pay id has
        // nothing to pay, and the flow goes to the result screen instead of the pay dialog.
        PayFlowHelper.payWithIds(orderScreen, token, null, 1, "404", "77", false);
        Intent intent = nextScreen();
        assertEquals(PayResultActivity.class.getName(), intent.getComponent().getClassName());
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
        // Waits for the question list to load, so the result texts below are read after the screen
        // has finished its requests.
        ShopServerRule.await(() -> ((RecyclerView) result.findViewById(R.id.rvQuestList)).getAdapter().getItemCount() > 2);

        assertEquals("Payment failed", text(result, R.id.tvResult));
        assertEquals("Pay again", text(result, R.id.btnContinue));
        ((Button) result.findViewById(R.id.btnCheckOrder)).performClick();
        Intent detail = nextScreen();
        assertEquals(ScreenStandIn.class.getName(), detail.getComponent().getClassName());
        // The check-order button carries the orders id given to payWithIds, so the detail route
        // receives "77".
        assertEquals("77", detail.getStringExtra("orderId"));
    }

    @Test
    public void aPaidResultChecksTheOrderInTheOrderList() {
        PayResultActivity.Companion.start(orderScreen, token, 1, "77", "76", 1, null, null, null);
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, nextScreen()).setup().get();
        assertEquals("Payment successful", text(result, R.id.tvResult));
        assertEquals(View.GONE, result.findViewById(R.id.tvMsg).getVisibility());
        result.findViewById(R.id.btnCheckOrder).performClick();
        Intent list = nextScreen();
        assertEquals(ScreenStandIn.class.getName(), list.getComponent().getClassName());
        // After a successful payment, checking the order opens the list with an empty STATUS,
        // which is the list of all orders.
        assertEquals("", list.getStringExtra("STATUS"));
    }

    @Test
    public void thePaymentMethodDialogPassesOnZegoPayOrCashOnDeliveryAndTheOtherWalletsAreNotImplemented() {
        java.util.List<String> chosen = new java.util.ArrayList<>();
        com.obtaren.order.payment.PaymentMethodDialog.PaymentListener listener = new com.obtaren.order.payment.PaymentMethodDialog.PaymentListener() {
            @Override
            public void onZegoPaySelected() {
                chosen.add("zego");
            }

            @Override
            public void onCashOnDeliverySelected() {
                chosen.add("cod");
            }
        };
        com.obtaren.order.payment.PaymentMethodDialog dialog =
                new com.obtaren.order.payment.PaymentMethodDialog(orderScreen, 5000L, 300L, false, true, listener);
        dialog.show();
        Button confirm = dialog.findViewById(R.id.btnConfirmOrder);
        assertEquals("Go to pay Ks 5,000", confirm.getText().toString());
        assertEquals("Decrease Ks300", ((TextView) dialog.findViewById(R.id.tvCashOnDeliveryBonus)).getText().toString());
        dialog.findViewById(R.id.llCashOnDelivery).performClick();
        // Choosing cash on delivery changes the button to 5,000 + 300 = Ks 5,300.
        assertEquals("Confirm order Ks 5,300", confirm.getText().toString());
        confirm.performClick();

        // The same dialog is shown again, so the confirm reference found earlier still points at
        // its button.
        dialog.show();
        dialog.findViewById(R.id.llOnePay).performClick();
        confirm.performClick();
        assertEquals("not implemented", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Only "cod" was recorded: the other wallet's confirm showed a toast and reached neither
        // listener method.
        assertEquals(java.util.Arrays.asList("cod"), chosen);
    }
}
