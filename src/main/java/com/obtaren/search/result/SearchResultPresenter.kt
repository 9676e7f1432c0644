/*
 * Builds paged query maps for store and goods searches, passes them to SearchRepository, and
 * forwards the replies to SearchResultFragment. It is itself the SearchResultView the repository
 * calls back, so pageNo is shared between request and reply. buildParams moves pageNo before each
 * request, and showResult moves it back by one when a null list reports a failed later page.
 */
package com.obtaren.search.result

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obtaren.base.presenter.BasePresenter
import com.obtaren.bean.PageEntity
import com.obtaren.search.bean.SearchCondition
import app.util.AppUtils

internal class SearchResultPresenter(fragment: SearchResultFragment) :
        BasePresenter<SearchResultFragment, SearchRepository>(fragment), SearchResultView {
    private var pageNo = 1
    private val pageSize = 20

    /**
     * A new search resets pageNo to 1; a load-more increments it first. After pages 1 and 2, a
     * load-more sends page 3; if that fails, showResult(null) returns pageNo to 2, so a retry asks
     * for page 3 again.
     */
    private fun buildParams(isLoadNew: Boolean): HashMap<String, Any?> {
        val queryParams = HashMap<String, Any?>()
        if (isLoadNew) {
            pageNo = 1
            view?.onLoadFinished()
        } else {
            pageNo++
        }
        queryParams["page"] = pageNo
        queryParams["pageSize"] = pageSize
        queryParams["client"] = "app"
        return queryParams
    }

    private fun buildConditionParams(searchCondition: SearchCondition): HashMap<String, Any?> {
        val queryParams = HashMap<String, Any?>()
        for (key in searchCondition.searchConditionMap.keys) {
            // Each condition value is sent as its display text, under the same key.
            val value = AppUtils.toDisplayText(searchCondition.searchConditionMap[key])
            queryParams[key] = value
        }
        return queryParams
    }

    override fun setSearchCondition(searchCondition: SearchCondition) {
        view?.apply {
            dismissDialogs()
            onSearchConditionLoaded(searchCondition)
        }
    }

    fun requestSearch(searchCondition: SearchCondition, isLoadNew: Boolean) {
        val queryParams = buildParams(isLoadNew)
        // Condition entries are added after the paging entries, so a condition key named "page",
        // "pageSize" or "client" replaces that value.
        queryParams.putAll(buildConditionParams(searchCondition))
        model.loadStores(queryParams, this)
    }

    fun requestSearchWithListener(condition: SearchCondition?, isLoadNew: Boolean, needSearchCondition: Boolean) {
        val queryParams = buildParams(isLoadNew)
        if (condition != null) {
            queryParams.putAll(buildConditionParams(condition))
        }
        model.loadGoods(queryParams, needSearchCondition, this)
    }

    override fun showResult(datas: List<MultiItemEntity>?, firstPage: Boolean, pageEntity: PageEntity?) {
        view?.apply {
            if (datas == null) pageNo--
            onGoodsLoaded(datas, firstPage, pageEntity)
        }
    }

    override fun clearResult() {
        // A first-page failure only resets the view's loading state; pageNo is not changed here.
        view?.resetLoading()
    }
}
