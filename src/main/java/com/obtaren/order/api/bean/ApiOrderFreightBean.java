/*
 * Holds a freight response: the delivery address, a cash-on-delivery flag, order-level conform and
 * voucher lists, and one StoreFreight per store. Each StoreFreight carries its store and
 * storehouse ids, a delivery time, freight, surcharge and cash-delivery bonus amounts, its own
 * conform and voucher lists, and one FreightGoods entry per goods with an allowSend code. Only
 * storeList and each goodsList start empty. The other lists are null until set.
 */
package com.obtaren.order.api.bean;

import com.obtaren.common.bean.VoucherVo;
import com.obtaren.common.bean.Conform;
import com.obtaren.common.bean.Address;

import java.util.ArrayList;
import java.util.List;

/** The freight of each store for the chosen address. */
public class ApiOrderFreightBean {
    private Address address;
    /**
     * If this field is renamed, note that field-based JSON mapping reads the name
     * isCashOnDelivery, while the accessor pair follows the boolean bean form for a property named
     * cashOnDelivery.
     */
    private boolean isCashOnDelivery;
    private List<Conform> conformList;
    private List<VoucherVo> voucherVoList;
    private List<StoreFreight> storeList = new ArrayList<>();

    public static class FreightGoods {
        private String goodsId;
        /**
         * A boxed Integer, so it is null when the response leaves it out, and unboxing it without
         * a null check throws NullPointerException.
         */
        private Integer allowSend;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String v) {
            goodsId = v;
        }

        public Integer getAllowSend() {
            return allowSend;
        }

        public void setAllowSend(Integer v) {
            allowSend = v;
        }
    }

    public static class StoreFreight {
        private String storeId;
        private String storehouseId;
        private String deliveryTime;
        /**
         * The three amounts are boxed Longs, so any of them can be null when absent. Adding them,
         * for example freight plus surcharge, would throw NullPointerException on unboxing a null.
         */
        private Long storeFreightAmount;
        private Long surcharge;
        private Long cashDeliveryBonus;
        /**
         * Unlike goodsList, the per-store conform and voucher lists start null and stay null until
         * their setters run.
         */
        private List<Conform> conformList;
        private List<VoucherVo> voucherVoList;
        private List<FreightGoods> goodsList = new ArrayList<>();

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

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(String v) {
            deliveryTime = v;
        }

        public Long getStoreFreightAmount() {
            return storeFreightAmount;
        }

        public void setStoreFreightAmount(Long v) {
            storeFreightAmount = v;
        }

        public Long getSurcharge() {
            return surcharge;
        }

        public void setSurcharge(Long v) {
            surcharge = v;
        }

        public Long getCashDeliveryBonus() {
            return cashDeliveryBonus;
        }

        public void setCashDeliveryBonus(Long v) {
            cashDeliveryBonus = v;
        }

        public List<Conform> getConformList() {
            return conformList;
        }

        public void setConformList(List<Conform> v) {
            conformList = v;
        }

        public List<VoucherVo> getVoucherVoList() {
            return voucherVoList;
        }

        public void setVoucherVoList(List<VoucherVo> v) {
            voucherVoList = v;
        }

        public List<FreightGoods> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<FreightGoods> v) {
            goodsList = v;
        }
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public boolean isCashOnDelivery() {
        return isCashOnDelivery;
    }

    public void setCashOnDelivery(boolean isCashOnDelivery) {
        this.isCashOnDelivery = isCashOnDelivery;
    }

    public List<Conform> getConformList() {
        return conformList;
    }

    public void setConformList(List<Conform> conformList) {
        this.conformList = conformList;
    }

    public List<VoucherVo> getVoucherVoList() {
        return voucherVoList;
    }

    public void setVoucherVoList(List<VoucherVo> voucherVoList) {
        this.voucherVoList = voucherVoList;
    }

    public List<StoreFreight> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<StoreFreight> storeList) {
        this.storeList = storeList;
    }
}
