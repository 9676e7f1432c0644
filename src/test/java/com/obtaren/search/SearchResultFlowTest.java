/*
 * Exercises search results opened by routing to /search/result with a bundle from SearchBundles,
 * for a user logged in on the ShopServerRule server. It covers goods paging and price sort, the
 * filter screen with its category and attribute child screens, and the attribute screen after
 * recreation. It also covers the store search reached from the search screen. Child screens
 * started for a result are built by child, and their results are handed back by answer, so each
 * filter level runs open, act, answer in order. Goods are appended to the server's searchGoods
 * array before a search, and requests are checked through lastRequest parameters.
 */
package com.obtaren.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obtaren.api.ShopServerRule;
import com.obtaren.common.bean.GuessGoodsGridItem;
import com.obtaren.dealer.Home;
import com.obtaren.dealer.R;
import com.obtaren.robolectric.ScreenStandIn;
import com.obtaren.search.filter.SearchGoodsAttrListActivity;
import com.obtaren.search.filter.SearchGoodsFilterActivity;
import com.obtaren.search.filter.category.SearchGoodsCategoryActivity;
import com.obtaren.search.index.SearchActivity;
import com.obtaren.search.result.SearchResultActivity;
import com.obtaren.store.index.StoreIndexActivity;
import com.obtaren.store.search.StoreSearchResultActivity;
import com.obtaren.user.ui.address.Rows;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountConfig;
import app.common.IdRes;
import app.common.countdown.SearchBundles;
import app.search.history.SearchHistoryManager;
import stub.shop.ShopServer;

