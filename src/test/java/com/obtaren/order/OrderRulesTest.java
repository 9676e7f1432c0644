/*
 * Checks order rules on plain beans without any server calls: status tips by state code, the row
 * types ListItemBuilder builds for a listed order, the unit price of tiered goods, and the action
 * buttons OrderActionBtnLayout shows for each state. Another test checks that a merged order row
 * opens its info URL in the web screen. rows() wraps one order in a pay group and maps each built
 * row to its class. buttons() binds a footer with a listener that ignores every call and lists the
 * visible buttons by resource name.
 */
package com.obtaren.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obtaren.common.bean.GoodsGift;
import com.obtaren.order.bean.OrderGift;
import com.obtaren.order.bean.OrderGoods;
import com.obtaren.order.bean.OrderLine;
import com.obtaren.order.bean.OrdersGoodsVo;
import com.obtaren.order.bean.OrdersPayVo;
import com.obtaren.order.bean.OrdersVo;
import com.obtaren.api.ShopServerRule;
import com.obtaren.order.list.adapter.provider.OrderMergeGoodsProvider;
import com.obtaren.order.list.bean.ListMergeOrder;
import com.obtaren.robolectric.ScreenStandIn;
import com.obtaren.webview.JumpURLActivity;
import com.obtaren.order.list.bean.ListOrderFooter;
import com.obtaren.order.list.bean.ListOrderHeader;
import com.obtaren.order.listbuilder.ListItemBuilder;
import com.obtaren.order.listbuilder.OrderRequestUtils;
import com.obtaren.order.status.OrderStatusTips;

