/*
 * Connects GoodsDetailActivity and GoodsDetailModel: loadDetail passes the id to the model with
 * the presenter as callback, and the callbacks reach the activity only while view is non-null.
 */
package com.obtaren.goods.ui.detail

import app.res.StringIds
import com.obtaren.base.presenter.BasePresenter
import com.obtaren.goods.api.bean.ApiGoodsDetailDataBean

class GoodsDetailPresenter(v: GoodsDetailActivity) :
    BasePresenter<GoodsDetailActivity, GoodsDetailModel>(v),
    GoodsDetailCallback {

    override fun showDetail(apiGoodsDetailDataBean: ApiGoodsDetailDataBean) {
        // A result that arrives while view is null is dropped.
        if (view != null) {
            view.showDetail(apiGoodsDetailDataBean)
        }
    }

    override fun showNotice(message: String, visible: Boolean) {
        var message = message
        if (view != null) {
            // An empty failure message is replaced by the expired-goods string before it is shown.
            if (message.isEmpty()) {
                message = view.getString(StringIds.goodsIsGuoQi)
            }
            view.showNotice(message, visible)
        }
    }

    fun loadDetail(commonId: String) {
        getModel().loadDetail(commonId, this)
    }
}
