package com.obtaren.search.bean;

/** One value of a goods attribute and whether the filter has it chosen. */
public class AttributeValue {
    private String attributeValueName;
    private boolean selected;

    public String getAttributeValueName() {
        return attributeValueName;
    }

    public void setAttributeValueName(String attributeValueName) {
        this.attributeValueName = attributeValueName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
