/*
 * Holds one page of getFavStoreList's answer: the favourite stores with the paging data beside
 * them, both null until set.
 */
package com.obtaren.user.api.bean;

import com.obtaren.api.bean.BaseApiDataBean;
import com.obtaren.bean.PageEntity;
import com.obtaren.user.bean.FavoriteStore;

import java.util.List;

/**
 * A page of the member's favourite stores.
 */
public class ApiFavoriteStoreListBean extends BaseApiDataBean {
    /**
     * The getter returns this list itself, so flags changed on its FavoriteStore entries show
     * through it.
     */
    private List<FavoriteStore> storeFavList;
    private PageEntity pageEntity;

    public List<FavoriteStore> getStoreFavList() {
        return storeFavList;
    }

    public void setStoreFavList(List<FavoriteStore> storeFavList) {
        this.storeFavList = storeFavList;
    }

    public PageEntity getPageEntity() {
        return pageEntity;
    }

    public void setPageEntity(PageEntity pageEntity) {
        this.pageEntity = pageEntity;
    }
}
