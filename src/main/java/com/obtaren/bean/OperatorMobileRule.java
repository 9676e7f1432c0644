package com.obtaren.bean;

/**
 * A number belongs to the operator when it starts with prefix and has exactly length digits.
 */
public class OperatorMobileRule {
    private String prefix;
    private int length;

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
