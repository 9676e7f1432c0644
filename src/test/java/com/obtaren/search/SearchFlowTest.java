/*
 * Walks the search screen, opened by routing to /search/index, for a logged-in dealer on the
 * ShopServerRule server. It covers the first-open guide, the hot words led by a buy-often entry,
 * live suggestions for typed text, and the keyword history with its collapse, expand and clear.
 * Before each test the history is cleared and both search routes point at their real activities,
 * so Home.nextIntent yields intents that build them. The test pauses and resumes the controller
 * before each history check, so the screen reads the history again.
 */
package com.obtaren.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.obtaren.api.ShopServerRule;
import com.obtaren.dealer.Home;
import com.obtaren.dealer.R;
import com.obtaren.robolectric.ScreenStandIn;
import com.obtaren.search.bean.SearchKeyWordBean;
import com.obtaren.search.index.SearchActivity;
import com.obtaren.search.result.SearchResultActivity;
import com.obtaren.shoppingcart.ui.buyoften.BuyOftenActivity;
import com.obtaren.user.ui.address.Rows;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.common.IdRes;
import app.search.history.SearchHistoryManager;

/** The search screen as the home's search opens it (/search/index), against the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchFlowTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void noHistory() {
        // Every test starts with an empty keyword history.
        SearchHistoryManager.clearHistory();
        ScreenStandIn.route("/search/index", SearchActivity.class);
        ScreenStandIn.route("/search/result", SearchResultActivity.class);
    }

    private static ActivityController<SearchActivity> open() {
        // Navigation only starts an intent; the activity is built from it and made visible so its
        // lists lay out rows.
        ARouter.getInstance().build("/search/index").navigation();
        return Robolectric.buildActivity(SearchActivity.class, Home.nextIntent()).setup().visible();
    }

    private static List<String> keywords(RecyclerView list) {
        List<String> words = new ArrayList<>();
        // Reads the adapter data, not the child views, so items that are not laid out count too;
        // the expand-icon item is recorded as "+".
        for (Object item : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            SearchKeyWordBean bean = (SearchKeyWordBean) item;
            words.add(bean.isExpandIcon() ? "+" : bean.getKeyword());
        }
        return words;
    }

    private static Bundle searched() {
        // The intent must target SearchResultActivity; the search settings travel in its "bundle"
        // extra.
        Intent intent = Home.nextIntent();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getBundleExtra("bundle");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void hotWordsSuggestionsAndTheHistoryNewestFirstAfterTheGuide() {
        Home.logIn(shop.server);
        // The dealer has bought before: the hot words start with the buy-often entry.
        shop.server.state.orders.put("1", JSON.parseObject(
                "{memberId:5,createTime:'2026-12-01 10:00:00',ordersGoodsVoList:[{goodsId:'5001',buyNum:1}]}"));
        ActivityController<SearchActivity> controller = open();
        SearchActivity search = controller.get();
        // The first open shows the guide until it is closed.
        assertEquals(View.VISIBLE, search.findViewById(R.id.rlSearchGuide).getVisibility());
        search.findViewById(R.id.vCloseGuide).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.rlSearchGuide).getVisibility());
        assertFalse(SearchHistoryManager.isFirstOpen());

        RecyclerView hot = search.findViewById(R.id.rvHotWord);
        Rows.row(hot, "rice");
        assertEquals(List.of("Buy often >", "juice", "rice", "tea"), keywords(hot));
        // The words wrap side by side, each whole in the width the screen measured for it.
        assertTrue(Rows.row(hot, "rice").getLeft() > Rows.row(hot, "juice").getLeft());
        // Zero ellipsized characters on the first line means the word is shown whole.
        assertEquals(0, ((TextView) Rows.row(hot, "tea").findViewById(R.id.tvContent)).getLayout().getEllipsisCount(0));
        Rows.row(hot, "Buy often >").findViewById(R.id.rlBuyOftenItem).performClick();
        assertEquals(BuyOftenActivity.class.getName(), Home.nextIntent().getComponent().getClassName());

        ((EditText) search.findViewById(IdRes.etSearchText)).setText("orange");
        RecyclerView suggest = search.findViewById(R.id.lvSearchSuggest);
        // Suggestions come from the server after the text changes, so the test waits until the
        // list is shown.
        ShopServerRule.await(() -> suggest.getVisibility() == View.VISIBLE);
        Rows.row(suggest, "Orange juice 2 L").findViewById(R.id.rlTerm).performClick();
        assertEquals(2, Rows.count(suggest));
        assertEquals("Orange juice 2 L", searched().getString("keyword"));

        Rows.row(hot, "tea").findViewById(R.id.rlItem).performClick();
        Bundle tea = searched();
        assertEquals("tea", tea.getString("keyword"));
        // A hot word's search is tagged searchUserAction=1 in the bundle's extra conditions.
        assertEquals("searchUserAction=1", tea.getString("extSearchCondition"));

        // Back on the screen, the history shows the newest search first.
        controller.pause().resume();
        RecyclerView history = search.findViewById(R.id.rvHistoryKeyWord);
        assertEquals(View.VISIBLE, search.findViewById(R.id.llHistory).getVisibility());
        // Newest first: tea was searched after the suggestion.
        assertEquals(List.of("tea", "Orange juice 2 L"), keywords(history));

        // A long history shows three rows and the expand icon, which opens it all.
        for (int i = 1; i <= 13; i++) {
            SearchHistoryManager.saveKeyword(new SearchKeyWordBean("long keyword number " + i));
        }
        controller.pause().resume();
        List<String> collapsed = keywords(history);
        assertEquals("+", collapsed.get(collapsed.size() - 1));
        // Collapsed, the list shows fewer items than the expanded 16 and ends with the "+" item.
        assertTrue(collapsed.size() < 16);
        Rows.row(history, "long keyword number 13");
        // The expand icon sits in the list's last laid-out child.
        history.getChildAt(history.getChildCount() - 1).findViewById(R.id.ivExpand).performClick();
        List<String> expanded = keywords(history);
        // Expanded, the list holds the 15 keywords plus one item after them; the oldest, "Orange
        // juice 2 L", sits at index 14.
        assertEquals(16, expanded.size());
        assertEquals("Orange juice 2 L", expanded.get(14));

        search.findViewById(R.id.ivClearHistory).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.llHistory).getVisibility());
        controller.pause().resume();
        // The history stays hidden after resuming, so clearing removed the stored keywords and did
        // not just hide the section.
        assertEquals(View.GONE, search.findViewById(R.id.llHistory).getVisibility());
    }
}
