/*
 * Holds the buyData of an order request: order type, address id, payment type code, points and red
 * package id, plus the bought goods grouped by Store. Each Store carries a store or storehouse id,
 * chosen conform and voucher ids, and a list of Goods. Each Goods gives goods and item ids, a cart
 * id, a quantity, a rice box time and a meal type. The flags isCart, isExistBundling and isGame
 * are strings, not booleans. storeList and storehouseList are null until set, while each Store's
 * goodsList starts empty.
 */
package com.obtaren.order.bean;

import java.util.ArrayList;
import java.util.List;

/** The buyData of an order request: what is bought, from which stores, and how it is paid. */
public class OrderRequestObj {
    private int ordersType;
    private String addressId;
    private String isCart;
    private String paymentTypeCode;
    private String isExistBundling;
    /**
     * Both lists hold the same Store type. This class does not stop a store from appearing in both
     * lists or both lists from being left null.
     */
    private List<Store> storeList;
    private List<Store> storehouseList;
    /**
     * A primitive int, so it reads 0 when unset, and 0 cannot be told apart from choosing no
     * points.
     */
    private int payPoints;
    private String isGame;
    private String redPackageId;

    /**
     * A Store is identified by storeId or storehouseId. conformId and voucherId stay null until a
     * choice is set.
     */
    public static class Store {
        private String storeId;
        private String storehouseId;
        private String conformId;
        private String voucherId;
        private List<Goods> goodsList = new ArrayList<>();

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String v) {
            storeId = v;
        }

        public String getStorehouseId() {
            return storehouseId;
        }

        public void setStorehouseId(String v) {
            storehouseId = v;
        }

        public String getConformId() {
            return conformId;
        }

        public void setConformId(String v) {
            conformId = v;
        }

        public String getVoucherId() {
            return voucherId;
        }

        public void setVoucherId(String v) {
            voucherId = v;
        }

        public List<Goods> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<Goods> v) {
            goodsList = v;
        }
    }

    public static class Goods {
        private String goodsId;
        private String goodsItemId;
        private String cartId;
        /**
         * No bound is kept here, so 0 or negative quantities pass through unchanged.
         */
        private int buyNum;
        /**
         * riceBoxTime is a plain unparsed string, and mealType an int code that reads 0 when
         * unset.
         */
        private String riceBoxTime;
        private int mealType;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String v) {
            goodsId = v;
        }

        public String getGoodsItemId() {
            return goodsItemId;
        }

        public void setGoodsItemId(String v) {
            goodsItemId = v;
        }

        public String getCartId() {
            return cartId;
        }

        public void setCartId(String v) {
            cartId = v;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int v) {
            buyNum = v;
        }

        public String getRiceBoxTime() {
            return riceBoxTime;
        }

        public void setRiceBoxTime(String v) {
            riceBoxTime = v;
        }

        public int getMealType() {
            return mealType;
        }

        public void setMealType(int v) {
            mealType = v;
        }
    }

    public int getOrdersType() {
        return ordersType;
    }

    public void setOrdersType(int ordersType) {
        this.ordersType = ordersType;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getIsCart() {
        return isCart;
    }

    public void setIsCart(String isCart) {
        this.isCart = isCart;
    }

    public String getPaymentTypeCode() {
        return paymentTypeCode;
    }

    public void setPaymentTypeCode(String paymentTypeCode) {
        this.paymentTypeCode = paymentTypeCode;
    }

    public String getIsExistBundling() {
        return isExistBundling;
    }

    public void setIsExistBundling(String isExistBundling) {
        this.isExistBundling = isExistBundling;
    }

    public List<Store> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<Store> storeList) {
        this.storeList = storeList;
    }

    public List<Store> getStorehouseList() {
        return storehouseList;
    }

    public void setStorehouseList(List<Store> storehouseList) {
        this.storehouseList = storehouseList;
    }

    public int getPayPoints() {
        return payPoints;
    }

    public void setPayPoints(int payPoints) {
        this.payPoints = payPoints;
    }

    public String getIsGame() {
        return isGame;
    }

    public void setIsGame(String isGame) {
        this.isGame = isGame;
    }

    public String getRedPackageId() {
        return redPackageId;
    }

    public void setRedPackageId(String redPackageId) {
        this.redPackageId = redPackageId;
    }
}
