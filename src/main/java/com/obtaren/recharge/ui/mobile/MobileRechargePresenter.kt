/*
 * Acts as the repository's MobileCallback for MobileRechargeFragment. bindListener starts the
 * load, and the fragment's onGoodsLoaded receives the goods detail on success or null on failure.
 */
package com.obtaren.recharge.ui.mobile

import com.obtaren.base.presenter.BasePresenter
import com.obtaren.goods.api.bean.ApiGoodsDetailDataBean

class MobileRechargePresenter2(fragment: MobileRechargeFragment) : BasePresenter<MobileRechargeFragment, MobileGoodsRepository>(fragment), MobileCallback {

    override fun onGoodsDetailLoaded(apiGoodsDetailDataBean: ApiGoodsDetailDataBean) {
        // Results that arrive while no view is attached are dropped.
        if (view != null) {
            view.onGoodsLoaded(apiGoodsDetailDataBean.goodsDetail)
        }
    }

    override fun onReloadRequested() {
        if (view != null) {
            view.onGoodsLoaded(null)
        }
    }

    fun bindListener() {
        model.loadGoodsDetail(this)
    }
}
