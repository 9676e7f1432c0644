/*
 * Presenter that asks its model for the shopping-cart count and passes the result to the fragment
 * through setCartCount.
 */
package com.obtaren.goods.ui.detail.normal

import com.obtaren.base.presenter.BasePresenter

class NormalGoodsDetailPresenter(view: NormalGoodsDetailFragment) :
    BasePresenter<NormalGoodsDetailFragment, ShoppingCartCountModel>(view), NormalCallback {
    override fun selectPage(index: Int) {
        getView()?.setCartCount(index)
    }

    fun loadCartCount() {
        getModel().loadCartCount(this)
    }
}
