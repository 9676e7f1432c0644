/*
 * Carries the categories and attributes that a goods search can be narrowed by; both lists start
 * empty, but unlike SearchCondition's setters these keep null as given.
 */
package com.obtaren.search.bean;

import java.util.ArrayList;
import java.util.List;

/** What a goods search can be narrowed by: its categories and attributes. */
public class SearchFilter {
    private List<SearchCategory> categoryNavVoList = new ArrayList<>();
    private List<Attribute> attributeList = new ArrayList<>();

    public List<SearchCategory> getCategoryNavVoList() {
        return categoryNavVoList;
    }

    public void setCategoryNavVoList(List<SearchCategory> categoryNavVoList) {
        this.categoryNavVoList = categoryNavVoList;
    }

    public List<Attribute> getAttributeList() {
        return attributeList;
    }

    public void setAttributeList(List<Attribute> attributeList) {
        this.attributeList = attributeList;
    }
}
