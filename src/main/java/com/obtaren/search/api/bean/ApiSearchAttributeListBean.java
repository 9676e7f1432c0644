/*
 * Holds the list of filter attributes answered by search/getSearchAttribute.
 */
package com.obtaren.search.api.bean;

import java.util.ArrayList;
import java.util.List;
import com.obtaren.search.bean.Attribute;

/** The attributes a category's goods can be filtered by. */
public class ApiSearchAttributeListBean {
    /**
     * Starts empty, so an answer without the list reads as empty unless the setter is handed null.
     */
    private List<Attribute> attributeList = new ArrayList<>();

    public List<Attribute> getAttributeList() {
        return attributeList;
    }

    public void setAttributeList(List<Attribute> attributeList) {
        this.attributeList = attributeList;
    }
}
