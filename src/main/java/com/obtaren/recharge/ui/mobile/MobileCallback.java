/*
 * Callback for a reload request and for loaded goods-detail data.
 */
package com.obtaren.recharge.ui.mobile;

import com.obtaren.goods.api.bean.ApiGoodsDetailDataBean;

public interface MobileCallback {
    void onReloadRequested();
    void onGoodsDetailLoaded(ApiGoodsDetailDataBean bean);
}
