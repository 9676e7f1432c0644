/*
 * Binds a topic row that shows three equal images side by side, each a third of the screen wide.
 * convert sizes all three slots, then fills and wires each slot that has a matching entry in
 * itemDataList and blanks the rest. This way a recycled holder keeps no stale image or click
 * target. A tap records the adapter's track source and a module type with TopicAnalytics, then
 * routes to the tapped entry.
 */
package com.obtaren.topic.provider

import android.widget.ImageView
import android.widget.LinearLayout
import app.analytics.event.TrackEvent
import app.analytics.topic.TopicAnalytics
import app.util.HashCodeCache
import app.common.view.loadImage
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.app.AppConfig
import com.obtaren.common.bean.TopicItem
import com.obtaren.topic.R
import com.obtaren.topic.adapter.TopicListAdapter
import com.obtaren.topic.route.TopicNavigator
import kotlin.math.ceil

class HomeFiveProvider(val adapter: TopicListAdapter) :
    BaseItemProvider<TopicItem, BaseViewHolder>() {
    /**
     * Height is 1.22 times the width, each rounded up; a 1080-pixel screen gives a width of
     * ceil(360) = 360 and a height of ceil(439.2) = 440.
     */
    private fun setThirdWidthImage(imageView: ImageView) {
        val width = ceil(AppConfig.screenWidth / 3.0f).toInt()
        val height = ceil(width * 1.22).toInt()
        val layoutParams = LinearLayout.LayoutParams(width, height)
        imageView.layoutParams = layoutParams
    }

    override fun convert(helper: BaseViewHolder, item: TopicItem?, position: Int) {
        item?.let {
            // This return leaves convert itself, since let is inlined, so a null list leaves all
            // three views exactly as they were.
            if (it.itemDataList == null) return
            val imageList = listOf(
                helper.getView<ImageView>(R.id.ivImage1),
                helper.getView(R.id.ivImage2),
                helper.getView(R.id.ivImage3)
            )

            imageList.forEachIndexed { index, imageView ->
                setThirdWidthImage(imageView)
                // Every slot is sized; only slots with data get an image and a click handler.
                if (it.itemDataList.isNullOrEmpty()) return@forEachIndexed

                // Slot i is bound when the list holds more than i entries; a two-entry list binds
                // ivImage1 and ivImage2 and clears ivImage3.
                if (it.itemDataList?.size!! > index) {
                    val imageUrl = it.itemDataList!![index].imageUrl
                    imageView.loadImage(imageUrl)
                    imageView.setOnClickListener {
                        TopicAnalytics.setSourceType(adapter.trackSource)
                        TopicAnalytics.setModuleType(TrackEvent.三列单行图片)
                        // The entry is looked up by index when tapped, not when bound, so the
                        // route follows whatever the list holds at that moment.
                        TopicNavigator.RouteTo(item.itemDataList!![index])
                    }
                } else {
                    imageView.setImageDrawable(null)
                    imageView.setOnClickListener(null)
                }
            }
        }
    }

    override fun layout() = R.layout.template_topic_home5

    override fun viewType() = HashCodeCache.getHashCode("home5")
}
