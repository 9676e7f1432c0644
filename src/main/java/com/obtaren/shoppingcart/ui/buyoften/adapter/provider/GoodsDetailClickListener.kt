/*
 * Opens the goods detail route through ARouter, passing the captured SKU's commonId as the
 * "commonId" extra. Because the SKU is fixed at construction, each card opens its own item.
 */
package com.obtaren.shoppingcart.ui.buyoften.adapter.provider

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.obtaren.shoppingcart.bean.BuyOftenSku

class GoodsDetailClickListener(private val sku: BuyOftenSku) : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/goods/detail").withString("commonId", sku.commonId).navigation()
    }
}
