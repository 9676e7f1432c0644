/*
 * Connects the goods favorite fragment to its model and tracks which page to request next. The
 * page counter starts at 1, goes up only after a successful load has reached the view, and is
 * reset to 1 by resetAndLoad. A delete shows a loading dialog first. On success the dialog is
 * dismissed and the view refreshes its list; on failure the dialog is dismissed and the error
 * message is shown.
 */
package com.obtaren.user.ui.favorite.goods

import app.ui.chooser.filter.FilterItem
import com.obtaren.base.presenter.BasePresenter
import com.obtaren.user.api.bean.ApiFavoriteGoodsCategoryListBean
import com.obtaren.user.api.bean.ApiFavoriteGoodsListBean
import com.obtaren.user.bean.FavoriteGoods

class GoodsFavoriteListPresenter(v: GoodsFavoriteListFragment, private val tag: String) :
    BasePresenter<GoodsFavoriteListFragment, GoodsFavoriteListModel>(v),
    GoodsFavoriteListCallback {
    /**
     * The next page to request. It is also used to tell whether a result or an error belongs to
     * the first page.
     */
    private var page = 1

    init {
        // The model's request tag is set to the tag supplied by the fragment, so page-1
        // cancellation applies to this tag only.
        model.requestTag = tag
        page = 1
    }

    fun loadCategory(
        sortFilter: FilterItem?,
        categoryFilter: ApiFavoriteGoodsCategoryListBean.CategoryListBean?
    ) {
        // "1" is the sort type used when no sort filter is chosen
        val type = if (sortFilter == null) "1" else sortFilter.key
        // With no category filter, categoryID is null and passed on as null.
        val categoryID = categoryFilter?.categoryId
        model.loadFavoriteGoods(page, type, categoryID, this)
    }

    fun reloadCategory(
        sortFilter: FilterItem?,
        categoryFilter: ApiFavoriteGoodsCategoryListBean.CategoryListBean?
    ) {
        resetAndLoad(sortFilter, categoryFilter)
    }

    fun resetAndLoad(
        sortFilter: FilterItem?,
        categoryFilter: ApiFavoriteGoodsCategoryListBean.CategoryListBean?
    ) {
        page = 1
        loadCategory(sortFilter, categoryFilter)
    }

    override fun onLoaded(apiFavoriteGoodsListBean: ApiFavoriteGoodsListBean) {
        view?.run {
            // A page value of 1 marks the result as the first page. Example: the first load asks
            // for page 1 and shows it as the first page, then page becomes 2, so the next load
            // asks for page 2.
            showGoods(
                page == 1,
                apiFavoriteGoodsListBean.favGoodsList,
                apiFavoriteGoodsListBean.pageEntity.isHasMore
            )
            // The counter advances only while a view exists. If the view is gone, the same page is
            // requested again next time.
            page++
        }
    }

    override fun onLoadFailed() {
        // A failure leaves page unchanged, so a retry asks for the same page again.
        view?.onLoadError(page == 1)
    }

    override fun onActionFailed(msg: String) {
        view?.run {
            dismissDialogs()
            showMessage(msg)
        }
    }

    fun deleteGoods(goodsList: List<FavoriteGoods>) {
        // With no view attached, no dialog is shown and no delete request is sent.
        view?.run {
            showLoadingDialog()
            model.deleteFavoriteGoods(goodsList, this@GoodsFavoriteListPresenter)
        }
    }

    override fun onDeleteSucceeded() {
        view?.run {
            dismissDialogs()
            refreshList()
        }
    }
}
