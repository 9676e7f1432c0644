/*
 * Checks the Mine fragment, reached by its route and committed into a visible FragmentActivity,
 * against the shop server's member data and its paged guess-you-like goods. Each test loads what
 * it needs into the server state, opens the screen and waits with a local await that advances the
 * main looper 50 ms per poll. Only then does it read views, started intents or the requests the
 * server recorded. Started screens are read one at a time from the application's shadow through
 * nextScreen. The paging tests move the grid to its load-more row and check which page was
 * requested.
 */
package com.obtaren.user.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.obtaren.api.ShopServerRule;
import com.obtaren.app.AppConfig;
import com.obtaren.app.UserSessionManager;
import com.obtaren.common.adapter.GuessYouLikeAdapter;
import com.obtaren.dealer.R;
import com.obtaren.dealer.ui.message.MessageCenterActivity;
import com.obtaren.dealer.ui.setting.SettingActivity;
import com.obtaren.im.CustomerServiceActivity;
import com.obtaren.robolectric.ScreenStandIn;
import com.obtaren.user.ui.address.AddressListActivity;
import com.obtaren.user.ui.browse.GoodsBrowseListActivity;
import com.obtaren.user.ui.faq.FAQGoodsListActivity;
import com.obtaren.user.ui.favorite.MyFavoriteActivity;
import com.obtaren.user.ui.info.MemberInfoActivity;
import com.obtaren.user.ui.point.PointListActivity;
import com.obtaren.user.ui.login.GuideLoginActivity;
import com.obtaren.user.ui.voucher.CouponsListActivity;
import com.obtaren.webview.JumpURLActivity;
import com.obtaren.webview.ZegoPayCenterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.common.IdRes;
import app.member.session.MemberSession;
import stub.shop.ShopServer;

