/*
 * Robolectric tests open the store page through its route and wait on the ShopServerRule server
 * until the page shows loaded text. They then tap favourites, discounts, the info page, vouchers,
 * the in-store search and the tabs, and check both the shown text and the requests the server
 * received. Most tests go through open(), which logs in, routes /store/index to
 * StoreIndexActivity, navigates, and waits until the store name is filled. The server's state
 * lasts for the whole test, so a favourite or voucher taken once shows again when the same store
 * is reopened in that test.
 */
package com.obtaren.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obtaren.api.ShopServerRule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obtaren.common.bean.GuessGoodsGridItem;
import com.obtaren.dealer.Home;
import com.obtaren.dealer.R;
import com.obtaren.robolectric.ScreenStandIn;
import com.obtaren.search.result.SearchResultActivity;
import com.obtaren.search.result.SearchResultFragment;
import com.obtaren.store.index.StoreIndexActivity;
import com.obtaren.user.ui.address.Rows;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.common.IdRes;
import app.common.countdown.RouteNavigator;


/** A store's page as a store link opens it (/store/index with the store id). */
@RunWith(RobolectricTestRunner.class)
public class StoreIndexFlowTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets a fresh rule;
     * lastRequest reads what the page sent, and state holds the data it serves.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void theStoreLoadsByItsIdAndTheFavouriteCountsTheMember() {
        // Logging in comes before any screen asks for data, so the favourite below goes out as a
        // member.
        ShopServerRule.logIn(shop.server);
        // A bare Activity is only the starting point: ARouter starts the store screen from it, and
        // the recorded intent, with storeId "31", is handed to the real StoreIndexActivity.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/store/index").withString("storeId", "31").navigation(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        StoreIndexActivity store = Robolectric.buildActivity(StoreIndexActivity.class, intent).setup().get();
        TextView name = store.findViewById(R.id.tvStoreName);
        TextView fans = store.findViewById(R.id.tvFanCount);
        // The name arrives asynchronously, so the test polls for it; reading the fan count any
        // earlier would see the layout's initial text.
        ShopServerRule.await(() -> "Green Market".equals(name.getText().toString()));
        assertEquals("12 fans", fans.getText().toString());

        store.findViewById(R.id.ivfav).performClick();
        // A tap moves the count from 12 to 13, and the add request carries the id the route
        // passed.
        ShopServerRule.await(() -> "13 fans".equals(fans.getText().toString()));
        assertEquals("31", shop.server.lastRequest("store/addStoreFav").param("storeId"));
    }

    /**
     * Each call starts a fresh StoreIndexActivity for the given id, waits for any non-empty name,
     * and returns the controller so tests can drive pause, resume and destroy themselves.
     */
    private ActivityController<StoreIndexActivity> open(String storeId) {
        ShopServerRule.logIn(shop.server);
        ScreenStandIn.route("/store/index", StoreIndexActivity.class);
        RouteNavigator.toStoreIndex(storeId);
        ActivityController<StoreIndexActivity> controller = Robolectric.buildActivity(StoreIndexActivity.class, Home.nextIntent()).setup().visible();
        TextView name = controller.get().findViewById(R.id.tvStoreName);
        ShopServerRule.await(() -> name.getText().length() > 0);
        return controller;
    }

    /**
     * Casts the found view to TextView, so an id missing from the screen fails with a
     * NullPointerException rather than a wrong value.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theDiscountsAndTheInfoPageWhoseFavouriteTheStorePageFollows() {
        ActivityController<StoreIndexActivity> controller = open("31");
        StoreIndexActivity store = controller.get();
        // Checked before the click because performClick fires the listener even on a hidden view.
        assertEquals(View.VISIBLE, store.findViewById(R.id.llGoodsDiscount).getVisibility());
        store.findViewById(R.id.llGoodsDiscount).performClick();
        StoreActListActivity discounts = Home.next(StoreActListActivity.class);
        // Rows.row picks the recycler row that shows the given title text.
        View row = Rows.row(discounts.findViewById(R.id.actRecyclerView), "Ks 1,000 off over Ks 10,000");
        assertEquals("Spend Ks 10,000, save Ks 1,000", ((TextView) row.findViewById(R.id.tvActRemark)).getText().toString());
        // endsWith is used because the time text carries a prefix before the date range.
        assertTrue(((TextView) row.findViewById(R.id.tvActTime)).getText().toString().endsWith("2026-12-01 - 2026-12-31"));
        View discount = Rows.row(discounts.findViewById(R.id.actRecyclerView), "Tea week");
        assertEquals("10% off all tea", ((TextView) discount.findViewById(R.id.tvActRemark)).getText().toString());

        store.findViewById(R.id.rlStoreInfo).performClick();
        StoreInfoActivity info = Home.next(StoreInfoActivity.class);
        assertEquals("12 Bogyoke Road, Yangon", text(info, R.id.textCompanyAddress));
        assertEquals("4.8", text(info, R.id.textInfo));
        // The info page starts from the same count the store page showed, 12.
        assertEquals("12 fans", text(info, R.id.tvFanCount));
        info.findViewById(R.id.ivfav).performClick();
        ShopServerRule.await(() -> "13 fans".equals(text(info, R.id.tvFanCount)));
        // Pausing and resuming makes the store page read the count again; it then shows the 13 set
        // from the info page.
        controller.pause().resume();
        assertEquals("13 fans", text(store, R.id.tvFanCount));
        // The store page's button now takes the favourite back.
        store.findViewById(R.id.ivfav).performClick();
        ShopServerRule.await(() -> "12 fans".equals(text(store, R.id.tvFanCount)));
        // Taking the favourite back is sent as a cancel request for the same store id.
        assertEquals("31", shop.server.lastRequest("store/cancelStoreFav").param("storeId"));
    }

    @Test
    public void backFromAnotherStoreTheStoreAndItsInfoPageShowItsOwnFans() {
        // Two store pages stay alive together: 31 with 12 fans and 33 with 40.
        ActivityController<StoreIndexActivity> first = open("31");
        first.pause();
        ActivityController<StoreIndexActivity> second = open("33");
        assertEquals("40 fans", text(second.get(), R.id.tvFanCount));
        // The steps follow the order Android uses when returning to an earlier screen: finish and
        // pause the top one, resume the one below, then stop and destroy the top one.
        second.get().finish();
        second.pause();
        first.resume();
        second.stop().destroy();
        // After resuming, the first page still shows 12, not the 40 of the store opened last.
        assertEquals("12 fans", text(first.get(), R.id.tvFanCount));

        first.get().findViewById(R.id.rlStoreInfo).performClick();
        StoreInfoActivity info = Home.next(StoreInfoActivity.class);
        assertEquals("12 fans", text(info, R.id.tvFanCount));
    }

    @Test
    public void theVouchersAndTheInStoreSearch() {
        StoreIndexActivity store = open("31").get();
        // The voucher bar becomes visible only once vouchers load, so the test waits before
        // tapping it.
        ShopServerRule.await(() -> store.findViewById(R.id.llVoucher).getVisibility() == View.VISIBLE);
        store.findViewById(R.id.llVoucher).performClick();
        // The voucher list opens as a Dialog, so it is found as the latest shown dialog rather
        // than as a new screen.
        Dialog vouchers = ShadowDialog.getLatestDialog();
        // Collected once, it shows as collected, also on the store page opened again.
        Rows.row(vouchers.findViewById(R.id.rvVoucher), "Ks 500 off over Ks 5,000").findViewById(R.id.ivUse).performClick();
        ShopServerRule.await(() -> Rows.row(vouchers.findViewById(R.id.rvVoucher), "Ks 500 off over Ks 5,000")
                .findViewById(R.id.ivStatus).getVisibility() == View.VISIBLE);
        // A new page for the same store reads the voucher state the server kept, so the collected
        // mark shows and the collect button is gone.
        StoreIndexActivity again = open("31").get();
        ShopServerRule.await(() -> again.findViewById(R.id.llVoucher).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.llVoucher).performClick();
        View row = Rows.row(ShadowDialog.getLatestDialog().findViewById(R.id.rvVoucher), "Ks 500 off over Ks 5,000");
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivStatus).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ivUse).getVisibility());

        // Search results are routed to the real SearchResultActivity so its grid can be read.
        ScreenStandIn.route("/search/result", SearchResultActivity.class);
        // The search box id comes from IdRes, not from this module's R.
        EditText input = store.findViewById(IdRes.etSearchText);
        input.setText("juice");
        // Sending IME_ACTION_SEARCH stands for pressing the keyboard's search key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity result = Home.next(SearchResultActivity.class);
        RecyclerView grid = result.findViewById(R.id.rvQuestList);
        Rows.row(grid, "Apple juice 1 L");
        assertEquals(2, ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().size());
        // Two goods match "juice", and the search request is limited to store 31.
        assertEquals("31", shop.server.lastRequest("search/searchGoods").param("storeId"));
    }

    @Test
    public void theAllTabAndTheNewTabNewestFirst() {
        StoreIndexActivity store = open("31").get();
        ViewPager pager = store.findViewById(R.id.viewPager);
        // The pager's adapter is set only after the page loads, so the test waits for it.
        ShopServerRule.await(() -> pager.getAdapter() != null);
        RecyclerView all = ((SearchResultFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0)).getResultRecyclerView();
        // Finding this row first makes sure the list has loaded before its order is compared.
        Rows.row(all, "Green tea");
        // The All tab lists Orange, Apple, then Green tea; the New tab below shows the same three
        // reversed, newest first.
        assertEquals(List.of("Orange juice 1 L", "Apple juice 1 L", "Green tea"), names(all));

        pager.setCurrentItem(1);
        // Running the main looper lets the fragment work from the page switch finish before tab
        // 1's list is read.
        ShadowLooper.idleMainLooper();
        RecyclerView fresh = ((SearchResultFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1)).getResultRecyclerView();
        Rows.row(fresh, "Green tea");
        assertEquals(List.of("Green tea", "Apple juice 1 L", "Orange juice 1 L"), names(fresh));
    }

    /**
     * Each adapter item is cast to GuessGoodsGridItem, so any other item type in the list throws
     * ClassCastException.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((GuessGoodsGridItem) item).getDisplayGoodsName());
        }
        return names;
    }
}
