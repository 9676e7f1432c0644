/*
 * Holds one filter attribute for SearchCondition: its name, the values it offers, and a
 * comma-joined string of the chosen values' names that SearchCondition rebuilds and resetCondition
 * clears.
 */
package com.obtaren.search.bean;

import java.util.ArrayList;
import java.util.List;

/** A goods attribute of the filter, its values and the names of those chosen ("Red,Blue"). */
public class Attribute {
    private String attributeName;
    /**
     * Rebuilt from the values' selected flags by SearchCondition; setting it alone changes no
     * value's flag.
     */
    private String selectedAttrNames;
    /**
     * Starts empty so SearchCondition can loop over it, but the setter stores null as given.
     */
    private List<AttributeValue> attributeValueList = new ArrayList<>();

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getSelectedAttrNames() {
        return selectedAttrNames;
    }

    public void setSelectedAttrNames(String selectedAttrNames) {
        this.selectedAttrNames = selectedAttrNames;
    }

    public List<AttributeValue> getAttributeValueList() {
        return attributeValueList;
    }

    public void setAttributeValueList(List<AttributeValue> attributeValueList) {
        this.attributeValueList = attributeValueList;
    }
}
