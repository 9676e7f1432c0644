/*
 * Binds category cells that show only a name, laid out three per row. Each non-null TopicItemData
 * fixes the text view's width, sets the name and adds a click handler. The handler records the
 * analytics source and module before routing with TopicNavigator. View type 103 comes from the
 * companion so the adapter can tell these cells from image cells.
 */
package com.obtaren.category.classic.adapter.items

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.event.TrackEvent
import app.analytics.topic.TopicAnalytics
import app.drawable.LayoutRes
import app.drawable.ViewIds
import app.util.DensityUtil
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.app.AppConfig
import com.obtaren.common.bean.TopicItemData
import com.obtaren.topic.route.TopicNavigator

/**
 * @desc 不带图片的分类
 */
class CategoryTextProvider : BaseItemProvider<TopicItemData, BaseViewHolder>() {
    companion object {
        fun getViewType() = VIEW_TYPE
        private const val VIEW_TYPE = 103
    }

    /**
     * Uses the same three-column split as the image cells but reserves 112.5 dp; if that is 337 px
     * on a 1080 px screen, each cell is 743 / 3 = 247 px.
     */
    private val itemWidth: Int by lazy {
        (AppConfig.screenWidth - DensityUtil.dpToPx(mContext, 112.5f)) / 3
    }

    private fun setItemSize(view: View) {
        view.layoutParams = LinearLayout.LayoutParams(itemWidth, WRAP_CONTENT)
    }

    override fun viewType() = VIEW_TYPE

    override fun layout() = LayoutRes.template_category_text_item

    override fun convert(helper: BaseViewHolder, data: TopicItemData?, i: Int) {
        if (data != null) {
            // 文字
            val tvCateText = helper.getView<TextView>(ViewIds.tvCateText)
            // The text view itself is the whole cell and the click target; only its width is
            // fixed, and its height wraps the name.
            setItemSize(tvCateText)

            tvCateText.text = data.getName()
            tvCateText.setOnClickListener {
                TopicAnalytics.setSourceType(TrackEvent.分类菜单)
                TopicAnalytics.setModuleType(TrackEvent.分类菜单)
                TopicNavigator.RouteTo(data)
            }
        }
    }

}
