/*
 * Holds one page of the favourite goods that getFavGoodsList and getDealerFavGoodsList both answer
 * with: the entries and the paging data. Fields stay null until set, and the getters return the
 * stored objects.
 */
package com.obtaren.user.api.bean;

import com.obtaren.api.bean.BaseApiDataBean;
import com.obtaren.bean.PageEntity;
import com.obtaren.user.bean.FavoriteGoods;

import java.util.List;

/**
 * A page of the member's favourite goods.
 */
public class ApiFavoriteGoodsListBean extends BaseApiDataBean {
    private List<FavoriteGoods> favGoodsList;
    private PageEntity pageEntity;

    public List<FavoriteGoods> getFavGoodsList() {
        return favGoodsList;
    }

    public void setFavGoodsList(List<FavoriteGoods> favGoodsList) {
        this.favGoodsList = favGoodsList;
    }

    public PageEntity getPageEntity() {
        return pageEntity;
    }

    public void setPageEntity(PageEntity pageEntity) {
        this.pageEntity = pageEntity;
    }
}
