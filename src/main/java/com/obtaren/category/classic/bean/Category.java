/*
 * A mutable bean for one menu: an id, a name, a separate display name that the menu list shows,
 * and its ad items.
 */
package com.obtaren.category.classic.bean;

import com.obtaren.common.bean.TopicItemData;

import java.util.ArrayList;
import java.util.List;

/** A menu of the classic category screen, with its ads. */
public class Category {
    private String menuId;
    private String menuName;
    private String displayMenuName;
    /**
     * Starts as an empty list, so getMenuAd returns a list until setMenuAd replaces it; setMenuAd
     * may still store null.
     */
    private List<TopicItemData> menuAd = new ArrayList<>();

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getDisplayMenuName() {
        return displayMenuName;
    }

    public void setDisplayMenuName(String displayMenuName) {
        this.displayMenuName = displayMenuName;
    }

    public List<TopicItemData> getMenuAd() {
        return menuAd;
    }

    public void setMenuAd(List<TopicItemData> menuAd) {
        this.menuAd = menuAd;
    }
}
