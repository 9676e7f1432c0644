/*
 * Header row for one store group in the cart. getStoreHeader builds it from a CartStoreVo by
 * copying the conform and voucher lists plus an id and name, and returns null for null input. As
 * in CartItemVo, selection keeps a normal-mode flag and a delete-mode flag, and isDeleteMode picks
 * which one isSelected and setSelected use.
 */
package com.obtaren.shoppingcart.bean;

import app.account.AccountConfig;
import app.util.HashCodeCache;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obtaren.common.bean.Conform;
import com.obtaren.common.bean.VoucherBean;

import java.util.List;

public class StoreHeader implements MultiItemEntity {
    public static final String TYPE = "TYPE_SHOPPING_CART_STORE_HEADER_ITEM";
    private List<Conform> conformList;
    private String storeId = "";
    /**
     * Starts true, so a newly built header reads as selected in normal mode until set otherwise.
     */
    private boolean isSelected = true;
    /**
     * 是否编辑模式
     */
    private boolean isDeleteMode = false;
    /**
     * 编辑模式是否勾选
     */
    private boolean isSelectedDel = false;
    private String storeName;
    private List<VoucherBean> voucherTemplateVoList;

    public static StoreHeader getStoreHeader(CartStoreVo cartStoreVo) {
        if (cartStoreVo == null) {
            return null;
        }
        StoreHeader storeHeader = new StoreHeader();
        storeHeader.conformList = cartStoreVo.getConformList();
        storeHeader.voucherTemplateVoList = cartStoreVo.getVoucherTemplateVoList();
        // Dealers take the storehouse id and name, matching CartItemVo.getStoreId, so the header
        // key equals the ids its items report; other accounts use the store's own id and name.
        if (AccountConfig.isDealer()) {
            storeHeader.storeId = cartStoreVo.getStorehouseId();
            storeHeader.storeName = cartStoreVo.getStorehouseName();
        } else {
            storeHeader.storeId = cartStoreVo.getStoreId();
            storeHeader.storeName = cartStoreVo.getStoreName();
        }
        return storeHeader;
    }

    public List<Conform> getConformList() {
        return this.conformList;
    }

    @Override
    public int getItemType() {
        return HashCodeCache.getHashCode(TYPE);
    }

    public String getStoreId() {
        return this.storeId;
    }

    public String getStoreName() {
        return this.storeName;
    }

    public List<VoucherBean> getVoucherTemplateVoList() {
        return this.voucherTemplateVoList;
    }

    public boolean isDeleteMode() {
        return isDeleteMode;
    }

    public void setDeleteMode(boolean deleteMode) {
        isDeleteMode = deleteMode;
    }

    public boolean isSelected() {
        if (isDeleteMode) {
            return isSelectedDel;
        } else {
            return isSelected;
        }
    }

    public void setSelected(boolean selected) {
        if (isDeleteMode) {
            this.isSelectedDel = selected;
        } else {
            this.isSelected = selected;
        }
    }

    /**
     * Unlike setSelected, writes the delete-mode flag in either mode.
     */
    public void setSelectedDel(boolean selected) {
        this.isSelectedDel = selected;
    }

    public void setConformList(List<Conform> conformList) {
        this.conformList = conformList;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String str) {
        this.storeName = str;
    }

    public void setVoucherTemplateVoList(List<VoucherBean> list) {
        this.voucherTemplateVoList = list;
    }

}
