/*
 * Robolectric tests that open the member's lists (vouchers, points, questions and browse history)
 * the way the app opens them, wait for rows through Lists and compare column texts against the
 * seed data in ShopServerRule's server. openVouchers and voucherRow are package-level static
 * helpers that MemberListsRulesTest also uses. noListAfterPageOne wraps a route that is already
 * registered so that one list answers with two pages, and awaitEnd drives that list to page two
 * and waits for its end footer. Each test makes its own login call where it needs one.
 */
package com.obtaren.user.ui.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obtaren.api.ShopServerRule;
import com.obtaren.base.BaseActivity;
import com.obtaren.common.bean.VoucherBean;
import com.obtaren.dealer.R;
import com.obtaren.user.dialog.VoucherDialog;
import com.obtaren.user.ui.browse.GoodsBrowseListActivity;
import com.obtaren.user.ui.faq.FAQGoodsListActivity;
import com.obtaren.user.ui.login.GuideLoginActivity;
import com.obtaren.user.ui.point.PointListActivity;
import com.obtaren.user.ui.voucher.CouponsListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import app.common.IdRes;
import app.common.event.EventMessage;
import stub.shop.ShopServer;

/** The member's lists as their callers open them, one job a test, against the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MemberListsFlowTest {
    /**
     * A new rule instance for each test, as JUnit creates the test object per test.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** The voucher dialog as the cart opens it, over a screen, with the vouchers it was given. */
    static VoucherDialog openVouchers(int... templateIds) {
        // A set-up BaseActivity runs under the dialog; its controller is not kept.
        Robolectric.buildActivity(BaseActivity.class).setup();
        VoucherDialog dialog = new VoucherDialog(RuntimeEnvironment.getApplication());
        List<VoucherBean> vouchers = new java.util.ArrayList<>();
        for (int id : templateIds) {
            VoucherBean voucher = new VoucherBean();
            voucher.setTemplateId(id);
            // Every voucher gets the same price and limit; only the template id and the
            // description differ.
            voucher.setTemplatePrice(1000);
            voucher.setLimitAmount(10000);
            voucher.setTemplateDescribe("Voucher " + id);
            vouchers.add(voucher);
        }
        dialog.setVouchers(vouchers, false);
        dialog.show();
        // Lets the dialog's list lay out before any row is read.
        Lists.settle();
        return dialog;
    }

    static View voucherRow(VoucherDialog dialog, int position) {
        // row() settles first, so each call sees the rows as last rebound.
        return Lists.row(dialog.findViewById(R.id.rvVoucher), position);
    }

    @Test
    public void collectingAVoucherAsksForTheLoginFirstThenCollectsIt() {
        VoucherDialog dialog = openVouchers(301);
        // The member is not logged in yet, so the tap starts the login guide and stores nothing.
        voucherRow(dialog, 0).findViewById(R.id.ivUse).performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GuideLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(0, shop.server.state.data.getJSONArray("memberVouchers").size());

        ShopServerRule.logIn(shop.server);
        // After the server login, this event prompts the dialog to go on with the collect, as the
        // toast and the stored voucher below show.
        EventBus.getDefault().post(new EventMessage("EVENT_LOGIN_FINISH"));
        Lists.await(() -> "Voucher collected".equals(ShadowToast.getTextOfLatestToast()));
        Lists.settle();
        // The row is fetched again after settling, so it reflects the rebind: the use button
        // hidden, the status shown.
        assertEquals(View.GONE, voucherRow(dialog, 0).findViewById(R.id.ivUse).getVisibility());
        assertEquals(View.VISIBLE, voucherRow(dialog, 0).findViewById(R.id.ivStatus).getVisibility());
        assertEquals("301", shop.server.state.data.getJSONArray("memberVouchers").getJSONObject(0).getString("templateId"));
    }

    @Test
    public void aCollectedVoucherShowsInMyVouchers() {
        ShopServerRule.logIn(shop.server);
        VoucherDialog dialog = openVouchers(302);
        voucherRow(dialog, 0).findViewById(R.id.ivUse).performClick();
        Lists.await(() -> "Voucher collected".equals(ShadowToast.getTextOfLatestToast()));

        // The list shows what the server stored, not the bean the dialog was given: Ks500 and
        // Ks5,000 here against a price of 1000 and a limit of 10000 there.
        CouponsListActivity screen = Lists.open(CouponsListActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvQuestList);
        Lists.await(() -> list.getChildCount() > 0);
        assertEquals(List.of("Golden Market"), Lists.column(list, R.id.tvStoreName));
        assertEquals(List.of("Ks500"), Lists.column(list, R.id.tvCouponCondition1));
        assertEquals(List.of(" OFF Ks5,000+"), Lists.column(list, R.id.tvCouponCondition2));
        assertEquals(List.of("Valid until 2099-06-30"), Lists.column(list, R.id.tvCouponTime));
    }

    /** The list's path answers that more follows page one, then a page without its list. */
    private void noListAfterPageOne(String path, String key) {
        // Reads the server's private routes map by reflection, because route() below replaces the
        // handler that the new one must call.
        java.util.Map<String, ShopServer.Handler> routes = ReflectionHelpers.getField(shop.server, "routes");
        ShopServer.Handler pages = routes.get(path);
        // The path must already be routed: otherwise pages is null and the first request through
        // this route fails.
        shop.server.route(path, r -> {
            JSONObject answer = (JSONObject) pages.handle(r);
            boolean first = "1".equals(r.param("page"));
            // Page 1 answers hasMore true with its list; any other page answers hasMore false and
            // has its list key removed.
            answer.getJSONObject("pageEntity").put("hasMore", first);
            if (!first) {
                answer.remove(key);
            }
            return answer;
        });
    }

    /** Scrolled to its end, the list asks for page two and its footer then shows the end. */
    private void awaitEnd(RecyclerView list, String path) {
        // Scrolling needs at least one row, so callers seed enough data for page one.
        Lists.await(() -> list.getChildCount() > 0);
        Lists.scrollToEnd(list);
        Lists.await(() -> {
            // The footer is the adapter's last item and is looked up on each poll, since the
            // scroll rebinds it.
            View end = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.findViewById(IdRes.llLoadMoreEnd);
            return end != null && end.getVisibility() == View.VISIBLE;
        });
        assertEquals("2", shop.server.lastRequest(path).param("page"));
    }

    @Test
    public void aLaterPageWithoutAListEndsTheVouchersAndThePoints() {
        ShopServerRule.logIn(shop.server);
        // One collected voucher, so the voucher list has a row to scroll to.
        Lists.add(shop.server, "memberVouchers", "templateId", "302");
        // Overridden before the screen opens, so even the first request goes through the wrapper.
        noListAfterPageOne("member/voucher/list", "voucherList");
        awaitEnd(Lists.open(CouponsListActivity.class).findViewById(R.id.rvQuestList), "member/voucher/list");
        noListAfterPageOne("member/point/log", "logList");
        awaitEnd(Lists.open(PointListActivity.class).findViewById(R.id.rvPointLog), "member/point/log");
    }

    @Test
    public void pointsShowTheTotalAndTheLogNewestFirst() {
        ShopServerRule.logIn(shop.server);
        PointListActivity screen = Lists.open(PointListActivity.class);
        RecyclerView log = screen.findViewById(R.id.rvPointLog);
        Lists.await(() -> log.getChildCount() > 0);
        // The total of 100 matches the log: +120 and -20.
        assertEquals("100", ((TextView) screen.findViewById(R.id.tvPointNum)).getText().toString());
        // The later order's use of points is listed above the earlier payment.
        assertEquals(List.of("Points used on order 7002", "Order 7001 paid"), Lists.column(log, R.id.point_tvDes));
        assertEquals(List.of("-20", "+120"), Lists.column(log, R.id.point_tvPoint));
    }

    @Test
    public void myQuestionsShowTheirReplies() {
        ShopServerRule.logIn(shop.server);
        FAQGoodsListActivity screen = Lists.open(FAQGoodsListActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvFAQList);
        Lists.await(() -> list.getChildCount() > 0);
        assertEquals(List.of("When does it come back in stock?", "Is this sold by the carton?"), Lists.column(list, R.id.tvZiXun));
        // Each question shows only one of tvHuiFu and tvWuHuiFu; hidden views are skipped, so each
        // column has one entry.
        assertEquals(List.of("Yes, 24 packs a carton."), Lists.column(list, R.id.tvHuiFu));
        assertEquals(List.of("No reply yet"), Lists.column(list, R.id.tvWuHuiFu));
        assertEquals(List.of("Palm oil 1 L", "Instant coffee 3-in-1"), Lists.column(list, R.id.tvGoodsName));
    }

    @Test
    public void browseHistoryListsTheGoodsAndClearsAll() {
        ShopServerRule.logIn(shop.server);
        GoodsBrowseListActivity screen = Lists.open(GoodsBrowseListActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvGoodsList);
        Lists.await(() -> list.getChildCount() > 0);
        assertEquals(List.of("Green tea 500 ml", "Instant coffee 3-in-1"), Lists.column(list, R.id.tvGoodsName));
        assertEquals(List.of("Ks900", "Ks4,500"), Lists.column(list, R.id.tvGoodsPrice));

        screen.findViewById(R.id.ivClear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        // Clearing hides the clear button and the list, and shows the empty view's title.
        Lists.await(() -> screen.findViewById(R.id.ivClear).getVisibility() == View.GONE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("No browsing history", ((TextView) screen.findViewById(R.id.emptyView).findViewById(R.id.tvEmptyTitle)).getText().toString());
        // Confirms the history was cleared on the server, not only on screen.
        assertTrue(shop.server.state.data.getJSONArray("browseHistory").isEmpty());
    }
}
