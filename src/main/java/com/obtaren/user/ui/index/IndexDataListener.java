package com.obtaren.user.ui.index;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obtaren.user.api.bean.ApiIndexMineDataBean;
import com.obtaren.user.bean.MessageCountJson;
import com.obtaren.user.bean.Wallet;

import java.util.List;

public interface IndexDataListener {

    void showMenuItems(List<MultiItemEntity> menuItems, boolean forceNotify);

    void showWallet(final Wallet wallet);

    void showMessageCount(MessageCountJson messageCount);

    void showMineData(ApiIndexMineDataBean mineDataBean);

    void showLoading();

    void showError(String msg);

    void hideLoading();
}
