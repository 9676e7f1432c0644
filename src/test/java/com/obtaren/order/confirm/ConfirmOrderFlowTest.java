/*
 * Drives the order confirm screen end to end under Robolectric. Each test fetches the confirm data
 * from the rule's shop server through the app's own API call, launches the screen with that
 * response as the cart screen would, and then taps through address changes, points, the pay-method
 * dialog or the code dialog. open() is the shared entry point: it waits until the payable total
 * and member name are filled, then stretches the order list so its footers get laid out before any
 * assertion. nextScreen() takes started intents off the application's shadow one at a time, so a
 * test must read them in the order the screens start them.
 */
package com.obtaren.order.confirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtaren.api.RecordingCallback;
import com.obtaren.api.ShopServerRule;
import com.obtaren.api.base.API;
import com.obtaren.api.util.ApiUtils;
import com.obtaren.common.bean.Address;
import com.obtaren.common.ui.pay.PayResultActivity;
import com.obtaren.common.widget.verify.VerifyCodeLayout;
import com.obtaren.dealer.R;
import com.obtaren.dealer.ui.main.MainActivity;
import com.obtaren.order.api.OrderService;
import com.obtaren.order.api.bean.ApiConfirmOrderBean;
import com.obtaren.order.listbuilder.OrderRequestUtils;
import com.obtaren.pay.ui.PayDialogActivity;
import com.obtaren.robolectric.ScreenStandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import stub.shop.ShopServer;


