/*
 * Binds a topic row that fills a FlexboxLayout with one half-width image per entry of
 * itemDataList, however many entries there are. Each bind clears the flex container and inflates
 * fresh image views. Each view gets a FlexItemClickListener that holds its entry and this
 * provider. On a tap, the listener reads the adapter's track source through the provider, records
 * it and a module type with TopicAnalytics, and routes to its entry.
 */
package com.obtaren.topic.provider

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.analytics.event.TrackEvent
import app.analytics.topic.TopicAnalytics
import app.util.HashCodeCache
import app.common.view.loadRectangle
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.google.android.flexbox.FlexboxLayout
import com.obtaren.app.AppConfig
import com.obtaren.common.bean.TopicItem
import com.obtaren.common.bean.TopicItemData
import com.obtaren.topic.R
import com.obtaren.topic.adapter.TopicListAdapter
import com.obtaren.topic.route.TopicNavigator
import kotlin.math.ceil

class HomeThreeProvider(val adapter: TopicListAdapter) :
    BaseItemProvider<TopicItem, BaseViewHolder>() {
    private fun setHalfWidthFlexImage(imageView: ImageView) {
        val width = ceil(AppConfig.screenWidth / 2.0).toInt()
        // Height is 0.53125 of the half width, each rounded up; a 1080-pixel screen gives 540 by
        // ceil(286.875) = 287.
        val height = ceil(width * 0.53125).toInt()
        val layoutParams = LinearLayout.LayoutParams(width, height)
        imageView.layoutParams = layoutParams
    }

    override fun convert(helper: BaseViewHolder, item: TopicItem?, position: Int) {
        item?.let {
            if (it.itemDataList == null) return
            if (it.itemDataList.isNullOrEmpty()) return

            val flexLayout = helper.getView<FlexboxLayout>(R.id.flexLayout)
            // Without this, a recycled holder would keep the previous item's images and append the
            // new ones after them.
            flexLayout.removeAllViews()

            it.itemDataList!!.forEach {
                val view =
                    LayoutInflater.from(mContext).inflate(R.layout.template_topic_home3_image, null)

                view.apply {
                    // The cast requires the root of template_topic_home3_image to be an ImageView;
                    // any other root throws ClassCastException here.
                    setHalfWidthFlexImage(this as ImageView)
                    flexLayout.addView(this)
                    this.loadRectangle(it.imageUrl)

                    setOnClickListener(FlexItemClickListener(it, this@HomeThreeProvider, flexLayout))
                }
            }
        }
    }

    // The layout argument is accepted but not used.
    private class FlexItemClickListener(
        private val data: TopicItemData,
        private val provider: HomeThreeProvider,
        layout: FlexboxLayout
    ): View.OnClickListener {

        /**
         * trackSource is read at tap time through the provider, so it reflects the adapter's value
         * then, not at bind time.
         */
        override fun onClick(v: View?) {
            TopicAnalytics.setSourceType(provider.adapter.trackSource)
            TopicAnalytics.setModuleType(TrackEvent.双行多列图片)
            TopicNavigator.RouteTo(data)
        }

    }

    override fun layout() = R.layout.template_topic_home3

    override fun viewType() = HashCodeCache.getHashCode("home3")
}
