package com.obtaren.shoppingcart.bean;

import java.util.ArrayList;
import java.util.List;

/** The cart lines of one goods (its SKUs). */
public class CartSpuVo {
    private List<CartItemVo> cartItemVoList = new ArrayList<>();

    public List<CartItemVo> getCartItemVoList() {
        return cartItemVoList;
    }

    public void setCartItemVoList(List<CartItemVo> cartItemVoList) {
        this.cartItemVoList = cartItemVoList;
    }
}
