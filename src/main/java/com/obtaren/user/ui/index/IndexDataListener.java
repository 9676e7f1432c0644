/*
 * Callbacks through which index-page loading reports its results: guess-you-like items with a
 * more-pages flag, the wallet, the message count and the mine data. Guess-you-like, mine data and
 * wallet each also have a failure callback, and only mine data passes a message with it.
 */
package com.obtaren.user.ui.index;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obtaren.user.api.bean.ApiIndexMineDataBean;
import com.obtaren.user.bean.MessageCountJson;
import com.obtaren.user.bean.Wallet;

import java.util.List;

public interface IndexDataListener {

    void onGuessYouLikeLoaded(List<MultiItemEntity> guessGoods, boolean hasLoadMore);

    void onWalletLoaded(final Wallet wallet);

    void onMessageCountLoaded(MessageCountJson messageCount);

    void onMineDataLoaded(ApiIndexMineDataBean mineDataBean);

    void onGuessYouLikeFailed();

    void onMineDataFailed(String msg);

    void onWalletFailed();
}