/** Search results as the search screen opens them (/search/result with its bundle), against the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultFlowTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void realRoute() {
        // Re-pointed because an earlier test may have replaced this route.
        ScreenStandIn.route("/search/result", SearchResultActivity.class);
        Home.logIn(shop.server);
    }

    /** Adds juice packs to the catalogue: Ks 1,001.. in the juice category, each of its own brand. */
    private void addJuicePacks(int count) {
        // Adds to the server's array in place, so it must run before search for the goods to be in
        // the first results.
        JSONArray catalogue = shop.server.state.data.getJSONArray("searchGoods");
        for (int i = 1; i <= count; i++) {
            // fastjson's ordered flag keeps the fields in insertion order.
            JSONObject goods = new JSONObject(true);
            goods.put("commonId", String.valueOf(2000 + i));
            goods.put("displayGoodsName", "Juice pack " + i);
            // Prices run 1001 upward, so pack 1 is the cheapest of them.
            goods.put("displayPrice", 1000 + i);
            goods.put("storeId", "32");
            goods.put("catId", "11");
            // Each pack has its own brand value, "Pack i", which the brand list then offers.
            goods.put("attrs", new JSONObject(java.util.Map.of("Brand", "Pack " + i)));
            goods.put("tags", new JSONArray());
            goods.put("storeType", "LOCAL");
            catalogue.add(goods);
        }
    }

    private static SearchResultActivity search(String keyword) {
        // The keyword is the only search setting; the other bundle arguments are empty or off.
        ARouter.getInstance().build("/search/result")
                .withBundle("bundle", SearchBundles.Companion.buildSearchBundle(keyword, "", "", false, false, false, 0))
                .navigation();
        // Navigation only starts an intent; the result screen is built from it and made visible.
        return Robolectric.buildActivity(SearchResultActivity.class, Home.nextIntent()).setup().visible().get();
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // Reads the adapter data, so goods that are not laid out count too.
            names.add(((GuessGoodsGridItem) item).getDisplayGoodsName());
        }
        return names;
    }

    @Test
    public void theGoodsGridSortsByPriceAndPagesTwentyAtATime() {
        // With the catalogue's own juice matches this makes 25 results, and the first page holds
        // 20.
        addJuicePacks(22);
        SearchResultActivity screen = search("juice");
        RecyclerView grid = screen.findViewById(R.id.rvQuestList);
        Rows.row(grid, "Orange juice 1 L");
        assertEquals(20, names(grid).size());
        assertEquals("juice", shop.server.lastRequest("search/searchGoods").param("keyword"));

        // The sort bar: price high to low.
        screen.findViewById(R.id.llFilter).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Lets the popup lay out its list before a row is looked up.
        ShadowLooper.idleMainLooper();
        RecyclerView sorts = popup.getContentView().findViewById(R.id.rvQuestList);
        Rows.row(sorts, "Price: high to low").performClick();
        ShopServerRule.await(() -> "price_desc".equals(shop.server.lastRequest("search/searchGoods").param("sort")));
        // The grid reloads after the new sort, so the test waits for the most expensive juice to
        // come first.
        ShopServerRule.await(() -> names(grid).get(0).equals("Orange juice 2 L"));
        assertEquals("Apple juice 1 L", names(grid).get(1));

        // The end of the list asks for page 2: the last 5 of the 25.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        ShopServerRule.await(() -> names(grid).size() == 25);
        assertEquals("2", shop.server.lastRequest("search/searchGoods").param("page"));
        // In price-descending order, pack 1 at 1001 ends the list at index 24.
        assertEquals("Juice pack 1", names(grid).get(24));
    }

    /** The child screen started for a result, opened. */
    private static <T extends Activity> T child(Activity parent, Class<T> cls, Intent[] started) {
        // Takes the next start-for-result from the parent and builds that activity; the intent is
        // written into started[0] so that answer can pair the result with its request.
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(parent).getNextStartedActivityForResult();
        assertEquals(cls.getName(), next.intent.getComponent().getClassName());
        started[0] = next.intent;
        return Robolectric.buildActivity(cls, next.intent).setup().visible().get();
    }

    /** The child's answer handed back to the screen that started it. */
    private static void answer(Activity parent, Intent started, Activity child) {
        // Hands the child's result code and data to the parent as its activity result for that
        // request.
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void theFilterNarrowsByCategoryAttributesOfAtMostFiveValuesPriceAndTag() {
        // Six packs plus the catalogue's juices give 9 results, all on the first page.
        addJuicePacks(6);
        SearchResultActivity screen = search("juice");
        RecyclerView grid = screen.findViewById(R.id.rvQuestList);
        Rows.row(grid, "Juice pack 6");
        assertEquals(9, names(grid).size());

        Intent[] filterIntent = new Intent[1];
        screen.findViewById(R.id.ivMoreFilter).performClick();
        SearchGoodsFilterActivity filter = child(screen, SearchGoodsFilterActivity.class, filterIntent);

        // The category: Drinks > Juice.
        Intent[] categoryIntent = new Intent[1];
        filter.findViewById(R.id.rlCategory).performClick();
        SearchGoodsCategoryActivity categories = child(filter, SearchGoodsCategoryActivity.class, categoryIntent);
        android.widget.ExpandableListView tree = categories.findViewById(R.id.elvCategory);
        RecyclerView attributes = filter.findViewById(R.id.rvAttr);
        // The current adapter is kept so that the wait below can tell when the category's
        // attributes replace it.
        Object searchAttributes = attributes.getAdapter();
        tree.expandGroup(0);
        // After group 0 is expanded, flat position 1 is its first child, the Juice category.
        tree.performItemClick(null, 1, 0);
        answer(filter, categoryIntent[0], categories);
        assertEquals("Juice", ((android.widget.TextView) filter.findViewById(R.id.tvCategory)).getText().toString());
        // A new adapter is set once the attributes for the chosen category arrive.
        ShopServerRule.await(() -> attributes.getAdapter() != searchAttributes);
        assertEquals("11", shop.server.lastRequest("search/getSearchAttribute").param("catId"));

        // The category's brands: five values at most.
        Intent[] attrIntent = new Intent[1];
        Rows.row(attributes, "Brand").performClick();
        SearchGoodsAttrListActivity brands = child(filter, SearchGoodsAttrListActivity.class, attrIntent);
        RecyclerView values = brands.findViewById(R.id.attrRecyclerView);
        // Five packs fill the limit of five values.
        for (int i = 1; i <= 5; i++) {
            Rows.row(values, "Pack " + i).findViewById(R.id.ivSelect).performClick();
        }
        // A sixth value is refused with a toast.
        Rows.row(values, "Sunny").findViewById(R.id.ivSelect).performClick();
        assertEquals("Choose at most 5 values", ShadowToast.getTextOfLatestToast());
        // Unselecting Pack 5 frees a place, so Sunny can then be selected.
        Rows.row(values, "Pack 5").findViewById(R.id.ivSelect).performClick();
        Rows.row(values, "Sunny").findViewById(R.id.ivSelect).performClick();
        brands.findViewById(R.id.tvSure).performClick();
        answer(filter, attrIntent[0], brands);
        // The row lists the values with Sunny first, although Sunny was picked last.
        Rows.row(attributes, "Sunny,Pack 1,Pack 2,Pack 3,Pack 4");

        ((EditText) filter.findViewById(R.id.etPriceFrom)).setText("2000");
        Rows.find(filter.findViewById(R.id.fblTag), "Free shipping").performClick();
        filter.findViewById(R.id.btnSure).performClick();
        answer(screen, filterIntent[0], filter);

        // Of the juices, only "Orange juice 2 L" passes the category, brand, price and tag
        // together.
        ShopServerRule.await(() -> names(grid).equals(List.of("Orange juice 2 L")));
        ShopServer.Request sent = shop.server.lastRequest("search/searchGoods");
        assertEquals("11", sent.param("catId"));
        assertEquals("Brand:Sunny,Pack 1,Pack 2,Pack 3,Pack 4", sent.param("attr"));
        assertEquals("2000-2147483647", sent.param("price"));
        // The "Free shipping" tag is sent as express=1.
        assertEquals("1", sent.param("express"));
    }

    @Test
    public void theBrandsScreenKeepsItsValuesWhenItIsRecreated() {
        com.obtaren.search.bean.Attribute brand = new com.obtaren.search.bean.Attribute();
        brand.setAttributeName("Brand");
        com.obtaren.search.bean.AttributeValue sunny = new com.obtaren.search.bean.AttributeValue();
        sunny.setAttributeValueName("Sunny");
        brand.getAttributeValueList().add(sunny);
        Activity filter = Robolectric.buildActivity(Activity.class).setup().get();
        // Started from a bare activity, the attribute screen gets the Brand attribute only through
        // its launch intent.
        SearchGoodsAttrListActivity.AttrListLauncher.start(filter, 1, brand);
        org.robolectric.android.controller.ActivityController<SearchGoodsAttrListActivity> brands = Robolectric.buildActivity(
                SearchGoodsAttrListActivity.class, shadowOf(filter).getNextStartedActivityForResult().intent).setup().visible();
        // Recreation destroys and rebuilds the activity; Sunny must still be listed afterward.
        brands.recreate();
        Rows.row(brands.get().findViewById(R.id.attrRecyclerView), "Sunny");
    }

    private static List<String> rowTexts(RecyclerView list, int id) {
        // Finds Green Market's row first, then reads the given view from each laid-out child and
        // skips children without it.
        Rows.row(list, "Green Market");
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void aMemberSwitchesToStoreSearchAndTheStoresSortByFans() {
        // The role is set directly on AccountConfig for this test.
        ReflectionHelpers.setStaticField(AccountConfig.class, "role", "member");
        SearchHistoryManager.clearHistory();
        // Before only routes the result screen, so the search screen's route is pointed at its
        // activity here.
        ScreenStandIn.route("/search/index", SearchActivity.class);
        ARouter.getInstance().build("/search/index").navigation();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, Home.nextIntent()).setup().visible().get();
        ((EditText) search.findViewById(IdRes.etSearchText)).setText("r");
        search.findViewById(R.id.tvSearchStore).performClick();
        Intent stores = Home.nextIntent();
        // The bundle's isSearchStore flag marks a store search.
        assertTrue(stores.getBundleExtra("bundle").getBoolean("isSearchStore"));
        // A store search is kept out of the history.
        assertTrue(SearchHistoryManager.getHistory().isEmpty());

        SearchResultActivity screen = Robolectric.buildActivity(SearchResultActivity.class, stores).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.rvQuestList);
        assertEquals(List.of("Green Market", "Rice House", "Juice World"), rowTexts(list, R.id.tvStoreName));
        // Fan counts 12, 3, 40 show that the first list is not sorted by fans.
        assertEquals(List.of("12 fans", "3 fans", "40 fans"), rowTexts(list, R.id.tvFans));
        // Store results hide the search range and the more-filter button.
        assertEquals(View.GONE, screen.findViewById(R.id.llSearchRange).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ivMoreFilter).getVisibility());

        screen.findViewById(R.id.llFilter).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ShadowLooper.idleMainLooper();
        Rows.row(popup.getContentView().findViewById(R.id.rvQuestList), "Most followed").performClick();
        // "Most followed" sends sort=collect_desc to searchStore, and then Juice World, with 40
        // fans, comes first.
        ShopServerRule.await(() -> "collect_desc".equals(shop.server.lastRequest("search/searchStore").param("sort")));
        ShopServerRule.await(() -> rowTexts(list, R.id.tvStoreName).get(0).equals("Juice World"));

        // A store opens its page.
        ScreenStandIn.route("/store/index", StoreIndexActivity.class);
        Rows.row(list, "Green Market").findViewById(R.id.rlContent).performClick();
        Intent page = Home.nextIntent();
        assertEquals(StoreIndexActivity.class.getName(), page.getComponent().getClassName());
        // Green Market's row opens the store page with storeId "31".
        assertEquals("31", page.getStringExtra("storeId"));

        // The store search screen shows the same list for the same bundle.
        StoreSearchResultActivity storeScreen = Robolectric.buildActivity(StoreSearchResultActivity.class,
                new Intent().putExtras(stores.getBundleExtra("bundle"))).setup().visible().get();
        assertEquals(List.of("Green Market", "Rice House", "Juice World"),
                rowTexts(storeScreen.findViewById(R.id.rvQuestList), R.id.tvStoreName));
    }
}
