/*
 * Holds one red packet's id, title and price with getter and setter pairs and no logic.
 */
package com.obtaren.order.bean;

/** A platform red packet the member may use. */
public class RedPackageVo {
    private String redPackageId;
    /**
     * Defaults to zero rather than null, so a packet never given a price reads 0; the setter can
     * still store null.
     */
    private Long redPackagePrice = 0L;
    private String redPackageTitle;

    public String getRedPackageId() {
        return redPackageId;
    }

    public void setRedPackageId(String redPackageId) {
        this.redPackageId = redPackageId;
    }

    public Long getRedPackagePrice() {
        return redPackagePrice;
    }

    public void setRedPackagePrice(Long redPackagePrice) {
        this.redPackagePrice = redPackagePrice;
    }

    public String getRedPackageTitle() {
        return redPackageTitle;
    }

    public void setRedPackageTitle(String redPackageTitle) {
        this.redPackageTitle = redPackageTitle;
    }
}
