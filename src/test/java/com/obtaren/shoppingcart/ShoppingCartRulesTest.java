/*
 * Exercises the cart adapter without a server by building its row list by hand. Each store adds a
 * header row, a free-shipping row for template F1, its goods and a store-total row. Two
 * PriceHelper passes fill in goods and store prices before the adapter is made over the same list.
 * A summary listener records the overall total and the all-selected flag. The RecyclerView uses
 * the adapter's grid layout manager so rows bind as in the app. Tests click bound views, then read
 * store totals back from the list objects and free-shipping tips from the views.
 */
package com.obtaren.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obtaren.dealer.R;
import com.obtaren.shoppingcart.bean.CartItemVo;
import com.obtaren.shoppingcart.bean.CartStoreVo;
import com.obtaren.shoppingcart.bean.FreeShipping;
import com.obtaren.shoppingcart.bean.StoreHeader;
import com.obtaren.shoppingcart.bean.StoreTotalPrice;
import com.obtaren.shoppingcart.ui.index.adapter.ShoppingCartAdapter;
import com.obtaren.user.ui.address.Rows;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart's rules: selection and totals by store, and the free-shipping row, which counts the
 * selected goods of the stores under one freight template against its threshold.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartRulesTest {
    /**
     * The adapter is built over this list, and storeTotal reads it after clicks. The assertions
     * therefore rely on the adapter updating these same row objects.
     */
    private final List<MultiItemEntity> list = new ArrayList<>();
    private ShoppingCartAdapter adapter;
    private RecyclerView rows;
    /**
     * The last total and all-selected values the summary listener reported.
     */
    private long total;
    private boolean allSelected;

    /**
     * Builds one goods line. The store id doubles as the storehouse id, and the goods id and
     * commonId ("c" + cartId) come from cartId. Price is per unit, num is the count, and stock is
     * the storage.
     */
    private static CartItemVo item(String storeId, int cartId, String name, long price, int num, int stock) {
        CartItemVo item = new CartItemVo();
        item.setStoreId(storeId);
        item.setStorehouseId(storeId);
        item.setCartId(cartId);
        item.setGoodsId(String.valueOf(cartId));
        item.setCommonId("c" + cartId);
        item.setDisplayGoodsName(name);
        item.setDisplayPrice(price);
        item.setBuyNum(num);
        item.setGoodsStorage(stock);
        item.setImageSrc("");
        item.setShoppingCartDisplayPriceByNum(num);
        return item;
    }

    /** A store's rows as the cart lists them, under the free-shipping template F1 (Ks 10,000). */
    private void store(String storeId, String name, CartItemVo... items) {
        // The store is used for both the header row and the total row.
        CartStoreVo store = new CartStoreVo();
        store.setStoreId(storeId);
        store.setStorehouseId(storeId);
        store.setStoreName(name);
        store.setStorehouseName(name);
        list.add(StoreHeader.getStoreHeader(store));
        FreeShipping shipping = new FreeShipping();
        shipping.setFreightId("F1");
        shipping.setFullReduction(10_000);
        shipping.setStoreId(storeId);
        list.add(shipping);
        for (CartItemVo item : items) {
            // Every line starts selected; the test still expects the zero-stock Apple juice to end
            // up unselected.
            item.setSelected(true);
            list.add(item);
        }
        list.add(StoreTotalPrice.getStoreTotalPrice(store));
    }

    @Before
    public void listTwoStores() {
        // Green Market: 2 x 2,500 = 5,000 with Apple juice out of stock. Rice House: 1 x 12,000.
        store("31", "Green Market", item("31", 1, "Orange juice", 2_500, 2, 50), item("31", 2, "Apple juice", 2_800, 1, 0));
        store("32", "Rice House", item("32", 3, "Jasmine rice", 12_000, 1, 8));
        // The goods prices are filled in first, then the store totals in a second pass over the
        // same list.
        list.forEach(e -> ShoppingCartAdapter.PriceHelper.updateDisplayPrice(e, list));
        list.forEach(e -> ShoppingCartAdapter.PriceHelper.updateStorePrice(e, list));
        adapter = new ShoppingCartAdapter(list);
        adapter.setSummaryListener(new ShoppingCartAdapter.SummaryListener() {
            @Override
            public void onSummaryChanged(boolean all, boolean any, long totalPrice) {
                allSelected = all;
                total = totalPrice;
            }

            @Override
            public void onCartEmpty() {
            }
        });
        Activity activity = Robolectric.setupActivity(Activity.class);
        rows = new RecyclerView(activity);
        // The adapter supplies its own grid layout manager.
        rows.setLayoutManager(adapter.createGridLayoutManager());
        rows.setAdapter(adapter);
    }

    private long storeTotal(String storeId) {
        for (MultiItemEntity e : list) {
            // Returns the first store-total row for the store and fails the test if there is none.
            if (e instanceof StoreTotalPrice && storeId.equals(((StoreTotalPrice) e).getStoreId())) {
                return ((StoreTotalPrice) e).getTotalPrice();
            }
        }
        throw new AssertionError("no total of " + storeId);
    }

    private String freeShippingTip(int index) {
        // Finding the Rice House row makes sure the list has laid out before attached children are
        // scanned.
        Rows.row(rows, "Rice House");
        int seen = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView tip = rows.getChildAt(i).findViewById(R.id.tvTip);
            // seen counts only rows that have a tip, so index 0 is Green Market's free-shipping
            // row and 1 is Rice House's.
            if (tip != null && seen++ == index) {
                return tip.getText().toString();
            }
        }
        throw new AssertionError("no free-shipping row " + index);
    }

    @Test
    public void aStoresTotalIsItsSelectedGoodsAndSoldOutGoodsAreNeverSelected() {
        assertEquals(5_000, storeTotal("31"));
        assertEquals(12_000, storeTotal("32"));
        assertEquals(17_000, total);
        // Index 3 is Apple juice: header, free-shipping row, Orange juice, then Apple juice.
        assertFalse(((CartItemVo) list.get(3)).isSelected());

        // The store check clears all of Green Market, and allSelected turns false.
        Rows.row(rows, "Green Market").findViewById(R.id.ivCheck).performClick();
        assertEquals(0, storeTotal("31"));
        assertEquals(12_000, storeTotal("32"));
        assertEquals(12_000, total);
        assertFalse(allSelected);

        // Selecting all gives Green Market back its 5,000, yet the sold-out line stays unselected.
        adapter.selectAll(true);
        assertEquals(5_000, storeTotal("31"));
        assertEquals(17_000, total);
        assertEquals(true, allSelected);
        assertFalse(((CartItemVo) list.get(3)).isSelected());
    }

    @Test
    public void theFreeShippingRowCountsTheSelectedGoodsOfItsFreightGroupAgainstTheThreshold() {
        // Ks 5,000 + Ks 12,000 under one template: over Ks 10,000 for both stores' rows.
        assertEquals("Eligible for free standard delivery", freeShippingTip(0));
        assertEquals("Eligible for free standard delivery", freeShippingTip(1));

        // Only Green Market's 5,000 counts toward F1 now: 10,000 - 5,000 = Ks5,000 still to buy.
        Rows.row(rows, "Rice House").findViewById(R.id.ivCheck).performClick();
        assertEquals("Buy Ks5,000 more for free shipping over Ks10,000", freeShippingTip(0));

        adapter.selectAll(false);
        // With nothing selected, the tip shows only the threshold.
        assertEquals("Free shipping over Ks10,000", freeShippingTip(0));
    }
}