/** The confirm screen as the cart and goods screens open it, against the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderFlowTest {
    /**
     * JUnit builds a new instance of the class for each test, so each test gets its own rule; its
     * server field is where tests add routes and read recorded requests and codes.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void logIn() {
        ShopServerRule.logIn(shop.server);
    }

    /** Two orange juices of store 31 (Ks 2,500 each), confirmed as the goods screen does. */
    private ConfirmOrderActivity open() {
        // Builds the buy list the goods screen would send for goods "5001" of store "31" with
        // quantity 2, and hands it to the general open.
        return open(OrderRequestUtils.buildOrderRequestJson(1, "31", "5001", 2, ""));
    }

    /**
     * Fetches first and launches second: the screen is started with the server's already-parsed
     * response instead of loading the order itself.
     */
    private ConfirmOrderActivity open(String buyData) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("buyData", buyData);
        RecordingCallback<ApiConfirmOrderBean> callback = new RecordingCallback<>();
        // The buy list goes under the "buyData" key of the same service call the app uses; the
        // outcome lands in the recording callback.
        ApiUtils.request(this, API.getInstance(OrderService.class).getConfirmOrderInfo(params), callback);
        // Blocks until the callback reports done, so the launch below reads a finished response.
        ShopServerRule.await(() -> callback.done);
        // A bare, set-up activity plays the cart screen and gives the launcher a context to start
        // from.
        Activity cart = Robolectric.buildActivity(Activity.class).setup().get();
        // Starting only queues an intent on the application's shadow; nextScreen() on the next
        // line takes it, and Robolectric builds the real screen from it.
        ConfirmOrderActivity.Launcher.start(cart, callback.success.getResponse(), "0", "0");
        // visible() attaches the window so views get real sizes, which the height check below
        // needs.
        ConfirmOrderActivity screen = Robolectric.buildActivity(ConfirmOrderActivity.class, nextScreen()).setup().visible().get();
        // Waits until the total has text and the member name view exists, since both can still be
        // missing when setup returns.
        ShopServerRule.await(() -> text(screen, R.id.tvOrderPayPrice).length() > 0 && screen.findViewById(R.id.tvMemberName) != null);
        // The payable total and Next show below the list.
        assertTrue(screen.findViewById(R.id.tvOrderPayPrice).getHeight() > 0 && screen.findViewById(R.id.btnCreateOrder).getHeight() > 0);
        // The list as tall as a long screen, so that its footers (promotion, voucher, points) are laid out.
        View list = screen.findViewById(R.id.rvOrder);
        // A fixed 30000 px height with zero weight stops the linear layout sharing space by
        // weight, so the list lays out every footer row rather than only those that fit.
        list.getLayoutParams().height = 30000;
        ((LinearLayout.LayoutParams) list.getLayoutParams()).weight = 0;
        // requestLayout only schedules a pass; idling the main looper runs it before the screen is
        // handed back.
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Next, paid online: the pay dialog opens and shows what it asks. */
    private static String submitOnline(ConfirmOrderActivity screen) {
        // Next opens the pay-method dialog, read back as the latest dialog shown.
        screen.findViewById(R.id.btnCreateOrder).performClick();
        Dialog methods = ShadowDialog.getLatestDialog();
        // Online pay is picked and then confirmed; the confirm creates the order and starts the
        // pay dialog screen checked below.
        methods.findViewById(R.id.llZegoPay).performClick();
        methods.findViewById(R.id.btnConfirmOrder).performClick();
        Intent pay = nextScreen();
        assertEquals(PayDialogActivity.class.getName(), pay.getComponent().getClassName());
        PayDialogActivity dialog = Robolectric.buildActivity(PayDialogActivity.class, pay).setup().get();
        // The amount loads after setup, so this waits for it; spaces are stripped so "Ks 5,500"
        // compares as "Ks5,500".
        ShopServerRule.await(() -> text(dialog, R.id.tvPayMoney).length() > 0);
        return text(dialog, R.id.tvPayMoney).replace(" ", "");
    }

    /**
     * Waits with peek, which leaves the intent queued, then takes it with get, which removes it;
     * each call returns the oldest start not yet read.
     */
    private static Intent nextScreen() {
        ShopServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the shown view with this id (a store's footer and the order's both have the promotion rows). */
    private static String shownText(View root, int id) {
        // Depth-first, children in index order, and the first matching view that is shown wins. A
        // match that is hidden is skipped, but its children are still searched. The matching view
        // is cast to TextView, so an id on another view type throws.
        if (root.getId() == id && root.isShown()) {
            return ((TextView) root).getText().toString();
        }
        // The instanceof check sits in the loop condition, so a leaf view ends the loop at once
        // and the method falls through to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            String text = shownText(((ViewGroup) root).getChildAt(i), id);
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    @Test
    public void anotherAddressRecomputesTheFreightAndSubmittingOnlineReachesThePayDialog() {
        ConfirmOrderActivity screen = open();
        // Ks 5,000 of goods, Ks 1,000 freight to Yangon, the Ks 1,000 red packet and the store's Ks 500 voucher chosen for it.
        assertEquals("Ko Aung", text(screen, R.id.tvMemberName));
        // 5,000 + 1,000 - 1,000 - 500 = 4,500.
        assertEquals("Ks4,500", text(screen, R.id.tvOrderPayPrice).replace(" ", ""));

        // Tapping the address row starts the address picker; the test takes its intent and answers
        // it directly, without running the picker.
        screen.findViewById(R.id.llAddress).performClick();
        Intent pick = nextScreen();
        Address mandalay = new Address();
        mandalay.setAddressId("302");
        mandalay.setRealName("Ma Hla");
        // The chosen address comes back under "address" as the result of the picker intent. The
        // screen then recomputes the order for the new address, so the total changes.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("address", mandalay));
        // The recompute is asynchronous, so this waits on the exact new total.
        ShopServerRule.await(() -> text(screen, R.id.tvOrderPayPrice).replace(" ", "").equals("Ks6,000"));
        assertEquals("Ma Hla", text(screen, R.id.tvMemberName));
        // The 500 points the member may use.
        screen.findViewById(R.id.btnUsePoints).performClick();
        // 6,000 - 500 = 5,500; there is no wait here, so the total updates on the click itself.
        assertEquals("Ks5,500", text(screen, R.id.tvOrderPayPrice).replace(" ", ""));

        // The pay dialog asks for the same 5,500, so the points carry into the created order.
        assertEquals("Ks5,500", submitOnline(screen));
    }

    @Test
    public void aConfirmScreenRestoredWithoutItsOrderGoesHomeAndCloses() {
        // Maps the home route to the main screen for this test.
        ScreenStandIn.route("/app/index", MainActivity.class);
        // setup with an empty Bundle starts the screen as if it were restored from saved state,
        // with no launch extras and so no order.
        ConfirmOrderActivity screen = Robolectric.buildActivity(ConfirmOrderActivity.class).setup(new Bundle()).get();
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void redPacketsThatFailToLoadStillLeaveTheOrderToSubmit() {
        // Both red packet routes fail with a server error.
        shop.server.route("member/buy/redPackage", r -> {
            throw new ShopServer.ApiError(500, "The shop is busy");
        });
        shop.server.route("member/buy/redPackage/V2", r -> {
            throw new ShopServer.ApiError(500, "The shop is busy");
        });
        ConfirmOrderActivity screen = open();
        assertEquals("Ko Aung", text(screen, R.id.tvMemberName));
        // The order still loads and Next stays enabled, so failed red packets don't block
        // confirming.
        assertTrue(screen.findViewById(R.id.btnCreateOrder).isEnabled());
    }

    @Test
    public void aDealersStorePromotionAndVoucherAreChosenAtFirstAndTakenOffOnce() {
        // Ks 15,000 of goods of store 31, which offers a Ks 1,000 promotion over Ks 10,000 and a Ks 500 voucher.
        ConfirmOrderActivity screen = open(OrderRequestUtils.buildOrderRequestJson(1, "31", "5001", 6, ""));
        // 15,000 is over both the 10,000 and 5,000 thresholds, so both the promotion and the
        // voucher are selected with no tap.
        assertEquals("Ks 1,000 off over Ks 10,000", shownText(screen.getWindow().getDecorView(), R.id.tvConform));
        assertEquals("Ks 500 off over Ks 5,000", shownText(screen.getWindow().getDecorView(), R.id.tvVoucher));
        // Ks 15,000 - 1,000 - 500, the Ks 1,000 freight less the Ks 1,000 red packet.
        assertEquals("Ks13,500", text(screen, R.id.tvOrderPayPrice).replace(" ", ""));
        // The pay dialog asks for the same 13,500 the confirm screen showed.
        assertEquals("Ks13,500", submitOnline(screen));
    }

    @Test
    public void goodsOfAStoreWithNoFreightRateAreFlaggedAndCannotBeOrdered() {
        // Store 33's goods come back from the server with no freight rate.
        ConfirmOrderActivity screen = open(OrderRequestUtils.buildOrderRequestJson(1, "33", "5003", 1, ""));
        // The no-delivery row appears only after loading, hence the wait.
        ShopServerRule.await(() -> screen.findViewById(R.id.rlNoAllowSend).isShown());
        // Next is disabled and its label replaced with the reason.
        assertEquals(false, screen.findViewById(R.id.btnCreateOrder).isEnabled());
        assertEquals("Some goods cannot be delivered", text(screen, R.id.btnCreateOrder));
    }

    @Test
    public void aTakeOutOrderSendsTheDaysOfItsLunchBoxes() {
        // The take-out buy list the goods screen sends: a lunch box for noon on the 17th.
        ConfirmOrderActivity screen = open("[{\"goodsId\":\"6004\",\"cartId\":\"6004\",\"buyNum\":1,\"riceBoxTime\":\"2026-12-17\",\"mealType\":1}]");
        // A take-out list still enables Next.
        assertTrue(screen.findViewById(R.id.btnCreateOrder).isEnabled());
        submitOnline(screen);
        // The lunch-box date travels inside the takeawayJson parameter of the create request; a
        // substring check keeps the JSON field order from mattering.
        assertTrue(shop.server.lastRequest("member/buy/create").param("takeawayJson").contains("\"riceBoxTime\":\"2026-12-17\""));
    }

    @Test
    public void cashOnDeliveryWithTheCodeSentReachesThePaidResult() {
        ConfirmOrderActivity screen = open();
        screen.findViewById(R.id.btnCreateOrder).performClick();
        Dialog methods = ShadowDialog.getLatestDialog();
        // Once confirmed, cash on delivery sends a code to the member's phone instead of opening
        // the pay dialog.
        methods.findViewById(R.id.llCashOnDelivery).performClick();
        methods.findViewById(R.id.btnConfirmOrder).performClick();

        // The server keeps the last code per phone number, so a non-null code means the send
        // request has arrived.
        ShopServerRule.await(() -> shop.server.state.lastCode("09420000001") != null);
        // The code dialog is now the latest dialog; this waits for its code row to turn visible
        // before typing.
        Dialog verify = ShadowDialog.getLatestDialog();
        ShopServerRule.await(() -> verify.findViewById(R.id.llVerifyCode).getVisibility() == View.VISIBLE);
        VerifyCodeLayout code = verify.findViewById(R.id.verifyCodeLayout);
        // Each digit goes in as its own input, the way separate key presses would.
        for (char digit : shop.server.state.lastCode("09420000001").toCharArray()) {
            code.inputCode(String.valueOf(digit));
        }
        // Advances the main looper's clock by 250 ms so work posted with a delay after the last
        // digit can run before the next start is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
        Intent result = nextScreen();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check instead of matching by chance.
        assertEquals(1, result.getIntExtra("KEY_STATE_PAY", -1));
    }
}
