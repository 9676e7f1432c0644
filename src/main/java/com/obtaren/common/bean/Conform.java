package com.obtaren.common.bean;

/**
 * A store promotion (满减/满送 rule) as the cart and goods screens show it.
 */
public class Conform {
    private String conformName;

    public String getConformName() { return conformName; }

    public void setConformName(String conformName) { this.conformName = conformName; }
}
