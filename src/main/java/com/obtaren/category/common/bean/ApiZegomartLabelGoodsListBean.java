/*
 * Holds one page of a ZegoMart or store label's goods. Unlike the dealer form, the goods list, the
 * paging object and the version all sit directly on this bean, with no nested page.
 */
package com.obtaren.category.common.bean;

import com.obtaren.bean.PageEntity;

import java.util.ArrayList;
import java.util.List;

/** A page of a ZegoMart or store label's goods. */
public class ApiZegomartLabelGoodsListBean {
    private int version;
    private List<LabelGoods> goodsList = new ArrayList<>();
    /**
     * Starts null while goodsList starts empty, so check this one before reading it.
     */
    private PageEntity pageEntity;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<LabelGoods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<LabelGoods> goodsList) {
        this.goodsList = goodsList;
    }

    public PageEntity getPageEntity() {
        return pageEntity;
    }

    public void setPageEntity(PageEntity pageEntity) {
        this.pageEntity = pageEntity;
    }
}
