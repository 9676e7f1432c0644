package com.obtaren.shoppingcart.api.bean;

/** The number of lines in the cart after a change. */
public class ApiSkuCountDataBean {
    private int skuCount;

    public int getSkuCount() {
        return skuCount;
    }

    public void setSkuCount(int skuCount) {
        this.skuCount = skuCount;
    }
}
