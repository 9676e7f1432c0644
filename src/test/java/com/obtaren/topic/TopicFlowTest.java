/*
 * Robolectric tests open TopicActivity through the /topic/singlePage route and wait until the
 * ShopServerRule server's reply fills its TopicListAdapter. They check the modules, taps routed by
 * entry type, pull-to-refresh, empty and refused pages, the home's kept version, flash goods, the
 * guide bar and the back-to-top button. Before each test the goods detail and search result routes
 * open ScreenStandIn, so those taps leave an intent to inspect without running the real screens.
 * Several tests edit shop.server.state before opening a page so the page reads the edited data,
 * and TopicRoutes.homeVersion sets the home version the server replies with.
 */
package com.obtaren.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.android.flexbox.FlexboxLayout;
import com.obtaren.api.ShopServerRule;
import com.obtaren.api.bean.ApiDataCacheBean;
import com.obtaren.api.cache.ApiCache;
import com.obtaren.common.bean.TopicItem;
import com.obtaren.dealer.R;
import com.obtaren.dealer.ui.main.MainActivity;
import com.obtaren.robolectric.ScreenStandIn;
import com.obtaren.topic.adapter.TopicListAdapter;
import com.obtaren.topic.bean.ApiFlashGoodsBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stub.shop.TopicRoutes;

