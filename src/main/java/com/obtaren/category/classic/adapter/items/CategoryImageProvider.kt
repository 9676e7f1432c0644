/*
 * Binds category cells that show a thumbnail above a name, sized for three per row. Each non-null
 * TopicItemData sets the cell and image sizes from one shared width, fills in the name and
 * thumbnail, and adds a click handler. The handler sets the analytics source and module to the
 * same value before routing with TopicNavigator. View type 102 is exposed through the companion
 * for the adapter.
 */
package com.obtaren.category.classic.adapter.items

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.event.TrackEvent
import app.analytics.topic.TopicAnalytics
import app.common.view.loadThumbWH300
import app.drawable.LayoutRes
import app.drawable.ViewIds
import app.util.DensityUtil
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.app.AppConfig
import com.obtaren.common.bean.TopicItemData
import com.obtaren.topic.route.TopicNavigator

/**
 * @desc 带图片的分类
 */
class CategoryImageProvider : BaseItemProvider<TopicItemData, BaseViewHolder>() {
    companion object {
        fun getViewType() = VIEW_TYPE
        private const val VIEW_TYPE = 102
    }

    /**
     * Reserves 124 dp and splits the rest into three with integer division; 1080 px minus 372 px
     * leaves 708, so each cell is 236 px. It is computed once, on first bind, since it needs
     * mContext.
     */
    private val itemWidth: Int by lazy {
        (AppConfig.screenWidth - DensityUtil.dpToPx(mContext, 124f)) / 3
    }

    // 宽度为 itemWidth，square 时高度同宽，否则自适应
    private fun setItemSize(view: View, square: Boolean = false) {
        view.layoutParams = LinearLayout.LayoutParams(itemWidth, if (square) itemWidth else WRAP_CONTENT)
    }

    override fun viewType() = VIEW_TYPE

    override fun layout() = LayoutRes.template_category_img_item

    override fun convert(helper: BaseViewHolder, data: TopicItemData?, i: Int) {
        if (data != null) {
            // item view
            val llItem = helper.getView<LinearLayout>(ViewIds.llItem)
            // The cell keeps the shared width, while its wrap-content height covers the image plus
            // the name.
            setItemSize(llItem)

            // 文字
            val tvCateText = helper.getView<TextView>(ViewIds.tvCateText)
            // 图片
            val ivCateImage = helper.getView<ImageView>(ViewIds.ivCateImage)
            // The image is square at the cell width, so every thumbnail takes the same space
            // whatever its source size.
            setItemSize(ivCateImage, true)

            tvCateText.text = data.getName()
            // The image is filled from imageUrl; the thumbnail loader decides how it is scaled
            // into the square.
            loadThumbWH300(ivCateImage, data.imageUrl)
            llItem.setOnClickListener {
                TopicAnalytics.setSourceType(TrackEvent.分类菜单)
                TopicAnalytics.setModuleType(TrackEvent.分类菜单)
                TopicNavigator.RouteTo(data)
            }
        }
    }

}
