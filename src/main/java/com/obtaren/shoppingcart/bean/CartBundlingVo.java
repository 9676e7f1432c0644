package com.obtaren.shoppingcart.bean;

/** A bundle in the cart: its cart line, count and whether it is selected. */
public class CartBundlingVo {
    private int cartId;
    private int buyNum;
    private boolean select;

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
