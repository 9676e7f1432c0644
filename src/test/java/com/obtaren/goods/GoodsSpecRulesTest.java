/*
 * Builds GoodsVo and GoodsSku fixtures by hand and opens the goods dialogs on a plain
 * AppCompatActivity. It checks through their views which specs can be picked, the stock and price
 * shown, what reaches the listeners, and the take-out date. shirt() is the shared two-group
 * fixture. takeOut() reuses it with a single "Meal" group plus cut-off settings. Listener
 * callbacks are recorded into events, which each test reads by index.
 */
package com.obtaren.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obtaren.common.bean.GoodsSku;
import com.obtaren.common.bean.GoodsVo;
import com.obtaren.common.bean.SpecJsonVo;
import com.obtaren.common.bean.SpecValueListVo;
import com.obtaren.common.bean.StoreInfo;
import com.obtaren.dealer.R;
import com.obtaren.goods.ui.detail.dialog.GoodsSpecDialog;
import com.obtaren.goods.ui.detail.dialog.d.SkuSelectListener;
import com.obtaren.goods.ui.detail.dialog.d.SkuSubmitListener;
import com.obtaren.goods.ui.detail.dialog.multitakeout.SelectMultiTakeOutDialog;
import com.obtaren.goods.ui.detail.dialog.multitakeout.SingleTakeOutDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The goods dialogs' rules: SKU choice against specs and stock, price per buy count, take-out cut-off. */
@RunWith(RobolectricTestRunner.class)
public class GoodsSpecRulesTest {

