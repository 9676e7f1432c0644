package com.obtaren.common.bean;

import java.util.*;

/** A goods's spec choice. */
public class GoodsSku {
    private String goodsId;
    private String specValueIds;
    public String getGoodsId() { return goodsId; }
    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
    public String getSpecValueIds() { return specValueIds; }
    public void setSpecValueIds(String specValueIds) { this.specValueIds = specValueIds; }
}
