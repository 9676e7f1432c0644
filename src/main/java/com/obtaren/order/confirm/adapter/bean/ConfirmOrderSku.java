/*
 * Builds one goods row of the order confirmation list from a BuyGoodsItemVo and gives it an item
 * type, so a multi-type adapter can pick its layout. getConfirmOrderSku copies the line's fields
 * and prices the line through OrderRequestUtils.getUnitPriceByNum. For goods whose modal is 2, the
 * quantity passed to the pricer is the total the caller supplies. For any other modal, it is the
 * line's own buy count. The factory never sets allowSend, promotionType or promotionTypeText, so
 * they stay null, 0 and null until a setter fills them.
 */
package com.obtaren.order.confirm.adapter.bean;

import app.util.HashCodeCache;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obtaren.common.bean.BuyGoodsItemVo;
import com.obtaren.order.listbuilder.OrderRequestUtils;

/** A goods row of the confirm list. */
public class ConfirmOrderSku implements MultiItemEntity {
    private String commonId;
    private String goodsId;
    /**
     * Boxed and not filled by the factory, so this is null until setAllowSend is called, and
     * unboxing it before then throws.
     */
    private Integer allowSend;
    private String storeId;
    private String spec;
    private int count;
    private String imageUrl;
    /**
     * Holds the unit price the factory looked up, not the price multiplied by count.
     */
    private long goodsPrice;
    private int promotionType;
    private String promotionTypeText;
    private int goodsModal;
    private int is3Days;
    private String goodsName;

    @Override
    public int getItemType() {
        // The type comes from HashCodeCache for a fixed key, so every row of this class reports
        // the same type. The adapter must map that same key to the goods layout.
        return HashCodeCache.getHashCode("TYPE_CONFIRM_ORDER_SKU_ITEM");
    }

    /** A goods line as the confirm list shows it; goods sold at tiers take the price of the tier the lines of the same goods reach together. */
    public static ConfirmOrderSku getConfirmOrderSku(BuyGoodsItemVo vo, int batchGoodsTotalCount) {
        ConfirmOrderSku sku = new ConfirmOrderSku();
        sku.commonId = vo.getCommonId();
        sku.goodsId = vo.getGoodsId();
        sku.storeId = vo.getStoreId();
        sku.spec = vo.getGoodsFullSpecs();
        sku.count = vo.getBuyNum();
        sku.imageUrl = vo.getGoodsImage();
        sku.goodsModal = vo.getGoodsModal();
        sku.is3Days = vo.getIs3Days();
        sku.goodsName = vo.getGoodsName();
        // For example, a modal 2 goods bought 3 on this line and 5 on another line is priced at
        // the tier for the 8 the caller passes. Goods of another modal with buy count 3 is priced
        // for 3.
        sku.goodsPrice = OrderRequestUtils.getUnitPriceByNum(vo, vo.getGoodsModal() == 2 ? batchGoodsTotalCount : vo.getBuyNum());
        return sku;
    }

    public String getCommonId() {
        return commonId;
    }

    public void setCommonId(String commonId) {
        this.commonId = commonId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public Integer getAllowSend() {
        return allowSend;
    }

    public void setAllowSend(Integer allowSend) {
        this.allowSend = allowSend;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(long goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public String getPromotionTypeText() {
        return promotionTypeText;
    }

    public void setPromotionTypeText(String promotionTypeText) {
        this.promotionTypeText = promotionTypeText;
    }

    public int getGoodsModal() {
        return goodsModal;
    }

    public void setGoodsModal(int goodsModal) {
        this.goodsModal = goodsModal;
    }

    public int getIs3Days() {
        return is3Days;
    }

    public void setIs3Days(int is3Days) {
        this.is3Days = is3Days;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
