/*
 * Binds a topic row holding one large image for the first entry of itemDataList, and hides the
 * image when the list is null or empty. A tap records the adapter's track source and a module type
 * with TopicAnalytics, then routes to that first entry.
 */
package com.obtaren.topic.provider

import android.widget.ImageView
import app.analytics.event.TrackEvent
import app.analytics.topic.TopicAnalytics
import app.util.HashCodeCache
import app.common.view.gone
import app.common.view.loadRectangle
import app.common.view.visible
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.common.bean.TopicItem
import com.obtaren.common.bean.TopicItemData
import com.obtaren.topic.R
import com.obtaren.topic.adapter.TopicListAdapter
import com.obtaren.topic.route.TopicNavigator

class HomeOneProvider(val adapter: TopicListAdapter) :
    BaseItemProvider<TopicItem, BaseViewHolder>() {
    override fun convert(helper: BaseViewHolder, item: TopicItem?, position: Int) {
        item?.let {
            val imageView = helper.getView<ImageView>(R.id.ivImage)

            if (item.itemDataList.isNullOrEmpty()) {
                imageView.gone()
            } else {
                // A recycled holder may still have this view hidden from an earlier empty item, so
                // it is made visible again on every non-empty bind.
                imageView.visible()
                val bean: TopicItemData = item.itemDataList!![0]
                imageView.loadRectangle(bean.imageUrl)

                imageView.setOnClickListener {
                    TopicAnalytics.setSourceType(adapter.trackSource)
                    TopicAnalytics.setModuleType(TrackEvent.单列单张大图)
                    // The list is read again when tapped, so the route follows whatever entry 0
                    // holds at that moment.
                    TopicNavigator.RouteTo(item.itemDataList!![0])
                }
            }
        }
    }

    override fun layout() = R.layout.template_topic_home1

    override fun viewType() = HashCodeCache.getHashCode("home1")
}
