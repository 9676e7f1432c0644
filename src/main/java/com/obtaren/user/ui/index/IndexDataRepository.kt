/*
 * Sends the network requests behind the mine page and turns each reply into a call on an
 * IndexDataListener. Each load method sends one request through ApiUtils.request with this
 * repository as owner, and reports through a success and failure pair of listener methods. The
 * only state it keeps is the lazily created service instances, so the methods are independent and
 * can be called in any order. Results arrive asynchronously through the listener, not as return
 * values.
 */
package com.obtaren.user.ui.index

import app.account.AccountConfig
import app.util.AppUtils
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.base.presenter.BaseModel
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obtaren.common.api.CommonService
import com.obtaren.common.api.bean.ApiGuessYouLikeDataBean
import com.obtaren.common.bean.GuessGoodsGridItem
import com.obtaren.user.api.UserService
import com.obtaren.user.api.bean.ApiIndexMineDataBean
import com.obtaren.user.api.bean.ApiWalletBean
import com.obtaren.user.bean.MessageCountJson

class IndexDataRepository : BaseModel() {
    /**
     * Both services are created on first use and shared by all load methods.
     */
    private val userServiceLazy:UserService by lazy{
        API.getInstance(UserService::class.java)
    }

    private fun getUserService():UserService{
        return userServiceLazy
    }

    private val commonServiceLazy:CommonService by lazy{
        API.getInstance(CommonService::class.java)
    }

    private fun getCommonService():CommonService{
        return commonServiceLazy
    }


    /**
     * A reply without a body counts as a failure. The listener then gets the message that
     * ApiUtils.getRequestMsg builds from the result.
     */
    fun loadMineData(listener: IndexDataListener) {
        var userService = getUserService()
        ApiUtils.request(this, userService.getUserInfo(), object : ApiCallback<ApiIndexMineDataBean> {
            override fun onSuccess(result: ApiResult<ApiIndexMineDataBean>) {
                if (result.response == null) {
                    onFail(0, result, null)
                } else {
                    listener.onMineDataLoaded(result.response)
                }
            }

            override fun onFail(status: Int, result: ApiResult<ApiIndexMineDataBean>?, t: Throwable?) {
                listener.onMineDataFailed(ApiUtils.getRequestMsg(result))
            }
        })
    }

    /**
     * Failures are ignored, and the listener hears only of successful replies, receiving the body
     * as it came.
     */
    fun loadMessageCount(listener: IndexDataListener) {
        var userService = getUserService()
        ApiUtils.request(this, userService.getMemberMessageCount(), object : ApiCallback<MessageCountJson> {
            override fun onSuccess(result: ApiResult<MessageCountJson>) {
                listener.onMessageCountLoaded(result.response)
            }

            override fun onFail(status: Int, result: ApiResult<MessageCountJson>?, t: Throwable?) {}
        })
    }

    /**
     * Dealer accounts use the dealer wallet endpoint and other accounts use the regular one, both
     * keyed by AppUtils.getStorehouseId(). Only payDatas is passed on to the listener.
     */
    fun loadWallet(listener: IndexDataListener) {
        ApiUtils.request(this, if (AccountConfig.isDealer()) getUserService().getDealerWallet(AppUtils.getStorehouseId()) else getUserService().getWallet(AppUtils.getStorehouseId()), object : ApiCallback<ApiWalletBean> {
            override fun onSuccess(t: ApiResult<ApiWalletBean>) {
                listener.onWalletLoaded(t.response.payDatas)
            }

            override fun onFail(status: Int, result: ApiResult<ApiWalletBean>?, t: Throwable?) {
                listener.onWalletFailed()
            }
        })
    }

    /**
     * The page number and size go straight to the service, and the caller keeps the page counter.
     */
    fun loadGuessYouLikePage(pageIndex: Int, pageSize: Int, listener: IndexDataListener) {
        ApiUtils.request(this, getCommonService().getGuessYouLikeGoodsList(pageIndex, pageSize), object : ApiCallback<ApiGuessYouLikeDataBean> {
            override fun onSuccess(t: ApiResult<ApiGuessYouLikeDataBean>) {
                // When the reply has no goods list, the listener gets an empty list with
                // hasLoadMore false.
                val guessGoods: MutableList<MultiItemEntity> = ArrayList()
                var hasLoadMore = false
                if (t.response.getGoodsCommonList() != null) {
                    guessGoods.addAll(t.response.getGoodsCommonList())
                    // A full page means more pages may follow
                    hasLoadMore = guessGoods.size == pageSize
                }
                // Example with pageSize 20: 20 goods report more pages, 13 goods report none, and
                // a last page of exactly 20 still reports more.
                listener.onGuessYouLikeLoaded(guessGoods, hasLoadMore)
            }

            override fun onFail(status: Int, result: ApiResult<ApiGuessYouLikeDataBean>?, t: Throwable?) {
                listener.onGuessYouLikeFailed()
            }
        })
    }


}
