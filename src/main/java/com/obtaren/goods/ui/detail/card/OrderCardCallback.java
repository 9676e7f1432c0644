/*
 * Receives the outcome of order creation: the created order bean, or an error message.
 */
package com.obtaren.goods.ui.detail.card;

import com.obtaren.common.api.bean.ApiCreateOrderBean;

public interface OrderCardCallback {

    void onOrderCreated(ApiCreateOrderBean apiCreateOrderBean);

    void showError(String msg);

}
