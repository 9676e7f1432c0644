/*
 * Holds one game card of the order detail list as a list of Km rows, each with an id and a value,
 * parsed from the card string in the constructor. It reports a fixed item type for a multi-type
 * adapter, and isLast is a flag the caller sets.
 */
package com.obtaren.order.detail.adapter.bean;

import app.util.HashCodeCache;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/** One game card: its rows of name and value. */
public class OrderDetailKM implements MultiItemEntity {
    private boolean isLast;
    private List<Km> kmList = new ArrayList<>();

    public static class Km {
        private String id;
        private String value;

        public String getId() {
            return id;
        }

        public void setId(String v) {
            id = v;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String v) {
            value = v;
        }
    }

    /** The card's rows, "name:value" pairs joined by ';' (as the receipt printer reads them). */
    public OrderDetailKM(String card) {
        // String.split drops trailing empty parts, so "a:1;" yields one row. An empty card still
        // yields one row with empty id and value, and a null card throws.
        for (String pair : card.split(";")) {
            Km km = new Km();
            // When a pair has no ':', indexOf gives -1 and max turns it into 0. The id is then
            // empty and the next line's substring(0) keeps the whole pair as the value: "PIN"
            // gives id "" and value "PIN". Only the first ':' splits, so "No:1:2" gives id "No"
            // and value "1:2".
            km.setId(pair.substring(0, Math.max(pair.indexOf(':'), 0)));
            km.setValue(pair.substring(pair.indexOf(':') + 1));
            kmList.add(km);
        }
    }

    @Override
    public int getItemType() {
        return HashCodeCache.getHashCode("TYPE_DETAIL_ORDER_KM_ITEM");
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean isLast) {
        this.isLast = isLast;
    }

    public List<Km> getKmList() {
        return kmList;
    }

    public void setKmList(List<Km> kmList) {
        this.kmList = kmList;
    }
}
