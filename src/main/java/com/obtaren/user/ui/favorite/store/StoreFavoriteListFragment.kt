/*
 * Shows the user's favorite stores as a paged list, where rows can be selected and deleted in edit
 * mode, and each store can expand a horizontal strip of its new goods. onViewCreated binds the
 * click handlers, applies the current edit mode and requests page 1. requestFavoriteStores fetches
 * the page held in pageIndex, creates the adapter once and later replaces or appends data, and
 * advances pageIndex only on success. Deleting stores and resuming after a favorite change
 * reported over EventBus both reset pageIndex to 1 and reload. Row selection lives on the
 * FavoriteStore items, which the adapter and the select-all button both read and write.
 */
package com.obtaren.user.ui.favorite.store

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
import app.common.countdown.RouteNavigator
import app.common.event.EventMessage
import app.common.view.gone
import app.common.view.loadThumbWH300
import app.common.view.visible
import app.dialog2.ConfirmDialog
import app.ids.DrawableIds
import app.ids.LayoutResources
import app.ids.StringRes
import app.ids.ViewIds
import app.util.DensityUtil
import app.util.NumberFormatUtils
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.bean.BaseApiDataBean
import com.obtaren.api.util.ApiUtils
import com.obtaren.app.AppConfig
import com.obtaren.common.base.ZegoFragment
import com.obtaren.common.bean.GoodsVo
import com.obtaren.user.api.UserService
import com.obtaren.user.api.bean.ApiFavoriteStoreListBean
import com.obtaren.user.bean.FavoriteStore
import com.obtaren.widget.ContainerLayout
import com.obtaren.widget.loadmore.GlobalLoadMoreView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements ReloadListener so the container's retry action reaches onReload.
 */
class StoreFavoriteListFragment : ZegoFragment(), ContainerLayout.ReloadListener {

    companion object {
        fun newInstance() = StoreFavoriteListFragment()
    }

    private val userService: UserService by lazy { API.getInstance(UserService::class.java) }


    /**
     * Next page to request, starting at 1; it grows after each successful load and is reset to 1
     * for a full reload.
     */
    private var pageIndex = 1
    /**
     * Cell width for new goods and the "more" footer: screen width minus 20dp, divided by 3. For
     * example, 1080 px with 20dp = 60 px gives (1080 - 60) / 3 = 340 px. It is lazy, so the
     * activity is read on first use and the value is never recomputed.
     */
    private val itemWidth: Int by lazy { ((AppConfig.screenWidth - DensityUtil.dp2px(activity, 20f)) / 3).toInt() }
    private val itemMargin: Int by lazy { DensityUtil.dp2px(activity, 5f).toInt() }

    /**
     * Stays null until the first non-empty page arrives, and is cleared in onDestroyView so a
     * recreated view gets a new adapter bound to its new RecyclerView.
     */
    private var adapter: FavoriteStoreAdapter? = null
    /**
     * Kept across view recreation and applied again in onViewCreated.
     */
    private var editMode: Boolean = false
    // Store ids whose favorite state changed elsewhere; a non-empty list reloads the page in onResume
    private val selectedStoreIds = mutableListOf<String>()

    override fun getPageName(): String {
        return "店铺收藏页"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime, not just the view's, so favorite changes
        // made on other screens are still recorded while this view is gone.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(LayoutResources.fragment_store_favorite_list, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting both makes the next onViewCreated rebuild the list from page 1 with a new
        // adapter.
        adapter = null
        pageIndex = 1
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventObj: EventMessage) {
        // Only this event name is handled, and only when its payload is a JSONObject; anything
        // else is ignored.
        when (eventObj.eventName) {
            "EVENT_REFRESH_STORE_FAVORITE_STATE" -> if (eventObj.data is JSONObject) {
                val json = eventObj.data as JSONObject
                updateFavoriteState(json)
            }
        }
    }

    /**
     * Records favorite changes for the reload in onResume. An id is removed only when it is
     * already listed and the flag is true, which cancels an earlier unfavorite; every other case
     * adds it. Example: unfavorite A gives [A], favorite A again gives [], unfavorite twice gives
     * [A, A]. Only whether the list is empty matters later.
     */
    private fun updateFavoriteState(json: JSONObject) {
        val storeId = json.getString("storeId")
        val star = json.getBoolean("boolean")

        val selectedId = selectedStoreIds.firstOrNull {
            it == storeId
        }

        if (selectedId != null && star) {
            selectedStoreIds.remove(storeId)
        } else {
            selectedStoreIds.add(storeId)
        }
    }

