/*
 * Binds one store search result row: avatar, name, follower count, goods count and a horizontal
 * strip of goods thumbnails with prices. Tapping the row opens the store, and tapping a thumbnail
 * opens that item's goods detail with an analytics tag. The thumbnail width is computed once per
 * provider and reused for every row. The view type must match the itemType of store entities for
 * SearchResultAdapter to route them here.
 */
package com.obtaren.search.result.adapter.store

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.analytics.event.AnalyticsEvent
import app.common.countdown.RouteNavigator
import app.core.res.R
import app.util.NumberFormatUtils
import app.util.HashCodeCache
import app.common.view.gone
import app.common.view.loadThumbWH300
import app.common.view.visible
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import app.util.DensityUtil
import com.obtaren.app.AppConfig
import com.obtaren.search.result.bean.SearchStore

class StoreItemProvider : BaseItemProvider<SearchStore, BaseViewHolder>() {
    // Three goods thumbnails share the screen width minus 20dp
    private val itemWidthLazy = lazy {
        (AppConfig.screenWidth - DensityUtil.dpToPx(mContext, 20f)) / 3
    }
    /**
     * For example, a 1080px screen at density 3 gives (1080 - 60) / 3 = 340px per thumbnail;
     * integer division drops any remainder.
     */
    private val itemWidth: Int
        get() = itemWidthLazy.value

    override fun layout(): Int {
        return R.layout.template_search_store_item
    }

    override fun viewType(): Int {
        return HashCodeCache.getHashCode("TYPE_SEARCH_STORE_RESULT_ITEM")
    }

    override fun convert(helper: BaseViewHolder, store: SearchStore?, position: Int) {
        // For a null store nothing is bound, so a recycled row keeps the content it showed before.
        if (store != null) {
            val storeImg = helper.getView<ImageView>(R.id.ivStoreImg)
            loadThumbWH300(storeImg, store.storeAvatarUrl)
            helper.getView<TextView>(R.id.tvStoreName)
                    .setText(store.storeName)
            helper.getView<TextView>(R.id.tvFans).setText(mContext.getString(R.string.string_fans, store.storeCollect.toString()))
            helper.getView<TextView>(R.id.tvGoodsCount)
                    .setText("${store.goodsCommonCount} ${mContext.getString(R.string.Goods)}")
            helper.getView<RelativeLayout>(R.id.rlContent)
                    .setOnClickListener {
                        RouteNavigator.toStoreIndex(store.storeId)
                    }
            val llGood = helper.getView<LinearLayout>(R.id.llGood)
            val vos = store.goodsCommonList
            // A null or empty list hides the strip and returns before removeAllViews, so the
            // hidden strip can still hold the previous store's thumbnails.
            if (vos.isNullOrEmpty()) {
                gone(llGood)
                return
            } else {
                visible(llGood)
            }

            // Recycled rows already hold thumbnails from an earlier store, so they are cleared
            // first; otherwise each bind would add more.
            llGood.removeAllViews()
            for (vo in vos) {
                // The view is inflated without a parent, so the image size is set in code rather
                // than taken from the layout's root parameters.
                val view = LayoutInflater.from(mContext)
                        .inflate(R.layout.template_search_store_goods_item, null)
                val goods = view.findViewById<ImageView>(R.id.ivGoods)
                val size = itemWidth
                // Width and height are both itemWidth, which keeps each thumbnail square.
                val layoutParams = LinearLayout.LayoutParams(size, size)
                goods.layoutParams = layoutParams
                loadThumbWH300(goods, vo.imageSrc)
                val price = view.findViewById<TextView>(R.id.tvGoodPrice)
                // The price is shown as the currency string followed by the display price
                // formatted as a whole number.
                price.text = "${mContext.getString(R.string.money_ks)}${NumberFormatUtils.formatWholeNumber(vo.displayPrice)}"

                view.setOnClickListener {
                    RouteNavigator.toGoodsDetail(vo.commonId, AnalyticsEvent.店铺列表_商品详情)
                }
                llGood.addView(view)
            }
        }
    }
}
