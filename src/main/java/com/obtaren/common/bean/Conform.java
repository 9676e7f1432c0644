package com.obtaren.common.bean;

/**
 * A store promotion (满减/满送 rule) as the cart and goods screens show it.
 */
public class Conform {
    private String conformName;
    private String conformId;
    private long conformPrice;
    private int isFreeFreight;
    private java.util.List<GoodsGift> giftVoList = new java.util.ArrayList<>();
    public String getConformId() { return conformId; }
    public void setConformId(String conformId) { this.conformId = conformId; }
    public long getConformPrice() { return conformPrice; }
    public void setConformPrice(long conformPrice) { this.conformPrice = conformPrice; }
    public int getIsFreeFreight() { return isFreeFreight; }
    public void setIsFreeFreight(int isFreeFreight) { this.isFreeFreight = isFreeFreight; }
    public java.util.List<GoodsGift> getGiftVoList() { return giftVoList; }
    public void setGiftVoList(java.util.List<GoodsGift> giftVoList) { this.giftVoList = giftVoList; }

    public String getConformName() { return conformName; }

    public void setConformName(String conformName) { this.conformName = conformName; }
}
