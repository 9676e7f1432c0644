/*
 * Binds advertisement rows in the category list. For each non-null TopicItemData it sizes a banner
 * from the screen width, loads imageUrl into it, and adds a click handler. The click records
 * analytics source and module, then routes through TopicNavigator. View type 104 is exposed
 * through the companion so the adapter can map these rows to this provider.
 */
package com.obtaren.category.classic.adapter.items

import android.widget.ImageView
import android.widget.LinearLayout
import app.analytics.event.TrackEvent
import app.analytics.topic.TopicAnalytics
import app.common.view.loadRectangle
import app.drawable.LayoutRes
import app.drawable.ViewIds
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import app.util.DisplayTextUtils
import com.obtaren.app.AppConfig
import com.obtaren.common.bean.TopicItemData
import com.obtaren.topic.route.TopicNavigator

/**
 * @desc 广告
 */
class CategoryAdProvider : BaseItemProvider<TopicItemData, BaseViewHolder>() {
    companion object {
        fun getViewType() = AD_VIEW_TYPE
        private const val AD_VIEW_TYPE = 104
    }

    /**
     * Evaluated once per provider, on first bind, because it needs mContext; on a 1080 px screen
     * where 105 dp is 315 px, the banner is 765 px wide.
     */
    private val itemWidth: Int by lazy {
        AppConfig.screenWidth - DisplayTextUtils.dpToPx(mContext, 105f)
    }

    override fun viewType() = AD_VIEW_TYPE

    override fun layout() = LayoutRes.template_category_ad

    override fun convert(helper: BaseViewHolder, data: TopicItemData?, i: Int) {
        if (data != null) {
            val ivAd = helper.getView<ImageView>(ViewIds.ivAd)
            // Height is 36% of the width, truncated to an int, so 765 gives 275.
            ivAd.layoutParams =
                LinearLayout.LayoutParams(itemWidth, (itemWidth * 0.36).toInt())

            loadRectangle(ivAd, data.imageUrl)
            // Unlike the other category cells, the ad sets a module type that differs from its
            // source type.
            ivAd.setOnClickListener {
                TopicAnalytics.setSourceType(TrackEvent.分类菜单)
                TopicAnalytics.setModuleType(TrackEvent.分类菜单焦点广告图)
                TopicNavigator.RouteTo(data)
            }
        }
    }

}
