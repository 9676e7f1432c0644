/*
 * Declares the calls a shopping-cart home screen implements so other code can push results to it:
 * loading state, the styled item list (marked as cached or fresh), cart data, order-confirmation
 * data, text messages, a cart-changed notice and countdown timer updates.
 */
package com.obtaren.shoppingcart.ui.index;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obtaren.order.api.bean.ApiConfirmOrderBean;
import com.obtaren.shoppingcart.api.bean.ApiIndexShoppingCartListDataBean;

import java.util.List;

/**
 * 购物车首页界面接口类.
 */
public interface ShoppingCartView {

    void showLoading();

    /**
     * @param beans   样式列表
     * @param isCache 是否缓存数据.
     */
    void showItems(List<MultiItemEntity> beans, boolean isCache);

    /**
     * 展示购物车数据.
     *
     * @param listData 购物车数据.
     */
    void showCartData(ApiIndexShoppingCartListDataBean listData);

    void showToast(String msg);

    void hideLoading();

    /**
     * 展示结算订单数据.
     *
     * @param bean 结算实体类.
     */
    void showConfirmOrder(ApiConfirmOrderBean bean);

    void showDialog(String msg);

    void showError(String msg);

    /**
     * 购物车数据发生改变.
     */
    void onCartChanged();

    /**
     * 更新倒计时信息.
     */
    void updateTimer(boolean isNegative, long intervalMs, long pauseMs);
}
