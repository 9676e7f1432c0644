/*
 * Callbacks a favorite-goods screen implements to receive its loaded list, a message, an empty
 * state and the end of loading.
 */
package com.obtaren.user.ui.favorite.goods;

import com.obtaren.user.api.bean.ApiFavoriteGoodsListBean;

public interface FavoriteGoodsView {

    void showGoodsList(ApiFavoriteGoodsListBean goodsBeans);

    void showMessage(String msg);

    void showEmpty();

    void hideLoading();
}