/** The mine tab (/user/index) in a home screen, against the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineScreenTest {
    /**
     * A new server per test, so the orders, vouchers and route changes made here stay within one
     * test.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();
    /**
     * The fragment's root view, set by open; every view lookup below goes through it.
     */
    private View screen;

    /** Takes the fragment by its route and shows it in a home screen, as the home's mine tab does. */
    private MineFragment open() {
        // visible() lets the views lay out, so the grid binds its rows and the label's on-screen
        // size can be measured.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        UserSessionManager.getInstance().addActivity(home); // as the home (a BaseActivity) does
        // Navigation to the route returns a new fragment instance instead of starting a screen.
        MineFragment mine = (MineFragment) ARouter.getInstance().build("/user/index").navigation();
        // commitNow attaches the fragment at once, so requireView already works on the next line.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine, "3").show(mine).commitNow();
        screen = mine.requireView();
        return mine;
    }

    private void logIn() {
        ShopServerRule.logIn(shop.server);
    }

    /** Lets the screen lay out and the requests answer until done holds. */
    private static void await(BooleanSupplier done) {
        // Without idling the main looper, posted callbacks and delayed tasks would never run, and
        // done could not become true.
        ShopServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return screen.findViewById(id).getVisibility();
    }

    private RecyclerView grid() {
        return screen.findViewById(R.id.rvQuestList);
    }

    private int gridRows() {
        // The adapter's data includes the title row, so a page of 20 goods gives 21.
        return ((GuessYouLikeAdapter) grid().getAdapter()).getData().size();
    }

    /** Scrolls to the grid's end, where its load-more row asks for the next page. */
    private void scrollToEnd() {
        // The last adapter position is the load-more row, and showing it triggers the next page
        // request.
        grid().scrollToPosition(grid().getAdapter().getItemCount() - 1);
    }

    /** Whether the grid's last row (its load-more row) shows the view. */
    private boolean endShows(int id) {
        // Null when that position is not laid out, which counts as not shown.
        RecyclerView.ViewHolder last = grid().findViewHolderForAdapterPosition(grid().getAdapter().getItemCount() - 1);
        return last != null && last.itemView.findViewById(id) != null
                && last.itemView.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static Intent nextScreen() {
        // peek leaves the intent in place while waiting; getNext then consumes it, so each call
        // returns the next screen started.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theMemberSeesTheirAccountAndTheGuessGridToItsEnd() {
        // The counts are those of the member's orders, vouchers and points log.
        for (int ordersState : new int[] {10, 10, 20, 30, 40}) {
            // nextOrderId++ gives each order its own key in the server's order map.
            shop.server.state.orders.put(String.valueOf(shop.server.state.nextOrderId++),
                    JSON.parseObject("{\"memberId\": 5, \"ordersState\": " + ordersState + "}"));
        }
        // One unused voucher for member 5, shown as a coupon count of 1.
        shop.server.state.data.getJSONArray("memberVouchers").add(JSON.parseObject("{\"memberId\": 5, \"templateId\": 301, \"used\": 0}"));
        logIn();
        open();
        // These values can appear at different times, so the wait covers all of them before any
        // assertion.
        await(() -> "Ko Aung".equals(text(R.id.tvMemberName)) && visibility(R.id.llWallet) == View.VISIBLE
                && visibility(R.id.tvMsgCount) == View.VISIBLE && gridRows() > 0);

        assertEquals("1", text(R.id.tvCouponCount));
        // The coupons' label shows whole below the header whose height the status bar fixes.
        View couponsLabel = ((ViewGroup) screen.findViewById(R.id.llCoupons)).getChildAt(1);
        Rect shown = new Rect();
        // The visible rect equals the label's full height only if no part of it is clipped by the
        // header above.
        assertTrue(couponsLabel.getGlobalVisibleRect(shown) && shown.height() > 0 && shown.height() == couponsLabel.getHeight());
        assertEquals("100", text(R.id.tvPoint));
        assertEquals("2", text(R.id.pointWaitPay));
        assertEquals("2", text(R.id.tvProcessingOrderCount));
        assertEquals("1", text(R.id.pointAwaitFeedback));
        assertEquals("Ks125,000", text(R.id.tvBalance));
        assertEquals(View.VISIBLE, visibility(R.id.llRecharge));
        assertEquals("2", text(R.id.tvMsgCount)); // the unread goods questions come first
        assertEquals("2", text(R.id.tvFAQCount));
        assertEquals(View.VISIBLE, visibility(R.id.customerRedPoint));
        assertEquals(View.VISIBLE, visibility(R.id.llMerchantsSettled));
        // Opening the screen also stored the member's detail, including storehouse "31", in
        // MemberSession.
        assertEquals("31", MemberSession.getMemberDetails().getStorehouseId());

        // The server holds 25 goods: the first page brings 20, plus the title row.
        assertEquals(21, gridRows()); // the title row and the first 20 goods
        scrollToEnd();
        // The second page brings the remaining 5, giving 26 rows.
        await(() -> gridRows() == 26);
        scrollToEnd();
        // That page held fewer than 20 goods, so the grid ends without asking for a third page, as
        // the last request's page "2" confirms.
        await(() -> endShows(IdRes.llLoadMoreEnd));
        assertEquals("2", shop.server.lastRequest("goods/guessYouLike").param("page"));
    }

    @Test
    public void loggedOutTheHeaderAsksForALoginAndItsEntriesGoThroughIt() {
        // No login here, so the header runs in its logged-out state.
        open();
        // The guess grid still loads its first page without a member.
        await(() -> gridRows() == 21);
        assertEquals("Log in / Register", text(R.id.tvMemberName));
        assertEquals(View.GONE, visibility(R.id.llWalletContainer));
        assertEquals("0", text(R.id.tvCouponCount));
        assertEquals(View.INVISIBLE, visibility(R.id.pointWaitPay));
        // No member is logged in, so the member's index is never requested.
        assertNull(shop.server.lastRequest("member/index"));

        screen.findViewById(R.id.llMemberInfo).performClick();
        assertEquals(GuideLoginActivity.class.getName(), nextScreen().getComponent().getClassName());
        screen.findViewById(R.id.rlAwitPayOrder).performClick();
        assertEquals(GuideLoginActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void theEntriesOpenTheirScreens() {
        // After this, opening /order/list gives ScreenStandIn, which lets the orders intent and
        // its extra be checked.
        ScreenStandIn.route("/order/list");
        logIn();
        open();
        await(() -> "Ko Aung".equals(text(R.id.tvMemberName)));
        await(() -> visibility(R.id.llWallet) == View.VISIBLE); // the wallet's entries answer once it is read

        screen.findViewById(R.id.rlAwitPayOrder).performClick();
        Intent orders = nextScreen();
        assertEquals(ScreenStandIn.class.getName(), orders.getComponent().getClassName());
        // The awaiting-payment entry opens the order list filtered by this STATUS.
        assertEquals("noPayOnline", orders.getStringExtra("STATUS"));
        screen.findViewById(R.id.llMemberInfo).performClick();
        assertEquals(MemberInfoActivity.class.getName(), nextScreen().getComponent().getClassName());
        screen.findViewById(R.id.ivSetting).performClick();
        assertEquals(SettingActivity.class.getName(), nextScreen().getComponent().getClassName());
        screen.findViewById(R.id.llPoint).performClick();
        assertEquals(PointListActivity.class.getName(), nextScreen().getComponent().getClassName());
        // These routes are mapped to the classes that the entries below are expected to open.
        ScreenStandIn.route("/app/message/center", MessageCenterActivity.class);
        ScreenStandIn.route("/im/cs", CustomerServiceActivity.class);
        ScreenStandIn.route("/webview/zegopayCenter", ZegoPayCenterActivity.class);
        ScreenStandIn.route("/webview/jumpUrl", JumpURLActivity.class);
        // Pairs of an entry's view id and the activity its click must start.
        Object[][] entries = {{R.id.llAddress, AddressListActivity.class}, {R.id.llFavGoods, MyFavoriteActivity.class},
                {R.id.llBrowserHistory, GoodsBrowseListActivity.class}, {R.id.llFAQ, FAQGoodsListActivity.class},
                {R.id.llCoupons, CouponsListActivity.class}, {R.id.rlMessage, MessageCenterActivity.class},
                {R.id.rlCustomer, CustomerServiceActivity.class}, {R.id.llBalance, ZegoPayCenterActivity.class},
                {R.id.llRecharge, ZegoPayCenterActivity.class}, {R.id.llTransfer, ZegoPayCenterActivity.class},
                {R.id.llMerchantsSettled, JumpURLActivity.class}};
        for (Object[] entry : entries) {
            // Each iteration consumes its own started intent, so an entry that starts nothing
            // makes nextScreen keep waiting.
            screen.findViewById((Integer) entry[0]).performClick();
            assertEquals(((Class<?>) entry[1]).getName(), nextScreen().getComponent().getClassName());
        }

        ScreenStandIn.route("/app/index");
        screen.findViewById(R.id.llChinese).performClick(); // a dealer's language row: the app restarts in it
        Intent restart = nextScreen();
        // Masks the flags to check that CLEAR_TASK is set, whatever other flags the restart
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The chosen language is saved as the app's locale.
        assertEquals(Locale.SIMPLIFIED_CHINESE, AppConfig.locale(screen.getContext()));
    }

    @Test
    public void aFailedPageIsAskedAgainAndAnEmptyPageEndsTheGrid() {
        // One full page of goods: the grid cannot tell it has ended until the next page comes empty.
        shop.server.state.data.getJSONArray("guessGoods").subList(20, 25).clear();
        // The server's original handler is read from its private routes map, so it can be restored
        // after the failure.
        Map<String, ShopServer.Handler> routes = ReflectionHelpers.getField(shop.server, "routes");
        ShopServer.Handler pages = routes.get("goods/guessYouLike");
        List<String> failed = new ArrayList<>();
        open();
        await(() -> gridRows() == 21);

        // Records each page asked for and answers with an ApiError 500.
        shop.server.route("goods/guessYouLike", r -> {
            failed.add(r.param("page"));
            throw new ShopServer.ApiError(500, "The shop is busy");
        });
        scrollToEnd();
        await(() -> endShows(IdRes.llLoadMoreFail));
        // The failure is asked for once, for page 2, and not retried by itself.
        assertEquals(List.of("2"), failed);

        shop.server.route("goods/guessYouLike", pages);
        // Tapping the failed load-more row asks for the same page again.
        grid().findViewHolderForAdapterPosition(grid().getAdapter().getItemCount() - 1).itemView.performClick();
        // Page 2 now comes back empty, which ends the grid without adding rows: still 21.
        await(() -> endShows(IdRes.llLoadMoreEnd));
        assertEquals("2", shop.server.lastRequest("goods/guessYouLike").param("page"));
        assertEquals(21, gridRows());
    }
}
