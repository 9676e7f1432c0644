/*
 * Runs the order list, order detail and parent-order screens end to end under Robolectric. Each
 * test first creates orders through OrderService.createOrder against the server held by
 * ShopServerRule, then opens a screen by its ARouter route. It reads the rows the RecyclerView has
 * laid out and checks them against both the shown text and the server's recorded state. The order
 * of calls matters: navigation records a started intent, nextScreen takes it and open builds the
 * activity from it, and tall must come before column or first so the rows get bound. The printer
 * and chat tests attach a paired Bluetooth printer or a chat server to the same shop state.
 */
package com.obtaren.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.obtaren.api.RecordingCallback;
import com.obtaren.api.ShopServerRule;
import com.obtaren.api.base.API;
import com.obtaren.api.util.ApiUtils;
import com.obtaren.common.api.bean.ApiCreateOrderBean;
import com.obtaren.dealer.R;
import com.obtaren.im.CustomerServiceActivity;
import com.obtaren.im.config.ImConfig;
import com.obtaren.order.api.OrderService;
import com.obtaren.order.detail.MasterOrderDetailActivity;
import com.obtaren.order.detail.OrderDetailActivity;
import com.obtaren.order.list.OrderListActivity;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import android.Manifest;

import com.obtaren.printer.PrinterDevice;
import com.obtaren.printer.prefs.PrinterPrefs;
import com.obtaren.printer.util.PrinterConnection;

import app.account.AccountConfig;
import app.member.session.MemberSession;
import com.obtaren.user.bean.MemberDetailsInfo;
import stub.BluetoothPrinter;
import stub.ChatServer;
import stub.shop.OrderRoutes;

