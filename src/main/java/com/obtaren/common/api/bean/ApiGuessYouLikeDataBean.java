/*
 * Holds one page of "guess you like" goods by adding the grid item list to the fields of
 * BaseApiDataBean.
 */
package com.obtaren.common.api.bean;

import com.obtaren.api.bean.BaseApiDataBean;
import com.obtaren.common.bean.GuessGoodsGridItem;

import java.util.List;

/**
 * A page of "guess you like" goods.
 */
public class ApiGuessYouLikeDataBean extends BaseApiDataBean {
    /**
     * Null until set, so an answer without goods gives null here rather than an empty list.
     */
    private List<GuessGoodsGridItem> goodsCommonList;

    public List<GuessGoodsGridItem> getGoodsCommonList() {
        return goodsCommonList;
    }

    public void setGoodsCommonList(List<GuessGoodsGridItem> goodsCommonList) {
        this.goodsCommonList = goodsCommonList;
    }
}
