/*
 * Builds the dealer label-group screen on top of the shared category fragment. It supplies the
 * dealer layout, cache naming and label request, plus a pager adapter whose pages are
 * DealerCategoryContentFragment instances. getCacheFile names the cache file as prefix, underscore
 * and version. getCachedVersion reads that version back from the file name so the label request
 * can carry it. Once the view exists, it styles the status bar, wires up search and the more menu,
 * and tints the more button.
 */
package com.obtaren.category.zegodealer

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import app.analytics.event.TrackEvent
import analytics.screen.ScreenTracker
import analytics.event.EventTracker
import app.drawable.ColorResources
import app.drawable.LayoutRes
import app.drawable.ViewIds
import category.cache.CategoryCache
import app.dialog.MoreMenu
import app.util.FileUtils
import app.util.StatsReporter
import app.common.view.colorOf
import com.gyf.immersionbar.ImmersionBar
import com.obtaren.api.base.ApiResult
import com.obtaren.base.BaseActivity
import com.obtaren.category.common.CategoryContentFragment
import com.obtaren.category.common.CategoryFragment
import com.obtaren.category.common.adapter.CategoryContentFragmentPagerAdapter
import com.obtaren.category.common.bean.ApiLabelDataBean
import com.obtaren.category.common.listener.OnGroupSelectListener
import io.reactivex.Observable

class DealerCategoryFragment : CategoryFragment() {

  /**
   * These lookups run on each access, against the current rootView. They throw if rootView is
   * null or the id is missing, because a null cannot be cast to the non-null type.
   */
  private val immersionBarLayoutLazy: LinearLayout get() = rootView?.findViewById<LinearLayout>(ViewIds.immersionBarLayout) as LinearLayout
  private val searchLayoutLazy: LinearLayout get() = rootView?.findViewById<LinearLayout>(ViewIds.llSearch) as LinearLayout
  private val moreIconLazy: ImageView get() = rootView?.findViewById<ImageView>(ViewIds.ivMore) as ImageView
  /**
   * Used for the cache key, the cache file name and the cached-file lookup, so all three stay tied
   * to this one value.
   */
  private val cachePrefix = "zegodelear"

  /**
   * 缓存View
   */
  private var viewCache: HashMap<Int, View?>? = null

  companion object {
    fun newInstance(): DealerCategoryFragment {
      return DealerCategoryFragment()
    }
  }

  override fun getLayoutResId(): Int {
    return LayoutRes.fragment_zegodealer_category
  }

  /**
   * With version3 = 12 this gives "zegodelear_12", which getCachedVersion splits on "_" to read 12
   * back.
   */
  override fun getCacheFile(): String {
    return cachePrefix + "_" + version3
  }

  override fun createPagerAdapter(): CategoryContentFragmentPagerAdapter {
    // This fragment is the group-select listener for every page. childFragmentManager keeps the
    // pages owned by this fragment.
    return ContentPagerAdapter(groups, this, childFragmentManager)
  }

  override fun setupListeners() {
    super.setupListeners()
    searchLayoutLazy.setOnClickListener(SearchClickListener)
    moreIconLazy.setOnClickListener {
      MoreMenu.showDropDown(activity, moreIconLazy)
    }
    val moreButtonView: ImageView = moreButton
    moreButtonView.setColorFilter(colorOf(activity!!, ColorResources.categoryZegoDealerMainColor))
  }

  /**
   * On a miss, the id is looked up in the current view and the result is stored; if there is no
   * view yet, it returns null without caching. A stored null reads as a miss, so an id that is not
   * found is searched again on each call.
   */
  fun findViewCached(viewId: Int): View? {
    if (viewCache == null) {
      viewCache = HashMap()
    }
    var view: View? = viewCache!!.get(viewId)
    if (view == null) {
      val root = getView() ?: return null
      view = root.findViewById(viewId)
      viewCache!![viewId] = view
    }
    return view
  }

  fun clearViewCache() {
    viewCache?.clear()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing after super drops views of the destroyed hierarchy, so findViewCached cannot return
    // them once a new view is created.
    clearViewCache()
  }

  override fun onResume() {
    super.onResume()
    ScreenTracker.trackScreenView(TrackEvent.标签分组.name, javaClass.simpleName)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val immersionBar: ImmersionBar = ImmersionBar.with(this)
    immersionBar.titleBar(immersionBarLayoutLazy)
    immersionBar.statusBarDarkFont(BaseActivity.isDarkFont(), 0.3f)
    // init() applies the title-bar and status-bar settings made on the builder above, so it must
    // come after them.
    immersionBar.init()
  }

  override fun getSource(): TrackEvent = TrackEvent.标签分组

  override fun getStoreId(): String? = null

  override fun getCacheKey(): String = cachePrefix

  /**
   * An empty file name returns 0. Any failure, such as a detached activity, a name without "_" or
   * a non-numeric second part, is reported and also leaves the version at 0.
   */
  override fun getCachedVersion(): Int {
    var version = 0
    try {
      val path = CategoryCache.findCacheFilePath(activity!!, cachePrefix)
      val fileName = FileUtils.getFileName(path)
      if (TextUtils.isEmpty(fileName)) {
        return version
      }
      val name = fileName.split("_").toTypedArray()
      version = name[1].toInt()
    } catch (e: Exception) {
      StatsReporter.recordError(className, "获取版本号失败")
    }

    return version
  }

  override fun createLabelObservable(): Observable<ApiResult<ApiLabelDataBean>> {
    // The request carries the cached version, which is 0 when no usable cache file is found.
    return service.getZegoDealerLabelData(getCachedVersion())
  }

  override fun getAdapterStyle(): Int {
    return LayoutRes.template_zegodealer_first_category_item
  }

  private class ContentPagerAdapter(groupList: MutableList<ApiLabelDataBean.Group>,
                                    listener: OnGroupSelectListener,
                                    fm: FragmentManager) : CategoryContentFragmentPagerAdapter(groupList, listener, fm) {
    override fun createFragment(group: ApiLabelDataBean.Group, listener: OnGroupSelectListener): CategoryContentFragment {
      return DealerCategoryContentFragment.newInstance(group, listener)
    }
  }

  /**
   * A stateless singleton that logs the search-open event for this screen, then navigates to the
   * "/search/index" route.
   */
  private object SearchClickListener : View.OnClickListener {
    override fun onClick(view: View) {
      EventTracker.trackOpenSearch(TrackEvent.标签分组)
      ARouter.getInstance().build("/search/index").navigation()
    }
  }

}
