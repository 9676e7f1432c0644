/*
 * Exercises the order API and the delivery screen against the shop server. Orders are created from
 * buy data built the way the goods screens build it, then listed with state and keyword filters,
 * cancelled and deleted. Payment and shipping are set directly in the server state. call() runs a
 * request through ApiUtils, waits until its callback is done and asserts whether it succeeded, so
 * each step sees the one before it already applied.
 */
package com.obtaren.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtaren.api.RecordingCallback;
import com.obtaren.api.ShopServerRule;
import com.obtaren.api.base.API;
import com.obtaren.api.bean.BaseApiDataBean;
import com.obtaren.api.util.ApiUtils;
import com.obtaren.common.api.bean.ApiCreateOrderBean;
import com.obtaren.dealer.R;
import com.obtaren.order.api.OrderService;
import com.obtaren.order.api.bean.ApiOrderListDataBean;
import com.obtaren.order.listbuilder.OrderRequestUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import io.reactivex.Observable;
import com.obtaren.api.base.ApiResult;
import stub.shop.OrderRoutes;

/** Orders made from buy data against the shop stand-in, and the screens that show them. */
@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();
    private OrderService service;

    @Before
    public void logIn() {
        ShopServerRule.logIn(shop.server);
        service = API.getInstance(OrderService.class);
    }

    /**
     * Returns the success result when ok is true and the failure result otherwise; if the call
     * ends the other way, the assertion fails before anything is returned.
     */
    private <T> ApiResult<T> call(Observable<ApiResult<T>> request, boolean ok) {
        RecordingCallback<T> callback = new RecordingCallback<>();
        ApiUtils.request(this, request, callback);
        ShopServerRule.await(() -> callback.done);
        assertEquals(ok, callback.success != null);
        return ok ? callback.success : callback.failure;
    }

    /** A single-goods buy, as the goods screens build its buy data. */
    private ApiCreateOrderBean buy(String storeId, String goodsId, int count) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("buyData", OrderRequestUtils.buildOrderRequestJson(1, storeId, goodsId, count, ""));
        return call(service.createOrder(params), true).getResponse();
    }

    @Test
    public void ordersMadeFromBuyDataAreListedByStateAndMoveAsTheyAreCancelledAndDeleted() {
        // Two orders from different stores, 31 and 32, each for one kind of goods.
        ApiCreateOrderBean juice = buy("31", "5001", 2);
        ApiCreateOrderBean rice = buy("32", "5002", 1);
        ApiOrderListDataBean all = call(service.getOrderList(1, "", null), true).getResponse();
        assertEquals(2, all.getOrdersPayVoList().size());
        // The first listed order's amount is 5000, for the two of goods 5001.
        assertEquals(5000L, (long) all.getOrdersPayVoList().get(0).getOrdersVoList().get(0).getOrdersAmount());
        // The third argument filters by keyword; rice matches only the second order.
        assertEquals(1, call(service.getOrderList(1, "", "rice"), true).getResponse().getOrdersPayVoList().size());

        OrderRoutes.markPaid(shop.server.state, rice.getPayId());
        // With one of the two orders marked paid, the pay filter lists one order.
        assertEquals(1, call(service.getOrderList(1, "pay", null), true).getResponse().getOrdersPayVoList().size());
        // Cancelling the paid order fails, and the failure carries the server's message.
        assertEquals("Only an unpaid order can be cancelled",
                call(service.cancelOrder(rice.getOrdersId()), false).getMessage());

        // Deleting the unpaid order fails until it is cancelled; after that the delete succeeds
        // and one order is left in the list.
        call(service.deleteOrder(juice.getOrdersId()), false);
        call(service.cancelOrder(juice.getOrdersId()), true);
        call(service.deleteOrder(juice.getOrdersId()), true);
        assertEquals(1, call(service.getOrderList(1, "", null), true).getResponse().getOrdersPayVoList().size());
    }

    @Test
    public void theDeliveryScreenShowsTheTrackingNewestFirstAndThePickUpCode() {
        ApiCreateOrderBean order = buy("31", "5001", 1);
        OrderRoutes.markPaid(shop.server.state, order.getPayId());
        // Two tracking steps are recorded in the given order, and the screen must list the later
        // one first.
        OrderRoutes.ship(shop.server.state, order.getOrdersId(), "Packed", "On the way");
        Intent intent = new Intent().putExtra("shipSn", "SHIP" + order.getOrdersId()).putExtra("shipCode", "zego")
                .putExtra("orderId", order.getOrdersId()).putExtra("isCashOnDelivery", false);
        intent.setClassName(org.robolectric.RuntimeEnvironment.getApplication(), OrderDeliveryInfoActivity.class.getName());
        OrderDeliveryInfoActivity screen = Robolectric.buildActivity(OrderDeliveryInfoActivity.class, intent).setup().get();
        // The ship number field is filled only once the tracking response has arrived.
        ShopServerRule.await(() -> ((TextView) screen.findViewById(R.id.tvShipSn)).length() > 0);

        assertEquals("SHIP" + order.getOrdersId(), ((TextView) screen.findViewById(R.id.tvShipSn)).getText().toString());
        // The pick-up code shown is PK plus the order id.
        assertEquals("PK" + order.getOrdersId(), ((TextView) screen.findViewById(R.id.textTakeId)).getText().toString());
        RecyclerView path = screen.findViewById(R.id.rvShipPath);
        // Laying out the list creates its rows, so getChildAt(0) can be read.
        path.measure(0, 0);
        path.layout(0, 0, 1000, 2000);
        assertEquals(2, path.getAdapter().getItemCount());
        assertEquals("On the way", ((TextView) path.getChildAt(0).findViewById(R.id.deliverInFoID)).getText().toString());
    }

    @Test
    public void cashOnDeliveryHidesThePickUpCodeAndAnUnshippedOrderShowsTheError() {
        ApiCreateOrderBean order = buy("31", "5001", 1);
        Intent intent = new Intent().putExtra("orderId", order.getOrdersId()).putExtra("isCashOnDelivery", true);
        intent.setClassName(org.robolectric.RuntimeEnvironment.getApplication(), OrderDeliveryInfoActivity.class.getName());
        OrderDeliveryInfoActivity screen = Robolectric.buildActivity(OrderDeliveryInfoActivity.class, intent).setup().get();
        // Cash on delivery hides the pick-up code block at once, before any response arrives.
        assertEquals(View.GONE, screen.findViewById(R.id.rlPickUpCode).getVisibility());
        // The order was never shipped. The test waits for the express request and then for the
        // scroll view to stop being visible, which is how the screen shows the error.
        ShopServerRule.await(() -> shop.server.lastRequest("member/orders/express") != null);
        ShopServerRule.await(() -> screen.findViewById(R.id.scrollView).getVisibility() != View.VISIBLE);
        assertTrue(screen.findViewById(R.id.scrollView).getVisibility() != View.VISIBLE);
    }
}
