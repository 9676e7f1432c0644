/*
 * Runs the purchase flow for a card goods item. submitGoodsOrder disables the buy button, shows a
 * loading dialog, builds the order request and passes it to the model. The model later calls back
 * onOrderCreated or showError on this presenter. The commonId saved during the submit is read
 * again on success to start payment, so each callback belongs to the most recent submit. Every
 * path reads the view first, so a callback that arrives after the view is gone does nothing.
 */
package com.obtaren.goods.ui.detail.card

import app.account.OrderStatusHelper
import app.common.countdown.PayFlowHelper
import app.member.session.MemberSession
import com.obtaren.base.presenter.BasePresenter
import com.obtaren.common.api.bean.ApiCreateOrderBean
import com.obtaren.common.bean.GoodsVo
import com.obtaren.order.listbuilder.OrderRequestUtils
import java.util.HashMap

class CardGoodsDetailPresenter(v: CardGoodsDetailFragment) :
    BasePresenter<CardGoodsDetailFragment, CardOrderCreator>(v), OrderCardCallback {
    /**
     * Empty until submitGoodsOrder sets it. A later submit overwrites it before its callback
     * arrives.
     */
    private var commonId = ""

    override fun onOrderCreated(apiCreateOrderBean: ApiCreateOrderBean) {
        val fragment = view
        if (null != fragment) {
            fragment.restoreBuyButton()
            fragment.dismissDialogs()
            // The button and dialogs are reset before the payment flow opens, so the page is
            // usable again when the user returns from payment.
            PayFlowHelper.payWithOrder(
                fragment.activity,
                MemberSession.getToken(),
                commonId,
                9,
                apiCreateOrderBean,
                false,
                false
            )
        }
    }

    fun submitGoodsOrder(goodsVo: GoodsVo, goodsId: String, count: Int) {
        val fragment = view
        if (null != fragment) {
            fragment.disableBuyButton()
            fragment.showLoadingDialog()
            val extras = HashMap<String, Any>()
            val buyData = OrderRequestUtils.buildOrderRequestJson(
                OrderStatusHelper.getOrderStatusCode(goodsVo.storeId),
                goodsVo.storeId,
                goodsId,
                count,
                ""
            )
            extras["buyData"] = buyData
            // Must be set before submitOrder runs, because onOrderCreated reads it when the
            // request succeeds.
            commonId = goodsVo.commonId
            model.submitOrder(commonId, extras, this)
        }
    }

    /**
     * Any failure reported by the model ends here. It closes the dialogs, shows the message and
     * re-enables the buy button so the user can submit again.
     */
    override fun showError(msg: String) {
        val fragment = view
        fragment?.dismissDialogs()
        fragment?.showMessage(msg)
        fragment?.enableBuyButton()
    }
}
