package com.obtaren.dealer.ui.message;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
        MessageCenterActivity center = Home.route("/app/message/center", MessageCenterActivity.class);
        ShopServerRule.await(() -> center.findViewById(R.id.vMsgExpress).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, center.findViewById(R.id.vMsgPayment).getVisibility());
        assertEquals("2", ((TextView) center.findViewById(R.id.tvMsgConsultCount)).getText().toString());
        assertEquals("1", ((TextView) center.findViewById(R.id.tvMsgChatCount)).getText().toString());

        center.findViewById(R.id.llMsgExpress).performClick();
        MessageListActivity list = Home.next(MessageListActivity.class);
        assertEquals("Delivery notices", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.rvMessage);
        ShopServerRule.await(() -> rows.getChildCount() == 1);
        assertEquals("Order 3001 is on its way",
                ((TextView) rows.getChildAt(0).findViewById(R.id.tvMessageContent)).getText().toString());

        // Opened again, the center no longer marks the express notices.
        ActivityController<MessageCenterActivity> again = Robolectric.buildActivity(MessageCenterActivity.class).setup();
        ShopServerRule.await(() -> again.get().findViewById(R.id.tvMsgChatCount).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.get().findViewById(R.id.vMsgExpress).getVisibility());

        again.get().findViewById(R.id.llMsgConsult).performClick();
        assertEquals(FAQGoodsListActivity.class.getName(), Home.nextIntent().getComponent().getClassName());
    }
}
