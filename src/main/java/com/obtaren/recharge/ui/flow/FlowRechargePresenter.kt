/*
 * Starts the loader with itself as the callback. It forwards the loaded list, or a content
 * release, to the fragment and does nothing once the view is null.
 */
package com.obtaren.recharge.ui.flow

import com.obtaren.base.presenter.BasePresenter
import com.obtaren.common.bean.GoodsVo

/**
 * The type Flow recharge presenter.
 */
class FlowRechargePresenter(view: FlowRechargeFragment?) : BasePresenter<FlowRechargeFragment, FlowGoodsLoader>(view), FlowCallback {

    override fun onGoodsLoaded(list: List<GoodsVo>) {
        if (view != null) {
            view.setGoodsVoList(list)
        }
    }

    override fun onRefresh() {
        if (view != null) {
            view.releaseContent()
        }
    }

    fun loadGoods() {
        model.loadGoods(this)
    }

}
