/*
 * Robolectric tests of the rules behind the member's lists: paging stops after the last page, a
 * voucher can be collected only once, and questions filter by reply state. The @Before logs the
 * member in on ShopServerRule's server, and the tests reuse the voucher helpers from
 * MemberListsFlowTest and the Lists helpers for waiting and reading rows.
 */
package com.obtaren.user.ui.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obtaren.api.ShopServerRule;
import com.obtaren.common.widget.FilterView;
import com.obtaren.dealer.R;
import com.obtaren.user.dialog.VoucherDialog;
import com.obtaren.user.ui.faq.FAQGoodsListActivity;
import com.obtaren.user.ui.point.PointListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.ui.chooser.filter.FilterItem;
import stub.shop.ShopServer;

/** The rules the member's lists rest on: pages end, a voucher is collected once, questions filter by reply. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MemberListsRulesTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void logIn() {
        // Each test starts logged in, so collecting a voucher needs no login step.
        ShopServerRule.logIn(shop.server);
    }

    @Test
    public void loadMoreAsksForTheNextPageUntilTheLastOne() {
        // 23 entries added, 10 to 32 days old, on top of the two log entries already seeded.
        for (int i = 0; i < 23; i++) {
            Lists.add(shop.server, "pointLogs", "points", 1, "description", "Daily check-in " + i, "daysAgo", 10 + i);
        }
        PointListActivity screen = Lists.open(PointListActivity.class);
        RecyclerView log = screen.findViewById(R.id.rvPointLog);
        Lists.await(() -> log.getChildCount() > 0);
        // The adapter holds one footer after the rows, so page one's 20 rows give a count of 21.
        assertEquals(20, log.getAdapter().getItemCount() - 1);

        Lists.scrollToEnd(log);
        // Page two brings the remaining 5 of the 25 entries: 23 added plus 2 seeded.
        Lists.await(() -> log.getAdapter().getItemCount() - 1 == 25);
        ShopServer.Request last = shop.server.lastRequest("member/point/log");
        assertEquals("2", last.param("page"));
        assertEquals("20", last.param("pageSize"));

        Lists.scrollToEnd(log);
        // Scrolling again sends no request: the last request is the same object as before.
        assertSame(last, shop.server.lastRequest("member/point/log"));
        // Position 25 is the footer, after rows 0 to 24, and it shows the end.
        assertEquals(View.VISIBLE, Lists.row(log, 25).findViewById(R.id.llLoadMoreEnd).getVisibility());
    }

    @Test
    public void aVoucherIsCollectedOnceAndRefusedAfter() {
        VoucherDialog first = MemberListsFlowTest.openVouchers(301);
        MemberListsFlowTest.voucherRow(first, 0).findViewById(R.id.ivUse).performClick();
        Lists.await(() -> "Voucher collected".equals(ShadowToast.getTextOfLatestToast()));
        // The first dialog is dismissed before a second one is opened for the same template.
        first.dismiss();

        VoucherDialog again = MemberListsFlowTest.openVouchers(301);
        MemberListsFlowTest.voucherRow(again, 0).findViewById(R.id.ivUse).performClick();
        // The second collect is refused by the server's message, and the stored voucher count
        // stays at 1.
        Lists.await(() -> "You have already collected this voucher".equals(ShadowToast.getTextOfLatestToast()));
        Lists.settle();
        assertEquals(View.VISIBLE, MemberListsFlowTest.voucherRow(again, 0).findViewById(R.id.ivUse).getVisibility());
        assertEquals(1, shop.server.state.data.getJSONArray("memberVouchers").size());
    }

    @Test
    public void questionsFilterByReply() {
        FAQGoodsListActivity screen = Lists.open(FAQGoodsListActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvFAQList);
        FilterView filter = screen.findViewById(R.id.filterView);
        Lists.await(() -> Lists.column(list, R.id.tvZiXun).size() == 2);

        filter.onConditionClick(new FilterItem("replied", "Replied"));
        // The list is looked up again on each poll instead of reusing list.
        Lists.await(() -> Lists.column(screen.findViewById(R.id.rvFAQList), R.id.tvZiXun).equals(List.of("Is this sold by the carton?")));
        // The filter's id is sent as replyState with the request.
        assertEquals("replied", shop.server.lastRequest("member/consult/list").param("replyState"));

        filter.onConditionClick(new FilterItem("noreply", "No reply yet"));
        Lists.await(() -> Lists.column(screen.findViewById(R.id.rvFAQList), R.id.tvZiXun).equals(List.of("When does it come back in stock?")));
        assertEquals(List.of("No reply yet"), Lists.column(list, R.id.tvWuHuiFu));

        // An empty id brings back both questions.
        filter.onConditionClick(new FilterItem("", "All questions"));
        Lists.await(() -> Lists.column(screen.findViewById(R.id.rvFAQList), R.id.tvZiXun).size() == 2);
    }
}
