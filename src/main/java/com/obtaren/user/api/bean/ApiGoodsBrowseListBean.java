/*
 * Holds one page of getGoodsBrowseList's answer. It reuses FavoriteGoods for its entries, so
 * browse entries carry the same price, month and selection fields as favourites.
 */
package com.obtaren.user.api.bean;

import com.obtaren.api.bean.BaseApiDataBean;
import com.obtaren.bean.PageEntity;
import com.obtaren.user.bean.FavoriteGoods;

import java.util.List;

/**
 * A page of the member's browse history.
 */
public class ApiGoodsBrowseListBean extends BaseApiDataBean {
    private List<FavoriteGoods> browseList;
    /**
     * Null until set, like browseList.
     */
    private PageEntity pageEntity;

    public List<FavoriteGoods> getBrowseList() {
        return browseList;
    }

    public void setBrowseList(List<FavoriteGoods> browseList) {
        this.browseList = browseList;
    }

    public PageEntity getPageEntity() {
        return pageEntity;
    }

    public void setPageEntity(PageEntity pageEntity) {
        this.pageEntity = pageEntity;
    }
}
