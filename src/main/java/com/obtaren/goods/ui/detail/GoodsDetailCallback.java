/*
 * Receives the result of a goods detail load: a notice message with a bad flag, or the loaded
 * detail data.
 */
package com.obtaren.goods.ui.detail;

import com.obtaren.goods.api.bean.ApiGoodsDetailDataBean;

public interface GoodsDetailCallback {

    void showNotice(String msg, boolean isBad);

    void showDetail(ApiGoodsDetailDataBean data);

}
