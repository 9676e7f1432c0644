/*
 * Shows the topic page as one RecyclerView whose rows are drawn by item providers, each chosen by
 * the row's itemType. Type codes come from HashCodeCache.getHashCode on a string key. The same
 * lookup decides column spans in a two-column grid: goods cells take one column and every other
 * row the full width. Providers built with the adapter read trackSource when a row is tapped, to
 * tag analytics with the page's source.
 */
package com.obtaren.topic.adapter

import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.event.TrackEvent
import app.guess.provider.GuessGoodsGridProvider
import app.guess.provider.GuessYouLikeImageProvider
import app.util.HashCodeCache
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obtaren.topic.provider.BannerProvider
import com.obtaren.topic.provider.FiveImageGridProvider
import com.obtaren.topic.provider.FlashGoodsProvider
import com.obtaren.topic.provider.FourImageGridProvider
import com.obtaren.topic.provider.HomeFiveProvider
import com.obtaren.topic.provider.HomeFourProvider
import com.obtaren.topic.provider.HomeOneProvider
import com.obtaren.topic.provider.HomeThreeProvider
import com.obtaren.topic.provider.HomeTwoProvider
import com.obtaren.topic.provider.ImageGridProvider
import com.obtaren.topic.provider.LeftRightImageProvider
import com.obtaren.topic.provider.MarqueeTextProvider
import com.obtaren.topic.provider.SingleImageProvider

class TopicListAdapter(data: MutableList<MultiItemEntity>) : MultipleItemRvAdapter<MultiItemEntity, BaseViewHolder>(data) {
    /**
     * Set by the owner; providers holding this adapter pass it to TopicAnalytics.setSourceType on
     * click, so while it is null they pass a null source.
     */
    var trackSource: TrackEvent? = null

    init {
        // The library's multi-type adapter needs this call in the constructor; it runs
        // registerItemProvider, so every provider is known before any row is bound.
        finishInitialize()
    }

    override fun getViewType(entity: MultiItemEntity?): Int {
        // A null entity gets the code of the "unkown" key instead of failing.
        return entity?.itemType ?: HashCodeCache.getHashCode("unkown")
    }

    fun createGridLayoutManager(): GridLayoutManager {
        val layoutManager = GridLayoutManager(mContext, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Positions past the data list fall through to the full width.
                if (position < data.size) {
                    val type = data[position].itemType
                    val gridGoodsType = HashCodeCache.getHashCode("TYPE_GRID_GOODS_ITEM")
                    // A cell matching either key takes 1 of the 2 columns, so two such items share
                    // a row; the null checks cover a key with no cached code.
                    if (gridGoodsType != null && type == gridGoodsType) {
                        return 1
                    }
                    val goodsType = data[position].itemType
                    val goodsTypeCode = HashCodeCache.getHashCode("goods")
                    if (goodsTypeCode != null && goodsType == goodsTypeCode) {
                        return 1
                    }
                }
                return layoutManager.spanCount
            }
        }
        return layoutManager
    }

    override fun registerItemProvider() {
        mProviderDelegate.apply {
            registerProvider(HomeOneProvider(this@TopicListAdapter))
            registerProvider(HomeTwoProvider(this@TopicListAdapter))
            registerProvider(HomeThreeProvider(this@TopicListAdapter))
            registerProvider(HomeFourProvider(this@TopicListAdapter))
            registerProvider(HomeFiveProvider(this@TopicListAdapter))
            registerProvider(FourImageGridProvider(this@TopicListAdapter))
            registerProvider(SingleImageProvider(this@TopicListAdapter))
            registerProvider(FiveImageGridProvider(this@TopicListAdapter))
            registerProvider(LeftRightImageProvider(this@TopicListAdapter))
            registerProvider(ImageGridProvider(this@TopicListAdapter))
            // These providers get no adapter reference, so they cannot read trackSource.
            registerProvider(FlashGoodsProvider())
            registerProvider(GuessYouLikeImageProvider())
            registerProvider(GuessGoodsGridProvider(null))
            registerProvider(BannerProvider(this@TopicListAdapter))
            registerProvider(MarqueeTextProvider())
        }
    }
}
