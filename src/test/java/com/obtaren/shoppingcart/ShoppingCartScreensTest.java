package com.obtaren.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obtaren.api.ShopServerRule;
import com.obtaren.dealer.Home;
import com.obtaren.dealer.R;
import com.obtaren.dealer.ui.main.MainActivity;
import com.obtaren.robolectric.ScreenStandIn;
import com.obtaren.shoppingcart.ui.buyoften.BuyOftenActivity;
import com.obtaren.shoppingcart.ui.zegodealer.ShoppingCartIndexFragment;
import com.obtaren.user.ui.address.Rows;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** The cart's index pages and buy often, opened as their callers open them, against the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartScreensTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void logIn() {
        Home.logIn(shop.server);
        // Maps the buy-often path so its navigation resolves to BuyOftenActivity.
        ScreenStandIn.route("/shoppingCart/dealer/activity/buyoften", BuyOftenActivity.class);
    }

    /** An order of the member for one of the goods, made days ago (goods not in the seed are added to it). */
    private void bought(String goodsId, String spec, int daysAgo) {
        // If the goods are not in orderGoods, a record is added (commonId "8" + goodsId, price
        // 1000, store 31). Then an order with one line of buyNum 1 is added under the next order
        // id.
        JSONArray goods = shop.server.state.data.getJSONArray("orderGoods");
        if (shop.server.state.find("orderGoods", "goodsId", goodsId) == null) {
            JSONObject added = new JSONObject();
            added.put("goodsId", goodsId);
            added.put("commonId", "8" + goodsId);
            added.put("goodsName", "Goods " + goodsId);
            added.put("goodsPrice", 1000);
            added.put("goodsFullSpecs", spec);
            added.put("storeId", "31");
            goods.add(added);
        }
        JSONObject line = new JSONObject();
        line.put("goodsId", goodsId);
        line.put("buyNum", 1);
        JSONObject order = new JSONObject();
        order.put("memberId", 5);
        order.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - daysAgo * 86_400_000L)));
        order.put("ordersGoodsVoList", new JSONArray(java.util.List.of(line)));
        shop.server.state.orders.put(String.valueOf(shop.server.state.nextOrderId++), order);
    }

    /** The count on the cart tab. */
    private static String badge(MainActivity home) {
        // Reads the count text inside the cart tab.
        return ((TextView) home.findViewById(R.id.rlShoppingCart).findViewById(R.id.tvCount)).getText().toString();
    }

    @Test
    public void theMembersCartIndexShowsTheCartAndItsEditButtonSwitchesItToEditMode() {
        // Navigating without a context returns the route's Fragment instead of starting a screen.
        Fragment index = (Fragment) ARouter.getInstance().build("/shoppingCart/index").navigation();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, index).commitNow();
        // Idling the main looper lets posted loads and layout run before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        Rows.row(index.requireView().findViewById(R.id.shoppingCartRecyclerView), "Orange juice 1 L");
        View settle = index.requireView().findViewById(R.id.btnSettlement);
        // The settle button must be laid out with a width and lie inside the fragment's width.
        assertTrue(settle.getWidth() > 0 && settle.getRight() <= index.requireView().getWidth());

        TextView edit = index.requireView().findViewById(R.id.tvEdit);
        assertEquals("Edit", edit.getText().toString());
        edit.performClick();
        assertEquals("Done", edit.getText().toString());
        // Edit mode swaps the settle button for the edit bar.
        assertEquals(View.VISIBLE, index.requireView().findViewById(R.id.llEditMode).getVisibility());
        assertEquals(View.GONE, index.requireView().findViewById(R.id.btnSettlement).getVisibility());
    }

    /** Waits, the clock running, until the add-to-cart fly-in has ended (the answer comes on a worker thread). */
    private static void awaitFlyInEnds(android.app.Activity screen) {
        ShopServerRule.await(() -> {
            // Each poll advances the clock by 100 ms so the animation can reach its end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return screen.findViewById(R.id.addShoppingCartLoadingView).getVisibility() == View.GONE;
        });
    }

    @Test
    public void theDealersCartTabPagesCartBuyOftenAndLikesAndAGoodsAddedInBuyOftenIsInTheCartOnReturn() {
        // Removing the rice line and seeding an order for it lets the rice added from buy often
        // show up in the cart.
        shop.server.state.cartLines.removeIf(l -> l.getString("skuId").equals("5002"));
        bought("5002", "5 kg", 1);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())).setup().visible().get();
        home.findViewById(R.id.rlShoppingCart).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The cart tab's fragment is looked up by its tag "2" after the tab click.
        ShoppingCartIndexFragment index = (ShoppingCartIndexFragment) home.getSupportFragmentManager().findFragmentByTag("2");
        ViewPager pager = index.requireView().findViewById(R.id.viewPager);
        assertEquals("Cart", pager.getAdapter().getPageTitle(0));
        assertEquals("Buy often", pager.getAdapter().getPageTitle(1));
        assertEquals("My Likes", pager.getAdapter().getPageTitle(2));
        RecyclerView cart = index.requireView().findViewById(R.id.shoppingCartRecyclerView);
        Rows.row(cart, "Orange juice 1 L");
        // The cart's count event reaches the tab's badge.
        ShopServerRule.await(() -> "2".equals(badge(home)));

        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View rice = Rows.row(index.requireView().findViewById(R.id.rvBuyOften), "5 kg");
        // The edit button is hidden on the buy-often page.
        assertEquals(View.GONE, index.requireView().findViewById(R.id.tvEdit).getVisibility());
        rice.findViewById(R.id.ivAddShoppingCart).performClick();
        // The fly-in overlay shows while the add request is under way, and the badge then reaches
        // 3.
        assertEquals(View.VISIBLE, home.findViewById(R.id.addShoppingCartLoadingView).getVisibility());
        ShopServerRule.await(() -> "3".equals(badge(home)));
        awaitFlyInEnds(home);

        // Going back to the cart page reloads it, which shows as a replaced adapter.
        Object before = cart.getAdapter();
        pager.setCurrentItem(0);
        ShopServerRule.await(() -> cart.getAdapter() != before);
        Rows.row(cart, "Jasmine rice 5 kg");

        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        Rows.row(index.requireView().findViewById(R.id.rvGoodsList), "Instant coffee 3-in-1");
    }

    @Test
    public void buyOftenListsTheBoughtSkusUnderLastMonthAndEarlierPageByPageAndFliesOneIntoTheCart() {
        // 30 SKUs bought 60 days ago fall under Earlier, and rice bought 2 days ago under Last
        // Month.
        for (int i = 0; i < 30; i++) {
            bought(String.valueOf(6100 + i), "Pack " + i, 60);
        }
        bought("5002", "5 kg", 2);
        BuyOftenActivity screen = Home.route("/shoppingCart/dealer/activity/buyoften", BuyOftenActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvBuyOften);
        assertEquals("Buy often", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        Rows.row(list, "Last Month");
        Rows.row(list, "Earlier");
        // Pages hold 30 SKUs, so 31 SKUs need two pages.
        assertEquals("30", shop.server.lastRequest("member/cart/getBuyOftenList").param("pageSize"));
        assertEquals("Bought 1 times", ((TextView) Rows.row(list, "5 kg").findViewById(R.id.tvCount)).getText().toString());

        // The last of the 31 SKUs comes on the second page, under the same header.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Rows.row(list, "Pack 1");
        ShopServerRule.await(() -> "2".equals(shop.server.lastRequest("member/cart/getBuyOftenList").param("page")));
        // 31 SKUs and 2 headers make 33 entries once page 2 arrives.
        ShopServerRule.await(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 33);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Rows.row(list, "Pack 0");
        assertEquals(33, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        list.scrollToPosition(0);
        Rows.row(list, "5 kg").findViewById(R.id.ivAddShoppingCart).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.addShoppingCartLoadingView).getVisibility());
        // Waits for the server's rice line to reach a count of 2 after the add.
        ShopServerRule.await(() -> shop.server.state.cartLines.stream()
                .anyMatch(l -> l.getString("skuId").equals("5002") && l.getIntValue("count") == 2));
        awaitFlyInEnds(screen);
        assertTrue(shop.server.lastRequest("member/cart/dealerAddShoppingCart").param("buyData").contains("5002"));

        // A line at the SKU's stock (8) takes no more.
        JSONObject rice = shop.server.state.cartLines.stream().filter(l -> l.getString("skuId").equals("5002")).findFirst().get();
        // Setting the count to the stock of 8 directly in the server state makes the next add
        // fail.
        rice.put("count", 8);
        Rows.row(list, "5 kg").findViewById(R.id.ivAddShoppingCart).performClick();
        ShopServerRule.await(() -> {
            // Polls in 16 ms steps of the clock until the stock toast appears; the count stays at
            // 8.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return "Not enough stock".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals(8, rice.getIntValue("count"));
    }
}