/** The order list, detail and parent-order screens, opened by their routes, against the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own ShopServerRule and
     * server state; shop.server.state and shop.server.lastRequest are how the tests check what the
     * screens sent.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void logIn() {
        // Logs in against this test's server before any request is made, because buy and the
        // screens' own calls all go through it.
        ShopServerRule.logIn(shop.server);
        // Sends the cart route to ScreenStandIn, so the buy-again button's navigation resolves to
        // a class the second test can check by name.
        ScreenStandIn.route("/shoppingCart/activity/index");
    }

    /** The app starts as a dealer's (ZegoApplication); a member sees the status tips. */
    private static void asMember() {
        // Writes the static field by reflection; the second test calls it after buying and before
        // opening the list, so the screen is built with the member role.
        ReflectionHelpers.setStaticField(AccountConfig.class, "role", "member");
    }

    /**
     * Wraps one store and one goods line into buyData with an empty last argument. For example,
     * buy(1, "31", "5001", 2) creates one order of two units, which the other tests show as
     * Ks5,000.
     */
    private ApiCreateOrderBean buy(int type, String storeId, String goodsId, int count) {
        return buy(OrderRequestUtils.buildOrderRequestJson(type, storeId, goodsId, count, ""));
    }

    private ApiCreateOrderBean buy(String buyData) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("buyData", buyData);
        return create(params);
    }

    /** A top-up of the goods for the mobile, as the top-up screens send it. */
    private ApiCreateOrderBean topUp(int type, String goodsId, int count, String mobile) {
        HashMap<String, Object> params = new HashMap<>();
        // The store id is always "1" for top-ups, and the mobile goes beside buyData as its own
        // rechargeMobile parameter.
        params.put("buyData", OrderRequestUtils.buildOrderRequestJson(type, "1", goodsId, count, ""));
        params.put("rechargeMobile", mobile);
        return create(params);
    }

    private ApiCreateOrderBean create(HashMap<String, Object> params) {
        RecordingCallback<ApiCreateOrderBean> callback = new RecordingCallback<>();
        // The request runs asynchronously through ApiUtils, so the result is only read after the
        // await below has seen callback.done.
        ApiUtils.request(this, API.getInstance(OrderService.class).createOrder(params), callback);
        ShopServerRule.await(() -> callback.done);
        // Only the success branch is read, so every caller needs the server to accept the order.
        return callback.success.getResponse();
    }

    private static Intent nextScreen() {
        // Peeking does not consume the intent, so the wait can poll; the following get then
        // removes it, which makes the next call see only a later start.
        ShopServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // visible() attaches the window, which isShown in column and first needs before any row
        // can count as shown.
        return Robolectric.buildActivity(screen, nextScreen()).setup().visible().get();
    }

    private static void settle() {
        // Runs the main looper's posted tasks and those delayed up to 200 ms, which lets pending
        // layout passes and adapter binds finish before views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Makes the list's box tall enough to lay out (and bind) all its rows, as a long screen would. */
    private static RecyclerView tall(Activity screen, int listId, int boxId) {
        View box = screen.findViewById(boxId);
        ViewGroup.LayoutParams params = box.getLayoutParams();
        // At 30000 px with its weight set to 0, a LinearLayout takes the fixed height instead of
        // sharing leftover space. The RecyclerView then lays out many rows instead of only those a
        // test screen fits.
        params.height = 30000;
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).weight = 0;
        }
        box.requestLayout();
        settle();
        return screen.findViewById(listId);
    }

    /** The shown texts of the view with this id in the list's rows, in order. */
    private static List<String> column(RecyclerView list, int id) {
        settle();
        List<String> texts = new ArrayList<>();
        // getChildCount counts only the rows laid out at the moment, which is why callers make the
        // list tall first.
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            // Rows where the view is missing, hidden or not a TextView add nothing, so a size such
            // as 11 counts rows that show the view, not adapter items.
            if (view instanceof TextView && view.isShown()) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /** The first row of the list with a shown view of this id. */
    private static View first(RecyclerView list, int id) {
        settle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            // Returns the matching view itself, not its row, so callers can click the button
            // directly.
            if (view != null && view.isShown()) {
                return view;
            }
        }
        // Failing here stops the test at once, instead of a null click failing later with a less
        // useful error.
        throw new AssertionError("no row shows the view");
    }

    private static void confirm() {
        // Needs a dialog to have been shown just before; it clicks the dialog's confirm view,
        // which the cancel and delete steps both ask for.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aDealersListHasTheBuyOftenHeaderPagesTenOrdersAtATimeAndSearchesByGoods() {
        // Ten orders from store 31 plus one from store 32 make eleven orders. With ten per page,
        // the eleventh can only arrive in a second page request.
        for (int i = 0; i < 10; i++) {
            buy(1, "31", "5001", 1);
        }
        buy(1, "32", "5002", 3);
        ARouter.getInstance().build("/order/list").withString("STATUS", "").navigation();
        OrderListActivity screen = open(OrderListActivity.class);
        RecyclerView list = tall(screen, R.id.rvOrderList, R.id.refreshLayout);
        // Waits until more than 30 adapter items exist; that is more than the eleven order rows,
        // so the test relies on an order taking up several adapter items.
        ShopServerRule.await(() -> list.getAdapter().getItemCount() > 30);

        assertEquals("All orders", text(screen.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("3", shop.server.lastRequest("member/orders/buyOften").param("pageSize"));
        // Eleven shown totals, together with the last list request carrying page 2, prove that the
        // second page was fetched and appended.
        ShopServerRule.await(() -> column(list, R.id.tvOrderTotalPrice).size() == 11);
        assertTrue(list.getChildAt(0).findViewById(R.id.ivGoods2).isShown()); // the header: juice and rice
        assertEquals("2", shop.server.lastRequest("member/orders/list").param("page"));
        // The first row holds the newest order, which is still unpaid.
        assertEquals("To pay", column(list, R.id.tvOrderState).get(0));

        // The search icon opens the search box, the text is typed, and ivOrderSearch sends it; the
        // wait then checks the keyword reached the server.
        screen.findViewById(R.id.ivSearch).performClick();
        ((TextView) screen.findViewById(R.id.etSearchText)).setText("rice");
        screen.findViewById(R.id.ivOrderSearch).performClick();
        ShopServerRule.await(() -> "rice".equals(shop.server.lastRequest("member/orders/list").param("keyword")));
        ShopServerRule.await(() -> column(list, R.id.tvStoreName).size() == 1);
        assertEquals(List.of("Rice House"), column(list, R.id.tvStoreName));
        // Store 32's goods cost Ks12,000 each, so the three units bought above total 3 × 12,000 =
        // Ks36,000.
        assertEquals(List.of("Ks36,000"), column(list, R.id.tvOrderTotalPrice));
    }

    @Test
    public void aListedOrderIsPaidCancelledBoughtAgainAndDeletedFromItsButtons() {
        // The cart is emptied first, so the buy-again line checked below is at index 0 and holds
        // only this order's goods.
        shop.server.state.cartLines.clear();
        ApiCreateOrderBean order = buy(1, "31", "5001", 2);
        asMember();
        ARouter.getInstance().build("/order/list").withString("STATUS", "new").navigation();
        OrderListActivity screen = open(OrderListActivity.class);
        RecyclerView list = tall(screen, R.id.rvOrderList, R.id.refreshLayout);
        // The "new" status shows only unpaid orders; the one order bought above is the one row.
        ShopServerRule.await(() -> column(list, R.id.tvOrderState).size() == 1);
        assertEquals("To pay", text(screen.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(List.of("Please pay for the order in time."), column(list, R.id.tvOrderState));

        first(list, R.id.tvOrderPay).performClick();
        // Paying only starts PayDialogActivity here; the order stays unpaid, so the same row can
        // still be cancelled.
        Intent pay = nextScreen();
        assertEquals(PayDialogActivity.class.getName(), pay.getComponent().getClassName());

        first(list, R.id.tvOrderCancel).performClick();
        confirm();
        ShopServerRule.await(() -> "The order is cancelled".equals(ShadowToast.getTextOfLatestToast()));
        // After cancelling, the order no longer belongs to the unpaid list, so that list becomes
        // empty; ordersState 0 on the server is checked next.
        ShopServerRule.await(() -> column(list, R.id.tvOrderState).isEmpty());
        assertEquals(0, shop.server.state.orders.get(order.getOrdersId()).getIntValue("ordersState"));

        ARouter.getInstance().build("/order/list").withString("STATUS", "").navigation();
        OrderListActivity all = open(OrderListActivity.class);
        RecyclerView allList = tall(all, R.id.rvOrderList, R.id.refreshLayout);
        ShopServerRule.await(() -> column(allList, R.id.tvOrderState).size() == 1);
        assertEquals(List.of("The order has been cancelled."), column(allList, R.id.tvOrderState));
        first(allList, R.id.tvOrderBuyAgain).performClick();
        assertEquals(ScreenStandIn.class.getName(), nextScreen().getComponent().getClassName());
        // Buying again puts the order's two units back in the cart as one line.
        assertEquals(2, shop.server.state.cartLines.get(0).getIntValue("count"));

        first(allList, R.id.ivDelete).performClick();
        confirm();
        ShopServerRule.await(() -> column(allList, R.id.tvOrderState).isEmpty());
        // This was the only order, so deleting it leaves the server's order map empty.
        assertTrue(shop.server.state.orders.isEmpty());
    }

    /** A printer paired and connected as the printer list does (PrinterFlowTest). */
    private static BluetoothPrinter connectPrinter() throws Exception {
        // Grants the Bluetooth and location permissions up front, so the connection is not held up
        // asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothPrinter printer = BluetoothPrinter.pair("BT-Printer58", "00:11:22:33:44:55");
        // Clears the printer slot first; the connect call below reads the same slot, so it depends
        // on build() filling it from the config.
        PrinterDevice.getDevices()[PrinterConnection.printerIndex] = null;
        PrinterDevice.ConnectionConfig config = new PrinterDevice.ConnectionConfig();
        config.index = PrinterConnection.printerIndex;
        config.type = PrinterDevice.ConnectionType.BLUETOOTH;
        config.address = "00:11:22:33:44:55";
        config.build();
        PrinterDevice.getDevices()[PrinterConnection.printerIndex].connect();
        ShopServerRule.await(PrinterConnection::isConnected);
        // Saves the connected flag, which is read along with the live connection.
        PrinterPrefs.setConnected(true);
        return printer;
    }

    @Test
    public void aPaidGameCardOrderShowsItsCardsAndPrintsThemOnAReceipt() throws Exception {
        // Type 9 with two units of goods 5003 gives one order whose two cards are numbered as the
        // order id followed by 1 and 2.
        ApiCreateOrderBean order = buy(9, "33", "5003", 2);
        OrderRoutes.markPaid(shop.server.state, order.getPayId());
        BluetoothPrinter printer = connectPrinter();
        // The member's details as the Mine tab keeps them.
        MemberDetailsInfo details = new MemberDetailsInfo();
        // This name is what the receipt prints after "Seller:".
        details.setMemberName("Ko Aung");
        MemberSession.saveMemberDetails(details);
        ARouter.getInstance().build("/order/detail").withString("orderId", order.getOrdersId()).navigation();
        OrderDetailActivity screen = open(OrderDetailActivity.class);
        RecyclerView list = tall(screen, R.id.orderRecycleView, R.id.orderRecycleView);
        ShopServerRule.await(() -> column(list, R.id.tvIdValue).size() == 2);

        String id = order.getOrdersId();
        assertEquals(List.of(id + "1", id + "2"), column(list, R.id.tvIdValue));
        // Only the first label is checked, since each card row repeats the same label.
        assertEquals(List.of("Card No."), column(list, R.id.tvId).subList(0, 1));
        assertEquals(List.of("Game Cards"), column(list, R.id.tvStoreName));
        assertEquals("To ship", text(screen.getWindow().getDecorView(), R.id.tvOrderStatus));
        assertEquals("SN" + id, text(screen.getWindow().getDecorView(), R.id.tvOrderSn));

        screen.findViewById(R.id.tvPrint).performClick();
        String receipt = BluetoothPrinter.text(printer.awaitReceipt());
        assertTrue(receipt, receipt.contains("Seller:Ko Aung\nOID:SN" + id + "\n"));
        assertTrue(receipt, receipt.contains("Card No.:" + id + "1\n"));
    }

    @Test
    public void aTopUpOrderShowsItsNumberAndItsReceiptTheUnitPriceTimesTheCountOrTheBundlesData() throws Exception {
        // The mobile top-up is three units of goods 645, and the bundle is one unit of goods 6522;
        // both must be paid before their detail screens show them.
        ApiCreateOrderBean mobile = topUp(5, "645", 3, "09712345678");
        ApiCreateOrderBean bundle = topUp(10, "6522", 1, "09912345678");
        OrderRoutes.markPaid(shop.server.state, mobile.getPayId());
        OrderRoutes.markPaid(shop.server.state, bundle.getPayId());
        BluetoothPrinter printer = connectPrinter();
        ARouter.getInstance().build("/order/detail").withString("orderId", mobile.getOrdersId()).navigation();
        OrderDetailActivity screen = open(OrderDetailActivity.class);
        RecyclerView list = tall(screen, R.id.orderRecycleView, R.id.orderRecycleView);
        ShopServerRule.await(() -> column(list, R.id.tvRechargeMobile).size() == 1);
        assertEquals(List.of("Recharge number:09712345678"), column(list, R.id.tvRechargeMobile));
        screen.findViewById(R.id.tvPrint).performClick();
        String receipt = BluetoothPrinter.text(printer.awaitReceipt());
        // Mytel "Other" x3 at Ks 1,000.
        assertTrue(receipt, receipt.contains("Mobile:09712345678\n") && receipt.contains("Total:Ks3,000\n"));

        ARouter.getInstance().build("/order/detail").withString("orderId", bundle.getOrdersId()).navigation();
        OrderDetailActivity data = open(OrderDetailActivity.class);
        // The second detail screen is made tall inside the wait, so each poll lays it out again
        // before the rows are counted.
        ShopServerRule.await(() -> column(tall(data, R.id.orderRecycleView, R.id.orderRecycleView), R.id.tvRechargeMobile).size() == 1);
        data.findViewById(R.id.tvPrint).performClick();
        receipt = BluetoothPrinter.text(printer.awaitReceipt());
        // The bundle's specs "Data：3 GB|30 days|3000".
        assertTrue(receipt, receipt.contains("Data:3 GB\n30 days\n") && receipt.contains("Mobile:09912345678\n"));
    }

    @Test
    public void anUnpaidOrderOfTwoStoresIsOneParentRowThatOpensItsDetailWithBothStoresAndTheAddress() {
        // One buyData with two stores and an address creates one parent order that holds two store
        // orders.
        buy("{\"ordersType\":1,\"addressId\":\"301\",\"storeList\":[{\"storeId\":\"31\",\"goodsList\":[{\"goodsId\":\"5001\",\"buyNum\":2}]},"
                + "{\"storeId\":\"32\",\"goodsList\":[{\"goodsId\":\"5002\",\"buyNum\":1}]}]}");
        ARouter.getInstance().build("/order/list").withString("STATUS", "").navigation();
        OrderListActivity screen = open(OrderListActivity.class);
        RecyclerView list = tall(screen, R.id.rvOrderList, R.id.refreshLayout);
        ShopServerRule.await(() -> column(list, R.id.tvOrderTotalPrice).size() == 1);
        // Ks 5,000 and Ks 12,000 of goods with Ks 1,000 and Ks 1,500 freight to Yangon.
        assertEquals(List.of("Ks19,500"), column(list, R.id.tvOrderTotalPrice));
        RecyclerView images = (RecyclerView) first(list, R.id.goodsRecyclerView);
        // The goods images sit in their own nested RecyclerView that the outer layout has not
        // sized, so it is measured and laid out by hand before its first image can be clicked.
        images.measure(0, 0);
        images.layout(0, 0, 1000, 300);
        images.getChildAt(0).findViewById(R.id.ivGoodPic).performClick();

        // Clicking the image started the detail screen, so open takes that intent with no route
        // call of its own.
        OrderDetailActivity parent = open(OrderDetailActivity.class);
        RecyclerView stores = tall(parent, R.id.orderRecycleView, R.id.orderRecycleView);
        ShopServerRule.await(() -> column(stores, R.id.tvStoreName).size() == 2);
        assertEquals(List.of("Green Market", "Rice House"), column(stores, R.id.tvStoreName));
        assertEquals("12 Pyay Road", text(parent.getWindow().getDecorView(), R.id.tvReciverAddress));
    }

    @Test
    public void theParentOrderListsItsSubOrdersWithTheCancelledAndPaidTotals() {
        ApiCreateOrderBean order = buy("{\"ordersType\":1,\"storeList\":[{\"storeId\":\"31\",\"goodsList\":[{\"goodsId\":\"5001\",\"buyNum\":2}]},"
                + "{\"storeId\":\"32\",\"goodsList\":[{\"goodsId\":\"5002\",\"buyNum\":1}]}]}");
        RecordingCallback<com.obtaren.api.bean.BaseApiDataBean> cancel = new RecordingCallback<>();
        // The order is cancelled through the API before marking the payment paid, so the parent
        // order ends up holding both a cancelled and a paid store order.
        ApiUtils.request(this, API.getInstance(OrderService.class).cancelOrder(order.getOrdersId()), cancel);
        ShopServerRule.await(() -> cancel.done);
        OrderRoutes.markPaid(shop.server.state, order.getPayId());
        ARouter.getInstance().build("/order/master/detail").withString("orderId", order.getOrdersId()).navigation();
        MasterOrderDetailActivity screen = open(MasterOrderDetailActivity.class);
        RecyclerView list = tall(screen, R.id.recyclerView, R.id.refreshLayout);
        ShopServerRule.await(() -> column(list, R.id.tvStoreName).size() == 2);

        assertEquals(List.of("Green Market", "Rice House"), column(list, R.id.tvStoreName));
        assertEquals(List.of("Cancelled", "To ship"), column(list, R.id.tvOrderState));
        // Only one row shows the main order number, which is the pay id with a P in front.
        assertEquals(List.of("P" + order.getPayId()), column(list, R.id.tvMainOrderNo));
        // Store 31's two units of Ks2,500 each, 5,000 in all, are counted as cancelled. Store 32's
        // single Ks12,000 unit is what was paid.
        assertEquals(List.of("Ks5,000"), column(list, R.id.tvCancelAmount));
        assertEquals(List.of("Ks12,000"), column(list, R.id.tvFinalPayAmount));
    }

    @Test
    public void aSubOrderIsPaidFromTheParentOrder() {
        ApiCreateOrderBean order = buy("{\"ordersType\":1,\"storeList\":[{\"storeId\":\"31\",\"goodsList\":[{\"goodsId\":\"5001\",\"buyNum\":2}]},"
                + "{\"storeId\":\"32\",\"goodsList\":[{\"goodsId\":\"5002\",\"buyNum\":1}]}]}");
        ARouter.getInstance().build("/order/master/detail").withString("orderId", order.getOrdersId()).navigation();
        MasterOrderDetailActivity screen = open(MasterOrderDetailActivity.class);
        RecyclerView list = tall(screen, R.id.recyclerView, R.id.refreshLayout);
        ShopServerRule.await(() -> column(list, R.id.tvStoreName).size() == 2);
        // Clicks the first shown pay button, which belongs to the first store order that is still
        // unpaid.
        first(list, R.id.tvOrderPay).performClick();
        assertEquals(PayDialogActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void aChatFromAnOrderSendsTheOrderCard() {
        ChatServer chat = ChatServer.start(shop.server.state);
        try {
            // Points the chat client at this test's chat server before the order screen opens,
            // since the chat screen connects from there.
            ImConfig.setWebsocketUrl(chat.url());
            ApiCreateOrderBean order = buy(1, "31", "5001", 1);
            ARouter.getInstance().build("/order/detail").withString("orderId", order.getOrdersId()).navigation();
            OrderDetailActivity detail = open(OrderDetailActivity.class);
            RecyclerView list = tall(detail, R.id.orderRecycleView, R.id.orderRecycleView);
            ShopServerRule.await(() -> !column(list, R.id.tvStoreName).isEmpty());
            first(list, R.id.llContactService).performClick();
            CustomerServiceActivity chatScreen = open(CustomerServiceActivity.class);
            chatScreen.findViewById(R.id.llBottomConnect).performClick();
            // The server receives many frames, so the test waits for the one of type
            // showRelatedInfo instead of reading the first frame.
            ShopServerRule.await(() -> chat.received.stream().anyMatch(f -> "showRelatedInfo".equals(f.getString("type"))));
            JSONObject card = chat.received.stream().filter(f -> "showRelatedInfo".equals(f.getString("type")))
                    .findFirst().get().getJSONObject("data");
            // The card carries type "order" and the order id as its content, joined here into one
            // string for a single check.
            assertEquals("order " + order.getOrdersId(), card.getString("type") + " " + card.getString("content"));
        } finally {
            // Shuts the server down even when a check fails, so it does not outlive the test.
            chat.shutdown();
        }
    }
}
