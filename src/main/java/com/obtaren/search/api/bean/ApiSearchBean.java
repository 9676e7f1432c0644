/*
 * One answer type shared by goods search, store search, hot words and suggestions, each filling
 * only some fields. The four lists start empty, so fields an answer lacks read as empty lists
 * unless a setter is handed null.
 */
package com.obtaren.search.api.bean;

import java.util.ArrayList;
import java.util.List;
import com.obtaren.bean.PageEntity;
import com.obtaren.search.bean.SearchFilter;
import com.obtaren.search.result.bean.SearchStore;
import com.obtaren.common.bean.GuessGoodsGridItem;

/** A search answer: stores or goods of a page with the filter they allow, or hot words, or suggestions. */
public class ApiSearchBean {
    private List<SearchStore> storeList = new ArrayList<>();
    private List<GuessGoodsGridItem> goodsList = new ArrayList<>();
    /**
     * No default, so this is null unless the answer sets it; check before use.
     */
    private SearchFilter filter;
    /**
     * Null unless the answer sets it. Paging code must not assume it is present on hot-word or
     * suggestion calls, which use this same type.
     */
    private PageEntity pageEntity;
    /**
     * Like the lists above, starts empty so callers can iterate without a null check.
     */
    private List<String> keywordList = new ArrayList<>();
    private List<String> suggestList = new ArrayList<>();

    public List<SearchStore> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<SearchStore> storeList) {
        this.storeList = storeList;
    }

    public List<GuessGoodsGridItem> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GuessGoodsGridItem> goodsList) {
        this.goodsList = goodsList;
    }

    public SearchFilter getFilter() {
        return filter;
    }

    public void setFilter(SearchFilter filter) {
        this.filter = filter;
    }

    public PageEntity getPageEntity() {
        return pageEntity;
    }

    public void setPageEntity(PageEntity pageEntity) {
        this.pageEntity = pageEntity;
    }

    public List<String> getKeywordList() {
        return keywordList;
    }

    public void setKeywordList(List<String> keywordList) {
        this.keywordList = keywordList;
    }

    public List<String> getSuggestList() {
        return suggestList;
    }

    public void setSuggestList(List<String> suggestList) {
        this.suggestList = suggestList;
    }
}
