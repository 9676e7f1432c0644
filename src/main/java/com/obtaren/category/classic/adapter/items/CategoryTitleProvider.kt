/*
 * Binds heading rows of the category list. The text comes from getCategoryName(), and a click
 * records analytics and then routes to the TopicItemData returned by getItemData(). Unlike the
 * other providers, the layout is passed in by the caller and no companion accessor exposes view
 * type 101.
 */
package com.obtaren.category.classic.adapter.items

import android.widget.TextView
import app.analytics.event.TrackEvent
import app.analytics.topic.TopicAnalytics
import app.drawable.ViewIds
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.category.classic.bean.CategoryTitle
import com.obtaren.topic.route.TopicNavigator

/**
 * @desc 分类标题
 */
class CategoryTitleProvider(private val layoutRes: Int) :
    BaseItemProvider<CategoryTitle, BaseViewHolder>() {
    companion object {
        private const val VIEW_TYPE = 101
    }

    override fun viewType() = VIEW_TYPE

    /**
     * Returns the constructor's layoutRes, so any layout passed in must contain a tvCategoryName
     * view for convert to bind.
     */
    override fun layout() = layoutRes

    override fun convert(helper: BaseViewHolder, title: CategoryTitle?, i: Int) {
        if (title != null) {
            val tvCategoryName = helper.getView<TextView>(ViewIds.tvCategoryName)
            tvCategoryName.text = title.getCategoryName()
            tvCategoryName.setOnClickListener {
                TopicAnalytics.setSourceType(TrackEvent.分类菜单)
                TopicAnalytics.setModuleType(TrackEvent.分类菜单)
                TopicNavigator.RouteTo(title.getItemData())
            }
        }
    }

}