    private fun deleteStores(stores: List<FavoriteStore>) {
        showLoadingDialog()
        // Joins ids with commas and no trailing separator, e.g. stores A, B, C become "A,B,C".
        var storeIds = ""
        for (store in stores) {
            if (storeIds.isNotEmpty()) {
                storeIds += ","
            }
            storeIds += store.getStoreId()
        }

        ApiUtils.request(this, userService.delFavStore(storeIds), object : ApiCallback<BaseApiDataBean> {
            override fun onSuccess(result: ApiResult<BaseApiDataBean>?) {
                dismissDialogs()
                // After a delete the list is reloaded from page 1 behind the loading view rather
                // than edited locally.
                viewHelper.showLoading()
                pageIndex = 1
                requestFavoriteStores()
            }

            override fun onFail(code: Int, result: ApiResult<BaseApiDataBean>?, throwable: Throwable?) {
                dismissDialogs()
                ApiUtils.showRequestMsgToast(activity, result)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // A reload happens only if some favorite changed elsewhere; the ids are cleared once the
        // request has been sent.
        if (selectedStoreIds.size > 0) {
            viewHelper.showLoading()
            pageIndex = 1
            requestFavoriteStores()
            clearSelectedIds()
        }
    }

    private fun clearSelectedIds() {
        selectedStoreIds.clear()
    }

    /**
     * Used by NewGoodsAdapter for each goods cell: itemWidth wide, with itemMargin above and
     * below.
     */
    private fun createItemLayoutParams(): LinearLayout.LayoutParams {
        val params = LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.topMargin = itemMargin
        params.bottomMargin = itemMargin
        return params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewHelper.setContentLayout(requireView().findViewById(ViewIds.llContent))
        viewHelper.setReloadListener(this)

        bindClickListeners()
        // Called after the view exists, so the edit bar and select-all state match the stored
        // flag.
        setEditMode(editMode)

        requestFavoriteStores()
    }

    private fun requestFavoriteStores() {
        ApiUtils.request(this, userService.getFavStoreList(pageIndex), object : ApiCallback<ApiFavoriteStoreListBean> {

            override fun onSuccess(result: ApiResult<ApiFavoriteStoreListBean>?) {
                // A missing body or list is routed through onFail, which shows the error view on
                // page 1 or marks load-more as failed on later pages.
                if (result?.response == null || result.response.storeFavList == null) {
                    onFail(0, null, null)
                    return
                }
                val collections = mutableListOf<FavoriteStore>()
                collections.addAll(result.response.storeFavList)

                // Only an empty first page shows the empty state; an empty later page falls
                // through and appends nothing.
                if (pageIndex == 1 && collections.isEmpty()) {
                    viewHelper.showEmpty(DrawableIds.search_icon_noproduct_normal, getString(StringRes.empty_collection_stroe), "")
                    return
                }

                viewHelper.showContent()

                // The adapter is built only once; the load-more listener on rvStoreList calls back
                // into this method with the already advanced pageIndex.
                if (adapter == null) {
                    adapter = FavoriteStoreAdapter(collections, editMode)
                    adapter?.setLoadMoreView(GlobalLoadMoreView())
                    adapter?.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { requestFavoriteStores() }, requireView().findViewById(ViewIds.rvStoreList))
                    requireView().findViewById<RecyclerView>(ViewIds.rvStoreList).adapter = adapter
                } else {
                    // Page 1 replaces the rows after a delete, resume or reload; later pages
                    // append.
                    if (pageIndex == 1) {
                        adapter?.setNewData(collections)
                    } else {
                        adapter?.addData(collections)
                    }
                }

                val pageEntity = result.response.pageEntity
                // loadMoreComplete lets scrolling trigger the next page, while loadMoreEnd stops
                // further requests.
                if (pageEntity.isHasMore) {
                    adapter?.loadMoreComplete()
                } else {
                    adapter?.loadMoreEnd()
                }

                // The row set has changed, so the select-all indicator is reset.
                setSelectAllChecked(false)

                // Advanced only here, so a failed page is retried with the same index.
                pageIndex++
            }

            override fun onFail(code: Int, result: ApiResult<ApiFavoriteStoreListBean>?, throwable: Throwable?) {
                // pageIndex 1 means nothing is on screen yet, so the full error view with retry is
                // shown; otherwise only the load-more footer reports the failure.
                if (pageIndex == 1) {
                    viewHelper.showError()
                } else {
                    adapter?.loadMoreFail()
                }
            }
        })
    }

    private fun bindClickListeners() {
        requireView().findViewById<ImageView>(ViewIds.ivSelectAll).setOnClickListener {
            // Flips the button and applies its new state to every row.
            requireView().findViewById<ImageView>(ViewIds.ivSelectAll).isSelected = !requireView().findViewById<ImageView>(ViewIds.ivSelectAll).isSelected
            adapter?.selectAll(requireView().findViewById<ImageView>(ViewIds.ivSelectAll).isSelected)
        }

        requireView().findViewById<ImageView>(ViewIds.ivDelete).setOnClickListener {
            // orEmpty covers the case where no adapter exists yet, for example before the first
            // successful load.
            val selectedStores = adapter?.getSelectedStores().orEmpty()
            if (selectedStores.isEmpty()) {
                showToastRes(StringRes.string_no_select_any_store)
                return@setOnClickListener
            }

            val dialog = ConfirmDialog(activity!!)
            dialog.setMessage(getString(StringRes.isDelSelectStoreCollection))
            dialog.setConfirmListener(object : ConfirmDialog.OnConfirmListener {
                override fun onConfirm() {
                    // The selection is read again at confirm time, not taken from the list checked
                    // above.
                    deleteStores(adapter!!.getSelectedStores())
                }
            })
            dialog.show()
        }
    }

    /**
     * Safe to call before the view exists: the flag is stored, and the view and adapter updates
     * are skipped through the null checks.
     */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        // Also clears every row's selection, which is why select-all is unchecked next.
        adapter?.setEditModeEnabled(editMode)
        setSelectAllChecked(false)

        view?.findViewById<RelativeLayout>(ViewIds.rlEdit)?.visibility = if (editMode) View.VISIBLE else View.GONE
    }

    fun setSelectAllChecked(checked: Boolean) {
        view?.findViewById<ImageView>(ViewIds.ivSelectAll)?.isSelected = checked
    }

    override fun onReload() {
        // Retries with the current pageIndex, which is still 1 after a first-page failure.
        requestFavoriteStores()
    }

    /**
     * Inner class so it can use the fragment's itemWidth and setSelectAllChecked; isEditMode
     * controls whether the per-row selector is shown.
     */
    inner class FavoriteStoreAdapter(data: List<FavoriteStore>, private var isEditMode: Boolean) :
        BaseQuickAdapter<FavoriteStore, BaseViewHolder>(LayoutResources.template_favorite_store_item, data) {

        override fun convert(helper: BaseViewHolder, item: FavoriteStore?) {
            item?.let {
                val rvNewGoods = helper.getView<RecyclerView>(ViewIds.rvNewGoods)
                val ivArrow = helper.getView<ImageView>(ViewIds.ivArrow)

                updateArrowIcon(ivArrow, item)

                // Rows are recycled, so orientation, visibility and every listener are assigned
                // again on each bind.
                val layoutManager = rvNewGoods.layoutManager as LinearLayoutManager
                layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                helper.getView<LinearLayout>(ViewIds.llContent).setOnClickListener { RouteNavigator.toStoreIndex(item.storeId) }
                helper.getView<TextView>(ViewIds.tvStoreName).text = item.store.storeName
                loadThumbWH300(helper.getView(ViewIds.ivStore), item.store.storeAvatarUrl)

                val ivSelect = helper.getView<ImageView>(ViewIds.ivSelect)
                ivSelect.visibility = if (isEditMode) View.VISIBLE else View.GONE
                ivSelect.isSelected = item.isSelected
                ivSelect.setOnClickListener {
                    // After a toggle, select-all is checked only when no row in the data remains
                    // unselected.
                    item.isSelected = !item.isSelected
                    ivSelect.isSelected = item.isSelected
                    val firstOrNull = data.firstOrNull { !it.isSelected }
                    setSelectAllChecked(firstOrNull == null)
                }

                //获取新品
                val llNew = helper.getView<LinearLayout>(ViewIds.llNew)
                val tvNewCount = helper.getView<TextView>(ViewIds.tvNewCount)
                // The expanded state is stored on the item, so it survives recycling; the strip is
                // shown only when the item is expanded and has new goods.
                if (item.isShowNewGoods && item.newGoodsCount > 0) showNewGoods(rvNewGoods, item) else gone(rvNewGoods)

                if (item.newGoodsCount > 0) {
                    visible(llNew)
                    tvNewCount.text = item.newGoodsCount.toString()

                    // Toggles the strip and the arrow; a new goods adapter is built each time it
                    // expands.
                    llNew.setOnClickListener {
                        if (item.isShowNewGoods) {
                            item.isShowNewGoods = false
                            gone(rvNewGoods)
                        } else {
                            item.isShowNewGoods = true
                            showNewGoods(rvNewGoods, item)
                        }
                        updateArrowIcon(ivArrow, item)
                    }
                } else {
                    gone(llNew)
                }
            }
        }

        /**
         * Builds a new adapter from the item's goods, with a "more" footer one cell wide that
         * opens the store page.
         */
        private fun showNewGoods(rvNewGoods: RecyclerView, item: FavoriteStore) {
            val adapter = NewGoodsAdapter(item.newGoodsList)
            val view = LayoutInflater.from(mContext).inflate(LayoutResources.footer_store_goods_more, null)
            val llMore = view.findViewById<LinearLayout>(ViewIds.llMore)
            llMore.layoutParams = LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            view.setOnClickListener { RouteNavigator.toStoreIndex(item.storeId) }
            // Index -1 appends the footer after the goods, laid out horizontally to match the
            // strip.
            adapter.addFooterView(view, -1, LinearLayout.HORIZONTAL)
            rvNewGoods.adapter = adapter
            visible(rvNewGoods)
        }

        private fun updateArrowIcon(ivArrow: ImageView, item: FavoriteStore) {
            ivArrow.setImageResource(if (item.isShowNewGoods) DrawableIds.ic_common_arrow_up else DrawableIds.ic_common_arrow_down)
        }

        /**
         * Writes the flag onto every item and redraws all rows, since the selector state is read
         * from the items during binding.
         */
        fun selectAll(checked: Boolean) {
            for (entity in data) {
                entity.isSelected = checked
            }
            notifyDataSetChanged()
        }

        /**
         * Entering or leaving edit mode always starts with nothing selected.
         */
        fun setEditModeEnabled(editMode: Boolean) {
            this.isEditMode = editMode

            // 恢复默认选择状态
            for (store in data) {
                store.isSelected = false
            }

            notifyDataSetChanged()
        }

        /**
         * Returns a new list of the selected items, in display order.
         */
        fun getSelectedStores(): List<FavoriteStore> {
            val stores = mutableListOf<FavoriteStore>()
            for (store in data) {
                if (store.isSelected) {
                    stores.add(store)
                }
            }

            return stores
        }
    }

    inner class NewGoodsAdapter(data: MutableList<GoodsVo>) :
        BaseQuickAdapter<GoodsVo, BaseViewHolder>(LayoutResources.template_favorite_store_new_goods_item, data) {

        /**
         * Lazy because mContext is only available once the adapter is attached.
         */
        private val moneyUnit: String by lazy { mContext.getString(StringRes.money_ks) }

        override fun convert(helper: BaseViewHolder, vo: GoodsVo?) {
            vo?.let {
                val rlContent = helper.getView<RelativeLayout>(ViewIds.rlContent)
                // Each cell takes the shared width and vertical margins, so about three cells fill
                // the screen width.
                rlContent.layoutParams = createItemLayoutParams()

                val llGoods = helper.getView<LinearLayout>(ViewIds.llGoods)

                val ivGoods = helper.getView<ImageView>(ViewIds.ivGoods)
                val itemWidth = this@StoreFavoriteListFragment.itemWidth
                // The image is square, with each side equal to the outer fragment's itemWidth.
                ivGoods.layoutParams = LinearLayout.LayoutParams(itemWidth, itemWidth)
                loadThumbWH300(ivGoods, it.imageSrc)

                helper.getView<TextView>(ViewIds.tvPrice).text = moneyUnit + NumberFormatUtils.formatWholeNumber(it.displayPrice)

                // Opens goods detail, passing the favorite-store analytics event.
                llGoods.setOnClickListener { RouteNavigator.toGoodsDetail(vo.commonId, AnalyticsEvent.店铺收藏_商品详情) }
            }
        }
    }
}
