/*
 * Base fragment for a category screen. It requests first-level category groups through an
 * observable that a subclass supplies, and shows them in three places: a horizontal RecyclerView
 * strip, a drop-down list and a ViewPager of content pages. It keeps all three on the same group.
 * onViewCreated attaches the state helper and starts requestCategories. A new response version is
 * rendered and written to the cache file; a version equal to getCachedVersion() is replaced by the
 * cached JSON, read on a background thread and posted back to the UI thread. setupFirstCategory
 * wires the listeners, and each selection path updates selectedGroupId, centers the strip,
 * switches the page without animation and calls loadContentAt.
 */
package com.obtaren.category.common

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.analytics.event.TrackEvent
import app.analytics.group.GroupAnalytics
import app.drawable.DrawableIds
import app.drawable.LayoutRes
import app.drawable.ResourceIds
import app.drawable.ViewIds
import category.cache.CategoryCache
import app.util.DisplayTextUtils
import app.common.view.gone
import app.common.view.visible
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.app.AppConfig
import com.obtaren.app.CenterSmoothScroller
import com.obtaren.base.BaseFragment
import com.obtaren.category.api.CategoryService
import com.obtaren.category.common.adapter.CategoryContentFragmentPagerAdapter
import com.obtaren.category.common.adapter.FirstCategoryAdapter
import com.obtaren.category.common.bean.ApiLabelDataBean
import com.obtaren.category.common.listener.OnGroupSelectListener
import com.obtaren.category.widget.CategoryDropList
import com.obtaren.category.widget.RotationImageView
import com.obtaren.widget.ContainerLayout
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_common_category.*

