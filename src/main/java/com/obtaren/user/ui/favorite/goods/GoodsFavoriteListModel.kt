/*
 * Fetches pages of favorite goods and deletes the selected ones through UserService, and reports
 * each outcome to a GoodsFavoriteListCallback. Dealer accounts are sent to a separate list
 * endpoint. List requests are tagged with requestTag, so a fresh page-1 load can cancel any
 * earlier list request that is still running for the same tag.
 */
package com.obtaren.user.ui.favorite.goods

import app.account.AccountConfig
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiManager
import com.obtaren.api.base.ApiResult
import com.obtaren.api.bean.BaseApiDataBean
import com.obtaren.api.util.ApiUtils
import com.obtaren.base.presenter.BaseModel
import com.obtaren.user.api.UserService
import com.obtaren.user.api.bean.ApiFavoriteGoodsListBean
import com.obtaren.user.bean.FavoriteGoods

class GoodsFavoriteListModel : BaseModel() {
    /**
     * The presenter overwrites this default in its init block.
     */
    var requestTag: String = "GoodsFavoriteListModel"
    private val userService by lazy { API.getInstance(UserService::class.java) }

    fun loadFavoriteGoods(
        page: Int,
        type: String,
        categoryID: String?,
        listener: GoodsFavoriteListCallback
    ) {
        // loading the first page drops any request still running for this tag
        if (page == 1) ApiManager.getInstance().cancel(requestTag)
        // The page size is fixed at 20 for both the dealer endpoint and the regular endpoint.
        val observable = if (AccountConfig.isDealer()) {
            userService.getDealerFavGoodsList(page, 20, type, categoryID)
        } else {
            userService.getFavGoodsList(page, 20, type, categoryID)
        }
        ApiUtils.request(requestTag, observable, object : ApiCallback<ApiFavoriteGoodsListBean> {
            override fun onSuccess(result: ApiResult<ApiFavoriteGoodsListBean>) {
                // A successful call whose response or pageEntity is null is treated as a failure,
                // so the listener gets onLoadFailed instead of onLoaded.
                if (result.response != null && result.response.pageEntity != null) {
                    listener.onLoaded(result.response)
                } else {
                    // The code and the nulls passed here are ignored, because onFail only notifies
                    // the listener.
                    onFail(0, null, null)
                }
            }

            override fun onFail(code: Int, result: ApiResult<ApiFavoriteGoodsListBean>?, e: Throwable?) {
                listener.onLoadFailed()
            }
        })
    }

    fun deleteFavoriteGoods(goodsList: List<FavoriteGoods>, listener: GoodsFavoriteListCallback) {
        // Only selected items are sent, as a comma-separated list of commonId values. For example,
        // selected ids 12 and 34 give "12,34".
        val sb = goodsList.filter(FavoriteGoods::isSelected).joinTo(StringBuilder(), separator = ",",
            transform = { "${it.goodsCommon.commonId}" })
        // This request is tagged with the model object, not with requestTag, so the requestTag
        // cancel in loadFavoriteGoods is not aimed at it.
        ApiUtils.request(this, userService.delFavGoods(sb.toString()), object : ApiCallback<BaseApiDataBean> {
            override fun onSuccess(result: ApiResult<BaseApiDataBean>?) {
                listener.onDeleteSucceeded()
            }

            override fun onFail(code: Int, result: ApiResult<BaseApiDataBean>?, e: Throwable?) {
                // The failure text comes from ApiUtils.getRequestMsg, and result may be null at
                // this point.
                listener.onActionFailed(ApiUtils.getRequestMsg(result))
            }
        })

    }
}
