/*
 * Connects ELoadWebActivity to ELoadModel: it requests the page address in the current app
 * language and, as the model's WebCallback, sends a url to loadPage or a message to showError.
 */
package com.obtaren.recharge.ui.web

import app.util.AppUtils
import com.obtaren.base.presenter.BasePresenter

class ELoadPresenter(activity: ELoadWebActivity) : BasePresenter<ELoadWebActivity, ELoadModel>(activity), WebCallback {

    fun requestDealerAccessKey(rechargeType: Int, rechargeMobile: String) {
        // With no view attached, no request is sent.
        if (view != null) {
            val lang = AppUtils.getLanguage()
            model.requestDealerAccessKey(lang, rechargeType, rechargeMobile, this)
        }
    }

    override fun onUrlChanged(url: String) {
        view?.loadPage(url)
    }

    override fun onTitleReceived(msg: String) {
        view?.showError(msg)
    }
}
