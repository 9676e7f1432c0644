/*
 * Keeps a newest-first list of search keywords, capped at fifteen entries, in a static in-memory
 * cache backed by a JSON string stored under one JsonPrefs key. getHistory loads and parses the
 * stored string on first use. saveKeyword builds a fresh list with the new keyword in front and
 * drops older entries with the same text, then writes it to both the cache and storage.
 * clearHistory empties both. A separate boolean flag kept through PrefsUtils reads true until
 * markFirstOpenDone stores false.
 */
package app.search.history;

import android.text.TextUtils;

import app.common.countdown.JsonPrefs;
import app.util.PrefsUtils;

import com.alibaba.fastjson.JSON;
import com.obtaren.search.bean.SearchKeyWordBean;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryManager {

    //最大记录15个
    private static final int MAX_HISTORY = 15;

    /**
     * Null means not yet loaded; clearHistory resets it to null, so the next getHistory reads
     * storage again.
     */
    private static List<SearchKeyWordBean> cachedHistory;

    private static final String SHARED_PREFERENCES_NAME = "CHECK_IS_FIRST_OPEN_SEARCH";

    public static void saveKeyword(SearchKeyWordBean searchKeyWordBean) {
        if (searchKeyWordBean == null) {
            return;
        }
        if (TextUtils.isEmpty(searchKeyWordBean.getKeyword())) {
            return;
        }
        // Rejects keywords made only of spaces, such as "   ", which becomes empty here; only the
        // space character is stripped.
        if (TextUtils.isEmpty(searchKeyWordBean.getKeyword().replace(" ", ""))) {
            return;
        }
        final List<SearchKeyWordBean> keywordBeans = new ArrayList<>();
        keywordBeans.add(searchKeyWordBean);
        final List<SearchKeyWordBean> historyList = getHistory();
        // Stored entries with the same text as the new keyword are skipped, so a repeated search
        // moves to the front instead of appearing twice. The size check runs after each add, so
        // with 15 stored entries and a new keyword the list stops at 15 and the oldest entry falls
        // off.
        for (SearchKeyWordBean h : historyList) {
            if (!h.getKeyword().equals(searchKeyWordBean.getKeyword())) {
                keywordBeans.add(h);
            }
            if (keywordBeans.size() == MAX_HISTORY) {
                break;
            }
        }
        // The cache is replaced together with the stored copy so later getHistory calls see the
        // new order without re-parsing.
        cachedHistory = keywordBeans;
        JsonPrefs.saveObject(
                "KEY_SEARCH_KEYWORD_HISTORY",
                keywordBeans
        );
    }


    public static boolean isFirstOpen() {
        return PrefsUtils.getBoolean(SHARED_PREFERENCES_NAME, true);
    }

    public static void clearHistory() {
        cachedHistory = null;
        JsonPrefs.saveObject(
                "KEY_SEARCH_KEYWORD_HISTORY",
                (Object) null
        );
    }

    public static List<SearchKeyWordBean> getHistory() {
        if (cachedHistory == null) {
            final String keywordType =
                    JsonPrefs.loadObject(
                            "KEY_SEARCH_KEYWORD_HISTORY", String.class
                    );
            List<SearchKeyWordBean> beans = null;
            try {
                beans = JSON.parseArray(
                        keywordType,
                        SearchKeyWordBean.class
                );
            } catch (Exception e) {
                // A parse failure is only logged; beans stays null and becomes an empty list
                // below.
                e.printStackTrace();
            }
            // The cached list itself is returned, so a caller that modifies it also changes what
            // later calls see until the next save or clear.
            cachedHistory = beans == null ? new ArrayList<SearchKeyWordBean>() : beans;
        }
        return cachedHistory;
    }

    public static void markFirstOpenDone() {
        PrefsUtils.putBoolean(SHARED_PREFERENCES_NAME, false);
    }
}
