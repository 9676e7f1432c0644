/*
 * Connects the cart fragment to its model. The fragment calls refresh, loadNextPage, checkout,
 * submitOrderRequest and favoriteItems, and each starts a model request with this presenter as the
 * callback. The model replies through the overridden view-interface methods, which update the
 * fragment. Every reply goes through the nullable view, so nothing is shown once the view is gone.
 * Paging of the recommended-goods list lives in pageIndex, which refresh, loadNextPage and
 * showLoading all change.
 */
package com.obtaren.shoppingcart.ui.index

import android.text.TextUtils

import app.res4.StringResources

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obtaren.base.presenter.BasePresenter
import com.obtaren.order.api.bean.ApiConfirmOrderBean
import com.obtaren.order.bean.OrderRequestObj
import com.obtaren.shoppingcart.api.bean.ApiIndexShoppingCartListDataBean
import com.obtaren.shoppingcart.bean.CartItemVo

class ShoppingCartPresenter(v: ShoppingCartFragment) :
    BasePresenter<ShoppingCartFragment, ShoppingCartModel>(v), ShoppingCartView {

    /**
     * The page number the next loadNextPage sends; it starts at 1, refresh resets it, each request
     * advances it and showLoading steps it back.
     */
    private var pageIndex = 1
    private val pageSize = 20

    // Groups the selected cart items by storehouse for the order request
    private fun groupByStore(list: List<CartItemVo>): List<OrderRequestObj.Store> {
        val dataList = mutableListOf<OrderRequestObj.Store>()
        list.forEach {
            // A linear search over the stores built so far, so stores keep the order in which they
            // first appear. For example, items with storeId A, B, A give two stores, and A holds
            // two goods entries; equal goods items in one store are not merged.
            val targetStore = dataList.find { data ->
                data.storehouseId == it.storeId
            }
            if (targetStore == null) {
                val store = OrderRequestObj.Store()
                store.storehouseId = it.storeId
                dataList.add(store)
                val goods = OrderRequestObj.Goods()
                goods.buyNum = it.buyNum
                goods.goodsItemId = it.goodsItemId
                store.goodsList.add(goods)
            } else {
                val goods = OrderRequestObj.Goods()
                goods.buyNum = it.buyNum
                goods.goodsItemId = it.goodsItemId
                targetStore.goodsList.add(goods)
            }
        }
        return dataList
    }

    override fun showCartData(apiIndexShoppingCartListDataBean: ApiIndexShoppingCartListDataBean) {
        view?.run {
            showCartList(apiIndexShoppingCartListDataBean)
        }
    }

    override fun showConfirmOrder(apiConfirmOrderBean: ApiConfirmOrderBean) {
        view?.run {
            dismissDialogs()
            openConfirmOrder(apiConfirmOrderBean)
        }
    }

    /**
     * The request starts before the loading dialog is shown; showConfirmOrder dismisses the dialog
     * before it opens the confirm screen.
     */
    fun submitOrderRequest(hashMap: HashMap<String, Any>) {
        model.confirmOrder(hashMap, this)
        view?.run {
            showLoadingDialog()
        }
    }

    override fun showError(message: String) {
        view?.run {
            dismissDialogs()
            showToast(message)
        }
    }

    /**
     * Only the cart itself is requested here; the next loadNextPage will ask for page 1.
     */
    fun refresh() {
        pageIndex = 1
        model.loadShoppingCart(this)
    }

    fun loadNextPage() {
        // Post-increment: the request carries the current page and the counter already points at
        // the next one, e.g. the first call after refresh sends 1 and leaves 2.
        model.loadGuessYouLike(pageIndex++, pageSize, this)
    }

    override fun showItems(guessGoodsList: MutableList<MultiItemEntity>, isRefresh: Boolean) {
        view?.run {
            addGuessGoods(isRefresh, guessGoodsList, false)
        }
    }

    override fun onCartChanged() {
        view?.run {
            showLoadFailed()
        }
    }

    /**
     * The dialog is dismissed only when isEnd is true, but the tip is forwarded on every call.
     */
    override fun updateTimer(isEnd: Boolean, time: Long, total: Long) {
        if (isEnd) {
            view?.dismissDialogs()
        }
        view?.showFreeShippingTip(isEnd, time, total)
    }

    override fun showToast(message: String) {
        view?.dismissDialogs()
        view?.showMessage(message)
    }

    /**
     * Builds buyData as the JSON string of {storehouseList: grouped stores, isGroup: 0} and sends
     * it to loadFreeShippingPrompt. No request is made when the view is null, because the model
     * call sits inside view?.run.
     */
    fun checkout(selectedSku: MutableList<CartItemVo>) {
        val paramsMap = HashMap<String, Any>()
        paramsMap["storehouseList"] = groupByStore(selectedSku)
        paramsMap["isGroup"] = 0
        val params = HashMap<String, Any>()
        params["buyData"] = JSON.toJSONString(paramsMap)
        view?.run {
            showLoadingDialog()
            model.loadFreeShippingPrompt(params, this@ShoppingCartPresenter)
        }
    }

    /**
     * A null list does nothing, and an empty list sends an empty id string. Items with commonId 5
     * and 7 give "5,7".
     */
    fun favoriteItems(list: MutableList<CartItemVo>?) {
        if (list != null) {
            // Comma-separated list of the items' common ids
            var commonIds = ""
            list.forEach {
                if (!TextUtils.isEmpty(commonIds)) {
                    commonIds += ","
                }
                commonIds += it.commonId
            }
            view?.showLoadingDialog()
            model?.likeGoods(commonIds, this)
        }
    }

    override fun showDialog(message: String) {
        view?.dismissDialogs()
        view?.showMessage(message)
    }

    /**
     * Shows the collected message through showToast, which dismisses any dialog first.
     */
    override fun hideLoading() {
        view?.let {
            showToast(it.getString(StringResources.string_collected))
        }
    }

    /**
     * After one loadNextPage this undoes the advance, so the next call asks for the same page
     * again; addGuessGoods then gets an empty list with its third flag set.
     */
    override fun showLoading() {
        view?.run {
            pageIndex--
            addGuessGoods(false, mutableListOf(), true)
        }
    }
}