import org.junit.Test;
import android.view.View;
import com.obtaren.dealer.R;
import com.obtaren.order.widget.OrderActionBtnLayout;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the order screens rest on: status tips, the rows of a listed order, tier prices. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    @Test
    public void eachStateHasItsTipAndUnknownStatesNone() {
        TextView tip = new TextView(RuntimeEnvironment.getApplication());
        // State 10 and state 0 each set their own tip; an unknown code such as 77 leaves the tip
        // empty, not keeping the previous text.
        OrderStatusTips.setStatusTip(tip, 10);
        assertEquals("Please pay for the order in time.", tip.getText().toString());
        OrderStatusTips.setStatusTip(tip, 0);
        assertEquals("The order has been cancelled.", tip.getText().toString());
        OrderStatusTips.setStatusTip(tip, 77);
        assertEquals("", tip.getText().toString());
    }

    /**
     * A single unit at the given price, with commonId 1 set.
     */
    private static OrdersGoodsVo goods(String name, long price) {
        OrdersGoodsVo goods = new OrdersGoodsVo();
        goods.setDisplayGoodsName(name);
        goods.setGoodsPrice(price);
        goods.setBuyNum(1);
        goods.setCommonId(1L);
        return goods;
    }

    private static List<Class<?>> rows(OrdersVo order) {
        OrdersPayVo pay = new OrdersPayVo();
        pay.setOrdersVoList(Arrays.asList(order));
        List<Class<?>> kinds = new ArrayList<>();
        for (MultiItemEntity row : ListItemBuilder.INSTANCE.buildOrderItems(Arrays.asList(pay), false)) {
            kinds.add(row.getClass());
        }
        return kinds;
    }

    @Test
    public void aListedOrderIsHeaderGoodsGiftsFooterAndAnUnpaidOrderOfManyGoodsIsMerged() {
        OrdersVo paid = new OrdersVo();
        paid.setOrdersId(7L);
        paid.setOrdersState(20);
        paid.setOrdersGoodsVoList(new ArrayList<>(Arrays.asList(goods("Juice", 2500), goods("Rice", 12000))));
        GoodsGift gift = new GoodsGift();
        gift.setGiftName("Cup");
        paid.setOrdersGiftVoList(Arrays.asList(gift));
        // In state 20, each goods is followed by an OrderLine, the gifts come after all goods, and
        // the footer comes last.
        assertEquals(Arrays.asList(ListOrderHeader.class, OrderGoods.class, OrderLine.class, OrderGoods.class,
                OrderLine.class, OrderGift.class, ListOrderFooter.class), rows(paid));

        // Unpaid with two goods and no gifts, the goods collapse into one merged row between
        // header and footer.
        paid.setOrdersState(10);
        paid.setOrdersGiftVoList(new ArrayList<>());
        assertEquals(Arrays.asList(ListOrderHeader.class, ListMergeOrder.class, ListOrderFooter.class), rows(paid));
    }

    @Test
    public void aMergedOrderOfAMemberDStoreOpensItsOrderPage() {
        // The web route is registered to JumpURLActivity so the click can start it.
        ScreenStandIn.route("/webview/jumpUrl", JumpURLActivity.class);
        OrdersVo order = new OrdersVo();
        order.setOrdersId(8L);
        order.setOrdersState(10);
        order.setStoreId("19267");
        order.setOrdersInfoUrl("http://127.0.0.1/order/8");
        order.setOrdersGoodsVoList(new ArrayList<>(Arrays.asList(goods("Juice", 2500), goods("Rice", 12000))));
        // Clicking the merged row of store 19267 starts JumpURLActivity with the order's info URL
        // as its url extra.
        new OrderMergeGoodsProvider().onOrderClicked(ListMergeOrder.getMergeOrder(order));
        ShopServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JumpURLActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/order/8", page.getStringExtra("url"));
    }

    @Test
    public void tieredGoodsTakeThePriceOfTheHighestTierReached() {
        // Modal 2 prices by quantity tiers: 80 from 50 up, 90 from 10 up, 100 below that. So 60
        // gives 80, 20 gives 90 and 5 gives 100.
        OrdersGoodsVo goods = goods("Rice", 0);
        goods.setGoodsModal(2);
        goods.setBatchNum1(10);
        goods.setBatchNum2(50);
        goods.setAppPrice0(100);
        goods.setAppPrice1(90);
        goods.setAppPrice2(80);
        assertEquals(80, OrderRequestUtils.getUnitPriceByNum(goods, 60));
        assertEquals(90, OrderRequestUtils.getUnitPriceByNum(goods, 20));
        assertEquals(100, OrderRequestUtils.getUnitPriceByNum(goods, 5));
    }

    @Test
    public void aListedTieredGoodsShowsThePriceOfTheQuantityBought() {
        OrdersVo order = new OrdersVo();
        order.setOrdersId(7L);
        OrdersGoodsVo goods = goods("Rice", 0);
        goods.setGoodsModal(2);
        goods.setBuyNum(20);
        goods.setBatchNum0(1);
        goods.setBatchNum1(10);
        goods.setBatchNum2(50);
        goods.setAppPrice0(100);
        goods.setAppPrice1(90);
        goods.setAppPrice2(80);
        // 20 bought reaches the 10 tier, so the row shows 90 rather than the goods price 0.
        assertEquals(90, ListItemBuilder.INSTANCE.toOrderGoods(order, goods).getGoodsPrice());
    }

    /**
     * The order of these ids sets the order of the names that buttons() returns.
     */
    private static final int[] BUTTONS = {R.id.tvOrderPay, R.id.tvOrderCancel, R.id.tvOrderBuyAgain, R.id.ivDelete,
            R.id.tvOrderEva, R.id.tvOrderEvaAg, R.id.tvOrderShipping, R.id.tvTrackingNumber, R.id.tvCardCode};

    /** The buttons an order's row shows, by their ids' names. */
    private static List<String> buttons(int state, boolean cashOnDelivery, int evaluated, boolean fromDetail) {
        OrdersVo order = new OrdersVo();
        order.setOrdersId(7L);
        order.setOrdersState(state);
        order.setCashOnDeliveryOrder(cashOnDelivery);
        order.setEvaluationState(evaluated);
        // Only states from 30 up get a ship number and lading code, so shipped states have
        // tracking data to show.
        order.setShipSn(state >= 30 ? "SHIP7" : null);
        order.setLadingCode(state >= 30 ? "PK7" : null);
        order.setOrdersGoodsVoList(new ArrayList<>());
        OrderActionBtnLayout layout = new OrderActionBtnLayout(RuntimeEnvironment.getApplication());
        // A proxy listener that returns null for every method, so binding needs no real click
        // handler.
        OrderActionBtnLayout.OnOrderBtnClickListener none = (OrderActionBtnLayout.OnOrderBtnClickListener) java.lang.reflect.Proxy
                .newProxyInstance(OrderRulesTest.class.getClassLoader(), new Class<?>[] {OrderActionBtnLayout.OnOrderBtnClickListener.class}, (p, m, a) -> null);
        layout.bind(ListOrderFooter.getOrderFooter(order), fromDetail, none, false);
        List<String> shown = new ArrayList<>();
        for (int id : BUTTONS) {
            if (layout.findViewById(id).getVisibility() == View.VISIBLE) {
                // Each visible id is turned back into its resource entry name, which keeps the
                // expected lists readable.
                shown.add(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
            }
        }
        return shown;
    }

    @Test
    public void eachStateShowsItsButtons() {
        // Cash on delivery drops the pay button. From the detail screen, state 30 drops the
        // tracking-number button. Evaluation state 1 swaps evaluate for evaluate-again.
        assertEquals(Arrays.asList("tvOrderPay", "tvOrderCancel"), buttons(10, false, 0, false));
        assertEquals(Arrays.asList("tvOrderCancel"), buttons(10, true, 0, false));
        assertEquals(Arrays.asList(), buttons(20, false, 0, false));
        assertEquals(Arrays.asList("tvOrderShipping", "tvTrackingNumber"), buttons(30, false, 0, false));
        assertEquals(Arrays.asList("tvOrderShipping"), buttons(30, false, 0, true));
        assertEquals(Arrays.asList("tvOrderBuyAgain", "ivDelete", "tvOrderEva"), buttons(40, false, 0, false));
        assertEquals(Arrays.asList("tvOrderBuyAgain", "ivDelete", "tvOrderEvaAg"), buttons(40, false, 1, false));
        assertEquals(Arrays.asList("tvOrderBuyAgain", "ivDelete"), buttons(0, false, 0, false));
    }
}