/** Topic pages as the topic items and the home open them, against the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TopicFlowTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();
    /**
     * The screen ARouter starts every topic page from; openHome builds a new one for each test.
     */
    private Activity home;

    @Before
    public void openHome() {
        ScreenStandIn.route("/goods/detail");
        ScreenStandIn.route("/search/result");
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The started activity may be recorded only after posted work runs, so this waits with peek,
     * which leaves the intent in place, then takes it with get; each call therefore consumes one
     * intent, in order.
     */
    private static Intent nextScreen() {
        ShopServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the topic page by its route and waits for its list. */
    private TopicActivity open(String topicId, boolean isStore) {
        // Passes the extras TopicActivity reads, topicId and IS_STORE, then builds the screen from
        // the recorded intent.
        ARouter.getInstance().build("/topic/singlePage").withString("topicId", topicId)
                .withBoolean("IS_STORE", isStore).navigation(home);
        TopicActivity screen = Robolectric.buildActivity(TopicActivity.class, nextScreen()).setup().get();
        // The list's adapter is set once data arrives, so waiting for it means the page has
        // loaded.
        ShopServerRule.await(() -> adapter(screen) != null);
        return screen;
    }

    /**
     * Returns null instead of throwing while the list or its adapter is missing, so it can sit
     * inside await.
     */
    private static TopicListAdapter adapter(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.topicRecyclerView);
        return list == null ? null : (TopicListAdapter) list.getAdapter();
    }

    /**
     * A detached Robolectric RecyclerView is never laid out, so this measures it at exactly 1080
     * by 20000 px and lays it out; then findViewHolderForAdapterPosition finds holders for the
     * rows the tests tap or check, such as position 6 in a seven-row list.
     */
    private static RecyclerView list(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.topicRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    @Test
    public void aSpecialShowsItsModulesAndATapRoutesByItsType() {
        TopicActivity screen = open("12", false);
        assertEquals("Rainy season deals", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // home1, home3, then the goods module: its header row and one row a goods
        assertEquals(5, adapter(screen).getData().size());
        RecyclerView list = list(screen);

        // Row 0 is the home1 module; its image routes as a goods entry, with commonId 2001.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivImage).performClick();
        Intent goods = nextScreen();
        assertEquals(ScreenStandIn.class.getName(), goods.getComponent().getClassName());
        assertEquals("2001", goods.getStringExtra("commonId"));

        // Row 1 is the home3 module; its second child is a store special, so it opens another
        // TopicActivity with topicId 13 and IS_STORE true.
        FlexboxLayout flex = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.flexLayout);
        flex.getChildAt(1).performClick();
        Intent storeSpecial = nextScreen();
        assertEquals(TopicActivity.class.getName(), storeSpecial.getComponent().getClassName());
        assertEquals("13", storeSpecial.getStringExtra("topicId"));
        assertTrue(storeSpecial.getBooleanExtra("IS_STORE", false));

        // pulled down, the page asks again
        Object before = shop.server.lastRequest("topic/getDealerSpecialData");
        pull(screen.findViewById(R.id.refreshLayout));
        // The check compares by identity, so it passes once lastRequest returns a different
        // request object from the one saved before the pull.
        ShopServerRule.await(() -> shop.server.lastRequest("topic/getDealerSpecialData") != before);
    }

    @Test
    public void aStoreSpecialAndAnEmptySpecial() {
        // With IS_STORE true the page asks the store special endpoint, not the dealer one.
        TopicActivity store = open("13", true);
        assertEquals("Store week", ((TextView) store.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(shop.server.lastRequest("topic/getStoreSpecialData"));

        TopicActivity empty = open("14", false);
        assertTrue(adapter(empty).getData().isEmpty());
        // An empty special still shows the container.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.containerLayout).getVisibility());

        // a special the server refuses shows the empty message, not an endless loading
        ARouter.getInstance().build("/topic/singlePage").withString("topicId", "99").navigation(home);
        TopicActivity refused = Robolectric.buildActivity(TopicActivity.class, nextScreen()).setup().get();
        // The empty view is looked up only until it exists, so the test waits for it before
        // reading its title.
        ShopServerRule.await(() -> refused.findViewById(R.id.emptyView) != null);
        assertEquals("Nothing here yet",
                ((TextView) refused.findViewById(R.id.emptyView).findViewById(R.id.tvEmptyTitle)).getText().toString());
        assertEquals(View.GONE, refused.findViewById(R.id.loadingView).getVisibility());
    }

    @Test
    public void theWalletSectionTakesItsPlaceAfterTheGoodsRows() {
        // The wallet record edited below belongs to member 5; the entry's data checked later ends
        // with that id.
        ShopServerRule.logIn(shop.server);
        // a wallet not yet activated: the section shows
        shop.server.state.find("mineWallets", "memberId", "5").put("activated", false);
        // Appends a home1 module whose single entry has the wallet type and an image.
        shop.server.state.find("topicPages", "specialId", "12").getJSONArray("itemList").add(JSON.parseObject(
                "{\"topicType\": \"home1\", \"itemData\": \"[]\", \"itemDataList\": [{\"type\": \"zegopay\", \"imageUrl\": \"http://img.example/w.jpg\"}]}"));
        TopicActivity screen = open("12", false);
        // home1, home3, the goods module's header and its two goods, then the wallet
        ShopServerRule.await(() -> adapter(screen).getData().size() == 6);
        TopicItem wallet = (TopicItem) adapter(screen).getData().get(5);
        assertEquals("zegopay", wallet.getItemDataList().get(0).getType());
        // Only the end of the data is checked, since a base address comes before the member's pay
        // path.
        assertTrue(wallet.getItemDataList().get(0).getData().endsWith("/pay/5/center"));
    }

    @Test
    public void theHomeTopicKeepsItsVersionAndShowsFlashGoodsAndTheGuide() {
        // the preferences outlive a test: no home kept yet, the register guide not yet closed
        ApiCache.clearByKey("KEY_DEALER_HOME_DATA_JSON");
        com.obtaren.common.widget.guide.UserGuidePrefs.saveFlag("GUIDE_HOW_TO_REGISTER", true);
        // Topic id 0 opens the dealer's home topic.
        TopicActivity screen = open("0", false);
        TopicListAdapter adapter = adapter(screen);
        // the flash row gets its session: goods and a running countdown
        ShopServerRule.await(() -> {
            for (Object item : adapter.getData()) {
                // A flash row counts only once its goods list is filled, which comes later than
                // the row itself.
                if (item instanceof ApiFlashGoodsBean && ((ApiFlashGoodsBean) item).getGoodsCommonList() != null) {
                    return true;
                }
            }
            return false;
        });
        // the guess-you-like goods follow the topic
        ShopServerRule.await(() -> shop.server.lastRequest("goods/guessYouLike") != null);
        // The loop keeps the view of the last flash row found in the adapter data.
        RecyclerView list = list(screen);
        View flash = null;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i) instanceof ApiFlashGoodsBean) {
                flash = list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        assertEquals(View.VISIBLE, flash.findViewById(R.id.llCountDown).getVisibility());
        // A running countdown means the hour text has been filled.
        assertFalse(((TextView) flash.findViewById(R.id.tvHour)).getText().toString().isEmpty());

        // the user guide bar (logged out) opens the guide page
        ShopServerRule.await(() -> screen.findViewById(R.id.userGuideView).getVisibility() == View.VISIBLE);
        assertEquals("New here? See how to sign up",
                ((TextView) screen.findViewById(R.id.tvGuideTitle)).getText().toString());
        screen.findViewById(R.id.userGuideView).performClick();
        Intent guide = nextScreen();
        // The guide bar opens a web page whose address travels in the url extra.
        assertEquals("http://guide.example/register", guide.getStringExtra("url"));

        // the dealer's home is kept under its version and sent back; a new version replaces it
        assertEquals(3, ApiCache.get("KEY_DEALER_HOME_DATA_JSON", ApiDataCacheBean.class).getVersion());
        assertEquals("0", shop.server.lastRequest("topic/getDealerTopicIndex").param("version"));
        open("0", false);
        assertEquals("3", shop.server.lastRequest("topic/getDealerTopicIndex").param("version"));
        TopicRoutes.homeVersion = 4;
        open("0", false);
        assertEquals(4, ApiCache.get("KEY_DEALER_HOME_DATA_JSON", ApiDataCacheBean.class).getVersion());
    }

    @Test
    public void modulesWithFewerImagesThanSlotsShow() {
        // Adds two modules, home2 and home4, with one image each.
        JSONArray items = shop.server.state.find("topicPages", "specialId", "12").getJSONArray("itemList");
        items.add(JSON.parseObject("{\"topicType\": \"home2\", \"itemData\": \"[]\", \"itemDataList\": [{\"type\": \"goods\", \"data\": \"2001\", \"imageUrl\": \"http://127.0.0.1/img/a.jpg\"}]}"));
        items.add(JSON.parseObject("{\"topicType\": \"home4\", \"itemData\": \"[]\", \"itemDataList\": [{\"type\": \"goods\", \"data\": \"2001\", \"imageUrl\": \"http://127.0.0.1/img/b.jpg\"}]}"));
        TopicActivity screen = open("12", false);
        RecyclerView list = list(screen);
        // Five rows from topic 12 plus the two added give 7, and binding the last one at position
        // 6 must succeed.
        assertEquals(7, adapter(screen).getData().size());
        assertNotNull(list.findViewHolderForAdapterPosition(6));
    }

    @Test
    public void aHomeAtVersionZeroShowsWithoutAKeptCopy() {
        ApiCache.clearByKey("KEY_DEALER_HOME_DATA_JSON");
        TopicRoutes.homeVersion = 0;
        // With nothing kept and the server at version 0, the page must still fill its list.
        TopicActivity screen = open("0", false);
        assertFalse(adapter(screen).getData().isEmpty());
    }

    /**
     * Reads the library's private field mRefreshListener by reflection and calls onRefresh
     * directly, skipping the drag gesture; this depends on that field keeping its name.
     */
    private static void pull(View refreshLayout) {
        SmartRefreshLayout refresh = (SmartRefreshLayout) refreshLayout;
        ((OnRefreshListener) ReflectionHelpers.getField(refresh, "mRefreshListener")).onRefresh(refresh);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void theTopButtonComesAfterAScrollAndATapGoesBackToTheTop() {
        ARouter.getInstance().build("/topic/singlePage").withString("topicId", "0").navigation(home);
        TopicActivity screen = Robolectric.buildActivity(TopicActivity.class, nextScreen()).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.topicRecyclerView);
        View top = screen.findViewById(R.id.ivTop);
        // the guess-you-like goods make the home long at a phone's density
        ShopServerRule.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 20);
        // Idling first lets the list lay out before it is scrolled.
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, 3000);
        list.scrollBy(0, 1500);
        // At 4500 px scrolled the button is still hidden; 100 px more and 400 ms of main-looper
        // time show it.
        assertEquals(View.GONE, top.getVisibility());
        list.scrollBy(0, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, top.getVisibility());

        top.performClick();
        // Three seconds of looper time let the smooth scroll finish, so the offset is back at 0
        // and the button hides again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(0, list.computeVerticalScrollOffset());
        assertEquals(View.GONE, top.getVisibility());
    }

    @Test
    public void pullingTheHomeTopicReloadsTheHomeTabs() {
        // The home topic here lives inside MainActivity rather than its own screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ShopServerRule.await(() -> main.findViewById(R.id.topicRecyclerView) != null);
        ShopServerRule.await(() -> shop.server.lastRequest("get/apiSpecalTopic/list") != null);
        Object before = shop.server.lastRequest("get/apiSpecalTopic/list");
        // The refresh layout is the list's parent, and pulling it has to ask for the home tab list
        // again.
        pull((View) main.findViewById(R.id.topicRecyclerView).getParent());
        ShopServerRule.await(() -> shop.server.lastRequest("get/apiSpecalTopic/list") != before);
    }
}
