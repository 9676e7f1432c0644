/*
 * Binds a TopicItem whose type code comes from the "ad" key into an auto-playing Banner carousel.
 * The row is sized to the full screen width, with its height derived from that width. One shared
 * loader draws each page's image and also wires the click to analytics and TopicNavigator routing.
 */
package com.obtaren.topic.provider

import android.content.Context
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.RelativeLayout
import app.analytics.event.TrackEvent
import app.analytics.topic.TopicAnalytics
import app.util.HashCodeCache
import app.common.view.loadThumb
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.youth.banner.Banner
import com.youth.banner.BannerConfig
import com.obtaren.app.AppConfig
import com.obtaren.common.bean.TopicItem
import com.obtaren.common.bean.TopicItemData
import com.obtaren.topic.DrawableResources
import com.obtaren.topic.TopicLayouts
import com.obtaren.topic.TopicViewIds
import com.obtaren.topic.adapter.TopicListAdapter
import com.obtaren.topic.route.TopicNavigator

/** 廣告图片轮播控件 */
class BannerProvider(val adapter: TopicListAdapter) : BaseItemProvider<TopicItem, BaseViewHolder>() {
    /**
     * Shared by every bind; the Banner calls it once per page with one element of the list given
     * to setImages, which is why source is cast to TopicItemData.
     */
    private val imageLoader = object : com.youth.banner.loader.ImageLoader() {
        override fun displayImage(context: Context?, source: Any?, view: ImageView?) {
            view ?: return
            val itemData = source as TopicItemData
            view.scaleType = ImageView.ScaleType.FIT_XY
            view.loadThumb(itemData.imageUrl, 800, 375,
                    DrawableResources.ic_placeholder_loading_rectangle, DrawableResources.ic_placeholder_loading_rectangle)
            view.setOnClickListener {
                // Source and module are set before routing, so the navigation is recorded under
                // TrackEvent.焦点广告图.
                TopicAnalytics.setSourceType(adapter.trackSource)
                TopicAnalytics.setModuleType(TrackEvent.焦点广告图)
                TopicNavigator.RouteTo(itemData)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: TopicItem?, position: Int) {
        if (item == null || item.itemData == null) {
            return
        }

        val rlContent: RelativeLayout = helper.getView(TopicViewIds.rlContent)
        val width = AppConfig.screenWidth
        // 格式: 800:375
        val height = Math.ceil(width * 0.46875).toInt()
        val layoutParams = AbsListView.LayoutParams(width, height)
        rlContent.layoutParams = layoutParams

        val banner = helper.getView<Banner>(TopicViewIds.bannerView)
        // Pages turn every 5000 ms.
        banner.setDelayTime(5000)
        banner.isFocusable = true
        banner.setIndicatorGravity(BannerConfig.CENTER)
        banner.isFocusableInTouchMode = true
        banner.requestFocus()
        banner.requestFocusFromTouch()

        banner.setImages(item.itemDataList)
        // The loader is set and start() is called only when there is at least one image.
        if (item.itemDataList.size > 0) {
            banner.setImageLoader(imageLoader)
            banner.start()
        }
    }

    override fun layout(): Int {
        return TopicLayouts.template_topic_banner
    }

    override fun viewType(): Int {
        return HashCodeCache.getHashCode("ad")
    }
}
