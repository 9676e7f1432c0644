package com.obtaren.bean;

/**
 * The paging of a list answer: whether a page follows the one answered, and how many pages there
 * are.
 */
public class PageEntity {
    private boolean hasMore;
    private int totalPage;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
