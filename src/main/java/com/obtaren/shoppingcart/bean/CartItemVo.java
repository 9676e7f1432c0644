/*
 * One SKU row in the shopping cart, extending BaseGoodsBean with cart ids, purchase limits, meal
 * booking fields, display flags and a storehouse id and name. Selection is split into two flags:
 * normal mode uses the inherited isSelected field, while delete mode uses isSelectedDel.
 * isDeleteMode decides which flag isSelected and setSelected touch, so switching modes leaves each
 * flag as it was. The list view type is derived from the mutable shoppingCartType string through
 * HashCodeCache. For dealer accounts getStoreId answers with the storehouse id.
 */
package com.obtaren.shoppingcart.bean;

import app.account.AccountConfig;
import app.util.AppUtils;
import app.util.HashCodeCache;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obtaren.common.bean.BaseGoodsBean;
import com.obtaren.order.listbuilder.OrderRequestUtils;

/**
 * 购物车中的Sku
 */
public class CartItemVo extends BaseGoodsBean implements MultiItemEntity {

    public static final String TYPE_SHOPPING_CART_SKU_ITEM = "TYPE_SHOPPING_CART_SKU_ITEM";
    private int cartId;
    private String commonId;
    private String goodsItemId;
    private int limitAmount;
    /**
     * setShoppingCartDisplayPrice takes a primitive long, so that setter can never store null
     * here.
     */
    private Long shoppingCartDisplayPrice = 0L; // 购物车中当前显示的价格
    private int memberId;
    private int promotionType;
    private String promotionTypeText;
    private String restrictionText;
    private String riceBoxTime = ""; // 订餐时间
    private int mealType = 1; // 订餐类型
    /**
     * Defaults to the SKU row type; getItemType derives the view type from whatever string is
     * stored here.
     */
    private String shoppingCartType = TYPE_SHOPPING_CART_SKU_ITEM;
    private boolean isShowSkuInfo = true;
    private boolean isShowBottomLine = true;
    /**
     * 是否编辑模式
     */
    private boolean isDeleteMode = false;
    /**
     * 是否删除模式已勾选
     */
    private boolean isSelectedDel = false;
    /**
     * 是否已限购
     */
    private boolean isRestriction = false;
    /**
     * 是否高亮显示
     */
    private boolean isShowHighLight = false;
    /**
     * 是否播放高亮动画
     */
    private boolean isPlayHighLightAnim = false;
    private String storehouseId;
    private String storehouseName;

    public String getCommonId() {
        return commonId;
    }

    public void setCommonId(String commonId) {
        this.commonId = commonId;
    }

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }


    public String getGoodsItemId() {
        return goodsItemId;
    }

    public void setGoodsItemId(String goodsItemId) {
        this.goodsItemId = goodsItemId;
    }

    @Override
    public int getItemType() {
        // Because this follows a settable field rather than a constant, the same object reports a
        // different row type after setShoppingCartType.
        return HashCodeCache.getHashCode(shoppingCartType);
    }

    public int getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(int limitAmount) {
        this.limitAmount = limitAmount;
    }

    public int getMealType() {
        return mealType;
    }

    public void setMealType(int mealType) {
        this.mealType = mealType;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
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

    public String getRestrictionText() {
        return restrictionText;
    }

    public void setRestrictionText(String val) {
        restrictionText = AppUtils.sanitize(val);
    }

    public String getRiceBoxTime() {
        return riceBoxTime;
    }

    public void setRiceBoxTime(String riceBoxTime) {
        this.riceBoxTime = riceBoxTime;
    }

    public Long getShoppingCartDisplayPrice() {
        return shoppingCartDisplayPrice;
    }

    public void setShoppingCartDisplayPrice(long shoppingCartDisplayPrice) {
        this.shoppingCartDisplayPrice = shoppingCartDisplayPrice;
    }

    public void setShoppingCartDisplayPriceByNum(int num) {
        // For goods model 2 the unit price depends on quantity and comes from
        // OrderRequestUtils.getUnitPriceByNum with num; any other model takes getDisplayPrice and
        // ignores num.
        shoppingCartDisplayPrice = getGoodsModal() != 2 ?
                getDisplayPrice() : OrderRequestUtils.getUnitPriceByNum(this, num);
    }

    public String getShoppingCartType() {
        return shoppingCartType;
    }

    public void setShoppingCartType(String shoppingCartType) {
        this.shoppingCartType = shoppingCartType;
    }

    public boolean isShowBottomLine() {
        return isShowBottomLine;
    }

    public void setShowBottomLine(boolean showBottomLine) {
        isShowBottomLine = showBottomLine;
    }

    public boolean isShowSkuInfo() {
        return isShowSkuInfo;
    }

    public void setShowSkuInfo(boolean showSkuInfo) {
        isShowSkuInfo = showSkuInfo;
    }

    public boolean isDeleteMode() {
        return isDeleteMode;
    }

    public void setDeleteMode(boolean deleteMode) {
        isDeleteMode = deleteMode;
    }

    /**
     * 编辑模式下返回删除勾选状态，否则返回普通勾选状态
     */
    @Override
    public boolean isSelected() {
        if (isDeleteMode) {
            return isSelectedDel;
        } else {
            return isSelected;
        }
    }

    @Override
    public void setSelected(boolean selected) {
        if (isDeleteMode) {
            isSelectedDel = selected;
        } else {
            // In normal mode, storage of zero or less forces false whatever is passed, so
            // out-of-stock items stay unticked; delete mode stores the value unchanged.
            isSelected = getGoodsStorage() <= 0 ? false : selected;
        }
    }

    /**
     * These two getters bypass the mode switch and read one flag directly, whichever mode is
     * active.
     */
    public boolean isDeleteModeSelected() {
        return isSelectedDel;
    }

    public boolean isNormalModeSelected() {
        return isSelected;
    }

    @Override
    public void setAppPrice0(long appPrice0) {
        super.setAppPrice0(appPrice0);
    }

    /**
     * 是否限购了
     *
     * @return 限购了true，未限购返回false
     */
    public boolean isRestriction() {
        return isRestriction;
    }

    public void setRestriction(boolean restriction) {
        isRestriction = restriction;
    }

    public boolean isShowHighLight() {
        return isShowHighLight;
    }

    public void setShowHighLight(boolean showHighLight) {
        isShowHighLight = showHighLight;
    }

    public boolean isPlayHighLightAnim() {
        return isPlayHighLightAnim;
    }

    public void setPlayHighLightAnim(boolean playHighLightAnim) {
        isPlayHighLightAnim = playHighLightAnim;
    }

    @Override
    public String getStoreId() {
        // Dealer accounts use storehouseId, which is null until setStorehouseId runs; this is the
        // same split StoreHeader and StoreTotalPrice apply when reading a CartStoreVo.
        return AccountConfig.isDealer() ? storehouseId : super.getStoreId();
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

}
