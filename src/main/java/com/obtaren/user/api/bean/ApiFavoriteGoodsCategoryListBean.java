/*
 * Wraps a list of favourite-goods categories in a BaseApiDataBean. The list starts as an empty
 * ArrayList, but the setter stores whatever it is given, null included. Each CategoryListBean
 * keeps an id, a raw name, a display name, a count and a selected flag, and is Parcelable so it
 * can pass between Android components. setCategoryName fills the raw name and the display name
 * together, and only the display copy is sanitized. justSetDisplayCategoryName replaces the
 * display name alone, without sanitizing it.
 */
package com.obtaren.user.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.AppUtils;

import com.obtaren.api.bean.BaseApiDataBean;

import java.util.ArrayList;
import java.util.List;

public class ApiFavoriteGoodsCategoryListBean extends BaseApiDataBean {
    private java.util.List<CategoryListBean> favoritesCategoryVos = new ArrayList<>();

    public List<CategoryListBean> getFavoritesCategoryVos() {
        return favoritesCategoryVos;
    }

    public void setFavoritesCategoryVos(List<CategoryListBean> favoritesCategoryVos) {
        this.favoritesCategoryVos = favoritesCategoryVos;
    }

    public static class CategoryListBean implements Parcelable {
        /**
         * count and isSelected are public, so callers can change them directly and bypass the
         * setters.
         */
        public int count;
        public boolean isSelected;
        private String categoryId;
        private String categoryName;
        private String displayCategoryName;

        public int getCount() {
            return count;
        }

        public void setCount(int favCount) {
            this.count = favCount;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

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
            // Order matters: calling this after justSetDisplayCategoryName overwrites that display
            // name with the sanitized form of the new category name.
            this.setDisplayCategoryName(categoryName);
        }

        public String getDisplayCategoryName() {
            return displayCategoryName;
        }

        public void setDisplayCategoryName(String displayCategoryName) {
            this.displayCategoryName = AppUtils.sanitize(displayCategoryName);
        }

        public void justSetDisplayCategoryName(String name){
            this.displayCategoryName = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.count);
            // The boolean is written as byte 1 or 0, and the reader treats any nonzero byte as
            // true.
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
            dest.writeString(this.categoryId);
            dest.writeString(this.categoryName);
            dest.writeString(this.displayCategoryName);
        }

        public CategoryListBean() {
        }

        /**
         * Fields are read in the same order writeToParcel writes them and are assigned directly.
         * The display name therefore keeps exactly what was written, whether it was sanitized or
         * not.
         */
        protected CategoryListBean(Parcel in) {
            this.count = in.readInt();
            this.isSelected = in.readByte() != 0;
            this.categoryId = in.readString();
            this.categoryName = in.readString();
            this.displayCategoryName = in.readString();
        }

        public static final Creator<CategoryListBean> CREATOR = new Creator<CategoryListBean>() {
            @Override
            public CategoryListBean createFromParcel(Parcel source) {
                return new CategoryListBean(source);
            }

            @Override
            public CategoryListBean[] newArray(int size) {
                return new CategoryListBean[size];
            }
        };

    }
}
