/*
 * Lets the user pick one favorite-goods category and hands it back to the calling fragment as the
 * "data" parcelable extra with RESULT_OK. launchForResult writes the incoming selection into
 * companion state shared by every instance, and may drop the cached list, before the activity
 * starts. onCreate shows the cached list if there is one, or else requests it from UserService. A
 * loaded list is marked with the selection, gets a synthetic "all" entry holding the summed count
 * at its head, and is bound to a CategoryAdapter. Tapping a row marks it, sets the result and
 * finishes.
 */
package com.obtaren.user.ui.favorite.goods.filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import app.ids.LayoutResources
import app.ids.StringRes
import app.ids.ViewIds

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.base.BaseActivity
import com.obtaren.user.api.UserService
import com.obtaren.user.api.bean.ApiFavoriteGoodsCategoryListBean
import com.obtaren.widget.ContainerLayout

class FavoriteGoodsCategoryActivity : BaseActivity(), ContainerLayout.ReloadListener {
    /**
     * The UserService is obtained from API on first use and reused for every later request made by
     * this activity.
     */
    private val userServiceLazy:UserService by lazy{
        API.getInstance(UserService::class.java)
    }

    private fun getUserService():UserService{
        return userServiceLazy
    }

    companion object {
        /**
         * Shared by all instances: launchForResult sets it, the load callback reads it to mark
         * rows, and onDestroy clears it.
         */
        private var selectedCategory: ApiFavoriteGoodsCategoryListBean.CategoryListBean? = null
        /**
         * Cache kept across launches. After a successful load its first element is the synthetic
         * "all" entry, and when it is present onCreate shows it without sending a request.
         */
        var categoryList: MutableList<ApiFavoriteGoodsCategoryListBean.CategoryListBean>? = null

        /**
         * The result goes to the fragment's onActivityResult under requestCode, and the Intent is
         * built from the fragment's host context.
         */
        fun launchForResult(context: Fragment, selectedCategory: ApiFavoriteGoodsCategoryListBean.CategoryListBean?, requestCode: Int) {
            this.selectedCategory = selectedCategory
            // Without a selected category the cached list is dropped so it gets loaded again
            if (this.selectedCategory == null) {
                categoryList = null
            }
            val intent = Intent(context.context, FavoriteGoodsCategoryActivity::class.java)
            context.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * A failed request shows the error view, and onReload runs this method again when the user
     * retries.
     */
    private fun loadCategoryList() {
        ApiUtils.request(this, getUserService().getFavGoodsCategoryList(), object : ApiCallback<ApiFavoriteGoodsCategoryListBean> {
            override fun onSuccess(result: ApiResult<ApiFavoriteGoodsCategoryListBean>) {
                // A missing body or a missing category list goes through onFail, so both show the
                // same error state as a network failure.
                if (result.getResponse() == null || result.getResponse().getFavoritesCategoryVos() == null) {
                    onFail(0, null, null)
                } else {
                    viewHelper.showContent()
                    categoryList = result.getResponse().getFavoritesCategoryVos()
                    val allCategory = ApiFavoriteGoodsCategoryListBean.CategoryListBean()
                    // Example: with selected id 5 and list ids 3 and 5, only id 5 is marked. With
                    // selected id 9, which is not in the list, no row matches and the "all" entry
                    // is marked instead.
                    if (selectedCategory != null) {
                        for (c in categoryList!!) {
                            c.isSelected = c.getCategoryId() == selectedCategory!!.getCategoryId()
                        }
                        var existSelected = false
                        for (c in categoryList!!) {
                            if (c.isSelected) {
                                existSelected = true
                                break
                            }
                        }
                        if (!existSelected) {
                            allCategory.isSelected = true
                        }
                    } else {
                        allCategory.isSelected = true
                    }
                    // The "all" entry gets only a display name and a count here, and its other
                    // fields keep the bean's defaults.
                    allCategory.justSetDisplayCategoryName(getString(StringRes.allCategory))
                    // Example: category counts 4, 7 and 0 give the "all" entry a count of 11.
                    var allCount = 0
                    for (c in categoryList!!) {
                        allCount += c.count
                    }
                    allCategory.count = allCount
                    // The entry is inserted after the sum is taken, so its own count is never
                    // added in. The insert changes the cached list itself, which is why a cached
                    // list already starts with "all".
                    categoryList!!.add(0, allCategory)

                    findViewById<RecyclerView>(ViewIds.rvCategoryList).setAdapter(CategoryAdapter(categoryList!!))
                }
            }

            override fun onFail(status: Int, result: ApiResult<ApiFavoriteGoodsCategoryListBean>?, e: Throwable?) {
                viewHelper.showError()
            }
        })
    }

    /**
     * Binds only when the cache exists. onCreate calls this before it decides whether a request is
     * needed.
     */
    private fun showCachedCategories() {
        if (categoryList != null) {
            findViewById<RecyclerView>(ViewIds.rvCategoryList).setAdapter(CategoryAdapter(categoryList!!))
        }
    }

    override fun onReload() {
        loadCategoryList()
    }

    /**
     * Shows each bean as "name(count)" with a check mark on the selected row, and a tap on a row
     * ends the activity with that bean as the result.
     */
    private inner class CategoryAdapter(data: List<ApiFavoriteGoodsCategoryListBean.CategoryListBean>) : BaseQuickAdapter<ApiFavoriteGoodsCategoryListBean.CategoryListBean, BaseViewHolder>(LayoutResources.template_favorite_goods_category_item, data) {
        /**
         * Marks exactly the row at position and clears the flag on all the others, then redraws
         * every row.
         */
        private fun selectPosition(position: Int) {
            for (i in data.indices) {
                data.get(i).isSelected = i == position
            }
            notifyDataSetChanged()
        }

        protected override fun convert(helper: BaseViewHolder, item: ApiFavoriteGoodsCategoryListBean.CategoryListBean?) {
            if (item != null) {
                // Example: a category named Shoes with count 3 shows as "Shoes(3)".
                helper.getView<TextView>(ViewIds.tvTitle).setText(item.displayCategoryName + "(" + item.count + ")")
                helper.getView<ImageView>(ViewIds.ivSelected)
                        .setVisibility(if (item.isSelected) View.VISIBLE else View.INVISIBLE)
                // The position is read from the holder when the click happens, not when the row
                // was bound. The bean is returned under the key "data".
                helper.getView<RelativeLayout>(ViewIds.rlCategory).setOnClickListener(View.OnClickListener {
                    selectPosition(helper.getAdapterPosition())
                    val intent = Intent()
                    val bundle = Bundle()
                    bundle.putParcelable("data", item)
                    intent.putExtras(bundle)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                })
            }
        }
    }

    /**
     * viewHelper is set up before showCachedCategories, so its content, empty and error states are
     * ready before any list is bound or any request starts.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_favorite_goods_category)
        viewHelper.setEmptyText(StringRes.com_obtaren_shop_ui_good_searchgoodscategorydialog0)
        viewHelper.bindContentView(findViewById<RecyclerView>(ViewIds.rvCategoryList))
        viewHelper.setOnReloadListener(this)
        showCachedCategories()
        if (categoryList == null) {
            loadCategoryList()
        } else {
            viewHelper.showContent()
        }
    }

    protected override fun onDestroy() {
        super.onDestroy()
        // Only the selection is cleared here, once the activity is finishing. categoryList stays
        // cached until a launch with no selection drops it.
        if (isFinishing) {
            FavoriteGoodsCategoryActivity.Companion.selectedCategory = null
        }
    }
}
