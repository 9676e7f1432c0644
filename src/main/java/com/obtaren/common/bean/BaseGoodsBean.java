package com.obtaren.common.bean;

import java.util.*;

/** The prices of goods sold at quantity tiers. */
public class BaseGoodsBean {
    private int goodsModal;
    private int batchNum0;
    private int batchNum1;
    private int batchNum2;
    private long appPrice0;
    private long appPrice1;
    private long appPrice2;
    private long displayPrice;
    public int getGoodsModal() { return goodsModal; }
    public void setGoodsModal(int goodsModal) { this.goodsModal = goodsModal; }
    public int getBatchNum0() { return batchNum0; }
    public void setBatchNum0(int batchNum0) { this.batchNum0 = batchNum0; }
    public int getBatchNum1() { return batchNum1; }
    public void setBatchNum1(int batchNum1) { this.batchNum1 = batchNum1; }
    public int getBatchNum2() { return batchNum2; }
    public void setBatchNum2(int batchNum2) { this.batchNum2 = batchNum2; }
    public long getAppPrice0() { return appPrice0; }
    public void setAppPrice0(long appPrice0) { this.appPrice0 = appPrice0; }
    public long getAppPrice1() { return appPrice1; }
    public void setAppPrice1(long appPrice1) { this.appPrice1 = appPrice1; }
    public long getAppPrice2() { return appPrice2; }
    public void setAppPrice2(long appPrice2) { this.appPrice2 = appPrice2; }
    public long getDisplayPrice() { return displayPrice; }
    public void setDisplayPrice(long displayPrice) { this.displayPrice = displayPrice; }
}
