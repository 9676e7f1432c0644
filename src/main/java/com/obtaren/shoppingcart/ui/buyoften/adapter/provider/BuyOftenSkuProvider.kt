/*
 * Binds one SKU card. The image is sized square to a third of the usable screen width and loaded
 * with a matching size suffix. Stock decides between a sold-out overlay and an add-to-cart tap.
 * The card also gets price, specs and purchase count, and a tap on it opens the goods detail. Both
 * lazy values read mContext, so they are first computed inside convert, once the provider has a
 * context.
 */
package com.obtaren.shoppingcart.ui.buyoften.adapter.provider

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.common.view.gone
import app.common.view.loadImage
import app.common.view.visible
import app.res4.CartLayouts
import app.res4.DrawableRes2
import app.res4.StringResources
import app.res4.ViewIds
import app.util.DisplayTextUtils
import app.util.HashCodeCache
import app.util.NumberFormatUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.makeramen.roundedimageview.RoundedImageView
import com.obtaren.app.AppConfig
import com.obtaren.shoppingcart.bean.BuyOftenSku
import com.obtaren.shoppingcart.ui.buyoften.adapter.BuyOftenSkuListener

class BuyOftenSkuProvider(source: String, private val onClickAddShoppingCartListener: BuyOftenSkuListener) :
        BaseItemProvider<BuyOftenSku, BaseViewHolder>() {

    /**
     * For example, a 1080 px screen with 32dp equal to 96 px gives (1080 - 96) / 3 = 328 px per
     * side.
     */
    private val imageSize by lazy {
        (AppConfig.screenWidth - DisplayTextUtils.dpToPx(mContext, 32f)) / 3
    }
    // size suffix appended to the image url
    private val imageUrlSuffix by lazy { "@${imageSize}w_${imageSize}h" }

    override fun layout(): Int = CartLayouts.template_buy_often_sku

    /**
     * Must equal the SKU entities' itemType. BuyOftenAdapter compares against the same cached
     * value to give these rows one column.
     */
    override fun viewType(): Int = HashCodeCache.getHashCode("BuyOftenSku")!!


    override fun convert(helper: BaseViewHolder, data: BuyOftenSku?, position: Int) {
        if (data != null) {
            val imageView = helper.getView<RoundedImageView>(ViewIds.ivGoodsImage)
            // New LayoutParams are set on every bind, so any rules or margins from the XML layout
            // are dropped.
            val params = RelativeLayout.LayoutParams(imageSize, imageSize)
            imageView.layoutParams = params
            loadImage(imageView, data.displayImageUrl + imageUrlSuffix)
            val tvGoodsPrice = helper.getView<TextView>(ViewIds.tvGoodsPrice)
            val tvSku = helper.getView<TextView>(ViewIds.tvSku)
            val tvCount = helper.getView<TextView>(ViewIds.tvCount)
            val ivAddShoppingCart = helper.getView<ImageView>(ViewIds.ivAddShoppingCart)
            val rlSoldOut = helper.getView<RelativeLayout>(ViewIds.rlSoldOut)
            val llSoldout = helper.getView<LinearLayout>(ViewIds.llSoldOutBottom)
            // The listener is chosen per branch. Null in the sold-out case clears a listener that
            // a recycled view may still carry.
            val actionListener: View.OnClickListener?
            if (data.goodsStorage == 0) {
                // Only a stock of exactly 0 counts as sold out. Any other value, negative
                // included, takes the in-stock branch.
                visible(rlSoldOut)
                visible(llSoldout)
                actionListener = null
            } else {
                gone(rlSoldOut)
                gone(llSoldout)
                // The cart icon is set only in the in-stock branch. A sold-out card keeps whatever
                // image the view already had.
                ivAddShoppingCart.setImageResource(DrawableRes2.ic_list_icon_buy_often_cart)
                actionListener = object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The listener receives the SKU together with the sized image URL.
                        onClickAddShoppingCartListener.onSkuAction(data, data.displayImageUrl + imageUrlSuffix)
                    }
                }
            }
            ivAddShoppingCart.setOnClickListener(actionListener)
            // Price text is the currency prefix string followed by displayPrice formatted as a
            // whole number.
            tvGoodsPrice.text = mContext.getString(StringResources.money_ks) + NumberFormatUtils
                .formatWholeNumber(data.displayPrice)
            tvSku.text = data.goodsFullSpecs
            // purchasedNum fills the format argument of the "bought x times" string.
            tvCount.text = mContext.getString(StringResources.Bought_x_times, data.purchasedNum)
            val llContent = helper.getView<LinearLayout>(ViewIds.llContent)
            // A new listener is made on every bind and carries this card's SKU.
            llContent.setOnClickListener(GoodsDetailClickListener(data))
        }
    }

}
