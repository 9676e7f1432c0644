package com.obtaren.order.confirm.adapter.bean;

import com.obtaren.common.bean.VoucherVo;
import com.obtaren.common.bean.Conform;
import app.util.HashCodeCache;
import java.util.*;

/** The footer of a store in the confirm list: its promotion, voucher, freight and totals. */
public class ConfirmOrderFooter implements com.chad.library.adapter.base.entity.MultiItemEntity {
    @Override public int getItemType() { return HashCodeCache.getHashCode("TYPE_CONFIRM_ORDER_FOOTER_ITEM"); }
    private String storeId;
    private String storehouseId;
    private String deliveryTime;
    private Long freightAmount = 0L;
    private Long surcharge = 0L;
    private Long tariff = 0L;
    private Long subTotalPrice = 0L;
    private Long totalPrice = 0L;
    private Long discountTotalPrice = 0L;
    private Conform selectedConform;
    private VoucherVo selectedVoucher;
    private List<Conform> conformList;
    private List<VoucherVo> voucherVoList;
    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public String getStorehouseId() { return storehouseId; }
    public void setStorehouseId(String storehouseId) { this.storehouseId = storehouseId; }
    public String getDeliveryTime() { return deliveryTime; }
    public void setDeliveryTime(String deliveryTime) { this.deliveryTime = deliveryTime; }
    public Long getFreightAmount() { return freightAmount; }
    public void setFreightAmount(Long freightAmount) { this.freightAmount = freightAmount; }
    public Long getSurcharge() { return surcharge; }
    public void setSurcharge(Long surcharge) { this.surcharge = surcharge; }
    public Long getTariff() { return tariff; }
    public void setTariff(Long tariff) { this.tariff = tariff; }
    public Long getSubTotalPrice() { return subTotalPrice; }
    public void setSubTotalPrice(Long subTotalPrice) { this.subTotalPrice = subTotalPrice; }
    public Long getTotalPrice() { return totalPrice; }
    public void setTotalPrice(Long totalPrice) { this.totalPrice = totalPrice; }
    public Long getDiscountTotalPrice() { return discountTotalPrice; }
    public void setDiscountTotalPrice(Long discountTotalPrice) { this.discountTotalPrice = discountTotalPrice; }
    public Conform getSelectedConform() { return selectedConform; }
    public void setSelectedConform(Conform selectedConform) { this.selectedConform = selectedConform; }
    public VoucherVo getSelectedVoucher() { return selectedVoucher; }
    public void setSelectedVoucher(VoucherVo selectedVoucher) { this.selectedVoucher = selectedVoucher; }
    public List<Conform> getConformList() { return conformList; }
    public void setConformList(List<Conform> conformList) { this.conformList = conformList; }
    public List<VoucherVo> getVoucherVoList() { return voucherVoList; }
    public void setVoucherVoList(List<VoucherVo> voucherVoList) { this.voucherVoList = voucherVoList; }
}
