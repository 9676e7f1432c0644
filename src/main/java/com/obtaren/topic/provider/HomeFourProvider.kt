/*
 * Binds a topic row of two wide images on the left and one tall image on the right, inside a
 * full-width llContent container. convert returns early on a null or empty itemDataList, sizes the
 * container as a banner, then binds entries 0, 1 and 2 each to its own view. Slots 1 and 2 are
 * cleared when the list is too short, so a recycled holder shows no stale picture or click target
 * there; slot 0 has no such branch. Every click sends the adapter's track source and one shared
 * module type to TopicAnalytics before routing to that entry.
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

class HomeFourProvider(val adapter: TopicListAdapter) :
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
     * Width is half the screen rounded up, height 0.40625 of that; a 1080-pixel screen gives 540
     * by ceil(219.375) = 220.
     */
    private fun setHalfWidthWideImage(imageView: ImageView) {
        val width = ceil(AppConfig.screenWidth / 2.0).toInt()
        val height = ceil(width * 0.40625).toInt()
        val layoutParams = LinearLayout.LayoutParams(width, height)
        imageView.layoutParams = layoutParams
    }

    /**
     * Same half width as the wide image but with twice its ratio, 0.8125; a 1080-pixel screen
     * gives 540 by ceil(438.75) = 439.
     */
    private fun setHalfWidthTallImage(imageView: ImageView) {
        val width = ceil(AppConfig.screenWidth / 2.0).toInt()
        val height = ceil(width * 0.8125).toInt()
        val layoutParams = LinearLayout.LayoutParams(width, height)
        imageView.layoutParams = layoutParams
    }

    override fun convert(helper: BaseViewHolder, item: TopicItem?, position: Int) {
        item?.let {
            // Both returns leave convert itself, since let is inlined, so a null or empty list
            // leaves the container and all three images as they were.
            if (it.itemDataList == null) return
            if (it.itemDataList.isNullOrEmpty()) return

            val llContent = helper.getView<View>(R.id.llContent)
            setFullWidthBanner(llContent)

            it.itemDataList?.let {
                // Index 0 is read directly; indexes 1 and 2 are read only when the list holds
                // them, else their slots are cleared.
                if (it[0] != null) {
                    val data = it[0]
                    val imgLeft = helper.getView<ImageView>(R.id.ivLeftImage1)
                    setHalfWidthWideImage(imgLeft)
                    imgLeft.loadRectangle(data.imageUrl)
                    helper.getView<ImageView>(R.id.ivLeftImage1).setOnClickListener {
                        TopicAnalytics.setSourceType(adapter.trackSource)
                        TopicAnalytics.setModuleType(TrackEvent.左二右一图片)
                        TopicNavigator.RouteTo(data)
                    }
                }

                // getOrNull yields null past the end of the list, so a one-entry list clears both
                // ivLeftImage2 and ivRightImage instead of throwing.
                if (it.getOrNull(1) != null) {
                    val data = it[1]
                    val leftImage2 = helper.getView<ImageView>(R.id.ivLeftImage2)
                    setHalfWidthWideImage(leftImage2)
                    leftImage2.loadRectangle(data.imageUrl)
                    helper.getView<ImageView>(R.id.ivLeftImage2).setOnClickListener {
                        TopicAnalytics.setSourceType(adapter.trackSource)
                        TopicAnalytics.setModuleType(TrackEvent.左二右一图片)
                        TopicNavigator.RouteTo(data)
                    }
                } else {
                    helper.getView<ImageView>(R.id.ivLeftImage2).setImageDrawable(null)
                    helper.getView<ImageView>(R.id.ivLeftImage2).setOnClickListener(null)
                }

                if (it.getOrNull(2) != null) {
                    val data = it[2]
                    val rightImage = helper.getView<ImageView>(R.id.ivRightImage)
                    setHalfWidthTallImage(rightImage)
                    // The right image is loaded with loadImage, while both left slots use
                    // loadRectangle.
                    rightImage.loadImage(data.imageUrl)
                    helper.getView<ImageView>(R.id.ivRightImage).setOnClickListener {
                        TopicAnalytics.setSourceType(adapter.trackSource)
                        TopicAnalytics.setModuleType(TrackEvent.左二右一图片)
                        TopicNavigator.RouteTo(data)
                    }
                } else {
                    helper.getView<ImageView>(R.id.ivRightImage).setImageDrawable(null)
                    helper.getView<ImageView>(R.id.ivRightImage).setOnClickListener(null)
                }
            }
        }
    }

    override fun layout() = R.layout.template_topic_home4

    override fun viewType() = HashCodeCache.getHashCode("home4")
}
