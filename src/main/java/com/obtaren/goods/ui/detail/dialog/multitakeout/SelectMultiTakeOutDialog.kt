/*
 * Shows a bottom sheet where the user picks quantities of each SKU of one goods item for several
 * delivery dates, then submits them to the cart or as a direct order. On creation the dialog
 * builds one date group per purchase day, each holding a counter for every SKU; a recycler adapter
 * draws the groups and reports count changes. Those changes refresh the item count and price total
 * on screen. On submit the non-zero counters become BuyData entries, serialized to JSON and handed
 * to the listener.
 */
package com.obtaren.goods.ui.detail.dialog.multitakeout

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorResources
import app.res.LayoutRes
import app.res.ResourceIds
import app.res.StringIds
import app.res.ViewIds
import app.util.DateUtils
import app.util.LocaleUtils
import app.util.NumberFormatUtils
import app.util.ToastUtils
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obtaren.app.AppConfig
import com.obtaren.base.BaseDialog
import com.obtaren.common.bean.BuyData
import com.obtaren.common.bean.GoodsSku
import com.obtaren.common.bean.GoodsVo
import com.obtaren.common.widget.StepperView
import com.obtaren.goods.ui.detail.dialog.d.SkuSubmitListener
import com.obtaren.order.listbuilder.OrderRequestUtils

class SelectMultiTakeOutDialog(context: Context, private val goodsVo: GoodsVo) : BaseDialog(context, ResourceIds.SelectGoodsSpecDialog) {

    /**
     * While null, both submit buttons return without doing anything, so this must be set before
     * the user taps them.
     */
    private var listener: SkuSubmitListener? = null
    /**
     * Null only when goodsList is empty; its goodsStorage caps the summed quantity across every
     * date and SKU in both submit paths.
     */
    private var selectedSku: GoodsSku?
    private var adapter: SpecAdapter? = null

    init {
        // The second SKU is preselected when there are two or more, otherwise the only one.
        selectedSku = if (goodsVo.goodsList.size > 1) {
            goodsVo.goodsList[1]
        } else goodsVo.goodsList.firstOrNull()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The locale is applied before the layout is inflated and the views are bound.
        LocaleUtils.setAppLocale(context, AppConfig.locale(context))
        setContentView(LayoutRes.dialog_select_multi_take_out)
        adjustWindowSize()
        initViews()
    }

    fun setListener(listener: SkuSubmitListener) {
        this.listener = listener
    }

