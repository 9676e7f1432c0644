package com.obtaren.common.bean;

/** A spec group of a goods (e.g. colour) with its values. */
public class SpecJsonVo {
    private int specId;
    private String specName;
    private java.util.List<SpecValueListVo> specValueList = new java.util.ArrayList<>();
    public int getSpecId() { return specId; }
    public void setSpecId(int specId) { this.specId = specId; }
    public String getSpecName() { return specName; }
    public void setSpecName(String specName) { this.specName = specName; }
    public java.util.List<SpecValueListVo> getSpecValueList() { return specValueList; }
    public void setSpecValueList(java.util.List<SpecValueListVo> specValueList) { this.specValueList = specValueList; }
}
