package com.obtaren.common.bean;

import java.util.*;

/** A goods's spec choice. */
public class GoodsSku extends BaseGoodsBean {
    private String goodsId;
    private String specValueIds;
    public String getGoodsId() { return goodsId; }
    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
    public String getSpecValueIds() { return specValueIds; }
    public void setSpecValueIds(String specValueIds) { this.specValueIds = specValueIds; }
    private int goodsStorage;
    private double unitPrice;
    private String imageSrc;
    private String goodsFullSpecs;
    public int getGoodsStorage() { return goodsStorage; }
    public void setGoodsStorage(int goodsStorage) { this.goodsStorage = goodsStorage; }
    public double getUnitPrice() { return unitPrice; }
    public void setUnitPrice(double unitPrice) { this.unitPrice = unitPrice; }
    public String getImageSrc() { return imageSrc; }
    public void setImageSrc(String imageSrc) { this.imageSrc = imageSrc; }
    public String getGoodsFullSpecs() { return goodsFullSpecs; }
    public void setGoodsFullSpecs(String goodsFullSpecs) { this.goodsFullSpecs = goodsFullSpecs; }
}