abstract class CategoryFragment : BaseFragment(), ContainerLayout.ReloadListener,
        OnGroupSelectListener {

    /**
     * 版本号
     */
    private var version = 0
    // Read only by isVersionChanged and set only through setSavedVersion.
    private var savedVersion = 0
    // Assigned once in onCreateView; every view accessor below reads through it.
    var rootView: View? = null
        private set

    // Resolved on each access from rootView, which onCreateView sets; reading any of these
    // views before inflation casts null and throws.
    private val firstCategoryRecycler: RecyclerView get() = rootView?.findViewById<RecyclerView>(ViewIds.rvFirstCategory) as RecyclerView
    private val viewPager: ViewPager get() = rootView?.findViewById<ViewPager>(ViewIds.viewPager) as ViewPager
    val moreButton: RotationImageView get() = rootView?.findViewById<RotationImageView>(ViewIds.ivFirstCategoryMore) as RotationImageView
    private val dropList: CategoryDropList get() = rootView?.findViewById<CategoryDropList>(ViewIds.categoryDropList) as CategoryDropList

    // Rebuilt by each setupFirstCategory call and null until the first content result, so uses go
    // through ?.
    private var firstCategoryAdapter: FirstCategoryAdapter? = null
    // Built in setupFirstCategory; refreshCurrentPage and loadContentAt skip their work while it
    // is null.
    private var pagerAdapter: CategoryContentFragmentPagerAdapter? = null

    // Created on first access, not when the fragment is constructed.
    val service: CategoryService by lazy { API.getInstance(CategoryService::class.java) }
    // Cleared and refilled by showLabelResult; the same index into it is passed to the strip, the
    // pager and loadContentAt.
    val groups = mutableListOf<ApiLabelDataBean.Group>()


    // Time of the last scroll analytics event, used to throttle trackGroupScroll.
    private var lastRefreshTime: Long = 0


    // Last pager position that triggered refreshCurrentPage in onPageSelected; starting at 0 means
    // selecting page 0 alone doesn't trigger it.
    private var selectedPosition = 0;

    // Id of the group last chosen through any path; the tap handlers compare against it to ignore
    // a repeat pick. Empty until the first result is shown.
    private var selectedGroupId = ""


    // Called in setupFirstCategory after groups has been filled.
    abstract fun createPagerAdapter(): CategoryContentFragmentPagerAdapter
    // Called on every requestCategories, so each reload gets a new observable.
    abstract fun createLabelObservable(): Observable<ApiResult<ApiLabelDataBean>>

    // A response whose version equals this value is not rendered directly; the cached file
    // contents are shown instead.
    abstract fun getCachedVersion(): Int

    /**
     * 一级分类列表的样式
     */
    abstract fun getAdapterStyle(): Int

    // When null or empty, requestCategories requires a non-empty group list in the response;
    // caching needs both this and getCacheFile non-empty.
    abstract fun getCacheKey(): String?

    abstract fun getCacheFile(): String?

    abstract fun getStoreId(): String?

    open fun getLayoutResId(): Int = LayoutRes.fragment_common_category

    // Passed to the drop list and to every analytics call.
    abstract fun getSource(): TrackEvent?


    val helper: CategoryCache = CategoryCache()


    // Acts only while the third-category display count is below its auto-display limit and a pager
    // adapter exists; the fragment at the current page, if present, then rotates its arrow after a
    // delay.
    private fun refreshCurrentPage() {
        if (CategoryCache.getThirdCategoryDisplayCount() < CategoryCache.getThirdCategoryAutoDisplayCount() && pagerAdapter != null) {
            val subFragment = pagerAdapter!!.getFragment(viewPager.currentItem)
            subFragment?.rotateArrowDelayed()
        }
    }

    // On success, either the network result or the cached copy is rendered; on failure the error
    // view shows, and its reload listener retries through onReload.
    private fun requestCategories() {
        ApiUtils.request(this, createLabelObservable(), object : ApiCallback<ApiLabelDataBean> {

            override fun onSuccess(result: ApiResult<ApiLabelDataBean>) {
                // A missing response shows the empty state whatever the cache settings.
                if (result.response == null) {
                    viewHelper.showEmpty(DrawableIds.search_icon_noproduct_normal, getString(ResourceIds.string_not_thing), "")
                    return
                }
                //判断一下是否有label
                if (TextUtils.isEmpty(getCacheKey())) {
                    // With no cache key, no cached copy can stand in, so a missing or empty group
                    // list ends here.
                    if (result.response.labelList == null) {
                        viewHelper.showEmpty(DrawableIds.search_icon_noproduct_normal, getString(ResourceIds.string_not_thing), "")
                        return
                    }
                    if (result.response!!.labelList.groupList == null || result.response!!.labelList.groupList!!.isEmpty()) {
                        viewHelper.showEmpty(DrawableIds.search_icon_noproduct_normal, getString(ResourceIds.string_not_thing), "")
                        return
                    }
                }
                // Stored before the comparison; version3 reads this same field, so the check
                // compares the new response's version with getCachedVersion().
                version = result.response.version
                try {
                    if (version3 != getCachedVersion()) {
                        showLabelResult(result)
                        // Stores the whole ApiResult as JSON so the cache branch can parse it back
                        // with the same TypeReference.
                        if (!TextUtils.isEmpty(getCacheFile()) && !TextUtils.isEmpty(getCacheKey())) {
                            CategoryCache.writeCacheFile(activity!!, JSON.toJSONString(result), getCacheKey()!!, getCacheFile()!!)
                        }
                    } else {
                        // 版本相同时从缓存读取
                        Thread {
                            // Runs off the UI thread; a read or parse failure yields null, which
                            // showLabelResult turns into the empty state.
                            val apiLabelDataBeanApiResult: ApiResult<ApiLabelDataBean>? = try {
                                JSON.parseObject(CategoryCache.readCacheFile(activity!!, getCacheKey()!!), object : TypeReference<ApiResult<ApiLabelDataBean>>() {

                                })
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                            // Posting through a view brings rendering back to the UI thread.
                            moreButton.post { showLabelResult(apiLabelDataBeanApiResult) }
                        }.start()
                    }
                } catch (e: Exception) {
                    // Any exception while rendering or writing the cache is only logged; the view
                    // keeps whatever state it had reached.
                    e.printStackTrace()
                }

            }

            override fun onFail(code: Int, result: ApiResult<ApiLabelDataBean>?, throwable: Throwable?) {
                viewHelper.showError()
            }
        })
    }

    private fun showLabelResult(result: ApiResult<ApiLabelDataBean>?) {
        // Any missing level, from result down to an empty group list, shows the empty state; this
        // also covers cached data, which skipped the checks in requestCategories.
        if (result == null || result.response == null || result.response!!.labelList == null || result.response!!.labelList.groupList == null || result.response!!.labelList.groupList!!.isEmpty()) {
            viewHelper.showEmpty(DrawableIds.search_icon_noproduct_normal, getString(ResourceIds.string_not_thing), "")
        } else {
            viewHelper.showContent()
            // groups is a val, so it is cleared and refilled in place rather than reassigned.
            groups.clear()
            groups.addAll(result.response!!.labelList.groupList!!)
            if (!groups.isEmpty()) {
                // The first group becomes the initial selection, matching the pager's starting
                // page 0.
                selectedGroupId = groups.get(0).groupId
            }
            setupFirstCategory(groups)
        }
    }

    // True when the response version differs from the value given to setSavedVersion; before
    // either is set, both are 0.
    val isVersionChanged: Boolean
        get() = version != savedVersion

    private fun setupFirstCategory(list: List<ApiLabelDataBean.Group>) {
        firstCategoryAdapter = object : FirstCategoryAdapter(list, getAdapterStyle()) {
            override fun onGroupSelected(group: ApiLabelDataBean.Group, position: Int) {
                // 重复点击直接返回
                if (selectedGroupId == group.groupId) {
                    return
                }
                selectedGroupId = group.groupId
                firstCategoryAdapter?.findGroupPosition(group.groupId)
                // ViewPager calls onPageSelected after setCurrentItem changes the page, so that
                // listener also runs for this tap.
                CenterSmoothScroller.smoothScrollToCenter(activity!!, firstCategoryRecycler,
                        position)
                viewPager.setCurrentItem(position, false)
                loadContentAt(position)

                // refreshCurrentPage reads viewPager.currentItem, so it must come after
                // setCurrentItem to act on the new page.
                refreshCurrentPage()
                GroupAnalytics.trackGroupClick(getSource(),
                        getStoreId(), TrackEvent.否, group.groupId, group.groupName)
            }
        }

        // The page refresh waits until the drop list closes. shouldRefresh is cleared after the
        // first dismissal and nothing here sets it again, so later dismissals skip the refresh.
        dropList.onDismissListener = (object : CategoryDropList.DismissListener {
            override fun onDismissStart() {
                moreButton.rotateHalfTurn()
            }

            override fun onDismiss() {
                if (shouldRefresh) {
                    refreshCurrentPage()
                }
                shouldRefresh = false
            }
        })
        // Picks from the drop list are mapped to a strip position by group id; a null adapter
        // falls back to position 0.
        dropList.onSelectFirstCategoryListener = (object : CategoryDropList.FirstCategoryListener {
            override fun onFirstCategorySelected(group: ApiLabelDataBean.Group) {
                if (selectedGroupId == group.groupId) {
                    return
                }
                selectedGroupId = group.groupId
                val selectedGroup: Int = firstCategoryAdapter?.findGroupPosition(group.groupId) ?: 0
                CenterSmoothScroller.smoothScrollToCenter(activity!!, firstCategoryRecycler,
                        selectedGroup)
                viewPager.setCurrentItem(selectedGroup, false)
                loadContentAt(selectedGroup)
                refreshCurrentPage()
                GroupAnalytics.trackGroupClick(getSource(),
                        getStoreId(), TrackEvent.是, group.groupId, group.groupName)
            }
        })
        dropList.setFirstCategoryData(list)
        firstCategoryRecycler.adapter = firstCategoryAdapter

        //dimen_40 = 40dp
        val dimen_40 = DisplayTextUtils.dpToPx(activity, 40.toFloat())
        // Posted so the scroll range is measured after layout. When the items overflow the screen,
        // e.g. a 1500px range on a 1080px screen, a 40dp right margin makes room for the more
        // button, which then toggles the drop list.
        firstCategoryRecycler.post {
            if (firstCategoryRecycler.computeHorizontalScrollRange() > AppConfig.screenWidth) {
                (firstCategoryRecycler.layoutParams as LinearLayout.LayoutParams)
                        .setMargins(0, 0, dimen_40, 0)
                moreButton.visible()
                moreButton.setOnClickListener {
                    if (dropList.isShowing()) {
                        dropList.dismiss()
                    } else {
                        updateDropListState(true)
                    }
                }
                // Opens the drop list once by itself, without the button animation, while its
                // auto-display limit exceeds the count already shown.
                if (CategoryCache.getFirstCategoryAutoDisplayCount() > CategoryCache.getFirstCategoryDisplayCount()) {
                    updateDropListState(false)
                }
            } else {
                (firstCategoryRecycler.layoutParams as LinearLayout.LayoutParams)
                        .setMargins(0, 0, 0, 0)
                // Without overflow the drop list can't be opened, so the page refresh runs here
                // instead of on dismissal.
                moreButton.gone()
                refreshCurrentPage()
            }
        }
        pagerAdapter = createPagerAdapter()
        viewPager.adapter = pagerAdapter
        // Keeps one page on each side of the current one alive.
        viewPager.offscreenPageLimit = 1
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float,
                                        positionOffsetPixels: Int) {
            }

            // Reached for swipes and for the setCurrentItem calls above; it syncs the strip
            // highlight and selectedGroupId, and logs a switch.
            override fun onPageSelected(position: Int) {
                firstCategoryAdapter?.selectPosition(position);
                CenterSmoothScroller.smoothScrollToCenter(activity!!, firstCategoryRecycler,
                        position)
                val selectedGroup = firstCategoryAdapter?.getSelectedGroup()
                if (selectedGroup != null) {
                    selectedGroupId = selectedGroup.groupId
                    GroupAnalytics.trackGroupSwitch(getSource(),
                            getStoreId(), selectedGroup.groupId, selectedGroup.groupName)
                }
                // Comparing with the last refreshed position makes the arrow refresh run once per
                // page change.
                if (selectedPosition != viewPager.currentItem) {
                    selectedPosition = viewPager.currentItem
                    refreshCurrentPage()
                }
            }
        })
    }


    // Starts true so the first dismissal of the drop list refreshes the current page.
    private var shouldRefresh = true

    // true comes from a button tap and animates a half turn; false comes from the automatic first
    // display and sets the 180° rotation at once.
    private fun updateDropListState(autoShow: Boolean) {
        if (autoShow) {
            moreButton.rotateHalfTurn()
        } else {
            moreButton.rotation = 180f
        }
        dropList.show(autoShow)
    }

    // Asks the page fragment at position, if it exists, to build its label tree; any error is only
    // logged.
    private fun loadContentAt(position: Int) {
        try {
            val fragment = if (pagerAdapter != null) pagerAdapter!!.getFragment(position) else null
            if (fragment != null) {
                fragment.initLabelTree()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Selection from outside through OnGroupSelectListener; a group not in groups maps to position
    // 0. selectedGroupId is updated only through onPageSelected, and only when the page actually
    // changes.
    override fun onGroupSelected(group: ApiLabelDataBean.Group) {
        val position = groups.indexOf(group)
        firstCategoryAdapter?.selectPosition(if (position >= 0) position else 0);
        CenterSmoothScroller.smoothScrollToCenter(activity!!, firstCategoryRecycler,
                if (position >= 0) position else 0)
        viewPager.setCurrentItem(if (position >= 0) position else 0, false)
        loadContentAt(if (position >= 0) position else 0)
    }

    // Returns null after the last group. For a group not in the list, indexOf gives -1, so the
    // first group is returned.
    fun getNextGroup(group: ApiLabelDataBean.Group): ApiLabelDataBean.Group? {
        val currentGroupIndex = groups.indexOf(group)
        val nextGroupIndex = currentGroupIndex + 1
        return if (nextGroupIndex == groups.size) null else groups[nextGroupIndex]
    }

    // Returns null for the first group or for one not in the list.
    fun getPreviousGroup(group: ApiLabelDataBean.Group): ApiLabelDataBean.Group? {
        val currentGroupIndex = groups.indexOf(group)
        return if (currentGroupIndex <= 0) null else groups[currentGroupIndex - 1]
    }

    fun setSavedVersion(savedVersion: Int) {
        this.savedVersion = savedVersion
    }

    fun setVersion(version: Int) {
        this.version = version
    }

    // Same value as version; requestCategories compares it with getCachedVersion().
    val version3: Int
        get() = version

    // Shows loading and repeats the whole request, including the cache decision.
    override fun onReload() {
        viewHelper.showLoading()
        requestCategories()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        rootView = inflater.inflate(getLayoutResId(), container, false)
        // The first dropList access, so the lookup runs here, just after rootView is
        // assigned.
        dropList.source = getSource()
        dropList.storeId = getStoreId()
        return rootView
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The helper must be attached before requestCategories, whose callbacks switch between its
        // loading, empty, error and content states.
        viewHelper.attachToFragment(rlContainer, this)
        viewHelper.setReloadListener(this)
        requestCategories()
        setupListeners()
    }

    // Open for subclasses; an override that skips super loses the scroll analytics.
    open fun setupListeners() {
        viewPager.offscreenPageLimit = 1
        firstCategoryRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 1 is RecyclerView.SCROLL_STATE_DRAGGING, so only a user drag counts.
                if (newState == 1) {
                    // At most one event per 30 seconds: a drag 10s after the last event is
                    // ignored, while one at 31s is logged and resets the timer.
                    if (System.currentTimeMillis() - lastRefreshTime > 30_000) {
                        lastRefreshTime = System.currentTimeMillis()
                        GroupAnalytics.trackGroupScroll(getSource(),
                                getStoreId())
                    }
                }
            }
        })
    }
}
