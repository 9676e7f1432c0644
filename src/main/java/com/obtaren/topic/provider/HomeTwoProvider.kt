/*
 * Binds a topic row with one tall image on the left and two wide images on the right, inside a
 * full-width llContent container. convert sizes the container whenever itemDataList is non-null,
 * even when it is empty. It then binds entries 0, 1 and 2 to the left, first right and second
 * right views. The two right slots are cleared when the list lacks their entry, so recycled
 * holders show nothing stale there, while the left slot has no clearing branch. Every click sends
 * the adapter's track source and one shared module type to TopicAnalytics, then routes to the
 * tapped entry.
 */
package com.obtaren.topic.provider

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.analytics.event.TrackEvent
import app.analytics.topic.TopicAnalytics
import app.util.HashCodeCache
import app.common.view.loadImage
import app.common.view.loadRectangle
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.app.AppConfig
import com.obtaren.common.bean.TopicItem
import com.obtaren.topic.R
import com.obtaren.topic.adapter.TopicListAdapter
import com.obtaren.topic.route.TopicNavigator
import kotlin.math.ceil

class HomeTwoProvider(val adapter: TopicListAdapter) :
    BaseItemProvider<TopicItem, BaseViewHolder>() {
    /**
     * Height is 0.40625 of the screen width, rounded up; a 1080-pixel screen gives 1080 by
     * ceil(438.75) = 439.
     */
    private fun setFullWidthBanner(view: View) {
        val width = AppConfig.screenWidth
        val height = ceil(AppConfig.screenWidth * 0.40625).toInt()
        val layoutParams = LinearLayout.LayoutParams(width, height)
        view.layoutParams = layoutParams
    }

    /**
     * Width is half the screen rounded up, height 0.8125 of that; a 1080-pixel screen gives 540 by
     * ceil(438.75) = 439.
     */
    private fun setHalfWidthTallImage(imageView: ImageView) {
        val width = ceil(AppConfig.screenWidth / 2.0).toInt()
        val height = ceil(width * 0.8125).toInt()
        val layoutParams = LinearLayout.LayoutParams(width, height)
        imageView.layoutParams = layoutParams
    }

    /**
     * Same half width with half the tall ratio, 0.40625; a 1080-pixel screen gives 540 by
     * ceil(219.375) = 220.
     */
    private fun setHalfWidthWideImage(imageView: ImageView) {
        val width = ceil(AppConfig.screenWidth / 2.0).toInt()
        val height = ceil(width * 0.40625).toInt()
        val layoutParams = LinearLayout.LayoutParams(width, height)
        imageView.layoutParams = layoutParams
    }

    override fun convert(helper: BaseViewHolder, item: TopicItem?, position: Int) {
        item?.let {
            // Returns from convert itself, as let is inlined, so a null list skips even the
            // container sizing.
            if (it.itemDataList == null) return

            val llContent = helper.getView<View>(R.id.llContent)
            setFullWidthBanner(llContent)

            // This check comes after the sizing, so an empty list still gives llContent its banner
            // size but binds no image.
            if (it.itemDataList.isNullOrEmpty()) return

            it.itemDataList?.let {
                // Index 0 is read directly; indexes 1 and 2 are bound only when the list holds
                // them, else their slots are cleared.
                if (it[0] != null) {
                    val data = it[0]
                    val imgLeft = helper.getView<ImageView>(R.id.ivLeftImage)
                    setHalfWidthTallImage(imgLeft)
                    // The left image is loaded with loadImage, while both right slots use
                    // loadRectangle.
                    imgLeft.loadImage(data.imageUrl)
                    helper.getView<ImageView>(R.id.ivLeftImage).setOnClickListener {
                        TopicAnalytics.setSourceType(adapter.trackSource)
                        TopicAnalytics.setModuleType(TrackEvent.左一右二图片)
                        TopicNavigator.RouteTo(data)
                    }
                }

                // The size check guards the index; a two-entry list binds ivRightImage1 and clears
                // ivRightImage2.
                if (it.size > 1 && it[1] != null) {
                    val data = it[1]
                    val rightImage1 = helper.getView<ImageView>(R.id.ivRightImage1)
                    setHalfWidthWideImage(rightImage1)
                    rightImage1.loadRectangle(data.imageUrl)
                    helper.getView<ImageView>(R.id.ivRightImage1).setOnClickListener {
                        TopicAnalytics.setSourceType(adapter.trackSource)
                        TopicAnalytics.setModuleType(TrackEvent.左一右二图片)
                        TopicNavigator.RouteTo(data)
                    }
                } else {
                    helper.getView<ImageView>(R.id.ivRightImage1).setImageDrawable(null)
                    helper.getView<ImageView>(R.id.ivRightImage1).setOnClickListener(null)
                }

                if (it.size > 2 && it[2] != null) {
                    val data = it[2]
                    val rightImage2 = helper.getView<ImageView>(R.id.ivRightImage2)
                    setHalfWidthWideImage(rightImage2)
                    rightImage2.loadRectangle(data.imageUrl)
                    helper.getView<ImageView>(R.id.ivRightImage2).setOnClickListener {
                        TopicAnalytics.setSourceType(adapter.trackSource)
                        TopicAnalytics.setModuleType(TrackEvent.左一右二图片)
                        TopicNavigator.RouteTo(data)
                    }
                } else {
                    helper.getView<ImageView>(R.id.ivRightImage2).setImageDrawable(null)
                    helper.getView<ImageView>(R.id.ivRightImage2).setOnClickListener(null)
                }
            }
        }
    }

    override fun layout() = R.layout.template_topic_home2

    override fun viewType() = HashCodeCache.getHashCode("home2")
}
