/*
 * Carries the answer of OrderService.getConfirmOrderInfo in two levels. The first holds order-wide
 * values: address, uuid, points, out-of-stock flags, cash-on-delivery settings, promotions and
 * vouchers. The second is a list of BuyStoreVo, each holding its own promotions, vouchers and
 * BuyGoodsSpuVo groups of items. isSupportCOD tests an amount against the cash-on-delivery limit,
 * and the two default getters hand the order-wide lists to ConfirmOrderFooter to pick from.
 */
package com.obtaren.order.api.bean;

import com.obtaren.common.bean.BuyGoodsItemVo;
import com.obtaren.common.bean.VoucherVo;
import com.obtaren.common.bean.Conform;
import com.obtaren.common.bean.Address;
import com.obtaren.order.confirm.adapter.bean.ConfirmOrderFooter;

import java.util.ArrayList;
import java.util.List;

/** What the buy step shows before the order is made: the address, the stores with their goods, promotions and vouchers, points and the payment options. */
public class ApiConfirmOrderBean {
    /**
     * Read through isCashOnDelivery(); the amount check against codMaxAmount is kept apart in
     * isSupportCOD.
     */
    private boolean isCashOnDelivery;
    /**
     * Null means no cash-on-delivery limit, as isSupportCOD reads it.
     */
    private Long codMaxAmount;
    /**
     * Starts at 0 so the getter gives 0 when no value is set; a setter call with null still stores
     * null.
     */
    private Long cashDeliveryTotalBonus = 0L;
    private boolean isOpenOfflineVerificationCode;
    private Address address;
    private String uuid;
    /**
     * No default, so getPayPoints returns null until set.
     */
    private Long payPoints;
    /**
     * Out-of-stock settings come as a boolean for showing and an int for splitting.
     */
    private boolean isShowOutStock;
    private int isSplitOutStock;
    /**
     * The lists start empty, so an answer lacking them still reads as empty; passing null to a
     * setter replaces that.
     */
    private List<VoucherVo> voucherVoList = new ArrayList<>();
    private List<Conform> conformList = new ArrayList<>();
    /**
     * An int flag, not a boolean, exposed as getIsCart.
     */
    private int isCart;
    private List<BuyStoreVo> buyStoreVoList = new ArrayList<>();

    /**
     * Groups BuyGoodsItemVo entries; a BuyStoreVo keeps a list of these groups.
     */
    public static class BuyGoodsSpuVo {
        private List<BuyGoodsItemVo> buyGoodsItemVoList = new ArrayList<>();

        public List<BuyGoodsItemVo> getBuyGoodsItemVoList() {
            return buyGoodsItemVoList;
        }

        public void setBuyGoodsItemVoList(List<BuyGoodsItemVo> v) {
            buyGoodsItemVoList = v;
        }
    }

    /**
     * One store's part of the order; its conformList and voucherVoList are its own, apart from the
     * order-level lists of the same names.
     */
    public static class BuyStoreVo {
        private String storeId;
        private String storehouseId;
        private String storeName;
        private int ordersType;
        private List<Conform> conformList = new ArrayList<>();
        private List<VoucherVo> voucherVoList = new ArrayList<>();
        private List<BuyGoodsSpuVo> buyGoodsSpuVoList = new ArrayList<>();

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

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String v) {
            storeName = v;
        }

        public int getOrdersType() {
            return ordersType;
        }

        public void setOrdersType(int v) {
            ordersType = v;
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

        public List<BuyGoodsSpuVo> getBuyGoodsSpuVoList() {
            return buyGoodsSpuVoList;
        }

        public void setBuyGoodsSpuVoList(List<BuyGoodsSpuVo> v) {
            buyGoodsSpuVoList = v;
        }
    }

    public Long getCodMaxAmount() {
        return codMaxAmount;
    }

    public void setCodMaxAmount(Long codMaxAmount) {
        this.codMaxAmount = codMaxAmount;
    }

    /** Cash on delivery takes an amount due up to the order's limit (no limit when none is given). */
    public boolean isSupportCOD(long amount) {
        // codMaxAmount is unboxed only after the null check. With a limit of 50000, an amount of
        // 50000 passes and 50001 fails; with no limit every amount passes.
        return codMaxAmount == null || amount <= codMaxAmount;
    }

    public boolean isCashOnDelivery() {
        return isCashOnDelivery;
    }

    public void setCashOnDelivery(boolean isCashOnDelivery) {
        this.isCashOnDelivery = isCashOnDelivery;
    }

    public Long getCashDeliveryTotalBonus() {
        return cashDeliveryTotalBonus;
    }

    public void setCashDeliveryTotalBonus(Long cashDeliveryTotalBonus) {
        this.cashDeliveryTotalBonus = cashDeliveryTotalBonus;
    }

    public boolean isOpenOfflineVerificationCode() {
        return isOpenOfflineVerificationCode;
    }

    public void setOpenOfflineVerificationCode(boolean isOpenOfflineVerificationCode) {
        this.isOpenOfflineVerificationCode = isOpenOfflineVerificationCode;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Long getPayPoints() {
        return payPoints;
    }

    public void setPayPoints(Long payPoints) {
        this.payPoints = payPoints;
    }

    public boolean isShowOutStock() {
        return isShowOutStock;
    }

    public void setShowOutStock(boolean isShowOutStock) {
        this.isShowOutStock = isShowOutStock;
    }

    public int getIsSplitOutStock() {
        return isSplitOutStock;
    }

    public void setIsSplitOutStock(int isSplitOutStock) {
        this.isSplitOutStock = isSplitOutStock;
    }

    public List<VoucherVo> getVoucherVoList() {
        return voucherVoList;
    }

    public void setVoucherVoList(List<VoucherVo> voucherVoList) {
        this.voucherVoList = voucherVoList;
    }

    public List<Conform> getConformList() {
        return conformList;
    }

    public void setConformList(List<Conform> conformList) {
        this.conformList = conformList;
    }

    /** The voucher chosen at first, the same as each store footer's: the one worth most. */
    public VoucherVo getDefaultSelectedVoucherVo() {
        // Worked out on each call from the current list, so a later setVoucherVoList changes the
        // answer.
        return ConfirmOrderFooter.getDefaultSelectedVoucher(voucherVoList);
    }

    /** The promotion chosen at first, the same as each store footer's: the one worth most. */
    public Conform getDefaultSelectedConform() {
        // Likewise recomputed from conformList on every call.
        return ConfirmOrderFooter.getDefaultSelectedConform(conformList);
    }

    public int getIsCart() {
        return isCart;
    }

    public void setIsCart(int isCart) {
        this.isCart = isCart;
    }

    public List<BuyStoreVo> getBuyStoreVoList() {
        return buyStoreVoList;
    }

    public void setBuyStoreVoList(List<BuyStoreVo> buyStoreVoList) {
        this.buyStoreVoList = buyStoreVoList;
    }
}
