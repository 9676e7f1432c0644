package com.obtaren.shoppingcart.api.bean;

/** The number of SKUs in the member's cart. */
public class ApiSkuCountDataBean {
    private int skuCount;
    public int getSkuCount() { return skuCount; }
    public void setSkuCount(int skuCount) { this.skuCount = skuCount; }
}
