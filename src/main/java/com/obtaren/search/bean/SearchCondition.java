/*
 * Keeps the state of one search screen: a string map of request parameters, plus the category tree
 * and attribute lists that the filter shows. Setters write through the private put, which removes
 * a key whose value is null or empty, so the map holds no blank parameters. The attr parameter and
 * the attributes' selected flags are kept in step both ways: setAttr builds the string from the
 * flags, and setAttributeListSelectState sets the flags from the string. resetCondition returns to
 * defaultCateId and defaultAttributeList, and clone deep-copies the object through a Parcel.
 */
package com.obtaren.search.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A goods or store search: the request parameters (searchConditionMap: keyword, sort, catId, attr,
 * price "from-to", the tags and what the caller adds) and the filter's categories and attributes.
 * attr is "Name:value,value;Name:value" of the chosen attribute values.
 */
public class SearchCondition implements Parcelable {
    /**
     * Tag keys that resetCondition clears; keyword, sort and any extra keys survive a reset.
     */
    private static final String[] TAGS = {"promotion", "voucher", "gift", "is3Days", "express", "own"};

    /**
     * getSearchConditionMap hands out this live map, not a copy.
     */
    private HashMap<String, String> searchConditionMap = new HashMap<>();
    /**
     * Kept both here and under the keyword key; setKeyword, and setExtSearchCondition with key
     * keyword, update both together.
     */
    private String keyword;
    /**
     * The category the caller started from; resetCondition restores catId to it and re-selects the
     * matching child category.
     */
    private String defaultCateId;
    private List<SearchCategory> categoryNavVoList = new ArrayList<>();
    private List<Attribute> attributeList = new ArrayList<>();
    private List<Attribute> defaultAttributeList = new ArrayList<>();

    public SearchCondition() {
    }

