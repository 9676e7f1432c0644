/*
 * Count listener that is also told when a SKU is selected, along with its count.
 */
package com.obtaren.goods.ui.detail.dialog.d;

import com.obtaren.common.bean.GoodsSku;

public interface SkuSelectListener extends SkuCountListener {

    void onSkuSelected(GoodsSku goodsSku, int selectedNum);

}
