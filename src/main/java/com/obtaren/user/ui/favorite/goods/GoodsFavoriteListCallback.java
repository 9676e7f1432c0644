package com.obtaren.user.ui.favorite.goods;

import com.obtaren.user.api.bean.ApiFavoriteGoodsListBean;

/**
 * What GoodsFavoriteListModel reports to its presenter: a page loaded or not, a delete done or
 * refused with the server's message.
 */
public interface GoodsFavoriteListCallback {
    void onLoaded(ApiFavoriteGoodsListBean bean);

    void onLoadFailed();

    void onActionFailed(String msg);

    void onDeleteSucceeded();
}
