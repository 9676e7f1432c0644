/*
 * Starts MainActivity logged in and follows links out of its topic pages: first the flash row's
 * more link, then the three top-up entries on the third page. row finds a topic row by searching
 * every topic list that lists collects from the window. It forces each list into a tall layout so
 * the row has a view holder to click. Each click is checked with Home.next against the activity
 * class its path was pointed at beforehand.
 */
package com.obtaren.dealer.ui.main;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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

import java.util.ArrayList;
import java.util.List;

/** From the launcher's topic pages, the user reaches the flash sales and each kind of top-up. */
@RunWith(RobolectricTestRunner.class)
public class HomeWalkTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void theTopicPagesLeadToTheFlashSalesAndTheTopUps() {
        // Each path is pointed at its activity before the home screen starts, so the clicks below
        // resolve to these classes.
        ScreenStandIn.route("/act/index", FlashSalesActivity.class);
        ScreenStandIn.route("/recharge/eload", ELoadActivity.class);
        ScreenStandIn.route("/recharge/steam", SteamRechargeActivity.class);
        ScreenStandIn.route("/recharge/webEload", ELoadWebActivity.class);
        Home.logIn(shop.server);
        // Unlike HomeFlowTest, this builds the activity with a default intent rather than the
        // launcher's.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // row returns null until the topics have loaded and a flash row exists, so the await polls
        // it.
        ShopServerRule.await(() -> row(home, "flash") != null);
        row(home, "flash").findViewById(R.id.tvMore).performClick();
        Home.next(FlashSalesActivity.class);

        ViewPager topics = home.findViewById(R.id.viewPager);
        assertEquals("Top-ups", topics.getAdapter().getPageTitle(2));
        // Switching to the third page loads its topic list, and the test then waits for that
        // list's home3 row.
        topics.setCurrentItem(2);
        // The wait also needs all three entries in the flex layout, because the row can be bound
        // before its entries are added.
        ShopServerRule.await(() -> row(home, "home3") != null
                && ((ViewGroup) row(home, "home3").findViewById(R.id.flexLayout)).getChildCount() == 3);
        ViewGroup topUps = row(home, "home3").findViewById(R.id.flexLayout);
        topUps.getChildAt(0).performClick();
        Home.next(ELoadActivity.class);
        topUps.getChildAt(1).performClick();
        Home.next(SteamRechargeActivity.class);
        topUps.getChildAt(2).performClick();
        Home.next(ELoadWebActivity.class);
    }

    /** The row of the type (or the flash row) in the last topic page that has one, laid out tall; null before it shows. */
    private static View row(MainActivity home, String type) {
        View found = null;
        for (RecyclerView list : lists(home.getWindow().getDecorView(), new ArrayList<>())) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            List<?> data = ((TopicListAdapter) list.getAdapter()).getData();
            for (int i = 0; i < data.size(); i++) {
                Object item = data.get(i);
                if ("flash".equals(type) ? item instanceof ApiFlashGoodsBean && ((ApiFlashGoodsBean) item).getGoodsCommonList() != null
                        : item instanceof TopicItem && type.equals(((TopicItem) item).getTopicType())) {
                    found = list.findViewHolderForAdapterPosition(i).itemView;
                }
            }
        }
        return found;
    }

    /**
     * Collects, depth first and into the given list, every RecyclerView that has the topic list id
     * and already has an adapter. A match is not searched any deeper. Lists without an adapter are
     * skipped, which keeps row from calling getData on a null adapter.
     */
    private static List<RecyclerView> lists(View view, List<RecyclerView> found) {
        if (view instanceof RecyclerView && view.getId() == R.id.topicRecyclerView && ((RecyclerView) view).getAdapter() != null) {
            found.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
