/*
 * Binds a row of four square images, each a quarter of the screen width, from the first four
 * entries of the item's data list. Each slot is resized, then either gets an image and a tap
 * handler for the entry at its index or is cleared; entries after the fourth are ignored. A tap
 * sets the source and module on TopicAnalytics before routing to the entry.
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
 * 四张图
 */
class FourImageGridProvider(val adapter: TopicListAdapter) :
  BaseItemProvider<TopicItem, BaseViewHolder>() {
  /**
   * View type comes from hashing the "home6" key, paired with the home6 layout.
   */
  override fun viewType(): Int = HashCodeCache.getHashCode("home6")
  override fun layout() = TopicLayouts.template_topic_home6
  override fun convert(helper: BaseViewHolder, item: TopicItem?, position: Int) {
    // A null list skips binding entirely, leaving the recycled views as they were.
    if (item?.itemDataList != null) {
      val imageViews = mutableListOf<View>()
      imageViews.add(helper.getView(TopicViewIds.ivImage1))
      imageViews.add(helper.getView(TopicViewIds.ivImage2))
      imageViews.add(helper.getView(TopicViewIds.ivImage3))
      imageViews.add(helper.getView(TopicViewIds.ivImage4))
      // Sizing happens for every slot, filled or not, so empty slots still hold their square
      // space.
      imageViews.forEachIndexed { index, view ->
        val image = view as ImageView
        setImageSize(image)
        if (!item.itemDataList.isNullOrEmpty() && item.itemDataList.size > index) {
          val itemData: TopicItemData = item.itemDataList[index]
          loadImage(image, itemData.imageUrl)
          image.setOnClickListener {
            TopicAnalytics.setSourceType(adapter.trackSource)
            TopicAnalytics.setModuleType(TrackEvent.四行单列图片)
            TopicNavigator.RouteTo(item.itemDataList[index])
          }
        } else {
          // Clearing both drawable and listener keeps a reused view from showing or opening an
          // earlier row's entry.
          image.setImageDrawable(null)
          image.setOnClickListener(null)
        }
      }
    }
  }

  private fun setImageSize(view: ImageView) {
    // Rounding up: 1080 px gives 270, while 1081 gives 270.25, so 271, making four squares 1084
    // px.
    val width = Math.ceil(AppConfig.screenWidth / 4.0).toInt()
    val layoutParams = LinearLayout.LayoutParams(width, width)
    view.layoutParams = layoutParams
  }
}
