package com.obtaren.api.bean;

/**
 * Base of the data beans that the server's answers carry.
 */
public class BaseApiDataBean {
    /** The goods an answer points at, where it points at one. */
    private String commonId;
    /** The address an answer created, where it created one. */
    private String addressId;

    public String getCommonId() {
        return commonId;
    }

    public void setCommonId(String commonId) {
        this.commonId = commonId;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}
