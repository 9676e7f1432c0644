/*
 * Listener told of a SKU and the count currently selected for it.
 */
package com.obtaren.goods.ui.detail.dialog.d;

import com.obtaren.common.bean.GoodsSku;

public interface SkuCountListener {

    void onSkuCountChanged(GoodsSku goodsSku, int selectedNum);

}
