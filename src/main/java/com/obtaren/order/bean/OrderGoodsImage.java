/*
 * Holds a picture url, an int type and the order id the picture belongs to. The no-argument
 * constructor leaves all three at null or 0. The three-argument one sets them in a single call,
 * storing url as imageUrl.
 */
package com.obtaren.order.bean;

/** One goods picture of a merged order row. */
public class OrderGoodsImage {
    private String imageUrl;
    private int type;
    private String orderId;

    public OrderGoodsImage() {
    }

    public OrderGoodsImage(String url, int type, String orderId) {
        this.imageUrl = url;
        this.type = type;
        this.orderId = orderId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
