/*
 * Connects the store index screen to its model. loadStoreInfo and search start model calls and
 * pass the presenter itself as the listener. The overridden StoreIndexView methods then hand
 * results and errors to the activity. Every method that touches the view checks it for null first,
 * so a call arriving with no view does nothing.
 */
package com.obtaren.store.index

import android.text.TextUtils
import app.member.session.MemberSession
import com.lazyee.login.interceptor.LoginInterceptor
import com.obtaren.app.UserSessionManager
import com.obtaren.base.presenter.BasePresenter
import com.obtaren.store.api.bean.ApiStoreInfoBean
import com.obtaren.user.bean.VoucherList

class StoreIndexPresenter(view: StoreIndexActivity) : BasePresenter<StoreIndexActivity, StoreInfoPresenter>(view), StoreIndexView {
    override fun setStoreInfo(apiStoreInfoBean: ApiStoreInfoBean) {
        if (view != null) {
            view.onStoreInfoLoaded(apiStoreInfoBean)
        }
    }

    override fun setVouchers(voucherList: VoucherList) {
        // Copies the view into a local so the null-safe call works on a single value.
        val view = view
        view?.onVouchersLoaded(voucherList.voucherTemplateList)
    }

    override fun updateFavorite(isFavorite: Boolean, errorCode: Int) {
        if (view != null) {
            view.dismissDialogs()
            view.onFavoriteChanged(isFavorite, errorCode)
        }
    }

    /**
     * Once the interceptor lets the action run, this shows the loading dialog and asks the model
     * to set storeId's favorite flag to checked.
     */
    fun loadStoreInfo(storeId: String, checked: Boolean) {
        if (view != null) {
            val loginInterceptor = LoginInterceptor.create(UserSessionManager.getInstance().getTopActivity())
            // The action only runs once the login check has passed
            loginInterceptor?.intercept {
                view.showLoadingDialog()
                model.toggleFavorite(storeId, checked, this@StoreIndexPresenter)
            }
        }
    }

    override fun showError(msg: String) {
        if (view != null) {
            view.dismissDialogs()
            view.showToastText(msg)
        }
    }

    fun search(keyword: String?) {
        // An empty or null keyword only stops the refresh. Otherwise the keyword is the id for
        // both the store info and voucher loads, so the !! cannot throw.
        if (TextUtils.isEmpty(keyword)) onRetry() else run {
            val model = model
            model.loadStoreInfo(keyword!!, this)
            model.loadVouchers(keyword, MemberSession.isLoggedIn(), this)
        }
    }

    override fun onRetry() {
        if (view != null) {
            view.stopRefresh()
        }
    }
}
