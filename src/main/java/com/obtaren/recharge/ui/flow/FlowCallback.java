/*
 * Callback for a refresh request and for a loaded list of goods.
 */
package com.obtaren.recharge.ui.flow;

import com.obtaren.common.bean.GoodsVo;

import java.util.List;

public interface FlowCallback {
    void onRefresh();
    void onGoodsLoaded(List<? extends GoodsVo> list);
}
