/*
 * Keeps one store's footer row for the confirm list and the money shown in it. The factory sums
 * the store's goods into subTotalPrice and runs calculateStoreGoodsTotalPrice once. After that,
 * discountTotalPrice and totalPrice are stored values that no setter refreshes, so
 * calculateStoreGoodsTotalPrice must run again after any change to the promotion, voucher,
 * freight, tariff or surcharge. The two default-selection helpers pick the largest promotion or
 * voucher from a list but do not set it on the footer.
 */
package com.obtaren.order.confirm.adapter.bean;

import com.obtaren.common.bean.VoucherVo;
import com.obtaren.common.bean.Conform;
import app.util.HashCodeCache;
import app.account.AccountConfig;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obtaren.order.api.bean.ApiConfirmOrderBean;
import com.obtaren.common.bean.BuyGoodsItemVo;

import java.util.List;
import java.util.Objects;

/** The footer of a store in the confirm list: its promotion, voucher, freight and totals. */
public class ConfirmOrderFooter implements MultiItemEntity {
    private String storeId;
    private String storehouseId;
    private String deliveryTime;
    /**
     * The money fields start at 0L but are boxed. The total unboxes tariff and surcharge always,
     * and freightAmount unless freight is free, so a null stored there makes
     * calculateStoreGoodsTotalPrice throw.
     */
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

    @Override
    public int getItemType() {
        return HashCodeCache.getHashCode("TYPE_CONFIRM_ORDER_FOOTER_ITEM");
    }

    /** A store's footer: its goods subtotal (each line at its unit price) and the store's ids. */
    public static ConfirmOrderFooter getConfirmOrderFooter(ApiConfirmOrderBean.BuyStoreVo vo) {
        ConfirmOrderFooter f = new ConfirmOrderFooter();
        f.storeId = vo.getStoreId();
        f.storehouseId = vo.getStorehouseId();
        long sub = 0;
        for (ApiConfirmOrderBean.BuyGoodsSpuVo spu : vo.getBuyGoodsSpuVoList()) {
            for (BuyGoodsItemVo item : spu.getBuyGoodsItemVoList()) {
                // Each sku is built with the count for its common id, which batchCount supplies.
                // The price read back is then multiplied by this item's own buyNum.
                ConfirmOrderSku sku = ConfirmOrderSku.getConfirmOrderSku(item, batchCount(spu, item));
                sub += sku.getGoodsPrice() * item.getBuyNum();
            }
        }
        // Suppose two items share a common id with buyNum 2 and 3: each gets a batch count of 5,
        // and at a sku price of 100 the subtotal is 100*2 + 100*3 = 500. With no promotion,
        // voucher, freight, tariff or surcharge yet, the call below leaves both totals at 500.
        f.subTotalPrice = sub;
        f.calculateStoreGoodsTotalPrice();
        return f;
    }

    /**
     * Adds buyNum over every item in the spu with the same common id, the item itself included.
     * Objects.equals makes two null ids match each other.
     */
    private static int batchCount(ApiConfirmOrderBean.BuyGoodsSpuVo spu, BuyGoodsItemVo item) {
        int count = 0;
        for (BuyGoodsItemVo other : spu.getBuyGoodsItemVoList()) {
            if (Objects.equals(other.getCommonId(), item.getCommonId())) {
                count += other.getBuyNum();
            }
        }
        return count;
    }

    /** The promotion chosen at first: the one worth most (null for none). */
    public static Conform getDefaultSelectedConform(List<Conform> list) {
        Conform best = null;
        if (list != null) {
            for (Conform c : list) {
                // The strict greater-than keeps the earliest of equal prices, so prices 5, 10, 10
                // pick the first 10. Null entries are skipped, and a null or empty list gives
                // null.
                if (c != null && (best == null || c.getConformPrice() > best.getConformPrice())) {
                    best = c;
                }
            }
        }
        return best;
    }

    /** The voucher chosen at first: the one worth most (null for none). */
    public static VoucherVo getDefaultSelectedVoucher(List<VoucherVo> list) {
        VoucherVo best = null;
        if (list != null) {
            for (VoucherVo v : list) {
                // Ties go to the earliest voucher, as with promotions.
                if (v != null && (best == null || v.getPrice() > best.getPrice())) {
                    best = v;
                }
            }
        }
        return best;
    }

    /**
     * The goods after the store's promotion and voucher (discountTotalPrice), then the total due: plus tariff, freight (none with a free-freight promotion) and surcharge.
     * A dealer's promotion and voucher are the order's, which the confirm screen takes off its total once: a dealer's store keeps its goods subtotal.
     */
    public void calculateStoreGoodsTotalPrice() {
        // For a dealer, the selected promotion's price is not taken off here, but the next line
        // still reads its free-freight flag.
        discountTotalPrice = AccountConfig.isDealer() ? subTotalPrice : getDealerStoreDiscountTotalPrice(selectedConform, selectedVoucher);
        // Only an isFreeFreight value of exactly 1 drops the freight. With no promotion, or with
        // any other value, the freight is kept.
        long freight = selectedConform != null && selectedConform.getIsFreeFreight() == 1 ? 0L : freightAmount;
        // For a non-dealer, a subtotal of 500 less a promotion of 50 and a voucher of 20 gives
        // 430. Adding tariff 10, freight 15 and surcharge 0 makes the total 455, or 440 when the
        // promotion gives free freight.
        totalPrice = discountTotalPrice + tariff + freight + surcharge;
    }

    /** The store's goods subtotal less the given promotion and voucher. */
    public long getDealerStoreDiscountTotalPrice(Conform conform, VoucherVo voucher) {
        // Nothing bounds the result, so discounts above the subtotal give a negative value. The
        // method reads only subTotalPrice and its arguments and changes no field, so it can price
        // a promotion or voucher that is not the selected one.
        long total = subTotalPrice;
        if (conform != null) {
            total -= conform.getConformPrice();
        }
        if (voucher != null) {
            total -= voucher.getPrice();
        }
        return total;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStorehouseId() {
        return storehouseId;
    }

    public void setStorehouseId(String storehouseId) {
        this.storehouseId = storehouseId;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public Long getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(Long freightAmount) {
        this.freightAmount = freightAmount;
    }

    public Long getSurcharge() {
        return surcharge;
    }

    public void setSurcharge(Long surcharge) {
        this.surcharge = surcharge;
    }

    public Long getTariff() {
        return tariff;
    }

    public void setTariff(Long tariff) {
        this.tariff = tariff;
    }

    public Long getSubTotalPrice() {
        return subTotalPrice;
    }

    public void setSubTotalPrice(Long subTotalPrice) {
        this.subTotalPrice = subTotalPrice;
    }

    public Long getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Long totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Long getDiscountTotalPrice() {
        return discountTotalPrice;
    }

    public void setDiscountTotalPrice(Long discountTotalPrice) {
        this.discountTotalPrice = discountTotalPrice;
    }

    public Conform getSelectedConform() {
        return selectedConform;
    }

    public void setSelectedConform(Conform selectedConform) {
        this.selectedConform = selectedConform;
    }

    public VoucherVo getSelectedVoucher() {
        return selectedVoucher;
    }

    public void setSelectedVoucher(VoucherVo selectedVoucher) {
        this.selectedVoucher = selectedVoucher;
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
}
