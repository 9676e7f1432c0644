/*
 * Runs the store and goods search requests and turns each reply into calls on a SearchResultView
 * listener. Each load first cancels requests registered under this repository, then sends the
 * query map to SearchService through ApiUtils.request. A reply with a response becomes a
 * MultiItemEntity list passed to showResult, along with whether the map's "page" entry is 1. A
 * failure, or a success without a response, clears the results on the first page and otherwise
 * reports a null list. Goods loads can also build a SearchCondition from the returned filter and
 * hand it to the listener before the list.
 */
package com.obtaren.search.result

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiManager
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.base.presenter.BaseModel
import com.obtaren.search.api.SearchService
import com.obtaren.search.api.bean.ApiSearchBean
import com.obtaren.search.bean.SearchCondition
import com.obtaren.search.bean.SearchFilter

internal class SearchRepository : BaseModel() {
    /**
     * The service instance is created on first use, not when the repository is constructed.
     */
    private val searchServiceLazy = lazy {
        API.getInstance(SearchService::class.java)
    }

    private val searchService: SearchService
        get() = searchServiceLazy.value

    /**
     * True only when "page" holds the Int 1; a missing key, or a value such as Long 1L or String
     * "1", counts as a later page.
     */
    private fun isFirstPage(queryParam: HashMap<String, Any?>) = queryParam["page"] == 1

    private fun buildCondition(queryParam: HashMap<String, Any?>, bean: SearchFilter): SearchCondition {
        val condition = SearchCondition()
        condition.categoryNavVoList = bean.categoryNavVoList
        condition.attributeList = bean.attributeList
        val attr = queryParam["attr"]
        // Only a String value is copied as the selected attribute state; any other type keeps the
        // condition's default.
        if (attr is String) {
            condition.attributeListSelectState = attr
        }
        // Appends the current attributeList to defaultAttributeList, so the filter's attributes
        // are kept there as the starting set.
        condition.defaultAttributeList.addAll(condition.attributeList)
        return condition
    }

    fun loadStores(map: HashMap<String, Any?>, listener: SearchResultView) {
        // Cancels requests still pending under this tag before starting a new one, so an older
        // search's reply is not delivered after this one's.
        ApiManager.getInstance().cancel(this)
        ApiUtils.request(this, searchService.searchStore(map), object : ApiCallback<ApiSearchBean> {
            override fun onSuccess(
                    result: ApiResult<ApiSearchBean>?) {
                // A null result or response is reported as a failure.
                if (result != null && result.response != null) {
                    val datas = ArrayList<MultiItemEntity>()
                    datas.addAll(result.response.storeList)
                    listener.showResult(datas, isFirstPage(map), result.response.pageEntity)
                } else onFail(-1, result, null)
            }

            override fun onFail(code: Int, result: ApiResult<ApiSearchBean>?, e: Throwable?) {
                // On the first page a failure clears the results; on a later page a null list
                // tells the presenter to step its page counter back.
                if (isFirstPage(map)) {
                    listener.clearResult()
                } else {
                    listener.showResult(null, false, null)
                }
            }
        })
    }

    fun loadGoods(
            map: HashMap<String, Any?>,
            needSearchCondition: Boolean,
            listener: SearchResultView) {
        ApiManager.getInstance().cancel(this)
        ApiUtils.request(this, searchService.searchGoods(map), object : ApiCallback<ApiSearchBean> {
            override fun onFail(code: Int, result: ApiResult<ApiSearchBean>?, e: Throwable?) {
                if (isFirstPage(map)) {
                    listener.clearResult()
                } else {
                    listener.showResult(null, false, null)
                }
            }

            override fun onSuccess(result: ApiResult<ApiSearchBean>?) {
                if (result != null && result.response != null) {
                    val datas = ArrayList<MultiItemEntity>()
                    if (result.response.goodsList != null) {
                        datas.addAll(result.response.goodsList)
                    }
                    if (result.response.filter != null) {
                        // The search condition is rebuilt only on the first page and only when the
                        // caller asked for it, so later pages leave the user's filter state alone.
                        if (isFirstPage(map) && needSearchCondition) {
                            listener.setSearchCondition(buildCondition(map, result.response.filter))
                        }
                    }
                    listener.showResult(datas, isFirstPage(map), result.response.pageEntity)
                } else onFail(-1, result, null)
            }
        })
    }
}
