/*
 * Turns one page of guess-you-like goods into list items for the view, putting the header image
 * first on page 1. It reports more pages when the page came back full. A failure only calls
 * showLoading.
 */
package com.obtaren.shoppingcart.ui.index

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.common.api.bean.ApiGuessYouLikeDataBean
import com.obtaren.common.bean.GuessYouLikeImage

class GuessYouLikeCallback(private val listener: ShoppingCartView, private val page: Int,private val pageSize:Int
) : ApiCallback<ApiGuessYouLikeDataBean> {
    override fun onFail(code: Int, result: ApiResult<ApiGuessYouLikeDataBean>?, e: Throwable?) {
        listener.showLoading()
    }

    override fun onSuccess(result: ApiResult<ApiGuessYouLikeDataBean>) {
        val list = result.response.goodsCommonList
        // A null list yields an empty list and false, with no header even on page 1.
        if (list == null) {
            listener.showItems(ArrayList(), false)
            return
        }
        val data = result.response.goodsCommonList
        val spanList = ArrayList<MultiItemEntity>()
        // the first page starts with the header image
        if (page == 1) {
            spanList.add(GuessYouLikeImage())
        }
        spanList.addAll(data)
        // With pageSize 20, 20 goods gives true and 12 gives false. The header image is not
        // counted, since only data.size is compared.
        listener.showItems(spanList, data.size==pageSize)
    }
}
