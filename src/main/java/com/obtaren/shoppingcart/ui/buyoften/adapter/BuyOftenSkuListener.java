package com.obtaren.shoppingcart.ui.buyoften.adapter;

import com.obtaren.shoppingcart.bean.BuyOftenSku;

/**
 * 常购商品SKU回调.
 */
public interface BuyOftenSkuListener {
    /**
     * @param bean Sku实体.
     */
    void onSkuAction(BuyOftenSku bean, String cartSn);
}
