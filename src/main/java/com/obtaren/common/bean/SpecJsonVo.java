/*
 * Plain holder for one spec group: an int id, a name and its value entries, with no logic beyond
 * access.
 */
package com.obtaren.common.bean;

import java.util.ArrayList;
import java.util.List;

/** A spec group of a goods (e.g. colour) with its values. */
public class SpecJsonVo {
    private int specId;
    private String specName;
    /**
     * Starts as an empty ArrayList, so a fresh group has no values rather than null. The getter
     * hands out this same list, so a caller that adds to it changes the group, and the setter can
     * still replace it with null.
     */
    private List<SpecValueListVo> specValueList = new ArrayList<>();

    public int getSpecId() {
        return specId;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public List<SpecValueListVo> getSpecValueList() {
        return specValueList;
    }

    public void setSpecValueList(List<SpecValueListVo> specValueList) {
        this.specValueList = specValueList;
    }
}