    private Activity activity;
    /**
     * Entries differ by dialog: the spec dialog records {"selected", sku, count}, the take-out
     * dialog records {sku, params}. JUnit builds a new instance per test, so the list starts
     * empty.
     */
    private final List<Object[]> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Dialogs built on this activity inflate with its theme, so the app theme is set before
        // any test creates one.
        activity.setTheme(R.style.AppTheme);
    }

    private static SpecValueListVo value(int id, String name) {
        SpecValueListVo v = new SpecValueListVo();
        // Ids are kept as strings, the same form the SKUs use in their comma-joined specValueIds.
        v.setSpecValueId(String.valueOf(id));
        v.setSpecValueName(name);
        return v;
    }

    private static SpecJsonVo group(int id, String name, SpecValueListVo... values) {
        SpecJsonVo g = new SpecJsonVo();
        g.setSpecId(id);
        g.setSpecName(name);
        g.setSpecValueList(Arrays.asList(values));
        return g;
    }

    /**
     * specs fills both the value ids and the full-spec text, e.g. "1,3" is red with S.
     */
    private static GoodsSku sku(String id, String specs, int stock, long price) {
        GoodsSku s = new GoodsSku();
        s.setGoodsId(id);
        s.setSpecValueIds(specs);
        s.setGoodsStorage(stock);
        s.setDisplayPrice(price);
        s.setGoodsFullSpecs(specs);
        return s;
    }

    /** Colour red(1)/blue(2) by size S(3)/M(4): red-S 5 left, red-M sold out, blue-S 2 left. */
    private GoodsVo shirt() {
        GoodsVo vo = new GoodsVo();
        vo.setCommonId("700");
        vo.setStoreId("9");
        vo.setUnitName("pcs");
        vo.setSpecJson(Arrays.asList(group(1, "Colour", value(1, "Red"), value(2, "Blue")),
                group(2, "Size", value(3, "S"), value(4, "M"))));
        // No SKU carries "2,4", so blue with M has no SKU at all; red-M exists but has zero stock.
        vo.setGoodsList(Arrays.asList(sku("11", "1,3", 5, 1000), sku("12", "1,4", 0, 1100), sku("13", "2,3", 2, 1200)));
        return vo;
    }

    private static View specItem(View root, String text) {
        return findText((ViewGroup) root, text);
    }

    /**
     * Returns the llSpec container whose tvSpec text equals text exactly, so "S" never matches a
     * longer name. Tests click and check that container, not the text view. The first match in
     * depth-first order wins.
     */
    private static View findText(ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getId() == R.id.llSpec && child instanceof ViewGroup) {
                TextView tv = child.findViewById(R.id.tvSpec);
                if (tv != null && text.contentEquals(tv.getText())) return child;
            }
            if (child instanceof ViewGroup) {
                View found = findText((ViewGroup) child, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private GoodsSpecDialog openSpecDialog(GoodsVo vo, GoodsSku initial) {
        GoodsSpecDialog dialog = new GoodsSpecDialog(activity, vo, new StoreInfo(), initial, "", 1);
        dialog.setListener(new SkuSelectListener() {
            @Override public void onSkuSelected(GoodsSku sku, int n) { events.add(new Object[]{"selected", sku, n}); }
            // Count changes are ignored, so events holds only selections delivered by confirm.
            @Override public void onSkuCountChanged(GoodsSku sku, int n) { }
        });
        dialog.show();
        // Runs work that show() posted, so the spec views are bound before tests read them.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static String text(android.app.Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void specChoiceFollowsStockAndStopsAtIt() {
        GoodsVo vo = shirt();
        // Opened on SKU 11, so red and S start chosen.
        GoodsSpecDialog dialog = openSpecDialog(vo, vo.getGoodsList().get(0));
        View root = dialog.getWindow().getDecorView();
        // Red is chosen: M has no stock left with red, so it cannot be picked.
        assertFalse(specItem(root, "M").isEnabled());
        // 5 is red-S's stock.
        assertTrue(text(dialog, R.id.tvSkuStorage).endsWith("5"));

        // With S still chosen, blue selects SKU 13: stock 2, price 1200 shown grouped with the
        // currency prefix.
        specItem(root, "Blue").performClick();
        assertTrue(text(dialog, R.id.tvSkuStorage).endsWith("2"));
        assertEquals("Ks1,200", text(dialog, R.id.tvSelectedPrice).replace(" ", ""));

        // Three asked of two in stock: the count drops to the stock and nothing is chosen yet.
        dialog.onCountChanged(3);
        dialog.findViewById(R.id.llConfirm).performClick();
        assertTrue(events.isEmpty());
        // The second confirm delivers SKU 13 with the count clamped to 2, not the 3 asked.
        dialog.findViewById(R.id.llConfirm).performClick();
        assertEquals("13", ((GoodsSku) events.get(0)[1]).getGoodsId());
        assertEquals(2, events.get(0)[2]);

        // Unpicking blue leaves no SKU: the confirm asks for a spec.
        specItem(root, "Blue").performClick();
        dialog.findViewById(R.id.llConfirm).performClick();
        // Still one entry: the confirm with no spec chosen sent nothing.
        assertEquals(1, events.size());
    }

    @Test
    public void confirmOpensOnceAnInStockSpecIsPickedAfterASoldOutOne() {
        GoodsVo vo = shirt();
        // Opened on SKU 12 (red-M, zero stock), so confirm is not clickable until S turns the
        // choice into red-S with 5 left.
        GoodsSpecDialog dialog = openSpecDialog(vo, vo.getGoodsList().get(1));
        assertFalse(dialog.findViewById(R.id.llConfirm).isClickable());
        specItem(dialog.getWindow().getDecorView(), "S").performClick();
        assertTrue(dialog.findViewById(R.id.llConfirm).isClickable());
    }

    @Test
    public void wholesalePriceFollowsTheBuyCount() {
        GoodsVo vo = shirt();
        // The tier fields go on both the goods and the chosen SKU: 1000 each below 10 pieces, 900
        // from 10.
        vo.setGoodsModal(2);
        vo.setAppPrice0(1000);
        vo.setAppPrice1(900);
        vo.setBatchNum1(10);
        GoodsSku first = vo.getGoodsList().get(0);
        first.setGoodsModal(2);
        first.setAppPrice0(1000);
        first.setAppPrice1(900);
        first.setBatchNum1(10);
        // Stock is raised to 50 so counts 9 and 10 are not clamped as in the first test.
        first.setGoodsStorage(50);
        GoodsSpecDialog dialog = openSpecDialog(vo, first);
        dialog.onCountChanged(9);
        // 9 is below batchNum1 (10), so the base price 1000 shows; 10 reaches it, so 900 shows.
        assertTrue(text(dialog, R.id.tvSelectedPrice).endsWith("1,000"));
        dialog.onCountChanged(10);
        assertTrue(text(dialog, R.id.tvSelectedPrice).endsWith("900"));
        // 9,000 matches 10 × 900 at the new count.
        assertTrue(text(dialog, R.id.tvWholesaleTip).contains("9,000"));
    }

    private GoodsVo takeOut(String serverTime, GoodsSku... skus) {
        GoodsVo vo = shirt();
        // Replaces the shirt's specs and SKUs; the cut-off is 18:30, with continuous purchase over
        // 2 days.
        vo.setSpecJson(Arrays.asList(group(1, "Meal", value(1, "Lunch"), value(2, "Dinner"))));
        vo.setGoodsList(Arrays.asList(skus));
        vo.setServerTime(serverTime);
        vo.setCutTime(18);
        vo.setCutMinuteTime(30);
        vo.setContinuousPurchaseDays(2);
        return vo;
    }

    @Test
    public void takeOutDateFollowsTheCutOffTime() {
        GoodsSku lunch = sku("21", "1", 9, 500);
        // One minute before the cut-off gives the next day; exactly at 18:30 gives the day after;
        // a morning time gives the next day.
        String[][] cases = {{"2026-01-05 18:29:00", "2026/01/06"}, {"2026-01-05 18:30:00", "2026/01/07"},
                {"2026-01-05 09:45:00", "2026/01/06"}};
        for (String[] c : cases) {
            SingleTakeOutDialog dialog = new SingleTakeOutDialog(activity, takeOut(c[0], lunch), lunch);
            dialog.show();
            // The server time is the assertion message, so a failure names its case.
            assertEquals(c[0], c[1], text(dialog, R.id.tvDate));
            // Each case builds its own dialog; dismissing keeps only one shown at a time.
            dialog.dismiss();
        }
    }

    @Test
    public void multiDateTakeOutWithOneSkuAddsToCart() {
        GoodsSku lunch = sku("21", "1#2#", 9, 500);
        SelectMultiTakeOutDialog dialog = new SelectMultiTakeOutDialog(activity, takeOut("2026-01-05 09:45:00", lunch));
        dialog.setListener(new SkuSubmitListener() {
            @Override public void onSubmitExtra(HashMap<String, Object> params, String action) { }
            @Override public void onSkuSubmit(GoodsSku sku, HashMap<String, Object> params) { events.add(new Object[]{sku, params}); }
            @Override public void onSkuCountChanged(GoodsSku sku, int n) { }
        });
        dialog.show();
        androidx.recyclerview.widget.RecyclerView list = dialog.findViewById(R.id.rvTakeOut);
        // The dialog window is not laid out here, so the list gets an explicit size; then it binds
        // rows and getChildAt(0) has a row to read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        ShadowLooper.idleMainLooper();
        // The first row is the next day, as in the morning case of the single-date dialog.
        assertEquals("2026/01/06", ((TextView) list.getChildAt(0).findViewById(R.id.tvDate)).getText().toString());
        View plus = list.getChildAt(0).findViewById(R.id.ivPlus);
        plus.performClick();
        // Two plus clicks on that row come before adding to cart.
        plus.performClick();
        dialog.findViewById(R.id.llAddShoppingCart).performClick();
        assertSame(lunch, events.get(0)[0]);
        // The listener receives the very SKU object given, and buyData names the first row's date
        // in dashed form.
        assertTrue(String.valueOf(((HashMap<?, ?>) events.get(0)[1]).get("buyData")).contains("2026-01-06"));
    }
}
