/*
 * Passes search requests from SearchActivity to SearchIndexModel with itself as the listener, and
 * forwards the results back to the activity.
 */
package com.obtaren.search.index

import com.obtaren.base.presenter.BasePresenter

class SearchIndexPresenter(activity: SearchActivity)
    : BasePresenter<SearchActivity, SearchIndexModel>(activity), SearchIndexListener {

    override fun onGetSearchHotWord(hasSearchLog: Boolean, keywordList: List<String>?) {
        // Results are dropped when getView() returns null.
        getView()?.onGetSearchHotWord(hasSearchLog, keywordList)
    }

    override fun onGetSearchSuggest(suggestList: List<String>?) {
        getView()?.onGetSearchSuggest(suggestList)
    }

    fun requestSuggest(keyword: String) {
        getModel().requestSuggest(keyword, this)
    }

    fun requestHotWords() {
        getModel().requestHotWords(this)
    }
}
