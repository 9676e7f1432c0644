/*
 * Fetches search hot words and keyword suggestions through SearchService and reports them to a
 * SearchIndexListener. For logged-in dealers, requestHotWords first asks getBuyOftenList whether
 * the user has a search log, stores the answer in hasSearchLog and only then requests hot words.
 * Everyone else goes straight to the hot-word request. SearchHotWordCallback reads hasSearchLog
 * when it fires, so the flag has to be set before the hot-word request starts.
 */
package com.obtaren.search.index

import app.account.AccountConfig
import app.member.session.MemberSession
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.base.presenter.BaseModel
import com.obtaren.search.api.SearchService
import com.obtaren.search.api.bean.ApiSearchBean

class SearchIndexModel : BaseModel() {

    private val serviceLazy by lazy { API.getInstance(SearchService::class.java) }

    private fun getService() = serviceLazy

    /**
     * Shared between the log request and SearchHotWordCallback and never reset, so a later call
     * that skips the log request reports the last stored value.
     */
    private var hasSearchLog = false

    /**
     * 获取用户搜索热词
     */
    private fun loadHotWords(listener: SearchIndexListener) {
        ApiUtils.request(this, getService().getBuyOftenList(1, 1), object : ApiCallback<JSONObject> {

            override fun onSuccess(result: ApiResult<JSONObject>?) {
                if (result?.getResponse() == null) {
                    onFail(-1, result, null)
                    return
                }

                val jsonArr: JSONArray? = result.response.getJSONArray("logList")
                if (jsonArr == null) {
                    onFail(-1, result, null)
                    return
                }

                // An empty logList sets the flag to false; if an exception is thrown, the previous
                // value stays.
                try {
                    hasSearchLog = jsonArr.toArray().isNotEmpty()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val service = getService()
                ApiUtils.request(this, service.getSearchHotWord(), SearchHotWordCallback(listener))
            }

            // A failed log lookup still goes on to load hot words. This includes a missing
            // response or logList, which onSuccess routes here.
            override fun onFail(code: Int, result: ApiResult<JSONObject>?, e: Throwable?) {
                val service = getService()
                ApiUtils.request(this, service.getSearchHotWord(), SearchHotWordCallback(listener))
            }

        })
    }

    private inner class SearchHotWordCallback internal constructor(private val listener: SearchIndexListener) : ApiCallback<ApiSearchBean> {

        override fun onSuccess(result: ApiResult<ApiSearchBean>?) {
            // A successful call with no response body never notifies the listener.
            if (result?.getResponse() != null) {
                listener.onGetSearchHotWord(hasSearchLog, result.response.keywordList)
            }
        }

        override fun onFail(code: Int, result: ApiResult<ApiSearchBean>?, e: Throwable?) {
            // On failure the listener gets the defaults: no search log and a null list.
            listener.onGetSearchHotWord()
        }
    }

    fun requestHotWords(listener: SearchIndexListener) {
        if (AccountConfig.isDealer() && MemberSession.isLoggedIn()) {
            loadHotWords(listener)
        } else {
            val service = getService()
            ApiUtils.request(this@SearchIndexModel, service.getSearchHotWord(), SearchHotWordCallback(listener))
        }
    }

    fun requestSuggest(keyword: String, listener: SearchIndexListener) {
        ApiUtils.request(this, getService().getSearchSuggest(keyword), object : ApiCallback<ApiSearchBean> {
            override fun onSuccess(result: ApiResult<ApiSearchBean>?) {
                if (result?.getResponse() != null) {
                    listener.onGetSearchSuggest(result.response.suggestList)
                }
            }

            override fun onFail(code: Int, result: ApiResult<ApiSearchBean>?, e: Throwable?) {
                listener.onGetSearchSuggest()
            }
        })
    }
}