    /**
     * An empty or null value removes the key instead of storing a blank, so setSort("") drops sort
     * from the request.
     */
    private void put(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            searchConditionMap.remove(key);
        } else {
            searchConditionMap.put(key, value);
        }
    }

    public HashMap<String, String> getSearchConditionMap() {
        return searchConditionMap;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        put("keyword", keyword);
    }

    public String getSort() {
        return searchConditionMap.get("sort");
    }

    public void setSort(String sort) {
        put("sort", sort);
    }

    public String getCatId() {
        return searchConditionMap.get("catId");
    }

    public void setCatId(String catId) {
        put("catId", catId);
    }

    public String getDefaultCateId() {
        return defaultCateId;
    }

    public void setDefaultCateId(String defaultCateId) {
        this.defaultCateId = defaultCateId;
    }

    public List<SearchCategory> getCategoryNavVoList() {
        return categoryNavVoList;
    }

    public void setCategoryNavVoList(List<SearchCategory> list) {
        categoryNavVoList = list == null ? new ArrayList<>() : list;
    }

    public List<Attribute> getAttributeList() {
        return attributeList;
    }

    public void setAttributeList(List<Attribute> list) {
        attributeList = list == null ? new ArrayList<>() : list;
    }

    public List<Attribute> getDefaultAttributeList() {
        return defaultAttributeList;
    }

    public void setDefaultAttributeList(List<Attribute> list) {
        defaultAttributeList = list == null ? new ArrayList<>() : list;
    }

    public String getAttributeListSelectState() {
        return searchConditionMap.get("attr");
    }

    /** Marks the attribute values named in an attr parameter as chosen. */
    public void setAttributeListSelectState(String attr) {
        // The string is stored first; the loop below only updates flags and does not change it.
        put("attr", attr);
        HashMap<String, List<String>> chosen = parseAttr(attr);
        // A value is selected only if its name is listed under its own attribute's name, so every
        // unlisted value is cleared. Example: attr "Color:Red,Blue" selects Red and Blue under
        // Color, clears Color's other values, and sets Color's chosen names to "Red,Blue" in list
        // order; an attribute not named in attr gets "".
        for (Attribute attribute : attributeList) {
            List<String> values = chosen.get(attribute.getAttributeName());
            StringBuilder names = new StringBuilder();
            for (AttributeValue value : attribute.getAttributeValueList()) {
                value.setSelected(values != null && values.contains(value.getAttributeValueName()));
                if (value.isSelected()) {
                    if (names.length() > 0) names.append(",");
                    names.append(value.getAttributeValueName());
                }
            }
            attribute.setSelectedAttrNames(names.toString());
        }
    }

    /**
     * Splits on ';', then at the first ':', so "Size:M;Color:Red,Blue" gives Size→[M] and
     * Color→[Red, Blue]. A part with no colon or an empty name is skipped, empty values from
     * doubled commas are dropped, and a repeated name keeps the later part. Null or empty input
     * gives an empty map.
     */
    private static HashMap<String, List<String>> parseAttr(String attr) {
        HashMap<String, List<String>> map = new HashMap<>();
        if (TextUtils.isEmpty(attr)) return map;
        for (String part : attr.split(";")) {
            int colon = part.indexOf(':');
            if (colon <= 0) continue;
            List<String> values = new ArrayList<>();
            for (String v : part.substring(colon + 1).split(",")) {
                if (!v.isEmpty()) values.add(v);
            }
            map.put(part.substring(0, colon), values);
        }
        return map;
    }

    /** The attributes the attr parameter was last made from. */
    public List<Attribute> getAttr() {
        // The same list object that getAttributeList returns.
        return attributeList;
    }

    /** The attr parameter from the chosen values of the attributes given. */
    public void setAttr(List<Attribute> list) {
        // Builds "Name:v1,v2;Name2:v3" from selected values only, in list order; an attribute with
        // nothing selected is left out. Example: Color with Red selected and Size with none gives
        // "Color:Red". A null list gives "", which put turns into removing attr.
        StringBuilder attr = new StringBuilder();
        if (list != null) {
            for (Attribute attribute : list) {
                StringBuilder values = new StringBuilder();
                for (AttributeValue value : attribute.getAttributeValueList()) {
                    if (!value.isSelected()) continue;
                    if (values.length() > 0) values.append(",");
                    values.append(value.getAttributeValueName());
                }
                if (values.length() == 0) continue;
                if (attr.length() > 0) attr.append(";");
                attr.append(attribute.getAttributeName()).append(":").append(values);
            }
        }
        put("attr", attr.toString());
        // The given list itself becomes attributeList, or an empty list for null, so later flag
        // changes on it show through getAttributeList.
        setAttributeList(list);
    }

    /** "k=v" pairs joined by "&", as the callers' bundles carry them. */
    public void setExtSearchCondition(String condition) {
        if (TextUtils.isEmpty(condition)) return;
        // Spaces are stripped from the whole string, values included. Only the first '=' splits a
        // pair, so "a=b=c" gives key a and value "b=c"; a pair with no key or no '=' is skipped,
        // and an empty value removes the key.
        for (String pair : condition.replace(" ", "").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) setExtSearchCondition(pair.substring(0, eq), pair.substring(eq + 1));
        }
    }

    public void setExtSearchCondition(String key, String value) {
        // keyword goes through setKeyword so the field and the map entry stay equal; every other
        // key goes to the map alone.
        if ("keyword".equals(key)) {
            setKeyword(value);
        } else {
            put(key, value);
        }
    }

    /** The price range as the filter shows it: from and to ("" when not set). */
    public String[] getPriceForDisplay() {
        // Splits at the first '-', so "10-200" shows as 10 and 200; a price stored by setPrice
        // with an open bound shows the filled-in bound, such as "0".
        String price = searchConditionMap.get("price");
        if (TextUtils.isEmpty(price) || price.indexOf('-') < 0) {
            return new String[]{"", ""};
        }
        int dash = price.indexOf('-');
        return new String[]{price.substring(0, dash), price.substring(dash + 1)};
    }

    /** An empty bound is open: from 0, to Int.MAX_VALUE; both empty drop the price. */
    public void setPrice(String from, String to) {
        // Example: setPrice("", "100") stores "0-100", and setPrice("50", null) stores
        // "50-2147483647".
        if (TextUtils.isEmpty(from) && TextUtils.isEmpty(to)) {
            searchConditionMap.remove("price");
            return;
        }
        put("price", (TextUtils.isEmpty(from) ? "0" : from) + "-" + (TextUtils.isEmpty(to) ? String.valueOf(Integer.MAX_VALUE) : to));
    }

    /** Back to the caller's search: its category, no price, tags or attribute values. */
    public void resetCondition() {
        // sort, keyword and extra keys stay; catId goes back through setCatId, so an empty
        // defaultCateId removes it.
        searchConditionMap.remove("price");
        for (String tag : TAGS) searchConditionMap.remove(tag);
        searchConditionMap.remove("attr");
        setCatId(defaultCateId);
        // Only the second level is touched: a child is selected exactly when its id equals
        // defaultCateId, and top-level entries keep their flags.
        for (SearchCategory parent : categoryNavVoList) {
            for (SearchCategory child : parent.getCategoryList()) {
                child.setSelected(!TextUtils.isEmpty(defaultCateId) && defaultCateId.equals(child.getCategoryId()));
            }
        }
        // Clears the flags on the default attributes themselves; attributeList then becomes a new
        // list holding those same objects, so the two lists share elements but not the list.
        for (Attribute attribute : defaultAttributeList) {
            for (AttributeValue value : attribute.getAttributeValueList()) value.setSelected(false);
            attribute.setSelectedAttrNames("");
        }
        attributeList = new ArrayList<>(defaultAttributeList);
    }

    /**
     * Returns the first selected child, taken in list order; a selected top-level entry is never
     * returned, and null means none is chosen.
     */
    public SearchCategory findSelectedSearchCategory() {
        for (SearchCategory parent : categoryNavVoList) {
            for (SearchCategory child : parent.getCategoryList()) {
                if (child.isSelected()) return child;
            }
        }
        return null;
    }

    @Override
    public SearchCondition clone() {
        // Deep copy by writing to a Parcel and reading it back: setDataPosition(0) rewinds before
        // the read, and recycle in finally returns the Parcel even if reading throws. Nested
        // categories and attributes come back as new objects, so changing the copy leaves this one
        // untouched.
        Parcel parcel = Parcel.obtain();
        try {
            writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Reads in the order writeToParcel writes: map size, key and value pairs, keyword,
     * defaultCateId, the categories, then the two attribute lists as JSON text parsed by fastjson.
     */
    protected SearchCondition(Parcel in) {
        searchConditionMap = new HashMap<>();
        int size = in.readInt();
        for (int i = 0; i < size; i++) searchConditionMap.put(in.readString(), in.readString());
        keyword = in.readString();
        defaultCateId = in.readString();
        categoryNavVoList = in.createTypedArrayList(SearchCategory.CREATOR);
        attributeList = JSON.parseArray(in.readString(), Attribute.class);
        defaultAttributeList = JSON.parseArray(in.readString(), Attribute.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The count goes first so the reader knows how many key and value pairs follow.
        dest.writeInt(searchConditionMap.size());
        for (String key : searchConditionMap.keySet()) {
            dest.writeString(key);
            dest.writeString(searchConditionMap.get(key));
        }
        dest.writeString(keyword);
        dest.writeString(defaultCateId);
        dest.writeTypedList(categoryNavVoList);
        // Attribute is not Parcelable, so both attribute lists travel as fastjson JSON text and
        // depend on their getters and setters to round-trip.
        dest.writeString(JSON.toJSONString(attributeList));
        dest.writeString(JSON.toJSONString(defaultAttributeList));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchCondition> CREATOR = new Creator<SearchCondition>() {
        @Override
        public SearchCondition createFromParcel(Parcel in) {
            return new SearchCondition(in);
        }

        @Override
        public SearchCondition[] newArray(int size) {
            return new SearchCondition[size];
        }
    };
}
