/*
 * Holds one page of a flash-sale session's goods, filled from the server's JSON through the field
 * setters.
 */
package com.obtaren.act.api.bean;

import com.obtaren.common.bean.GoodsVo;

import java.util.List;

/**
 * One page of a flash-sale session's goods, with the session's state text.
 */
public class ApiFlashSalesSessionGoodsListBean {
    /**
     * A field the answer leaves out stays null, so a reader should allow for a missing list as
     * well as an empty one.
     */
    private List<GoodsVo> goodsCommonList;
    private String spikeStateText;

    public List<GoodsVo> getGoodsCommonList() {
        return goodsCommonList;
    }

    public void setGoodsCommonList(List<GoodsVo> goodsCommonList) {
        this.goodsCommonList = goodsCommonList;
    }

    public String getSpikeStateText() {
        return spikeStateText;
    }

    public void setSpikeStateText(String spikeStateText) {
        this.spikeStateText = spikeStateText;
    }
}
