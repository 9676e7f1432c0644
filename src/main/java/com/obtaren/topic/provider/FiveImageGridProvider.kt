/*
 * Binds a row of five square images, each slot sized to a fifth of the screen width and filled
 * from the item's data list by position. convert collects the five views in order, resizes each
 * with setImageSize, then loads an image and a tap handler where an entry exists or clears the
 * slot otherwise. A tap records the adapter's track source and a module type on TopicAnalytics,
 * then routes to that entry.
 */
package com.obtaren.topic.provider

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.analytics.event.TrackEvent
import app.analytics.topic.TopicAnalytics
import app.common.view.loadImage
import app.util.HashCodeCache
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.app.AppConfig
import com.obtaren.common.bean.TopicItem
import com.obtaren.common.bean.TopicItemData
import com.obtaren.topic.TopicLayouts
import com.obtaren.topic.TopicViewIds
import com.obtaren.topic.adapter.TopicListAdapter
import com.obtaren.topic.route.TopicNavigator

/**
 * 5张图
 */
class FiveImageGridProvider(val adapter: TopicListAdapter) :
  BaseItemProvider<TopicItem, BaseViewHolder>() {
  /**
   * The view type is the hash of the "home8" key from HashCodeCache, so another provider using the
   * same key would get the same view type.
   */
  override fun viewType(): Int = HashCodeCache.getHashCode("home8")
  override fun layout() = TopicLayouts.template_topic_home8
  override fun convert(helper: BaseViewHolder, item: TopicItem?, position: Int) {
    // With a null list nothing is touched, so the five views keep whatever they showed when last
    // bound.
    if (item?.itemDataList != null) {
      val imageViews = mutableListOf<View>()
      imageViews.add(helper.getView(TopicViewIds.ivImage1))
      imageViews.add(helper.getView(TopicViewIds.ivImage2))
      imageViews.add(helper.getView(TopicViewIds.ivImage3))
      imageViews.add(helper.getView(TopicViewIds.ivImage4))
      imageViews.add(helper.getView(TopicViewIds.ivImage5))
      // All five slots are sized, but only those with a matching entry get an image and click
      // handler, the others are cleared; entries after the fifth are ignored.
      imageViews.forEachIndexed { index, view ->
        val image = view as ImageView
        setImageSize(image)
        if (!item.itemDataList.isNullOrEmpty() && item.itemDataList.size > index) {
          val itemData: TopicItemData = item.itemDataList[index]
          loadImage(image, itemData.imageUrl)
          image.setOnClickListener {
            TopicAnalytics.setSourceType(adapter.trackSource)
            TopicAnalytics.setModuleType(TrackEvent.五行单列小图)
            // The entry is read from the list when the tap happens, by the index captured for this
            // slot.
            TopicNavigator.RouteTo(item.itemDataList[index])
          }
        } else {
          // Views are reused across rows, so without this a short list would leave an earlier
          // row's image and tap target in the slot.
          image.setImageDrawable(null)
          image.setOnClickListener(null)
        }
      }
    }
  }

  private fun setImageSize(view: ImageView) {
    // Math.ceil rounds up: a 1080 px screen gives 216, but 1082 gives 216.4, so 217, and five
    // squares then take 1085 px.
    val width = Math.ceil(AppConfig.screenWidth / 5.0)
    // New LinearLayout params replace the view's existing ones, so margins or weights from the
    // layout file are not kept.
    val layoutParams = LinearLayout.LayoutParams(width.toInt(), width.toInt())
    view.layoutParams = layoutParams
  }
}
