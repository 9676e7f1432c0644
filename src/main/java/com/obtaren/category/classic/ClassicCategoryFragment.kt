/*
 * Shows a two-pane category screen: a list of first-level categories on one side and a grid of
 * that category's titled sections and items on the other. Startup fetches the category list,
 * selects the first entry and requests its content. Content replies arrive in
 * CategoryContentCallback, which either rebuilds the grid or appends a page, then records it in a
 * per-category cache so switching back is instant. Pulling down or up past the grid moves to the
 * previous or next category. The shared page counter, selected category and the two version fields
 * tie these paths together, and both are reset whenever a category is selected.
 */
package com.obtaren.category.classic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.analytics.category.CategoryAnalytics
import app.analytics.event.TrackEvent
import analytics.event.EventTracker
import com.app.res.R
import app.dialog.MoreMenu
import app.util.AppUtils
import app.common.view.gone
import app.common.view.visible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiManager
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.app.CenterSmoothScroller
import com.obtaren.base.BaseActivity
import com.obtaren.category.api.CategoryService
import com.obtaren.category.classic.adapter.CategoryContentAdapter
import com.obtaren.category.classic.adapter.FirstCategoryAdapter
import com.obtaren.category.classic.adapter.items.CategoryAdProvider
import com.obtaren.category.classic.adapter.items.CategoryImageProvider
import com.obtaren.category.classic.adapter.items.CategoryTextProvider
import com.obtaren.category.classic.bean.ApiCategoryContentDataBean
import com.obtaren.category.classic.bean.ApiFirstCategoryDataBean
import com.obtaren.category.classic.bean.Category
import com.obtaren.category.classic.bean.CategoryTitle
import com.obtaren.category.classic.bean.SubCategory
import com.obtaren.category.widget.CategoryLoadMoreView
import com.obtaren.category.widget.NextCategoryView
import com.obtaren.category.widget.PreCategoryView
import com.obtaren.common.base.ZegoFragment
import com.obtaren.common.bean.TopicItemData
import com.obtaren.widget.ContainerLayout
import com.obtaren.widget.RequestFailView
import kotlinx.android.synthetic.main.fragment_classic_category.*

@Route(path = "/classic/fragment/category")
open class ClassicCategoryFragment : ZegoFragment() , ContainerLayout.ReloadListener {

    // Set from the category-list reply, while loadedVersion is later overwritten by each content
    // reply, so the two differ only when content reports another version than the list did.
    private var version: Int = 0
    private var loadedVersion: Int = 0
    override fun getPageName(): String
        = "分类菜单"
    private var contentAdapter: CategoryContentAdapter? = null
    private var firstCategoryAdapter: FirstCategoryAdapter? = null
    private var selectedCategory: Category? = null
    // Read lazily on first access and throws if the fragment was created without arguments.
    private val flagArgument by lazy { arguments!!.getBoolean("flag") }

    // One entry per menuId, emptied each time the category list is reloaded.
    private val categoryStates = mutableListOf<CategoryState>()
    private val categories = ArrayList<Category>()

    private val categoryService: CategoryService by lazy {
        API.getInstance(CategoryService::class.java)
    }

    // Next page number to request, starting at 1; each successful content reply adds one.
    private var page = 1

    companion object {

    }

    // A null category means there is no neighbour in that direction, so nothing happens. Otherwise
    // the list highlight, scroll position and content all move to the new category, starting from
    // page 1.
    private fun selectCategory(category: Category?) {
        if (category != null) {
            selectedCategory = category
            page = 1
            val indexOf = categories.indexOf(category)
            firstCategoryAdapter?.setSelectedPosition(indexOf)
            CenterSmoothScroller.smoothScrollToCenter(activity!!, rvCategory, indexOf)
            loadContent(category, true)
        }
    }

    // Load-more path: adds to the existing adapter instead of building a new one, so earlier pages
    // stay on screen.
    private fun appendContent(category: Category, list: List<MultiItemEntity>, hasMore: Boolean) {
        contentAdapter?.addData(list)
        updateRefreshState(category, hasMore)
        finishLoadMore(hasMore)
    }

