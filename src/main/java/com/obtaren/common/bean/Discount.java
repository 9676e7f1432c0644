package com.obtaren.common.bean;

/**
 * A goods's flash sale: the countdown text ("距开始" before the start, then the time left) and the
 * seconds it counts down, with the sale's start and end in milliseconds.
 */
public class Discount {
    private String promotionCountDownTimeText;
    private long promotionCountDownTime;
    private long startTime;
    private long endTime;

    public String getPromotionCountDownTimeText() {
        return promotionCountDownTimeText;
    }

    public void setPromotionCountDownTimeText(String promotionCountDownTimeText) {
        this.promotionCountDownTimeText = promotionCountDownTimeText;
    }

    public long getPromotionCountDownTime() {
        return promotionCountDownTime;
    }

    public void setPromotionCountDownTime(long promotionCountDownTime) {
        this.promotionCountDownTime = promotionCountDownTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
