/*
 * Builds a promotions list for one store from the store data cached by StoreIndexActivity.
 * onCreate registers the RecyclerView as the view helper's content view, fills actItems through
 * loadActivities, and then shows either the empty state or the list. loadActivities turns each
 * conform entry, and then each discount entry, into an ActListItem, so full-reduction offers come
 * before discounts. ActListAdapter writes each item's title, time and remark into a row and
 * rebuilds the row's gift views from the item's gift list. The list is built once in onCreate and
 * is not refreshed afterwards.
 */
package com.obtaren.store

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.view.gone
import app.common.view.visible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obtaren.common.base.ZegoActivity
import com.obtaren.common.bean.GoodsGift
import com.obtaren.common.widget.GiftItemView
import com.obtaren.store.index.StoreIndexActivity

/**
 * 店铺活动页面
 */
class StoreActListActivity : ZegoActivity() {

    /** 活动数据 */
    private val actItems = mutableListOf<ActListItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_act_list)

        // 设置标题栏
        getViewHelper().setTitleText("Promotion")

        // 初始化空页面布局
        getViewHelper().bindContentView(findViewById<RecyclerView>(R.id.actRecyclerView))

        // 构建活动数据
        loadActivities()

        // This check runs after loadActivities, so a missing cached store leaves actItems empty
        // and the empty page is shown.
        if (actItems.isEmpty()) {
            getViewHelper().showEmpty(R.drawable.search_icon_noproduct_normal, getString(R.string.layout_fragment_store_activity0_1), "")
        } else {
            getViewHelper().showContent()
            val recyclerView: RecyclerView = findViewById(R.id.actRecyclerView)
            // The adapter is handed the actItems list itself, which is already fully built at this
            // point.
            recyclerView.adapter = ActListAdapter(actItems)
        }
    }

    /**
     * 从 StoreIndexActivity 保存的店铺数据中构建活动列表
     */
    private fun loadActivities() {
        // With no cached store info the method returns at once and adds nothing.
        val storeInfo = StoreIndexActivity.getStoreInfo() ?: return
        
        // 满优惠活动
        for (conform in storeInfo.conformList) {
            val item = ActListItem()
            item.title = conform.conformName
            // The time text is the localized prefix followed by start and end joined with " - ",
            // so start "A" and end "B" give prefix + "A - B".
            item.time = getString(R.string.com_obtaren_shop_adapter_discountcouponadapter0) + conform.startTime + " - " + conform.endTime
            item.remark = conform.contentRule
            // 包邮时附加排除地区
            if (conform.isFreeFreight == 1 && !TextUtils.isEmpty(conform.ruleOutAreaNames)) {
                item.setPlaceholder(getString(R.string.com_obtaren_shop_ui_store_storeactivitiesfragment14) + conform.ruleOutAreaNames)
            }
            // 赠品列表
            item.gifts = conform.giftVoList
            actItems.add(item)
        }
        
        // 折扣活动
        for (discount in storeInfo.discountList) {
            val item = ActListItem()
            item.title = discount.discountTitleFinal
            // The same prefix is used here, but start and end are joined with " — " instead of the
            // hyphen used for conform entries.
            item.time = getString(R.string.com_obtaren_shop_adapter_discountcouponadapter0) + discount.startTime + " — " + discount.endTime
            // The remark comes from discountName, while the heading uses discountTitleFinal.
            item.remark = discount.discountName
            if (!TextUtils.isEmpty(discount.discountExplain)) {
                item.setPlaceholder(getString(R.string.com_obtaren_shop_ui_store_storeactivitiesfragment4) + discount.discountExplain)
            }
            actItems.add(item)
        }
    }

    /**
     * 活动项数据
     */
    private class ActListItem {
        /**
         * The fields start empty, so an item that never gets gifts has its gift row hidden by the
         * adapter.
         */
        var title: String = ""
        var time: String = ""
        var remark: String = ""
        var gifts: List<GoodsGift> = mutableListOf()

        fun setPlaceholder(placeholder: String) {
            // 传入的文字不会被保存
        }
    }

    /**
     * 活动列表适配器
     */
    private inner class ActListAdapter(items: List<ActListItem>) : BaseQuickAdapter<ActListItem, BaseViewHolder>(R.layout.template_store_act_item, items) {
        override fun convert(helper: BaseViewHolder, item: ActListItem?) {
            // A null item leaves the recycled row as it was.
            if (item == null) return
            
            // 活动名称
            val tvActName: TextView = helper.getView(R.id.tvActName)
            tvActName.text = item.title
            
            // 活动时间
            val tvActTime: TextView = helper.getView(R.id.tvActTime)
            tvActTime.text = item.time
            
            // 活动说明
            val tvActRemark: TextView = helper.getView(R.id.tvActRemark)
            tvActRemark.text = item.remark
            
            // 赠品列表
            val llGift: LinearLayout = helper.getView(R.id.llGift)
            if (item.gifts.isNotEmpty()) {
                visible(llGift)
                // Rows are recycled, so old gift views must be cleared first or the gifts of
                // earlier items would pile up in this row.
                llGift.removeAllViews()
                
                // 动态添加礼品列表
                for (gift in item.gifts) {
                    val giftItemView = GiftItemView(mContext).apply {
                        setBackgroundColor(ContextCompat.getColor(mContext, R.color.white_3))
                        setArrowVisibility(View.GONE)
                        // The quantity is shown as "x" followed by giftNum, so giftNum 2 gives
                        // "x2".
                        setGiftInfo(gift.displayGoodsName, "x" + gift.giftNum)
                    }
                    llGift.addView(giftItemView)
                }
            } else {
                // The container is hidden for items without gifts, so a recycled row shows no gift
                // area.
                gone(llGift)
            }
        }
    }

    /**
     * Returns this page's name to the base class hook.
     */
    override fun updateStatusBar(): String {
        return "店铺活动页"
    }
}
