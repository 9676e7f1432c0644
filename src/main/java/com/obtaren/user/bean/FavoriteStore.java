/*
 * Holds one entry of ApiFavoriteStoreListBean's list: the store's data from the answer plus two
 * flags kept on the same object.
 */
package com.obtaren.user.bean;

import com.obtaren.common.bean.GoodsVo;
import com.obtaren.common.bean.StoreInfo;
import java.util.List;

/**
 * A store of the member's favourites: the store, its new goods and how many, and the list's own
 * flags (selected, new goods shown).
 */
public class FavoriteStore {
    private String storeId;
    private StoreInfo store;
    /**
     * Kept apart from newGoodsList. Nothing here keeps the count equal to the list's size, so a
     * count of 12 with a list of 4 stays as given.
     */
    private int newGoodsCount;
    private List<GoodsVo> newGoodsList;
    private boolean isSelected;
    /**
     * Starts false like isSelected; the two flags are set independently.
     */
    private boolean isShowNewGoods;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public StoreInfo getStore() {
        return store;
    }

    public void setStore(StoreInfo store) {
        this.store = store;
    }

    public int getNewGoodsCount() {
        return newGoodsCount;
    }

    public void setNewGoodsCount(int newGoodsCount) {
        this.newGoodsCount = newGoodsCount;
    }

    public List<GoodsVo> getNewGoodsList() {
        return newGoodsList;
    }

    public void setNewGoodsList(List<GoodsVo> newGoodsList) {
        this.newGoodsList = newGoodsList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isShowNewGoods() {
        return isShowNewGoods;
    }

    public void setShowNewGoods(boolean isShowNewGoods) {
        this.isShowNewGoods = isShowNewGoods;
    }
}
