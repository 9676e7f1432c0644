/*
 * Shows the category screen for a single store, keyed by a store id that newInstance places in the
 * fragment arguments. The cache key and cache file name are built from a fixed prefix plus that
 * id. getCachedVersion reads the version back out of the cached file's name, and the label request
 * sends it along. The pager adapter hands the same id to every per-group content fragment.
 */
package com.obtaren.category.store

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentManager
import app.analytics.event.TrackEvent
import com.obtaren.api.base.ApiResult
import com.obtaren.category.common.CategoryContentFragment
import com.obtaren.category.common.CategoryFragment
import com.obtaren.category.common.adapter.CategoryContentFragmentPagerAdapter
import com.obtaren.category.common.bean.ApiLabelDataBean
import com.obtaren.category.common.listener.OnGroupSelectListener
import app.common.view.colorOf
import com.obtaren.module.R
import category.cache.CategoryCache
import app.util.FileUtils
import android.util.Log as LogUtils
import io.reactivex.Observable

/**
 * stores的category
 */
class StoreCategoryFragment : CategoryFragment() {

    private val categoryKeyPrefix = "store_category"

    /**
     * Reading this without creating the fragment through newInstance throws, because both the
     * arguments and the storeId entry are force-unwrapped.
     */
    private val storeIdLazy by lazy { arguments!!.getString(KEY_STORE_ID)!! }

    /**
     * The name has the form prefix_storeId_version, for example "store_category_42_7", and
     * getCachedVersion parses that same shape.
     */
    override fun getCacheFile() = "${categoryKeyPrefix}_${storeIdLazy}_${version3}"

    override fun createPagerAdapter(): CategoryContentFragmentPagerAdapter {
        // The store id is passed so every page fragment loads content for this same store.
        return ZegoMartPageAdapter(storeIdLazy, groups, this, childFragmentManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewHelper.loadingView?.setLoadingView(R.drawable.anim_zegowholesales_list_loading)
        moreButton.setColorFilter(colorOf(activity!!, R.color.categoryZegoWholesalesMainColor))
    }

    override fun getSource(): TrackEvent? = null

    override fun getStoreId(): String? {
        return storeIdLazy
    }

    override fun getCacheKey(): String? {
        return "${categoryKeyPrefix}_${storeIdLazy}"
    }

    override fun getCachedVersion(): Int {
        try {
            val cache = CategoryCache.findCacheFilePath(activity!!, getCacheKey()!!)
            val filePath = FileUtils.getFileName(cache)
            // An empty name means no cache file exists, so version 0 is used.
            return if (TextUtils.isEmpty(filePath)) {
                0
            } else {
                // The prefix already contains an underscore, so "store_category_42_7" splits into
                // four parts and index 3 gives 7.
                filePath.split("_")[3].toInt()
            }
        } catch (e: Exception) {
            // Any lookup, index or number-parsing failure ends here, and the method falls through
            // to return 0.
            LogUtils.e(className, "获取版本号失败")
        }
        return 0
    }

    override fun createLabelObservable(): Observable<ApiResult<ApiLabelDataBean>> {
        // The cached version is recomputed from the file name on every request.
        return service.getZegowholesalesLabelData(storeIdLazy, getCachedVersion())
    }

    override fun getAdapterStyle(): Int {
        return R.layout.template_zegowholesales_first_category_item
    }

    class ZegoMartPageAdapter(
        private val storeId: String,
        groupList: List<ApiLabelDataBean.Group>,
        listener: OnGroupSelectListener,
        fm: FragmentManager
    ) : CategoryContentFragmentPagerAdapter(groupList, listener, fm) {

        override fun createFragment(
            group: ApiLabelDataBean.Group,
            listener: OnGroupSelectListener
        ): CategoryContentFragment {
            return StoreCategoryContentFragment.create(storeId, group, listener)
        }
    }

    companion object {
        /**
         * This is the only place shown that sets the arguments storeIdLazy depends on.
         */
        fun newInstance(storeId: String): StoreCategoryFragment {
            val fragment = StoreCategoryFragment()
            val bundle = Bundle()
            bundle.putString(KEY_STORE_ID, storeId)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/**
 * arguments中存储storeId的key
 */
const val KEY_STORE_ID = "storeId"
