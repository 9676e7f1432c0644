/*
 * Binds a single image from the first entry of the item's data list through loadRectangle and
 * makes it routable on tap. The tap sets the adapter's track source and a module type on
 * TopicAnalytics before handing the entry to TopicNavigator.
 */
package com.obtaren.topic.provider

import android.widget.ImageView
import app.analytics.event.TrackEvent
import app.analytics.topic.TopicAnalytics
import app.common.view.loadRectangle
import app.util.HashCodeCache
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.common.bean.TopicItem
import com.obtaren.topic.TopicLayouts
import com.obtaren.topic.TopicViewIds
import com.obtaren.topic.adapter.TopicListAdapter
import com.obtaren.topic.route.TopicNavigator

/**
 * 单张图
 */
class SingleImageProvider(val adapter: TopicListAdapter) :
  BaseItemProvider<TopicItem, BaseViewHolder>() {
  override fun viewType(): Int = HashCodeCache.getHashCode("home7")
  override fun layout() = TopicLayouts.template_topic_home7
  override fun convert(helper: BaseViewHolder, item: TopicItem?, position: Int) {
    // If the list is null or empty, or its first entry is null, nothing is bound and the reused
    // view keeps its earlier image and listener.
    if (item?.itemDataList != null && !item.itemDataList.isNullOrEmpty() && item.itemDataList[0] != null
    ) {
      val itemData = item.itemDataList[0]
      val image = helper.getView<ImageView>(TopicViewIds.ivImage)
      loadRectangle(image, itemData.imageUrl)
      // Fetches the same view again; image could be reused here.
      helper.getView<ImageView>(TopicViewIds.ivImage).setOnClickListener {
        TopicAnalytics.setSourceType(adapter.trackSource)
        TopicAnalytics.setModuleType(TrackEvent.标题或间隔)
        // itemData is captured at bind time, so later list changes don't alter the target.
        TopicNavigator.RouteTo(itemData)
      }
    }
  }
}
