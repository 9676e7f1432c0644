/*
 * Holds one store's section of the cart as parsed from the cart list reply: ids and names of the
 * store and its storehouse, the store's promotion rules and voucher templates, its free-shipping
 * template, and its goods as SKU lines plus separate bundle lines. Every list starts empty so a
 * new object can be looped over, but each setter keeps whatever it is given, null included. The
 * free-shipping template has no default and stays null until set.
 */
package com.obtaren.shoppingcart.bean;

import java.util.ArrayList;
import java.util.List;
import com.obtaren.common.bean.Conform;
import com.obtaren.common.bean.VoucherBean;

/** One store (a dealer's: storehouse) of the cart: its promotions, vouchers, free-shipping rule, lines and bundles. */
public class CartStoreVo {
    private String storeId;
    private String storeName;
    private String storehouseId;
    private String storehouseName;
    private List<Conform> conformList = new ArrayList<>();
    private List<VoucherBean> voucherTemplateVoList = new ArrayList<>();
    private FreeShipping newCartFreightTemplateVo;
    /**
     * Two levels deep: each CartSpuVo groups the lines of one goods in its cartItemVoList.
     */
    private List<CartSpuVo> cartSpuVoList = new ArrayList<>();
    /**
     * Bundles are kept apart from cartSpuVoList, each with its own cart id, count and selected
     * flag.
     */
    private List<CartBundlingVo> cartBundlingVoList = new ArrayList<>();

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStorehouseId() {
        return storehouseId;
    }

    public void setStorehouseId(String storehouseId) {
        this.storehouseId = storehouseId;
    }

    public String getStorehouseName() {
        return storehouseName;
    }

    public void setStorehouseName(String storehouseName) {
        this.storehouseName = storehouseName;
    }

    public List<Conform> getConformList() {
        return conformList;
    }

    public void setConformList(List<Conform> conformList) {
        this.conformList = conformList;
    }

    public List<VoucherBean> getVoucherTemplateVoList() {
        return voucherTemplateVoList;
    }

    public void setVoucherTemplateVoList(List<VoucherBean> voucherTemplateVoList) {
        this.voucherTemplateVoList = voucherTemplateVoList;
    }

    public FreeShipping getNewCartFreightTemplateVo() {
        return newCartFreightTemplateVo;
    }

    public void setNewCartFreightTemplateVo(FreeShipping newCartFreightTemplateVo) {
        this.newCartFreightTemplateVo = newCartFreightTemplateVo;
    }

    public List<CartSpuVo> getCartSpuVoList() {
        return cartSpuVoList;
    }

    public void setCartSpuVoList(List<CartSpuVo> cartSpuVoList) {
        this.cartSpuVoList = cartSpuVoList;
    }

    public List<CartBundlingVo> getCartBundlingVoList() {
        return cartBundlingVoList;
    }

    public void setCartBundlingVoList(List<CartBundlingVo> cartBundlingVoList) {
        this.cartBundlingVoList = cartBundlingVoList;
    }
}
