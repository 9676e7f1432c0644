/*
 * Count listener that also receives submit events: either a parameter map with an action string,
 * or a chosen SKU with its parameter map.
 */
package com.obtaren.goods.ui.detail.dialog.d;

import com.obtaren.common.bean.GoodsSku;

import java.util.HashMap;

public interface SkuSubmitListener extends SkuCountListener {

    void onSubmitExtra(HashMap<String, Object> params, String action);

    void onSkuSubmit(GoodsSku goodsSku, HashMap<String, Object> params);

}