    private fun loadContent(category: Category, firstPage: Boolean) {
        ApiManager.getInstance().cancel(this)
        // The cache is consulted only for a first page; load-more always goes to the network with
        // the current page counter.
        val page1 = findCachedPage(category)
        // Example: a cached state with pages = 2 sets page to 3, so the next load-more asks for
        // page 3.
        if (page1 != null && firstPage) {
            val list = mutableListOf<MultiItemEntity>()
            list.addAll(page1.items)
            // This moves page past every cached page, as the network path does in
            // CategoryContentCallback. All cached items, including any pages appended by
            // load-more, are shown as one batch.
            page = page1.pages + 1
            renderContent(category, list, page1.hasMore)
            refreshLayout.visible()
            categoryContentLoadingView.gone()
            categoryContentRequestFailView.gone()
            return
        }
        // Only a first page swaps in the full loading view; load-more relies on the adapter's
        // footer instead.
        if (firstPage) {
            refreshLayout.gone()
            categoryContentLoadingView.visible()
            categoryContentRequestFailView.gone()
        }
        // Requests ten entries per page for the category's menuId.
        ApiUtils.request(
            this,
            categoryService.getCategoryContent(category.menuId, page, 10),
            CategoryContentCallback(this, firstPage, category)
        )
    }

    // Receives the categories field itself, so positions in the adapter match the indexes used for
    // scrolling. Each category's display name is rewritten before the adapter is built.
    private fun setupCategoryList(list: List<Category>) {
        rvCategory.layoutManager = LinearLayoutManager(activity)
        for (category in list) {
            category.displayMenuName = AppUtils.toDisplayText(category.menuName)
        }
        if (list.isNotEmpty()) {
            // Preselecting the first entry matches the first content request made after the list
            // loads.
            selectedCategory = list[0]
        }
        firstCategoryAdapter = object : FirstCategoryAdapter(list){
            override fun onCategoryClick(category: Category) {
                // Tapping the already selected category is ignored, so it neither reloads nor
                // sends a second analytics event.
                if (selectedCategory == category) {
                    return
                }
                selectedCategory = category

                page = 1

                loadContent(category,true)

                CenterSmoothScroller.smoothScrollToCenter(activity!!, rvCategory, categories.indexOf(category))

                //统计点击菜单
                CategoryAnalytics.trackCategoryClick(category.menuId, category.menuName)
            }
        }
        rvCategory.adapter = firstCategoryAdapter
    }

    // With more pages the footer is ready for the next request; without them it shows the end
    // state.
    private fun finishLoadMore(hasMore: Boolean) {
        if (hasMore) {
            contentAdapter?.loadMoreComplete()
        } else {
            contentAdapter?.loadMoreEnd()
        }
    }

    // Returns null for the first category or one not found, since indexOf gives 0 or -1. Example:
    // index 2 returns categories[1].
    private fun getPreviousCategory(category: Category?): Category? {
        if (category != null) {
            val indexOf = categories.indexOf(category)
            if (indexOf <= 0) {
                return null
            }
            return categories[indexOf - 1]
        }
        return null
    }

    // Called after each successful reply, so the cache mirrors what the grid shows. A new entry
    // starts at pages = 1, and each later reply appends its items, updates hasMore and adds one
    // page.
    private fun cachePage(category: Category, list: List<MultiItemEntity>, hasMore: Boolean) {
        val state = findCachedPage(category)

        val list1 = mutableListOf<MultiItemEntity>()
        if (list.isNotEmpty()){
            list1.addAll(list)
        }

        if (state == null) {
            val newState = CategoryState()
            newState.menuId = category.menuId
            newState.hasMore = hasMore
            newState.pages = 1
            newState.items.addAll(list1)

            categoryStates.add(newState)
        } else {
            state.items.addAll(list1)
            state.hasMore = hasMore
            state.pages++
        }
    }

