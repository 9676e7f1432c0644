/*
 * Receives the whole cart from getShoppingCartList: the stores with their lines, plus skuCount as
 * the server reports it, not counted from the list. The list starts empty; its setter keeps null
 * as given.
 */
package com.obtaren.shoppingcart.api.bean;

import java.util.ArrayList;
import java.util.List;
import com.obtaren.shoppingcart.bean.CartStoreVo;

/** The member's cart: its stores and the number of lines. */
public class ApiIndexShoppingCartListDataBean {
    private List<CartStoreVo> cartStoreVoList = new ArrayList<>();
    private int skuCount;

    public List<CartStoreVo> getCartStoreVoList() {
        return cartStoreVoList;
    }

    public void setCartStoreVoList(List<CartStoreVo> cartStoreVoList) {
        this.cartStoreVoList = cartStoreVoList;
    }

    public int getSkuCount() {
        return skuCount;
    }

    public void setSkuCount(int skuCount) {
        this.skuCount = skuCount;
    }
}
