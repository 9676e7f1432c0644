/*
 * Shows the category tree carried in a SearchCondition and returns the user's pick to the caller
 * through setResult. The caller launches it with start, which stores the condition under the
 * "data" extra. The lazy properties read that extra back on first use. initViews builds the
 * expandable list and the "all categories" row. Tapping a child or that row clears the selected
 * flags on the shared category objects, marks the new choice and finishes with RESULT_OK.
 */
package com.obtaren.search.filter.category

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import app.common.view.gone
import app.common.view.visible
import app.res3.R
import com.obtaren.base.BaseActivity
import com.obtaren.search.bean.SearchCategory
import com.obtaren.search.bean.SearchCondition
import com.obtaren.search.filter.SearchGoodsFilterActivity
import com.obtaren.search.filter.category.adapter.SearchCategoryAdapter as CategoryAdapter
import kotlinx.android.synthetic.main.activity_search_goods_category.*

/**
 * 选择商品分类
 */
class SearchGoodsCategoryActivity : BaseActivity(), ExpandableListView.OnChildClickListener {

    companion object {

        fun start(activity: Activity, searchCondition: SearchCondition, requestCode: Int) {
            val intent = Intent(activity, SearchGoodsCategoryActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("data", searchCondition)
            intent.putExtras(bundle)
            activity.startActivityForResult(intent, requestCode)
        }

    }

    // Non-null assertions: if the intent carries no "data" extra, or it holds null, the first
    // access throws instead of yielding null.
    private val conditionLazy by lazy { intent!!.extras!!.getParcelable<SearchCondition>("data")!! }

    private fun getCondition() = conditionLazy

    private val categoryListLazy by lazy { getCondition().categoryNavVoList }

    private fun categoryList() = categoryListLazy

    private var categoryAdapter: CategoryAdapter? = null

    // A null category leaves the result intent with no "data" extra, which is what the
    // all-categories row sends; the result code is RESULT_OK either way.
    private fun finishWithResult(category: SearchCategory?) {
        val intent = Intent(this, SearchGoodsFilterActivity::class.java)
        if (category != null) {
            val bundle = Bundle()
            bundle.putParcelable("data", category)
            intent.putExtras(bundle)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun initViews() {
        viewHelper.setTitleText(getString(R.string.layout_activity_search_good_select19))
        if (categoryList() != null) {
            categoryAdapter = CategoryAdapter(this, categoryList()!!)
            elvCategory.setAdapter(categoryAdapter)
            elvCategory.setGroupIndicator(null)
            elvCategory.setOnChildClickListener(this)
        }
        val selectedCategory = getCondition().findSelectedSearchCategory()
        // The all-categories check mark shows only when the condition has no selected category.
        ivAllCategory.visibility = if (selectedCategory == null) View.VISIBLE else View.GONE

        rlCategory.setOnClickListener {

            resetSelection()
            categoryAdapter?.notifyDataSetChanged()

            ivAllCategory.visible()

            finishWithResult(null)
        }
    }

    // Clears the selected flag on every group and every child; returns at once when the list is
    // null.
    private fun resetSelection() {
        for (searchCategory in categoryList() ?: return) {
            for (category in searchCategory.categoryList) {
                category.isSelected = false
            }
            searchCategory.isSelected = false
        }
    }

    override fun onChildClick(parent: ExpandableListView?, v: View?, groupPosition: Int, childPosition: Int, id: Long): Boolean {

        resetSelection()
        val searchCategory = categoryList()!![groupPosition]
        for (category in searchCategory.categoryList) {
            category.isSelected = false
        }

        val category = categoryList()!![groupPosition].categoryList[childPosition]
        category.isSelected = true
        ivAllCategory.gone()

        // The adapter is non-null here because the child-click listener is registered only after
        // the adapter has been created from a non-null list.
        categoryAdapter!!.setSelectedPosition(groupPosition, childPosition)
        categoryAdapter!!.notifyDataSetChanged()

        finishWithResult(category)
        // Returning true tells the list view that this listener handled the click.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_goods_category)
        initViews()
    }

}
