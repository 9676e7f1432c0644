/*
 * Handles the app version check result and passes the server's AppVersion to the MainView listener
 * only when AppUtils.isNewerVersion accepts the fixed "2.1.0" together with the reported version.
 */
package com.obtaren.dealer.ui.main

import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.common.bean.AppVersion
import app.util.AppUtils

class AppVersionCallback(private val listener: MainView) : ApiCallback<AppVersion?> {

    /**
     * A failed request leaves the view unchanged.
     */
    override fun onFail(code: Int, result: ApiResult<AppVersion?>?, e: Throwable?) {
    }

    override fun onSuccess(result: ApiResult<AppVersion?>?) {
        if (result != null && result.response != null && result.response!!.version != null) {
            // Compares the installed version with the one reported by the server
            if (AppUtils.isNewerVersion("2.1.0", result.response!!.version)) {
                listener.showVersion(result.response!!)
            }
        }
    }

}
