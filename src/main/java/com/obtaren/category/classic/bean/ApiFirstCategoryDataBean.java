/*
 * Holds the menu answer: the menus in menuList, which stays null until set, and a version number
 * beside them.
 */
package com.obtaren.category.classic.bean;

import java.util.List;

/** The classic category menu. */
public class ApiFirstCategoryDataBean {
    private int version;
    private List<Category> menuList;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<Category> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<Category> menuList) {
        this.menuList = menuList;
    }
}
