/*
 * Seeds 24 extra express notices into the server's message data, then opens the message center by
 * its route and checks which kinds carry an unread mark or count. It then opens the express list
 * and scrolls it with row until the second page of notices has arrived. After that it builds a
 * fresh center to show that reading the list cleared the express mark. row clamps its scroll
 * target to the rows loaded so far, so each call reaches only as far as the adapter holds.
 */
package com.obtaren.dealer.ui.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obtaren.api.ShopServerRule;
import com.obtaren.dealer.Home;
import com.obtaren.dealer.R;
import com.obtaren.user.ui.faq.FAQGoodsListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The message center (/app/message/center) and a notice list, against the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessagesFlowTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void theCenterMarksUnreadKindsAndAListShowsItsNoticesAndReadsThem() {
        Home.logIn(shop.server);
        // 24 older express notices join the seed's one: 25, a page of 20 and a short one
        for (int i = 1; i <= 24; i++) {
            // The true flag makes fastjson keep keys in insertion order.
            JSONObject notice = new JSONObject(true);
            notice.put("memberId", 5);
            notice.put("type", "express");
            // i runs from 1 to 24, so the contents run from Order 4001 to Order 4024 and the
            // minute field from 01 to 24. Order 4001 is the oldest, and it is expected in the last
            // row.
            notice.put("content", "Order " + (4000 + i) + " is on its way");
            notice.put("addTime", String.format("2026-12-01 09:%02d", i));
            shop.server.state.data.getJSONArray("mineMessages").add(notice);
        }
        MessageCenterActivity center = Home.route("/app/message/center", MessageCenterActivity.class);
        // The express dot is waited for because the center fills in only after its request
        // returns. Payment has no notices, so its mark stays hidden.
        ShopServerRule.await(() -> center.findViewById(R.id.vMsgExpress).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, center.findViewById(R.id.vMsgPayment).getVisibility());
        assertEquals("2", ((TextView) center.findViewById(R.id.tvMsgConsultCount)).getText().toString());
        assertEquals("1", ((TextView) center.findViewById(R.id.tvMsgChatCount)).getText().toString());

        center.findViewById(R.id.llMsgExpress).performClick();
        MessageListActivity list = Home.next(MessageListActivity.class);
        assertEquals("Delivery notices", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.rvMessage);
        // The first row is the seeded notice, Order 3001, which is newer than all 24 added ones.
        ShopServerRule.await(() -> "Order 3001 is on its way".equals(row(rows, 0)));
        // scrolled to the end, the next page follows: all 25, the oldest last
        ShopServerRule.await(() -> "Order 4001 is on its way".equals(row(rows, 24)));
        assertEquals(25, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
        // A page number of 2 in the last request shows that the rows beyond the first 20 came from
        // a second request.
        assertEquals("2", shop.server.lastRequest("member/message/list").param("page"));

        // Opened again, the center no longer marks the express notices.
        ActivityController<MessageCenterActivity> again = Robolectric.buildActivity(MessageCenterActivity.class).setup();
        ShopServerRule.await(() -> again.get().findViewById(R.id.tvMsgChatCount).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.get().findViewById(R.id.vMsgExpress).getVisibility());

        again.get().findViewById(R.id.llMsgConsult).performClick();
        assertEquals(FAQGoodsListActivity.class.getName(), Home.nextIntent().getComponent().getClassName());
    }

    /** The notice text of the row at this position once the list has scrolled to it ("" before). */
    private static String row(RecyclerView rows, int position) {
        // With 20 rows loaded, asking for position 24 scrolls to position 19, the end of the list,
        // which lets the next page load. A later call then reaches 24. Without an adapter, the
        // target is 0.
        rows.scrollToPosition(Math.min(position, rows.getAdapter() == null ? 0 : rows.getAdapter().getItemCount() - 1));
        // Idling the main looper lets the scroll lay out and bind the rows before the holder is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        // A missing holder means the row is not bound yet, and the text returned for it keeps the
        // await polling instead of failing.
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(R.id.tvMessageContent)).getText().toString();
    }
}
