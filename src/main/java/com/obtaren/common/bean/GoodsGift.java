package com.obtaren.common.bean;

import java.util.*;

/** A gift given with goods. */
public class GoodsGift {
    private String commonId;
    private String giftName;
    private int count;
    public String getCommonId() { return commonId; }
    public void setCommonId(String commonId) { this.commonId = commonId; }
    public String getGiftName() { return giftName; }
    public void setGiftName(String giftName) { this.giftName = giftName; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
}
