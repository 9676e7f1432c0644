/*
 * Checks the search history kept by SearchHistoryManager. Blank keywords are dropped and the
 * newest keyword comes first. A repeated keyword moves to the front instead of adding a copy, and
 * the list holds at most 15 entries. The saved history survives the loss of its in-memory cache
 * until clearHistory empties it.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obtaren.base.BaseApplication;
import com.obtaren.search.bean.SearchKeyWordBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import app.search.history.SearchHistoryManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SearchHistoryManagerTest {

    @Test
    public void keepsTheNewestUniqueKeywordsUpToItsCap() {
        SearchHistoryManager.saveKeyword(new SearchKeyWordBean("  "));
        assertTrue(SearchHistoryManager.getHistory().isEmpty());
        // Sixteen saves against a cap of 15 push k1, the oldest, out of the list.
        for (int i = 1; i <= 16; i++) {
            SearchHistoryManager.saveKeyword(new SearchKeyWordBean("k" + i));
        }
        // k10 is already present, so it moves to the front and the size stays 15: k10, k16, k15 …
        // k11, k9 … k2.
        SearchHistoryManager.saveKeyword(new SearchKeyWordBean("k10"));

        List<SearchKeyWordBean> history = SearchHistoryManager.getHistory();
        assertEquals(15, history.size());
        assertEquals("k10", history.get(0).getKeyword());
        assertEquals("k16", history.get(1).getKeyword());
        assertEquals("k2", history.get(14).getKeyword());
        // A new start reads the saved history back.
        ReflectionHelpers.setStaticField(SearchHistoryManager.class, "cachedHistory", null);
        assertEquals("k10", SearchHistoryManager.getHistory().get(0).getKeyword());
        assertEquals(15, SearchHistoryManager.getHistory().size());

        SearchHistoryManager.clearHistory();
        assertTrue(SearchHistoryManager.getHistory().isEmpty());
    }
}
