package com.obtaren.dealer.ui.main;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obtaren.act.FlashSalesActivity;
import com.obtaren.api.ShopServerRule;
import com.obtaren.common.bean.TopicItem;
import com.obtaren.dealer.Home;
import com.obtaren.dealer.R;
import com.obtaren.recharge.ui.eload.ELoadActivity;
import com.obtaren.recharge.ui.game.SteamRechargeActivity;
import com.obtaren.recharge.ui.web.ELoadWebActivity;
import com.obtaren.robolectric.ScreenStandIn;
import com.obtaren.topic.adapter.TopicListAdapter;
import com.obtaren.topic.bean.ApiFlashGoodsBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the launcher's home topic, the user reaches the flash sales and each kind of top-up. */
@RunWith(RobolectricTestRunner.class)
public class HomeWalkTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void theHomeTopicLeadsToTheFlashSalesAndTheTopUps() {
        ScreenStandIn.route("/act/index", FlashSalesActivity.class);
        ScreenStandIn.route("/recharge/eload", ELoadActivity.class);
        ScreenStandIn.route("/recharge/steam", SteamRechargeActivity.class);
        ScreenStandIn.route("/recharge/webEload", ELoadWebActivity.class);
        Home.logIn(shop.server);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ShopServerRule.await(() -> home.findViewById(R.id.topicRecyclerView) != null
                && ((RecyclerView) home.findViewById(R.id.topicRecyclerView)).getAdapter() != null
                && position(home, "home3") >= 0 && position(home, "flash") >= 0);
        row(home, "flash").findViewById(R.id.tvMore).performClick();
        Home.next(FlashSalesActivity.class);
        ViewGroup topUps = row(home, "home3").findViewById(R.id.flexLayout);
        topUps.getChildAt(0).performClick();
        Home.next(ELoadActivity.class);
        topUps.getChildAt(1).performClick();
        Home.next(SteamRechargeActivity.class);
        topUps.getChildAt(2).performClick();
        Home.next(ELoadWebActivity.class);
    }

    /** The home topic's row of the type, laid out tall enough to hold every row. */
    private static View row(MainActivity home, String type) {
        RecyclerView list = home.findViewById(R.id.topicRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position(home, type)).itemView;
    }

    /** Where the home topic shows the flash row or the row of the given type; -1 before it does. */
    private static int position(MainActivity home, String type) {
        TopicListAdapter adapter = (TopicListAdapter) ((RecyclerView) home.findViewById(R.id.topicRecyclerView)).getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            Object item = adapter.getData().get(i);
            if ("flash".equals(type) ? item instanceof ApiFlashGoodsBean && ((ApiFlashGoodsBean) item).getGoodsCommonList() != null
                    : item instanceof TopicItem && type.equals(((TopicItem) item).getTopicType())) {
                return i;
            }
        }
        return -1;
    }
}
