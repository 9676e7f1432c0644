/*
 * A data bean filled from the content answer: a version number and a MenuItemList that holds the
 * page's sub categories with their paging.
 */
package com.obtaren.category.classic.bean;

import com.obtaren.bean.PageEntity;

import java.util.List;

/** A page of a classic menu's content: its sub categories. */
public class ApiCategoryContentDataBean {
    private int version;
    private MenuItemList menuItemList;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public MenuItemList getMenuItemList() {
        return menuItemList;
    }

    public void setMenuItemList(MenuItemList menuItemList) {
        this.menuItemList = menuItemList;
    }

    public static class MenuItemList {
        private List<SubCategory> list;
        /**
         * Starts as an empty PageEntity (no more pages, zero total), so getApiPageEntity returns
         * an object even when nothing set it; list has no default and stays null until it is set.
         */
        private PageEntity apiPageEntity = new PageEntity();

        public List<SubCategory> getList() {
            return list;
        }

        public void setList(List<SubCategory> list) {
            this.list = list;
        }

        public PageEntity getApiPageEntity() {
            return apiPageEntity;
        }

        public void setApiPageEntity(PageEntity apiPageEntity) {
            this.apiPageEntity = apiPageEntity;
        }
    }
}
