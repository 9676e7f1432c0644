/*
 * Configures the shared category page for ZegoMart. It names the cache key and cache file, reports
 * its tracking source and a null store id, and builds the label request from the version stored in
 * the cached file name. The groups from that request feed a private pager adapter, which creates
 * one ZegoMartCategoryContentFragment per group.
 */
package com.obtaren.category.zegomart

import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import app.analytics.event.TrackEvent
import app.drawable.LayoutRes
import category.cache.CategoryCache
import app.util.FileUtils
import app.util.StatsReporter
import com.obtaren.api.base.ApiResult
import com.obtaren.category.common.CategoryContentFragment
import com.obtaren.category.common.CategoryFragment
import com.obtaren.category.common.adapter.CategoryContentFragmentPagerAdapter
import com.obtaren.category.common.bean.ApiLabelDataBean
import com.obtaren.category.common.listener.OnGroupSelectListener
import io.reactivex.Observable

class ZegoMartCategoryFragment : CategoryFragment() {

    private val categoryKey: String = "zegomart"

    companion object Factory {

        fun newInstance(): ZegoMartCategoryFragment {
            return ZegoMartCategoryFragment()
        }
    }

    override fun getLayoutResId(): Int = LayoutRes.fragment_common_category

    override fun getCacheKey(): String {
        return categoryKey
    }

    override fun getCacheFile(): String {
        // The file name joins the key and version3 with an underscore, such as "zegomart_12". This
        // is the form that getCachedVersion parses back.
        return "${categoryKey}_${version3}"
    }

    override fun getSource(): TrackEvent = TrackEvent.ZegoMart

    override fun getStoreId(): String? = null

    /**
     * For "zegomart_12", split gives ["zegomart", "12"] and 12 is returned. An empty name returns
     * 0. So does any exception, such as a detached activity, a name without an underscore or a
     * non-numeric suffix; those failures are recorded through StatsReporter first.
     */
    override fun getCachedVersion(): Int {
        try {
            val file = CategoryCache.findCacheFilePath(activity!!, categoryKey)
            val fileName = FileUtils.getFileName(file)
            if (TextUtils.isEmpty(fileName)) {
                return 0
            }
            // The cache file name has the form <key>_<version>
            return fileName.split("_")[1].toInt()
        } catch (e: Exception) {
            StatsReporter.recordError(className, "获取版本号失败")
        }
        return 0
    }

    override fun createLabelObservable(): Observable<ApiResult<ApiLabelDataBean>> {
        // The request carries the cached version, which is 0 when nothing usable is cached.
        return service.getZegomartLabelData(getCachedVersion())
    }

    override fun createPagerAdapter(): CategoryContentFragmentPagerAdapter {
        return ContentPagerAdapter(groups, this, childFragmentManager)
    }

    override fun getAdapterStyle(): Int = LayoutRes.template_zegomart_first_category_item

    private class ContentPagerAdapter(groupList: List<ApiLabelDataBean.Group>,
                                      listener: OnGroupSelectListener,
                                      fm: FragmentManager)
        : CategoryContentFragmentPagerAdapter(groupList, listener, fm) {

        override fun createFragment(group: ApiLabelDataBean.Group, listener: OnGroupSelectListener): CategoryContentFragment {
            return ZegoMartCategoryContentFragment.newInstance(group, listener)
        }
    }
}