    /**
     * Example: with a screen height of 2000 px the sheet is 1800 px tall, full screen width,
     * pinned to the bottom.
     */
    private fun adjustWindowSize() {
        window?.run {
            val params = attributes
            params?.width = AppConfig.screenWidth
            params?.height = (AppConfig.screenHeight * 0.9).toInt()
            attributes = params
            setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * Emits one BuyData per spec with a positive count in each date group, so the same SKU on two
     * dates yields two entries.
     */
    private fun collectBuyData(): List<BuyData> {
        val list = mutableListOf<BuyData>()
        adapter!!.data.forEach { group ->
            val date = group.timestamp
            group.specs.filter { it.count > 0 }.forEach { item ->
                val dateString = DateUtils.formatDate(date, "yyyy-MM-dd")
                val skuId = item.spec.specValueIds
                // specValueIds is '#'-separated; trailing empty parts are dropped
                val splitArray = skuId.split("#")
                var endIndex = splitArray.size - 1
                while (endIndex >= 0 && splitArray[endIndex].isEmpty()) {
                    endIndex--
                }
                // Example: "12#34##" splits into ["12","34","",""], is trimmed to ["12","34"], and
                // index 1 gives "34" as the value passed to the BuyData factory.
                val validSplitArray = splitArray.take(endIndex + 1).toTypedArray()
                val buyData = BuyData.getShoppingCartTakeOutBuyData(item.spec.goodsId.toString(),
                        item.spec.goodsId.toString(), item.count, dateString, validSplitArray[1])
                list.add(buyData)
            }
        }
        return list
    }

    private fun initViews() {
        adapter = SpecAdapter(createDateGroups())
        findViewById<RecyclerView>(ViewIds.rvTakeOut).adapter = adapter
        adapter!!.setOnChangeListener(object : OnChangeListener {
            // Recomputes from every counter rather than adjusting a running value. Example: 2
            // units at price 1500 plus 1 unit at 3000 show 3 items and a 6000 total.
            override fun onCountChanged() {
                var sum = 0
                var total = 0L
                adapter!!.data.forEach { group ->
                    group.specs.forEach {
                        sum += it.count
                        if (it.count > 0) {
                            total += it.count * it.spec.displayPrice
                        }
                    }
                }
                findViewById<TextView>(ViewIds.tvAmount).text = sum.toString()
                findViewById<TextView>(ViewIds.tvTotal).text = context.getString(StringIds.money_ks) +  NumberFormatUtils.formatWholeNumber(total)
            }
        })
        findViewById<RecyclerView>(ViewIds.rvTakeOut).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(ContextCompat.getDrawable(context, ColorResources.nc_border)!!)
        })
        findViewById<ImageView>(ViewIds.ivClose).setOnClickListener { dismiss() }
        // Checks run in order: no listener, summed quantity above the selected SKU's stock, then
        // nothing selected; each shows its toast or silently returns before submitting.
        findViewById<LinearLayout>(ViewIds.llAddShoppingCart).setOnClickListener {
            if (listener == null) {
                return@setOnClickListener
            }
            if (selectedSku != null && selectedSku!!.goodsStorage < countSelectedQuantity()) {
                ToastUtils.showToast(context, context.getString(StringIds.chaoChuShuLiang))
                return@setOnClickListener
            }
            if (countSelectedQuantity() == 0) {
                ToastUtils.showToast(context, "Please select the property")
                return@setOnClickListener
            }
            // The goods image is copied onto the SKU before it is passed to the listener, so the
            // SKU object itself is modified.
            selectedSku?.imageSrc = goodsVo.imageSrc
            listener!!.onSkuSubmit(selectedSku!!, buildBuyDataMap(collectBuyData()))
            dismiss()
        }
        findViewById<LinearLayout>(ViewIds.llBuyNow).setOnClickListener {
            if (listener == null) {
                return@setOnClickListener
            }
            if (selectedSku != null && selectedSku!!.goodsStorage < countSelectedQuantity()) {
                ToastUtils.showToast(context, context.getString(StringIds.chaoChuShuLiang))
                return@setOnClickListener
            }
            if (countSelectedQuantity() == 0) {
                ToastUtils.showToast(context, "Please select the property")
                return@setOnClickListener
            }
            // If no counter is positive buildOrderParams returns null and the listener is skipped,
            // but the dialog is still dismissed.
            buildOrderParams()?.let { listener!!.onSubmitExtra(it, JSON.toJSONString(collectBuyData())) }
            dismiss()
        }
    }

    /**
     * Uses the goods id of the first positive item and the summed count of all positive items.
     */
    private fun buildOrderParams(): HashMap<String, Any>? {
        val allItems = adapter!!.data.flatMap { group ->
            group.specs.filter { it.count > 0 }
        }
        val totalCount = allItems.sumOf { it.count }
        return if (allItems.isNotEmpty()) {
            OrderRequestUtils.buildBuyDataParams(allItems[0].spec.goodsId.toString(), totalCount)
        } else {
            null
        }
    }

    /**
     * Example: with server time 10:30 and a cut time of 11:00 the first group falls tomorrow; at
     * 11:15 it falls the day after. Each group keeps the server time of day, and later groups
     * follow one day apart.
     */
    private fun createDateGroups(): List<DateGroup> {
        val list = mutableListOf<DateGroup>()
        val serverTime = DateUtils.parseDate(goodsVo.serverTime, "yyyy-MM-dd HH:mm:ss")
        val hours = serverTime.hours
        val currDay = serverTime
        val minutes = serverTime.minutes
        var initDay = 0L
        // before the cut time the first day is tomorrow, otherwise the day after
        initDay = if (hours < goodsVo.cutTime || (hours == goodsVo.cutTime && minutes < goodsVo.cutMinuteTime)) {
            currDay.time + 24 * 3600 * 1000
        } else {
            currDay.time + 2 * 24 * 3600 * 1000
        }
        for (i in 0 until goodsVo.continuousPurchaseDays) {
            list.add(DateGroup(initDay + i * 24L * 3600 * 1000, goodsVo))
        }
        return list
    }

