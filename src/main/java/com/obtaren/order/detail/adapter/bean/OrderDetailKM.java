package com.obtaren.order.detail.adapter.bean;

import com.alibaba.fastjson.JSON;
import app.util.HashCodeCache;
import java.util.*;

/** One game card: its rows of name and value. */
public class OrderDetailKM implements com.chad.library.adapter.base.entity.MultiItemEntity {
    public static class Km { private String id; private String value; public String getId() { return id; } public void setId(String v) { id = v; } public String getValue() { return value; } public void setValue(String v) { value = v; } }
    /** The card is a JSON array of rows ({@code [{"id":..,"value":..}]}). */
    public OrderDetailKM(String json) { kmList = JSON.parseArray(json, Km.class); }
    @Override public int getItemType() { return HashCodeCache.getHashCode("TYPE_DETAIL_ORDER_KM_ITEM"); }
    private boolean isLast;
    private List<Km> kmList = new ArrayList<>();
    public boolean isLast() { return isLast; }
    public void setLast(boolean isLast) { this.isLast = isLast; }
    public List<Km> getKmList() { return kmList; }
    public void setKmList(List<Km> kmList) { this.kmList = kmList; }
}
