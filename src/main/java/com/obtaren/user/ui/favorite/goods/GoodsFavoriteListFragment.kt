/*
 * Shows the user's favorited goods as a paged list with month headers, a filter bar, a category
 * picker and an edit mode for bulk deletion. Loads are started through GoodsFavoriteListPresenter
 * with resetAndLoad, loadCategory, reloadCategory or deleteGoods, and their results come back
 * through showGoods and onLoadError. selectedIds works as a pending-reload set: while it holds any
 * entry, onResume reloads the first page and then empties it, and EventBus messages add or remove
 * entries. The inner adapter stores per-item and per-month selection flags on the FavoriteGoods
 * objects and pushes the header's select-all state back through setSelectAllChecked.
 */
package com.obtaren.user.ui.favorite.goods

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.event.AnalyticsEvent
import app.ui.chooser.filter.FilterItem
import app.common.event.EventMessage
import app.common.label.GoodsTextHelper
import app.common.countdown.RouteNavigator
import app.dialog2.ConfirmDialog
import app.ids.DrawableIds
import app.ids.LayoutResources
import app.ids.StringRes
import app.ids.ViewIds
import app.util.NumberFormatUtils
import app.common.view.gone
import app.common.view.loadThumbWH300
import app.common.view.visible
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.obtaren.common.base.ZegoFragment
import com.obtaren.common.widget.FilterView
import com.obtaren.user.api.bean.ApiFavoriteGoodsCategoryListBean
import com.obtaren.user.bean.FavoriteGoods
import com.obtaren.user.ui.favorite.MyFavoriteActivity
import com.obtaren.user.ui.favorite.goods.filter.FavoriteGoodsCategoryActivity
import com.obtaren.widget.ContainerLayout
import com.obtaren.widget.loadmore.GlobalLoadMoreView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GoodsFavoriteListFragment : ZegoFragment(), ContainerLayout.ReloadListener, FilterView.OnFilterSelectListener {

    /**
     * Stays null until the first reset page with at least one item arrives; every adapter call
     * below is null-safe or guarded for that reason.
     */
    private var adapter: FavoriteGoodsAdapter? = null
    /**
     * Not a selection of goods but a list of pending changes: while it has any entry, the next
     * onResume reloads the list. Entries are either the "00000" marker or goods commonIds from
     * favorite-state events.
     */
    private val selectedIds = mutableListOf<String>()
    /**
     * Category picked in FavoriteGoodsCategoryActivity; passed with every load. onReload,
     * refreshList and reloadList reset it to null, while pull-to-refresh keeps it.
     */
    private var selectedCategory: ApiFavoriteGoodsCategoryListBean.CategoryListBean? = null
    /**
     * Starts false whatever the "boolean" argument holds; it changes only through setEditMode and
     * is handed to each new adapter.
     */
    private var editMode = false

    private val activityTagLazy by lazy {
        // Falls back to a fixed tag when the fragment is not attached to an activity at the time
        // of first access.
        GoodsFavoriteListPresenter(this, activity?.javaClass?.name ?: "GoodsFavoriteListFragment")
    }
    private val editModeArgLazy by lazy {
        // Throws if the fragment was built without arguments; newInstance always sets them. This
        // argument only decides whether pull-to-refresh is enabled.
        arguments!!.getBoolean("boolean")
    }

    private fun getPresenter() = activityTagLazy
    private fun isEditMode() = editModeArgLazy

    companion object {
        fun newInstance(editMode: Boolean = false) = GoodsFavoriteListFragment().apply {
            val bundle = Bundle().apply {
                putBoolean("boolean", editMode)
            }
            arguments = bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole life, not just while the view exists, so events that
        // arrive while the view is gone still update selectedIds; unregistered in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(LayoutResources.fragment_goods_favorite_list, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must be attached before any handler below can start a load.
        setPresenter(getPresenter())
        getViewHelper().setContentLayout(requireView().findViewById<LinearLayout>(ViewIds.llContent))
        getViewHelper().setOnReloadListener(this)
        // Puts the reload marker in place before the first onResume, so the first page is loaded
        // by onResume rather than here.
        setDefaultSelect()
        initViews()
        // Applies the current flag (false on first creation) so the edit bar starts hidden.
        setEditMode(editMode)
    }

    private fun initViews() {
        // Pull-to-refresh is enabled only when the "boolean" argument is true.
        requireView().findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).setEnableRefresh(isEditMode())
        requireView().findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).setOnRefreshListener {
            // Keeps the current filter and the picked category, unlike onReload, which clears the
            // category.
            getPresenter().resetAndLoad(
                requireView().findViewById<FilterView>(ViewIds.filterView).selectedFilter,
                selectedCategory
            )
        }
        requireView().findViewById<FilterView>(ViewIds.filterView).setMoreFilter(true) {
            // Request code 101 must match the branch in onActivityResult that reads the picked
            // category back.
            FavoriteGoodsCategoryActivity.launchForResult(this, selectedCategory, 101)
        }
        requireView().findViewById<FilterView>(ViewIds.filterView).setFilter(createFilter())
        requireView().findViewById<FilterView>(ViewIds.filterView).setOnSelectFilterItemListener(this)
        requireView().findViewById<ImageView>(ViewIds.ivSelectAll).setOnClickListener {
            requireView().findViewById<ImageView>(ViewIds.ivSelectAll).isSelected = !requireView().findViewById<ImageView>(ViewIds.ivSelectAll).isSelected
            // Applies the header's new state to every item, including each item's month flag.
            adapter?.selectAll(requireView().findViewById<ImageView>(ViewIds.ivSelectAll).isSelected)
        }
        requireView().findViewById<ImageView>(ViewIds.ivDelete).setOnClickListener {
            adapter?.let {
                val selectedGoods = it.getSelectedGoods()
                if (selectedGoods.isEmpty()) {
                    showToastRes(StringRes.string_no_select_any_goods)
                } else ConfirmDialog(activity!!).apply {
                    setMessage(getString(StringRes.isDelSelectGoodsCollection))
                    setConfirmListener(object : ConfirmDialog.OnConfirmListener {
                        override fun onConfirm() {
                            // Reads the selection again when the user confirms rather than reusing
                            // selectedGoods.
                            getPresenter().deleteGoods(adapter!!.getSelectedGoods())
                        }
                    })
                    show()
                }
            }
        }
    }

    /**
     * Public so the event handler can mark this fragment for a reload when it is not in
     * MyFavoriteActivity.
     */
    fun setDefaultSelect() {
        // 标记下次 onResume 时需要刷新列表
        selectedIds.add("00000")
    }

    fun refreshList() {
        // Clears the category filter, tells other listeners the list changed, then reloads page
        // one with the current filter.
        getViewHelper().showLoading()
        selectedCategory = null
        // This fragment is registered too and receives the event; if it is hosted outside
        // MyFavoriteActivity it marks itself for another reload on resume.
        EventBus.getDefault().post(EventMessage("EVENT_REFRESH_GOODS_FAVORITE_LIST"))
        getPresenter().resetAndLoad(requireView().findViewById<FilterView>(ViewIds.filterView).selectedFilter, selectedCategory)
    }

    private fun createFilter(): List<FilterItem> {
        val filterList = mutableListOf<FilterItem>()
        // Filter ids "1", "2" and "3" are what the presenter receives as selectedFilter.
        filterList.add(FilterItem("1", getString(StringRes.couCang_quanbu)))
        filterList.add(FilterItem("2", getString(StringRes.couCang_jiangJia)))
        filterList.add(FilterItem("3", getString(StringRes.couCang_cuXiao)))
        return filterList
    }

    override fun onConditionClick(filterItem: FilterItem) {
        getViewHelper().showLoading()
        // A filter tap keeps the current category and delegates the reset to reloadCategory.
        getPresenter().reloadCategory(filterItem, selectedCategory)
    }

    override fun getPageName() = "商品收藏页"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                // Only request 101 with RESULT_OK and a non-null "data" parcelable changes state;
                // a cancel or missing extra leaves the list as it is.
                when (requestCode) {
                    101 -> {
                        val category = data?.extras?.getParcelable<ApiFavoriteGoodsCategoryListBean.CategoryListBean>("data")
                        if (category != null) {
                            selectedCategory = category
                            getViewHelper().showLoading()
                            getPresenter().resetAndLoad(requireView().findViewById<FilterView>(ViewIds.filterView).selectedFilter, selectedCategory)
                        }
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the register call in onCreate.
        EventBus.getDefault().unregister(this)
        // 清理
        FavoriteGoodsCategoryActivity.categoryList = null
    }

    /**
     * Retry from the error or empty container: clears the category and reloads page one with the
     * current filter.
     */
    override fun onReload() {
        getViewHelper().showLoading()
        selectedCategory = null
        getPresenter().resetAndLoad(requireView().findViewById<FilterView>(ViewIds.filterView).selectedFilter, selectedCategory)
    }

    fun onLoadError(isReset: Boolean) {
        requireView().findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).finishRefresh()
        // A failed first page replaces the list with the error view; a failed later page only
        // marks load-more as failed, so loaded items stay visible.
        when (isReset) {
            true -> getViewHelper().showError()
            false -> adapter?.loadMoreFail()
        }
    }

    fun showGoods(isReset: Boolean, list: MutableList<FavoriteGoods>, hasMore: Boolean) {
        requireView().findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).finishRefresh()
        // Every page, appended ones included, unchecks the select-all header even if every earlier
        // item was selected.
        setSelectAllChecked(false)
        // An empty first page shows the empty view and returns before touching the adapter, so a
        // previous adapter and its data remain behind it.
        if (isReset && list.isEmpty()) {
            getViewHelper().showEmpty(DrawableIds.search_icon_noproduct_normal, resources.getString(StringRes.empty_collection_goods), "")
            return
        }
        getViewHelper().showContent()
        if (isReset) {
            // A reset always builds a new adapter rather than replacing data, so all selection
            // flags start fresh from the FavoriteGoods objects.
            adapter = FavoriteGoodsAdapter(list, editMode)
            adapter!!.setLoadMoreView(GlobalLoadMoreView())
            adapter!!.setOnLoadMoreListener({
                // Load-more asks the presenter for the next page with the same filter and category
                // that built the current list.
                getPresenter().loadCategory(requireView().findViewById<FilterView>(ViewIds.filterView).selectedFilter, selectedCategory)
            }, requireView().findViewById<RecyclerView>(ViewIds.rvGoodsList))
            requireView().findViewById<RecyclerView>(ViewIds.rvGoodsList).adapter = adapter
            requireView().findViewById<RecyclerView>(ViewIds.rvGoodsList).layoutManager = LinearLayoutManager(context)
        } else {
            adapter?.addData(list)
        }
        // hasMore false shows the end footer and stops further load-more calls.
        if (hasMore) {
            adapter?.loadMoreComplete()
        } else {
            adapter?.loadMoreEnd()
        }
    }

    fun setEditMode(isEditMode: Boolean) {
        editMode = isEditMode
        // Leaving edit mode clears every item and month selection before the checkboxes are
        // hidden.
        if (!editMode) {
            adapter?.deselectAll()
        }
        adapter?.setEditMode(editMode)
        setSelectAllChecked(false)
        // rlEdit holds the select-all and delete controls.
        view?.findViewById<RelativeLayout>(ViewIds.rlEdit)?.visibility = if (!isEditMode) View.GONE else View.VISIBLE
    }

    fun setSelectAllChecked(selected: Boolean) {
        view?.findViewById<ImageView>(ViewIds.ivSelectAll)?.isSelected = selected
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventObj: EventMessage) {
        when (eventObj.eventName) {
            "EVENT_REFRESH_GOODS_FAVORITE_STATE" -> {
                // Payloads that are not a fastjson JSONObject are ignored.
                if (eventObj.data is JSONObject) {
                    updateFavoriteState(eventObj.data as JSONObject)
                }
            }
            "EVENT_REFRESH_GOODS_FAVORITE_LIST" -> {
                // Inside MyFavoriteActivity this fragment does not mark itself for reload on this
                // event.
                if (activity is MyFavoriteActivity) return
                setDefaultSelect()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when a marker or a changed commonId is pending, so returning to the screen
        // without changes keeps the loaded list and scroll state.
        if (hasSelect()) reloadList()
    }

    private fun updateFavoriteState(args: JSONObject) {
        val commonId = args.getString("commonId")
        val isAdd = args.getBoolean("boolean")
        // Example: unfavoriting "A" adds "A" (reload pending); favoriting "A" again removes it,
        // leaving the list empty and no reload. A second unfavorite of an id already present adds
        // it a second time.
        val exist = selectedIds.firstOrNull { item -> item == commonId }
        if (exist != null && isAdd) {
            selectedIds.remove(commonId)
        } else {
            selectedIds.add(commonId)
        }
    }

    private fun hasSelect() = selectedIds.isNotEmpty()

    private fun reloadList() {
        // viewCreated must be true because the load reads the FilterView from the view; the
        // pending entries are kept for a later resume.
        if (!viewCreated) {
            return
        }
        getViewHelper().showLoading()
        selectedCategory = null
        getPresenter().resetAndLoad(requireView().findViewById<FilterView>(ViewIds.filterView).selectedFilter, selectedCategory)
        // Cleared after the load has been started, so events for this load are not counted again.
        clearSelect()
    }

    private fun clearSelect() {
        selectedIds.clear()
    }

    inner class FavoriteGoodsAdapter(data: MutableList<FavoriteGoods>, editMode: Boolean) : BaseQuickAdapter<FavoriteGoods, BaseViewHolder>(LayoutResources.template_favorite_goods_item, data) {

        private var editMode = editMode

        fun getSelectedGoods(): MutableList<FavoriteGoods> {
            // Selection is read from the flags on the items, not from the views, so it also covers
            // rows that are off screen.
            return data.filter { item -> item.isSelected } as MutableList<FavoriteGoods>
        }

        override fun convert(helper: BaseViewHolder, e: FavoriteGoods?) {
            e?.let { favoriteGoods ->
                // ================goods=================
                helper.getView<LinearLayout>(ViewIds.llGoods).setOnClickListener(GoodsDetailClickListener(favoriteGoods))
                val ivSelect = helper.getView<ImageView>(ViewIds.ivSelect)
                // Checkboxes are bound on every convert, so setEditMode only needs
                // notifyDataSetChanged to show or hide them.
                ivSelect.visibility = if (editMode) View.VISIBLE else View.GONE
                ivSelect.isSelected = favoriteGoods.isSelected
                ivSelect.setOnClickListener {
                    favoriteGoods.isSelected = !favoriteGoods.isSelected
                    // The item flag is flipped first so the month and select-all checks below see
                    // the new value.
                    applyMonthSelection(favoriteGoods)
                }
                // ================month=================
                val ivSelectMonth = helper.getView<ImageView>(ViewIds.ivSelectMonth)
                ivSelectMonth.isSelected = favoriteGoods.isSelectedMonth
                ivSelectMonth.visibility = if (editMode) View.VISIBLE else View.GONE
                ivSelectMonth.setOnClickListener {
                    favoriteGoods.isSelectedMonth = !favoriteGoods.isSelectedMonth
                    // The month flag is flipped first and then copied onto every item of that
                    // month.
                    toggleMonthSelection(favoriteGoods)
                }
                bindMonthHeader(helper, favoriteGoods)
                // ================goods info=================
                val goods = favoriteGoods.goodsCommon
                // 降价
                val tvJiangJia = helper.getView<TextView>(ViewIds.tvJiangJia)
                // Price-drop label appears only when the price at favoriting time is higher than
                // the current display price; e.g. 5000 then and 4200 now shows the formatted
                // difference 800.
                if (favoriteGoods.favGoodsPrice.toDouble() > goods.displayPrice.toDouble()) {
                    tvJiangJia.visible()
                    tvJiangJia.text =
                        java.lang.String.format(
                            getString(StringRes.bishoucangshijiangl),
                            NumberFormatUtils.formatWholeNumber(favoriteGoods.favGoodsPrice - goods.displayPrice)
                        )
                } else {
                    tvJiangJia.gone()
                }

                // 商品图
                loadThumbWH300(helper.getView(ViewIds.ivGoodsPic), goods.imageSrc)
                // 商品标签
                GoodsTextHelper.setGoodsFlag(
                    helper.getView(ViewIds.tvGoodsName),
                    goods.is3Days, goods.storeId, goods.displayGoodsName
                )
                // 商品价格
                helper.getView<TextView>(ViewIds.tvGoodsPrice).text = getString(StringRes.money_ks) + NumberFormatUtils.formatWholeNumber(goods.displayPrice)
                // 闪购
                helper.getView<TextView>(ViewIds.tvFlashSales).visibility = if (goods.promotionType == 1) View.VISIBLE else View.GONE
                // 礼包
                helper.getView<ImageView>(ViewIds.ivGiftFlag).visibility = if (goods.isGift == 1) View.VISIBLE else View.GONE
                // Passes true for every row except the last, so only the final row's bottom line
                // is handled differently.
                helper.setGone(ViewIds.bottomLine, helper.adapterPosition != data.size - 1)
            }
        }

        /**
         * Called after an item toggle: a month group counts as selected only when none of its
         * items are unselected, and select-all only when no item in data is unselected.
         */
        private fun applyMonthSelection(goods: FavoriteGoods) {
            // 同步同年月其他数据，并更新月选择
            val list = data.filter { item -> item.month == goods.month }
            // Example: a month with three items, two selected; selecting the third makes
            // firstOrNull find nothing, so the month header becomes checked.
            val isMonthSelected = list.firstOrNull { !it.isSelected } == null
            list.forEach { it.isSelectedMonth = isMonthSelected }
            // 更新全选
            val isAllSelected = data.firstOrNull { !it.isSelected } == null
            setSelectAllChecked(isAllSelected)
            // Refreshes all rows because the change can reach other rows of the same month and the
            // header checkbox.
            notifyDataSetChanged()
        }

        /**
         * Called after the month checkbox toggles: copies the new month state onto the selection
         * and month flags of every item with the same month, then recomputes select-all.
         */
        private fun toggleMonthSelection(goods: FavoriteGoods) {
            // 同步同年月其他数据
            data.forEach {
                if (it.month == goods.month) {
                    it.isSelected = goods.isSelectedMonth
                    it.isSelectedMonth = goods.isSelectedMonth
                }
            }
            // 更新全选
            val isAllSelected = data.firstOrNull { !it.isSelected } == null
            setSelectAllChecked(isAllSelected)
            notifyDataSetChanged()
        }

        private fun bindMonthHeader(helper: BaseViewHolder, goods: FavoriteGoods) {
            // 更新月
            val llMonth = helper.getView<LinearLayout>(ViewIds.llMonth)
            // A header row is shown for position 0 and wherever the month differs from the
            // previous item, so grouping assumes items of one month are adjacent. A negative
            // position, as for a holder not bound to a row, hides it.
            when (helper.adapterPosition) {
                // 第一条数据
                0 -> llMonth.visible()
                else -> if (helper.adapterPosition > 0) {
                    // 与上一条的月份不同时显示title
                    if (goods.month != data[helper.adapterPosition - 1].month) {
                        llMonth.visible()
                    } else {
                        llMonth.gone()
                    }
                } else {
                    llMonth.gone()
                }
            }
            // Rows without a header skip the label lookup.
            if (llMonth.visibility == View.GONE) return
            val tvMonth = helper.getView<TextView>(ViewIds.tvMonth)
            tvMonth.text = getString(
                when {
                    // Month values map to three labels: below 1 gives jinYiYue, 1 to 3 gives
                    // jinSanYue, anything above gives jinBanNian; e.g. 0, 2 and 5 give one of
                    // each.
                    goods.month < 1 -> StringRes.jinYiYue
                    goods.month <= 3 -> StringRes.jinSanYue
                    else -> StringRes.jinBanNian
                }
            )
        }

        /**
         * Sets both flags on every item so month headers and rows stay consistent; it does not
         * update the select-all header, which the caller owns.
         */
        fun selectAll(isSelected: Boolean) {
            data.forEach {
                it.isSelectedMonth = isSelected
                it.isSelected = isSelected
            }
            notifyDataSetChanged()
        }

        fun deselectAll() {
            selectAll(false)
        }

        inner class GoodsDetailClickListener(val favoriteGoods: FavoriteGoods) : View.OnClickListener {
            override fun onClick(p0: View?) {
                favoriteGoods.goodsCommon.let {
                    // Opens the goods detail for the wrapped item's commonId and tags it with the
                    // favorites analytics event.
                    RouteNavigator.toGoodsDetail(it.commonId, AnalyticsEvent.商品收藏_商品详情)
                }
            }
        }

        fun setEditMode(isEditMode: Boolean) {
            // Only stores the flag and rebinds; clearing selections on exit is done by the
            // fragment's setEditMode.
            this.editMode = isEditMode
            notifyDataSetChanged()
        }
    }
}
