/*
 * Callbacks a topic screen implements to receive item lists, a titled section, wallet, flash goods
 * and user-guide data, plus empty, page-change and loading-end signals.
 */
package com.obtaren.topic;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obtaren.common.bean.TopicItem;
import com.obtaren.common.widget.guide.bean.UserGuideBean;
import com.obtaren.topic.bean.ApiFlashGoodsBean;
import com.obtaren.user.bean.Wallet;

import java.util.List;

public interface TopicView {
    void showEmpty();

    void showItems(List<MultiItemEntity> items, boolean loadMore);

    void showSection(String sectionTitle, List<MultiItemEntity> items);

    void showWallet(Wallet wallet);

    void showFlashGoods(ApiFlashGoodsBean bean);

    void showUserGuide(UserGuideBean bean);

    /**
     * Targets one entry by an int id rather than by list position.
     */
    void updateTopicItem(int topSpecialId, TopicItem result);

    void onPageChanged(int position);

    void hideLoading();
}
