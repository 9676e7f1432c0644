/*
 * Fetches the recharge page address for a dealer through UserService and reports the outcome to a
 * WebCallback. A non-null response passes its url to onUrlChanged. A null result or response, or a
 * failed call, passes the request message from ApiUtils.getRequestMsg to onTitleReceived.
 */
package com.obtaren.recharge.ui.web

import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.base.presenter.BaseModel
import com.obtaren.common.bean.AppVersion
import com.obtaren.user.api.UserService

class ELoadModel : BaseModel() {
    /**
     * Built by API.getInstance on first use, so the service is created only when a request is
     * first made.
     */
    private val userService: UserService by lazy {
        API.getInstance(UserService::class.java)
    }

    /**
     * If result or its response is null, onTitleReceived fires with the request's message.
     */
    fun requestDealerAccessKey(flang: String, rechargeType: Int, rechargeMobile: String, listener: WebCallback) {
        ApiUtils.request(this, userService.getDealerAccessKey(flang, rechargeType, rechargeMobile), object : ApiCallback<AppVersion> {
            override fun onSuccess(result: ApiResult<AppVersion>?) {
                val response = result?.response
                if (response != null) {
                    listener.onUrlChanged(response.url)
                } else {
                    listener.onTitleReceived(ApiUtils.getRequestMsg(result))
                }
            }
            // The failure code and throwable are dropped; the listener receives only the message
            // derived from the result.
            override fun onFail(code: Int, result: ApiResult<AppVersion>?, e: Throwable?) {
                val requestMsg = ApiUtils.getRequestMsg(result)
                listener.onTitleReceived(requestMsg)
            }
        })
    }
}
