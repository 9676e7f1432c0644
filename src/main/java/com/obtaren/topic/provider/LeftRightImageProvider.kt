/*
 * Binds one large left image and two stacked right images from the first three entries of the
 * item's data list. Entry 0 goes to the left view through loadImage, entries 1 and 2 go to the
 * right views through loadRectangle. Each filled view gets a tap handler that sets the source and
 * module on TopicAnalytics and routes to its entry. Right slots without an entry are cleared; the
 * left slot is only ever written, never cleared.
 */
package com.obtaren.topic.provider

import android.widget.ImageView
import app.analytics.event.TrackEvent
import app.analytics.topic.TopicAnalytics
import app.common.view.loadImage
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
 * 左1右2竖排图片
 */
class LeftRightImageProvider(val adapter: TopicListAdapter) :
  BaseItemProvider<TopicItem, BaseViewHolder>() {
  /**
   * The hashed key is "home9" while the layout is template_topic_home2; the two are chosen
   * independently here.
   */
  override fun viewType(): Int = HashCodeCache.getHashCode("home9")
  override fun layout() = TopicLayouts.template_topic_home2
  override fun convert(helper: BaseViewHolder, item: TopicItem?, position: Int) {
    // An empty or null list skips all three slots, so they keep their previous content.
    if (item?.itemDataList != null && !item.itemDataList.isNullOrEmpty()) {
      // There is no else branch here, so a null first entry leaves the left view with whatever was
      // bound before.
      if (item.itemDataList[0] != null) {
        val itemData = item.itemDataList[0]
        loadImage(helper.getView(TopicViewIds.ivLeftImage), itemData.imageUrl)
        helper.getView<ImageView>(TopicViewIds.ivLeftImage).setOnClickListener {
          TopicAnalytics.setSourceType(adapter.trackSource)
          TopicAnalytics.setModuleType(TrackEvent.左一右二竖排)
          // itemData is captured per slot, so the tap routes to the entry present at bind time
          // even if the list changes later.
          TopicNavigator.RouteTo(itemData)
        }
      }
      // getOrNull lets lists with one or two entries through, and a missing entry clears its right
      // slot.
      if (item.itemDataList.getOrNull(1) != null) {
        val itemData = item.itemDataList[1]
        loadRectangle(helper.getView(TopicViewIds.ivRightImage1), itemData.imageUrl)
        helper.getView<ImageView>(TopicViewIds.ivRightImage1).setOnClickListener {
          TopicAnalytics.setSourceType(adapter.trackSource)
          TopicAnalytics.setModuleType(TrackEvent.左一右二竖排)
          TopicNavigator.RouteTo(itemData)
        }
      } else {
        // Reused views would otherwise keep a previous row's image and tap target.
        helper.getView<ImageView>(TopicViewIds.ivRightImage1).setImageDrawable(null)
        helper.getView<ImageView>(TopicViewIds.ivRightImage1).setOnClickListener(null)
      }
      // With exactly two entries, index 2 is out of range, getOrNull yields null, and this slot is
      // cleared.
      if (item.itemDataList.getOrNull(2) != null) {
        val itemData = item.itemDataList[2]
        loadRectangle(helper.getView(TopicViewIds.ivRightImage2), itemData.imageUrl)
        helper.getView<ImageView>(TopicViewIds.ivRightImage2).setOnClickListener {
          TopicAnalytics.setSourceType(adapter.trackSource)
          TopicAnalytics.setModuleType(TrackEvent.左一右二竖排)
          TopicNavigator.RouteTo(itemData)
        }
      } else {
        helper.getView<ImageView>(TopicViewIds.ivRightImage2).setImageDrawable(null)
        helper.getView<ImageView>(TopicViewIds.ivRightImage2).setOnClickListener(null)
      }
    }
  }
}
