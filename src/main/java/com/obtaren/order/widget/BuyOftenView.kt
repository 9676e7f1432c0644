/*
 * Builds a full-width strip that shows up to three goods thumbnails and, when tapped, opens the
 * buy-often screen through ARouter. The constructor inflates the layout into this view, sizes the
 * content row from the screen width and collects the three image views in a fixed order;
 * setGoodsPic then fills them by index.
 */
package com.obtaren.order.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.common.view.loadImage
import app.common.view.visible
import com.alibaba.android.arouter.launcher.ARouter
import com.obtaren.app.AppConfig
import com.obtaren.order.OrderLayouts
import com.obtaren.order.ViewIds

//经常购买widget
class BuyOftenView(context: Context) : LinearLayout(context) {

    private val goodsImages = ArrayList<ImageView>()

    init { initViews() }

    private fun initViews() {
        LayoutInflater.from(context).inflate(OrderLayouts.widget_order_buy_often, this, true)
        // Row height is this fraction of the screen width, e.g. a 1080-pixel-wide screen gives
        // (1080 * 0.1964).toInt() = 212 pixels.
        val scale = 0.1964
        findViewById<LinearLayout>(ViewIds.llContent).layoutParams =
                LinearLayout.LayoutParams(AppConfig.screenWidth, (AppConfig.screenWidth * scale).toInt())
        goodsImages.add(findViewById(ViewIds.ivGoods1))
        goodsImages.add(findViewById(ViewIds.ivGoods2))
        goodsImages.add(findViewById(ViewIds.ivGoods3))
        findViewById<LinearLayout>(ViewIds.llContent).setOnClickListener(BuyOftenClickListener)
    }

    fun setGoodsPic(imageUrls: List<String>) {
        val size = imageUrls.size
        // URL i goes to image slot i, matching the order the slots were added in initViews.
        for (i in 0 until size) {
            goodsImages[i].loadImage(imageUrls[i])
            goodsImages[i].visible()
        }
    }

    private object BuyOftenClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            ARouter.getInstance().build("/shoppingCart/dealer/activity/buyoften").navigation()
        }
    }

}
