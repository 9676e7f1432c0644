/*
 * Carries one store promotion rule for the cart and goods screens. It holds the rule's id and
 * name, the rule text, its start and end as strings, the areas it leaves out and an amount tied to
 * it. It also holds a free-freight flag and the gifts it gives. It has no logic beyond plain
 * accessors, and only the gift list starts non-null.
 */
package com.obtaren.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A store promotion (满减/满送 rule) as the cart and goods screens show it.
 */
public class Conform {
    private String contentRule;
    /**
     * Start and end are text, unlike the millisecond longs in Discount, so they must be parsed
     * before any time comparison.
     */
    private String startTime;
    private String endTime;
    /**
     * The excluded areas come as one string; splitting it is left to the reader.
     */
    private String ruleOutAreaNames;
    private String conformName;
    private String conformId;
    /**
     * A whole-number amount (long) like the goods prices; its unit is not fixed here.
     */
    private long conformPrice;
    /**
     * An int flag rather than a boolean, so compare it to a number.
     */
    private int isFreeFreight;
    /**
     * Starts empty, so a rule without gifts reads as an empty list.
     */
    private List<GoodsGift> giftVoList = new ArrayList<>();

    public String getConformId() {
        return conformId;
    }

    public void setConformId(String conformId) {
        this.conformId = conformId;
    }

    public long getConformPrice() {
        return conformPrice;
    }

    public void setConformPrice(long conformPrice) {
        this.conformPrice = conformPrice;
    }

    public int getIsFreeFreight() {
        return isFreeFreight;
    }

    public void setIsFreeFreight(int isFreeFreight) {
        this.isFreeFreight = isFreeFreight;
    }

    public List<GoodsGift> getGiftVoList() {
        return giftVoList;
    }

    public void setGiftVoList(List<GoodsGift> giftVoList) {
        this.giftVoList = giftVoList;
    }

    public String getConformName() {
        return conformName;
    }

    public void setConformName(String conformName) {
        this.conformName = conformName;
    }

    public String getContentRule() {
        return contentRule;
    }

    public void setContentRule(String contentRule) {
        this.contentRule = contentRule;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRuleOutAreaNames() {
        return ruleOutAreaNames;
    }

    public void setRuleOutAreaNames(String ruleOutAreaNames) {
        this.ruleOutAreaNames = ruleOutAreaNames;
    }
}
