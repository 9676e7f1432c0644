/*
 * Supplies the view type and layout for "text" rows, while convert leaves the inflated layout
 * exactly as it is.
 */
package com.obtaren.topic.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import app.util.HashCodeCache
import com.obtaren.common.bean.TopicItem
import com.obtaren.topic.TopicLayouts

/**
 * 跑马灯
 */
class MarqueeTextProvider :
  BaseItemProvider<TopicItem, BaseViewHolder>() {
  override fun viewType(): Int = HashCodeCache.getHashCode("text")
  override fun layout() = TopicLayouts.template_topic_marquee_text
  /**
   * The item is ignored, so nothing on screen depends on its data.
   */
  override fun convert(helper: BaseViewHolder, item: TopicItem?, position: Int) {
  }
}
