/*
 * Callbacks through which hot-word and suggestion results reach the caller.
 */
package com.obtaren.search.index

interface SearchIndexListener {

    fun onGetSearchHotWord(hasSearchLog: Boolean = false, keywordList: List<String>? = null)

    fun onGetSearchSuggest(suggestList: List<String>? = null)
}
