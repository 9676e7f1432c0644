/*
 * Receives a store page's data: the store's info, an int favourite flag, and lists of promotion
 * rules and discounts. The lists start empty, but every setter, including the info setter, keeps
 * null as given.
 */
package com.obtaren.store.api.bean;

import java.util.ArrayList;
import java.util.List;
import com.obtaren.common.bean.Conform;
import com.obtaren.common.bean.StoreInfo;
import com.obtaren.store.bean.DiscountJson;

/** A store's page: its info, whether the member likes it (1), its promotions and discounts. */
public class ApiStoreInfoBean {
    private StoreInfo storeInfo;
    /**
     * An int, not a boolean; nothing here checks that it holds only 0 or 1.
     */
    private int isFavorite;
    private List<Conform> conformList = new ArrayList<>();
    private List<DiscountJson> discountList = new ArrayList<>();

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(StoreInfo storeInfo) {
        this.storeInfo = storeInfo;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public List<Conform> getConformList() {
        return conformList;
    }

    public void setConformList(List<Conform> conformList) {
        this.conformList = conformList;
    }

    public List<DiscountJson> getDiscountList() {
        return discountList;
    }

    public void setDiscountList(List<DiscountJson> discountList) {
        this.discountList = discountList;
    }
}
