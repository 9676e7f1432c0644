/*
 * Robolectric tests of MyFavoriteActivity's two pages, the favourite goods and the favourite
 * stores, run against the ShopServerRule's server with the member logged in before each test. Each
 * test first edits the seed arrays in shop.server.state.data where it needs to, then opens the
 * screen, so the screen's first list request already sees those changes. The page, goods and shows
 * helpers find a fragment's root view, wait for rows to be attached and poll until the name column
 * matches, because the server answers on a worker thread. Each edit goes through tvModify, then a
 * row's ivSelect, then ivDelete, then the dialog's tvConfirm, and the test checks both the rows on
 * screen and what the server received or stored.
 */
package com.obtaren.user.ui.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obtaren.api.ShopServerRule;
import com.obtaren.common.widget.FilterView;
import com.obtaren.dealer.R;
import com.obtaren.robolectric.ScreenStandIn;
import com.obtaren.user.ui.favorite.MyFavoriteActivity;
import com.obtaren.user.ui.favorite.goods.GoodsFavoriteListFragment;
import com.obtaren.user.ui.favorite.goods.filter.FavoriteGoodsCategoryActivity;
import com.obtaren.user.ui.favorite.store.StoreFavoriteListFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import app.ui.chooser.filter.FilterItem;

/** My favourites: the goods tab (month groups, sort, category, delete) and the stores tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class FavoritesTest {
    /**
     * JUnit creates a new instance of the test class for each test, so every test gets a fresh
     * ShopServerRule.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();
    /**
     * Set by open() or directly in the last test; page() reads it, so page() must not be called
     * before the screen exists.
     */
    private MyFavoriteActivity screen;

    @Before
    public void logIn() {
        // Registered before any row click can navigate to the goods detail route.
        ScreenStandIn.route("/goods/detail");
        // Logs in before open(), so the very first list request is made as the member.
        ShopServerRule.logIn(shop.server);
    }

    private void open() {
        screen = Lists.open(MyFavoriteActivity.class);
    }

    /**
     * Returns the root view of the first fragment in the activity's fragment manager that is an
     * instance of type; requireView throws if that fragment has no view yet.
     */
    private View page(Class<? extends Fragment> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.requireView();
            }
        }
        // Reached when the ViewPager has not created that page.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private RecyclerView goods() {
        RecyclerView list = page(GoodsFavoriteListFragment.class).findViewById(R.id.rvGoodsList);
        // Child count counts attached row views, not adapter items, so this waits until at least
        // one row is laid out.
        Lists.await(() -> list.getChildCount() > 0);
        return list;
    }

    private List<String> names(RecyclerView list) {
        return Lists.column(list, R.id.tvGoodsName);
    }

    /** Waits for the goods list to show these names. */
    private void shows(String... names) {
        // goods() is called again on each poll and waits by itself; the comparison with List.of is
        // exact and order-sensitive.
        Lists.await(() -> names(goods()).equals(List.of(names)));
    }

    @Test
    public void favouriteGoodsShowByMonthAndEditingRemovesTheSelected() {
        open();
        RecyclerView list = goods();
        // Only one row shows tvJiangJia or tvFlashSales, because column() skips views that are not
        // shown.
        assertEquals(List.of("Instant coffee 3-in-1", "Palm oil 1 L", "Green tea 500 ml"), names(list));
        assertEquals(List.of("Ks 500 cheaper than when saved"), Lists.column(list, R.id.tvJiangJia));
        assertEquals(List.of("Flash sale"), Lists.column(list, R.id.tvFlashSales));

        // Row 0 is Instant coffee, so the detail it starts carries commonId 1003.
        Lists.row(list, 0).findViewById(R.id.llGoods).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("1003", detail.getStringExtra("commonId"));

        screen.findViewById(R.id.tvModify).performClick();
        // Lets the rows rebind with their select boxes after edit mode is switched on.
        Lists.settle();
        // Row 1 is Palm oil; after the delete is confirmed it is gone, and the delete request
        // names commonId 1004.
        Lists.row(list, 1).findViewById(R.id.ivSelect).performClick();
        page(GoodsFavoriteListFragment.class).findViewById(R.id.ivDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        shows("Instant coffee 3-in-1", "Green tea 500 ml");
        assertEquals("1004", shop.server.lastRequest("member/favorites/goods/delete").param("commonIds"));
    }

    @Test
    public void goodsLikedFromTheCartAtTheirPriceShowNoPriceDrop() {
        // Saved today at price 2500; the new row appears first, as Orange juice 1 L.
        Lists.add(shop.server, "favoriteGoods", "commonId", "1001", "favGoodsPrice", 2500, "daysAgo", 0);
        open();
        shows("Orange juice 1 L", "Instant coffee 3-in-1", "Palm oil 1 L", "Green tea 500 ml");
        // The price-drop column still holds one entry, so the added row shows none.
        assertEquals(List.of("Ks 500 cheaper than when saved"), Lists.column(goods(), R.id.tvJiangJia));
    }

    @Test
    public void monthsGroupTheGoodsAndTheMonthBoxSelectsItsGoods() {
        // Adds a second entry for 1004, saved 10 days ago at 5200, and the next line removes the
        // seed entry at index 1, so the names stay the same but their grouping changes.
        Lists.add(shop.server, "favoriteGoods", "commonId", "1004", "favGoodsPrice", 5200, "daysAgo", 10);
        shop.server.state.data.getJSONArray("favoriteGoods").remove(1);
        open();
        // Edit mode is switched on before the rows are read, so each row has its select and month
        // boxes.
        screen.findViewById(R.id.tvModify).performClick();
        shows("Instant coffee 3-in-1", "Palm oil 1 L", "Green tea 500 ml");
        RecyclerView list = goods();
        assertEquals(List.of("Within a month", "Within half a year"), Lists.column(list, R.id.tvMonth));
        // Two month headers over three rows; row 1 hides its header because it shares row 0's
        // month.
        assertEquals(View.GONE, Lists.row(list, 1).findViewById(R.id.llMonth).getVisibility());

        // Ticking the month box of row 0 selects rows 0 and 1 (its group) but not row 2, so
        // select-all stays off.
        Lists.row(list, 0).findViewById(R.id.ivSelectMonth).performClick();
        Lists.settle();
        assertTrue(Lists.row(list, 0).findViewById(R.id.ivSelect).isSelected());
        assertTrue(Lists.row(list, 1).findViewById(R.id.ivSelect).isSelected());
        assertFalse(Lists.row(list, 2).findViewById(R.id.ivSelect).isSelected());
        assertFalse(page(GoodsFavoriteListFragment.class).findViewById(R.id.ivSelectAll).isSelected());
    }

    @Test
    public void theSortAndThePickedCategoryFilterTheGoods() {
        open();
        goods();
        FilterView filter = page(GoodsFavoriteListFragment.class).findViewById(R.id.filterView);
        // The filter's click handler is called directly; id 2 leaves only the one row that has a
        // price drop.
        filter.onConditionClick(new FilterItem("2", "Price dropped"));
        shows("Instant coffee 3-in-1");
        filter.onConditionClick(new FilterItem("1", "All favourites"));
        shows("Instant coffee 3-in-1", "Palm oil 1 L", "Green tea 500 ml");

        page(GoodsFavoriteListFragment.class).findViewById(R.id.ivMoreFilter).performClick();
        // Robolectric only records the start, so the category screen is then built by hand from
        // the captured intent.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(FavoriteGoodsCategoryActivity.class.getName(), pick.intent.getComponent().getClassName());
        ActivityController<FavoriteGoodsCategoryActivity> categories = Robolectric.buildActivity(FavoriteGoodsCategoryActivity.class, pick.intent).setup().visible();
        RecyclerView rows = categories.get().findViewById(R.id.rvCategoryList);
        Lists.await(() -> rows.getChildCount() > 0);
        // The count on the first row is the sum of the others: 2 drinks plus 1 cooking item gives
        // 3.
        assertEquals(List.of("All categories(3)", "Drinks(2)", "Cooking(1)"), Lists.column(rows, R.id.tvTitle));
        Lists.row(rows, 1).findViewById(R.id.rlCategory).performClick();
        assertTrue(categories.get().isFinishing());

        // Hands the category screen's result intent back to the favourites screen as its activity
        // result.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(categories.get()).getResultIntent());
        shows("Instant coffee 3-in-1", "Green tea 500 ml");
        // Picking Drinks sent categoryId 11 with the list request.
        assertEquals("11", shop.server.lastRequest("member/favorites/goods/dealerList").param("categoryId"));
    }

    @Test
    public void favouriteStoresShowTheirNewGoodsAndEditingRemovesTheSelected() {
        open();
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView list = page(StoreFavoriteListFragment.class).findViewById(R.id.rvStoreList);
        Lists.await(() -> list.getChildCount() > 0);
        assertEquals(List.of("Golden Market", "Tea House"), Lists.column(list, R.id.tvStoreName));
        assertEquals(List.of("1", "1"), Lists.column(list, R.id.tvNewCount));

        screen.findViewById(R.id.tvModify).performClick();
        Lists.settle();
        Lists.row(list, 0).findViewById(R.id.ivSelect).performClick();
        page(StoreFavoriteListFragment.class).findViewById(R.id.ivDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        Lists.await(() -> Lists.column(list, R.id.tvStoreName).equals(List.of("Tea House")));
        // Reads the server's stored data rather than a request: deleting Golden Market leaves only
        // store 3, Tea House.
        assertEquals(List.of("3"), shop.server.state.data.getJSONArray("favoriteStores").stream()
                .map(e -> ((com.alibaba.fastjson.JSONObject) e).getString("storeId")).collect(Collectors.toList()));
    }

    @Test
    public void editTappedBeforeThePagesExistReachesThemAndDeletingNoStoreAsksForOne() {
        // With no favourite stores, the store page shows its empty view.
        shop.server.state.data.getJSONArray("favoriteStores").clear();
        // The screen is created, started and resumed but not made visible, so the edit tap below
        // comes before the pages are laid out.
        ActivityController<MyFavoriteActivity> controller = Robolectric.buildActivity(MyFavoriteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyFavoriteActivity.class)).create().start().resume();
        screen = controller.get();
        screen.findViewById(R.id.tvModify).performClick();
        controller.visible();
        Lists.settle();
        // Both pages show their edit bar, so the edit mode reached them even though the tap came
        // early.
        assertEquals(View.VISIBLE, page(GoodsFavoriteListFragment.class).findViewById(R.id.rlEdit).getVisibility());
        View stores = page(StoreFavoriteListFragment.class);
        assertEquals(View.VISIBLE, stores.findViewById(R.id.rlEdit).getVisibility());

        // Waits until the store page's empty view is in its hierarchy.
        Lists.await(() -> stores.findViewById(R.id.emptyView) != null);
        stores.findViewById(R.id.ivSelectAll).performClick();
        // Nothing is selected because the list is empty, so the delete shows a toast instead of a
        // dialog.
        stores.findViewById(R.id.ivDelete).performClick();
        assertEquals("Select stores first", ShadowToast.getTextOfLatestToast());
    }
}
