/*
 * Shows a recharge web page whose address either comes in as the url router parameter or is
 * fetched by presenter6. When url is empty, onCreate and onReload show loading and request the
 * address with type defaulting to 1 and mobile to an empty string. The presenter then calls
 * loadPage, which hides loading and loads the page, or showError, which shows the request-failure
 * state. On create, contacts permission is requested; the outcome goes to onPermissionFlagChanged,
 * and contacts load only when it is granted.
 */
package com.obtaren.recharge.ui.web

import android.os.Bundle
import android.text.TextUtils
import app.util.PermissionUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.obtaren.webview.BaseWebViewActivity
import com.obtaren.widget.ContainerLayout
import kotlin.jvm.JvmField

/**
 * 第三方充值页
 */
@Route(path = "/recharge/webEload")
class ELoadWebActivity : BaseWebViewActivity(), ContainerLayout.ReloadListener {

    /**
     * Router parameters named type, mobile and url; the initial values stand when a parameter is
     * absent.
     */
    @Autowired(name = "type")
    @JvmField
    var rechargeType: Int? = 1
    @Autowired(name = "mobile")
    @JvmField
    var mobile: String? = ""
    @Autowired(name = "url")
    @JvmField
    var url: String? = ""

    private val presenter6: ELoadPresenter by lazy {
        ELoadPresenter(this)
    }

    override fun updateStatusBar(): String = "第三方手机充值"

    /**
     * A reload fetches again only when no url was supplied; with a url, it does nothing here.
     */
    override fun onReload() {
        if (TextUtils.isEmpty(url)) {
            viewHelper.showLoading()
            presenter6.requestDealerAccessKey(rechargeType ?: 1, mobile ?: "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewHelper.setOnReloadListener(this)
        setPresenter(presenter6)
        hideTitleView()

        // Without a url, the page address comes from the server. Loading stays visible until
        // loadPage hides it.
        if (TextUtils.isEmpty(url)) {
            viewHelper.showLoading()
            presenter6.requestDealerAccessKey(rechargeType ?: 1, mobile ?: "")
        } else {
            loadPage(url!!)
        }
        finishAfterJsCheck()
    }

    fun loadPage(url: String) {
        viewHelper.hideLoading()
        loadUrl(url)
    }

    private fun finishAfterJsCheck() {
        PermissionUtils.requestContactsPermission(object : PermissionUtils.PermissionCallback {
            override fun onGranted() {
                onPermissionFlagChanged(true)
                loadContacts()
            }

            override fun onDenied() {
                onPermissionFlagChanged(false)
            }
        }, rxPermissions, errorHandler)
    }

    fun showError(msg: String) {
        viewHelper.showRequestFail()
    }
}
