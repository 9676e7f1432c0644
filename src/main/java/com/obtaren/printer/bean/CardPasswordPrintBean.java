/*
 * Holds the fields a card-password receipt prints: member, order number, time, goods name, value,
 * buy count and the card text. It has only accessors. Nothing here parses or checks the values, so
 * splitting the card text into pairs is left to the code that prints it.
 */
package com.obtaren.printer.bean;

/**
 * A card-password order as its receipt prints it; card is a JSON array of "label:value" strings,
 * several pairs joined by ';'.
 */
public class CardPasswordPrintBean {
    private String memberName;
    private String orderSn;
    private String createTime;
    private String goodsName;
    private String value;
    /**
     * A primitive, so it reads 0 until set.
     */
    private int buyCount;
    /**
     * Kept as one unparsed string.
     */
    private String card;

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }
}