    // While the category still has pages, the pull-up gesture is disabled so scrolling loads more.
    // Once it is exhausted, pulling up switches category only if a next one exists. Example: the
    // last category with no more pages disables it.
    private fun updateRefreshState(category: Category, hasMore: Boolean) {
        if (hasMore) {
            refreshLayout.setEnableLoadMore(false)
        } else {
            refreshLayout.setEnableLoadMore(getNextCategory(category) != null)
        }
    }

    // Example: with three categories, index 2 gives 2 > 2, false, so null. A category not in the
    // list gives index -1, which returns the first one.
    private fun getNextCategory(category: Category?): Category? {
        if (category != null) {
            val indexOf = categories.indexOf(category)
            if (categories.size - 1 > indexOf) {
                return categories[indexOf + 1]
            }
        }
        return null
    }

    // Every first page builds a fresh adapter, which drops the previous category's items before
    // the new ones are added.
    private fun renderContent(category: Category, list: List<MultiItemEntity>, hasMore: Boolean) {
        updateRefreshEnabled(category)

        updateRefreshState(category, hasMore)
        contentAdapter = CategoryContentAdapter(
            contentLayoutId,
            ArrayList()
        )
        rvContent.adapter = contentAdapter

        rvContent.layoutManager =
            contentAdapter?.createLayoutManager()

        // The footer is told whether this is the last category.
        contentAdapter?.setLoadMoreView(CategoryLoadMoreView(getNextCategory(category) == null))
        contentAdapter?.setEnableLoadMore(true)
        contentAdapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Uses selectedCategory, not the captured category, together with the shared page
                // counter.
                loadContent(selectedCategory!!, false)
            }
        }, rvContent)

        val list1: MutableList<MultiItemEntity> = ArrayList()
        // Only the first ad is shown, placed ahead of the content. It must be both a TopicItemData
        // and a MultiItemEntity, or the casts throw.
        if (category.menuAd.size > 0) {
            (category.menuAd[0] as TopicItemData).providerItemType =
                CategoryAdProvider.getViewType()
            list1.add(category.menuAd[0] as MultiItemEntity)
        }
        for (item in list) {
            list1.add(item)
        }
        contentAdapter?.addData(list1)
        finishLoadMore(hasMore)
        // The reset to the top is delayed 200 ms. It assumes createLayoutManager returned a
        // GridLayoutManager, since the cast throws otherwise.
        rvContent.postDelayed(object : Runnable {
            override fun run() {
                val layoutManager: GridLayoutManager = rvContent.layoutManager as GridLayoutManager
                layoutManager.scrollToPositionWithOffset(0, 0)
            }
        }, 200)
    }

    // Matched by menuId, not object identity.
    private fun findCachedPage(category: Category): CategoryState? = categoryStates.firstOrNull { it.menuId == category.menuId }

    private fun updateRefreshEnabled(category: Category) {
        refreshLayout.setEnableRefresh(getPreviousCategory(category) != null)
    }

    // Clears the list and the cache before the request, so old categories are gone even if the
    // request fails.
    private fun loadFirstCategories() {
        categoryStates.clear()
        categories.clear()
        ApiManager.getInstance().cancel(this)
        ApiUtils.request(this, categoryService.getFirstCategory(), object : ApiCallback<ApiFirstCategoryDataBean> {
            override fun onFail(
                code: Int,
                result: ApiResult<ApiFirstCategoryDataBean>?,
                throwable: Throwable?
            ) {
                viewHelper.showError()
            }

            override fun onSuccess(result: ApiResult<ApiFirstCategoryDataBean>) {
                // A reply without a body is treated like a failed request and shows the error
                // view.
                if (result.response == null){
                    onFail(0, null, null)
                    return
                }
                // Both fields get the same value, so isVersionChanged is false here unless that
                // value is 0.
                version = result.response.version
                loadedVersion = version
                // A missing menu list shows the empty view with no retry action.
                if (result.response.menuList == null) {
                    viewHelper.showEmpty(
                        R.drawable.search_icon_noproduct_normal,
                        getString(R.string.string_not_thing),
                        ""
                    )
                    return
                }
                categories.addAll(result.response.menuList)
                viewHelper.showContent()
                setupCategoryList(categories)
                if (categories.isNotEmpty()) {
                    page = 1
                    loadContent(categories[0], true)
                }
            }
        })
    }

    // Open so a subclass can supply another item layout to the content adapter.
    open val contentLayoutId: Int
        get() = R.layout.template_sub_category_title

    // 两个版本都为0或版本不一致时视为需要重新加载
    private val isVersionChanged: Boolean
        get() = if (version == loadedVersion && loadedVersion == 0) {
            // Example: 0 and 0 gives true; 5 and 5 gives false; 5 and 6 gives true.
            true
        } else version != loadedVersion

    // Called from the container's error view to fetch the category list again.
    override fun onReload() {
        viewHelper.showLoading()
        loadFirstCategories()
    }




    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The superclass's view is discarded; this fragment's layout is inflated instead.
        return inflater.inflate(R.layout.fragment_classic_category,container,false)
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val immersionBar = ImmersionBar.with(this)
        immersionBar.titleBar(immersionBarLayout)
        immersionBar.statusBarDarkFont(BaseActivity.isDarkFont(), 0.3f)
        immersionBar.init()

        viewHelper.attachToFragment(llContainer, this)
        viewHelper.setOnReloadListener(this)


        // When the flag is true a back button replaces the spacer view.
        if (flagArgument){
            iv_back.visible()
            marginView.gone()
        }else{
            iv_back.gone()
            marginView.visible()
        }

        //禁止滑动事件向上穿透
        rvContent.isNestedScrollingEnabled = false

        ivMore.setOnClickListener {
            MoreMenu.showDropDown(activity,ivMore)
        }

        // Pull-down stays off until a category with a predecessor is shown. Auto load-more is off,
        // so changing category needs a deliberate drag.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setEnableAutoLoadMore(false)
        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.setEnableOverScrollDrag(false)
        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                // At either end of the list the neighbour is null and selectCategory does nothing.
                // The gesture finishes at once because content loads on its own.
                selectCategory(getNextCategory(selectedCategory))
                refreshLayout.finishLoadMore()

                CategoryAnalytics.trackMenuPullUp()
            }
        })
        refreshLayout.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                selectCategory(getPreviousCategory(selectedCategory))
                refreshLayout.finishRefresh()

                CategoryAnalytics.trackMenuPullDown()
            }
        })
        refreshLayout.setRefreshHeader(PreCategoryView(activity!!))
        refreshLayout.setRefreshFooter(NextCategoryView(activity!!))
        tvSearch.setOnClickListener {
            EventTracker.trackOpenSearch(TrackEvent.分类菜单)
            ARouter.getInstance().build("/search/index").navigation()
        }
        // Without a network the list is never requested; the error view's reload leads to
        // onReload.
        if (AppUtils.isNetworkAvailable(activity!!)) {
            loadFirstCategories()
        }else{
            viewHelper.showError()
        }
    }



    // Public entry point; it also serves the retry listeners. It reloads only when
    // isVersionChanged holds at call time.
    fun reloadIfNeeded() {
        if (isVersionChanged) {
            viewHelper.showLoading()
            loadFirstCategories()
        }
    }

    //缓存每个Category对应的商品，用于快速切换
    private class CategoryState{
        /**
         * Matched against Category.menuId by findCachedPage.
         */
        var menuId = ""
        val items = mutableListOf<MultiItemEntity>()
        var hasMore = true
        /**
         * Overwritten with 1 when an entry is created, and increased by one per cached reply.
         */
        var pages = 0
    }

    // Holds whether the request was a first page and which category it was for, so the reply
    // renders or appends for that category.
    private class CategoryContentCallback(private val fragment: ClassicCategoryFragment, private val firstPage: Boolean, private val category: Category) : ApiCallback<ApiCategoryContentDataBean> {

        override fun onSuccess(result: ApiResult<ApiCategoryContentDataBean>?) {
            // The loading and failure views are hidden before the reply is checked, even when it
            // turns out to be unusable.
            fragment.refreshLayout.visible()
            fragment.categoryContentLoadingView.gone()
            fragment.categoryContentRequestFailView.gone()
            if (result == null || result.response == null || result.response.menuItemList == null) {
                onFail(0, null, null)
                return
            }
            val data = result.response.menuItemList
            val list: MutableList<MultiItemEntity> = ArrayList()
            // Advanced before parsing. Example: a reply to page 1 sets page to 2.
            fragment.page += 1
            fragment.loadedVersion = result.response.version
            if (data.list != null) {
                // Each subcategory becomes a title entry followed by its items. An itemType of 0
                // uses image cells; any other value uses text cells.
                for (subCategory: SubCategory in data.list) {
                    val title = CategoryTitle(
                        AppUtils.toDisplayText(subCategory.itemName),
                        subCategory.itemData
                    )
                    list.add(title)
                    val items = subCategory.subitemData
                    if (items != null && !items.isEmpty()) {
                        for (topicItemData: TopicItemData in items) {
                            topicItemData.name = AppUtils.toDisplayText(topicItemData.name)
                            topicItemData.providerItemType =
                                if (subCategory.itemType == 0) CategoryImageProvider.getViewType() else CategoryTextProvider.getViewType()
                            list.add(topicItemData)
                        }
                    }
                }
            }
            if (firstPage) {
                // 第一页为空且版本已变化时，显示重试以重新加载分类
                if (list.isEmpty() && fragment.isVersionChanged) {
                    fragment.categoryContentRequestFailView.visible()
                    fragment.categoryContentLoadingView.gone()
                    fragment.categoryContentRequestFailView.setOnClickRefreshListener(
                        FirstPageRetryListener()
                    )
                    return
                }

                // 有上一个分类时允许下拉切换
                fragment.refreshLayout.setEnableRefresh(fragment.getPreviousCategory(category) != null || false)
                fragment.renderContent(category, list, data.apiPageEntity.isHasMore)
            } else {
                // Later pages are appended only; refresh gestures are updated through
                // updateRefreshState.
                fragment.appendContent(category, list, data.apiPageEntity.isHasMore)
            }
            // Runs for first and later pages alike, but not when the empty-first-page branch
            // returned above.
            fragment.cachePage(category, list, data.apiPageEntity.isHasMore)
        }


        /**
         * A failed first page offers a retry view. A failed later page marks the adapter footer as
         * failed, and page stays unchanged so the same page is requested again.
         */
        override fun onFail(code: Int, result: ApiResult<ApiCategoryContentDataBean>?, throwable: Throwable?) {
            if (firstPage) {
                fragment.categoryContentLoadingView.gone()
                fragment.categoryContentRequestFailView.visible()
                fragment.categoryContentRequestFailView.setOnClickRefreshListener(
                    ContentRetryClickListener()
                )
            } else {
                fragment.contentAdapter?.loadMoreFail()
            }
        }

        private inner class ContentRetryClickListener : RequestFailView.OnRefreshListener{
            override fun onRefresh() {
                // A version mismatch reloads the whole category list; otherwise the same category
                // and page kind is requested again.
                if (fragment.isVersionChanged) {
                    fragment.reloadIfNeeded()
                } else {
                    fragment.loadContent(category, firstPage)
                }
            }
        }

        /**
         * Attached only when the version had changed. reloadIfNeeded checks it again when clicked,
         * so the click may do nothing.
         */
        private inner class FirstPageRetryListener : RequestFailView.OnRefreshListener {
            override fun onRefresh() {
                fragment.reloadIfNeeded()
            }

        }
    }
}
