/*
 * Binds a four-image row, type key "home10", where every slot is sized to a quarter of the screen
 * width and shows the matching entry of itemDataList. Tapping a filled slot records analytics and
 * routes through TopicNavigator, and slots beyond the list are cleared.
 */
package com.obtaren.topic.provider

import android.view.View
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
import com.obtaren.common.bean.TopicItemData
import com.obtaren.topic.TopicLayouts
import com.obtaren.topic.TopicViewIds
import com.obtaren.topic.adapter.TopicListAdapter
import com.obtaren.topic.route.TopicNavigator
import kotlin.math.ceil

/** 四张图片模板布局 */
class ImageGridProvider(val adapter: TopicListAdapter) : BaseItemProvider<TopicItem, BaseViewHolder>() {

    private fun applyImageSize(view: ImageView) {
        // On a 1080-pixel screen each slot is 270 wide and ceil(270 / 0.7619) = 355 tall.
        val width = ceil((AppConfig.screenWidth / 4f)).toInt()
        val height = ceil(width / 0.7619).toInt()
        val layoutParams = LinearLayout.LayoutParams(width, height)
        view.layoutParams = layoutParams
    }

    override fun convert(helper: BaseViewHolder, item: TopicItem?, position: Int) {
        if (item == null || item.itemDataList == null) {
            return
        }

        val ivList = ArrayList<View>()
        val iv1: ImageView = helper.getView(TopicViewIds.ivImage1)
        ivList.add(iv1)
        val iv2: ImageView = helper.getView(TopicViewIds.ivImage2)
        ivList.add(iv2)
        val iv3: ImageView = helper.getView(TopicViewIds.ivImage3)
        ivList.add(iv3)
        val iv4: ImageView = helper.getView(TopicViewIds.ivImage4)
        ivList.add(iv4)

        ivList.forEachIndexed { index, it ->
            val view = it as ImageView
            applyImageSize(view)
            // With two entries, slots 0 and 1 load images and slots 2 and 3 take the else branch.
            if (item.itemDataList != null && item.itemDataList.isNotEmpty() && item.itemDataList.size > index) {
                view.loadImage((item.itemDataList[index] as TopicItemData).imageUrl)
                view.setOnClickListener {
                    TopicAnalytics.setSourceType(adapter.trackSource)
                    TopicAnalytics.setModuleType(TrackEvent.四行单列图片)
                    // The entry at index is read again when tapped, so the route uses whatever the
                    // list holds at that moment.
                    TopicNavigator.RouteTo(item.itemDataList[index] as TopicItemData)
                }
            } else {
                // Clearing both image and listener keeps a recycled row from showing or opening an
                // earlier item.
                view.setImageDrawable(null)
                view.setOnClickListener(null)
            }
        }
    }

    override fun layout(): Int {
        return TopicLayouts.template_topic_home6
    }

    override fun viewType(): Int {
        return HashCodeCache.getHashCode("home10")
    }
}
