package com.obtaren.search.bean;

/**
 * One search keyword, as kept in the search history.
 */
public class SearchKeyWordBean {
    private String keyword;

    public SearchKeyWordBean() {
    }

    public SearchKeyWordBean(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
