/*
 * Parcelable node of the category tree that the search filter shows; each node holds child nodes
 * of the same type, so the tree is written and read recursively. SearchCondition walks two levels
 * of it to find or reset the chosen category, and clone copies the whole tree through a Parcel.
 */
package com.obtaren.search.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A category of the search filter: its goods count, its sub-categories, whether it is chosen. */
public class SearchCategory implements Parcelable {
    private String categoryId;
    private String categoryName;
    private int totalCount;
    private boolean selected;
    /**
     * Starts empty, and setCategoryList swaps null for an empty list, so callers that set it
     * through this class can loop over it without a null check.
     */
    private List<SearchCategory> categoryList = new ArrayList<>();

    public SearchCategory() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side alone
     * shifts every later read. The child list is read with this class's own CREATOR, which
     * recurses once for each level of the tree.
     */
    protected SearchCategory(Parcel in) {
        categoryId = in.readString();
        categoryName = in.readString();
        totalCount = in.readInt();
        // The boolean travels as a byte: 1 for true, 0 for false.
        selected = in.readByte() != 0;
        categoryList = in.createTypedArrayList(CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeString(categoryName);
        dest.writeInt(totalCount);
        dest.writeByte((byte) (selected ? 1 : 0));
        // Writes each child through its own writeToParcel, so the whole subtree goes into the
        // parcel.
        dest.writeTypedList(categoryList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchCategory> CREATOR = new Creator<SearchCategory>() {
        @Override
        public SearchCategory createFromParcel(Parcel in) {
            return new SearchCategory(in);
        }

        @Override
        public SearchCategory[] newArray(int size) {
            return new SearchCategory[size];
        }
    };

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<SearchCategory> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<SearchCategory> categoryList) {
        this.categoryList = categoryList == null ? new ArrayList<>() : categoryList;
    }
}
