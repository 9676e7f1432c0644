package com.obtaren.common.bean;

/** One value of a spec group; the spec layout notes the group it sits in. */
public class SpecValueListVo {
    private String specValueId;
    private String specValueName;
    private int specGroupIndex;

    public String getSpecValueId() {
        return specValueId;
    }

    public void setSpecValueId(String specValueId) {
        this.specValueId = specValueId;
    }

    public String getSpecValueName() {
        return specValueName;
    }

    public void setSpecValueName(String specValueName) {
        this.specValueName = specValueName;
    }

    public int getSpecGroupIndex() {
        return specGroupIndex;
    }

    public void setSpecGroupIndex(int specGroupIndex) {
        this.specGroupIndex = specGroupIndex;
    }
}