    /**
     * Sums every counter in every date group; returns 0 when there are no groups.
     */
    private fun countSelectedQuantity(): Int {
        return adapter!!.data.flatMap { it.specs }.sumOf { it.count }
    }

    /**
     * Holds one delivery day and a fresh SpecItem for each SKU of the goods, so counts are kept
     * per day.
     */
    private inner class DateGroup(private val _timestamp: Long, goodsDetailVo: GoodsVo) {

        val specs = mutableListOf<SpecItem>()

        val timestamp
            get() = _timestamp

        init {
            goodsDetailVo.goodsList.forEach {
                val serverTime = DateUtils.parseDate(goodsDetailVo.serverTime, "yyyy-MM-dd")
                // A spec is selectable only when the group's timestamp is at least 24 hours after
                // the server time parsed with the date-only pattern.
                specs.add(SpecItem(it, _timestamp - serverTime.time >= 24 * 3600 * 1000))
            }
        }
    }

    /**
     * The count starts at zero and is written only by the stepper callback.
     */
    private inner class SpecItem(val spec: GoodsSku, val selectable: Boolean) {
        var count: Int = 0
    }

    private interface OnChangeListener {
        fun onCountChanged()
    }

    /**
     * Draws one row per date group and keeps the summed count that limits each stepper.
     */
    private inner class SpecAdapter(data: List<DateGroup>) : BaseQuickAdapter<DateGroup, BaseViewHolder>(LayoutRes.template_take_out_spec_item, data) {

        private var changeListener: OnChangeListener? = null
        /**
         * Total of all counters in all groups. It is recalculated on every stepper change and
         * stays 0 until the first one.
         */
        private var totalCount = 0

        override fun convert(holder: BaseViewHolder, item: DateGroup?) {
            if (item == null) {
                return
            }
            holder.setText(ViewIds.tvDate, DateUtils.formatDate(item.timestamp, "yyyy/MM/dd"))
            val llSpecLayout = holder.getView<LinearLayout>(ViewIds.llSpecLayout)
            // Rows are recycled, so old spec views are cleared first; without this a rebound row
            // would stack duplicate steppers.
            llSpecLayout.removeAllViews()
            item.specs.forEach {
                llSpecLayout.addView(createSpecItemView(it))
            }
        }

        private fun createSpecItemView(item: SpecItem): View {
            val view = LayoutInflater.from(this@SelectMultiTakeOutDialog.context).inflate(LayoutRes.template_take_out_spec_quantity_item, null)
            view.findViewById<TextView>(ViewIds.tvSpec).text = item.spec.goodsFullSpecs
            val sv = view.findViewById<StepperView>(ViewIds.stepperView).apply {
                setRefreshMaxInventoryBeforeUpdateCountCallback(object : StepperView.MaxInventoryCallback {

                    // Stock left for this stepper, counting its own current value. Example:
                    // storage 10, total 7, this item 3 gives 10 - 7 + 3 = 6, and a negative result
                    // is clamped to 0.
                    override fun getMaxInventory(): Int {
                        val max = item.spec.goodsStorage - totalCount + item.count
                        return if (max < 0) {
                            0
                        } else {
                            max
                        }
                    }
                })
                setCountColor(ColorResources.color_take_out_main_color)
                // The stepper stays usable only when the spec has stock and its date is selectable.
                setEnable(item.spec.goodsStorage > 0 && item.selectable)
                setMinCount(0)
                // Restores the stored count when a recycled row is rebound.
                applyCount(item.count)
            }
            sv.setOnCountUpdateListener(object : StepperView.OnCountUpdateListener{

                override fun onCountChanged(count: Int) {
                    item.count = count
                    // totalCount is updated before the dialog listener fires, so the next
                    // getMaxInventory call sees the new total.
                    totalCount = 0
                    data.forEach { group ->
                        group.specs.forEach {
                            totalCount += it.count
                        }
                    }
                    changeListener?.onCountChanged()
                }
            })
            return view
        }

        fun setOnChangeListener(listener: OnChangeListener) {
            this.changeListener = listener
        }
    }

    /**
     * Wraps the serialized list under the single key "buyData" for the cart submission.
     */
    private fun buildBuyDataMap(list: List<BuyData>): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["buyData"] = JSON.toJSONString(list)
        return map
    }
}
