/*
 * Shows a product's specification groups as rows of tappable values and keeps one selected value
 * id per group. bindGoods keeps only SKUs with stock above zero, seeds the selection from the
 * given SKU or the first in-stock one, and inflates one row per group; each value view carries its
 * SpecValueListVo as its tag. A tap toggles that group's entry, looks up the SKU whose
 * specValueIds equals the joined selection, reports it through OnSelectSpecListener and restyles
 * every value. Restyling disables a value when no in-stock SKU has it together with the other
 * groups' selections, and disabled values lose their click listener.
 */
package com.obtaren.goods.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import app.account.AccountConfig
import app.res.ColorResources
import app.common.res.Drawables
import app.res.LayoutRes
import app.res.ViewIds
import app.common.view.colorOf
import app.common.view.gone
import app.common.view.visible

import com.google.android.flexbox.FlexboxLayout
import com.obtaren.common.bean.GoodsSku
import com.obtaren.common.bean.GoodsVo
import com.obtaren.common.bean.SpecValueListVo

class GoodsDetailSpecLayout : LinearLayout {

    /**
     * One entry per spec group, indexed by specGroupIndex: a spec value id, or an empty string
     * when that group has nothing chosen. It is set only by bindGoods.
     */
    private var selectedSpecIds: Array<String>? = null

    private var goodsDetailVo: GoodsVo? = null

    private var onSelectSpecListener: OnSelectSpecListener? = null

    private var viewCache: HashMap<Int, View>? = null

    //每个子菜单行中的View
    private val specRows = mutableListOf<List<View>>()

    /**
     * In-stock SKUs only (goodsStorage > 0). Both the SKU lookup and the availability check search
     * this list, so sold-out combinations can never be matched or enabled.
     */
    private var allSkuList = listOf<GoodsSku>()

    /**
     * The tapped view's tag is the SpecValueListVo set in bindGoods, and its specGroupIndex
     * selects the entry to change. This relies on bindGoods having filled selectedSpecIds.
     */
    private val itemClickListener = OnClickListener { v ->
        val specValueListVo = v.tag as SpecValueListVo
        val specGroupIndex = specValueListVo.specGroupIndex
        val tSpecValueId = "${specValueListVo.specValueId}"
        // Toggle: tapping the value already chosen in a group clears that group to "", and tapping
        // any other value replaces it.
        selectedSpecIds!![specGroupIndex] =
            if (selectedSpecIds!![specGroupIndex] == tSpecValueId) {
                ""
            } else {
                tSpecValueId
            }
        //没选中的为空字符串 已选中的是规格id
        var log = ""
        for (str in selectedSpecIds!!) {
            log += "$str,"
        }
        // The listener receives null whenever the current selection matches no in-stock SKU, for
        // example after a group has been cleared.
        val selectSku = findSkuBySpecIds(selectedSpecIds)
        onSelectSpecListener?.onSpecSelected(selectSku)
        // Restyling after each tap is needed because one group's choice changes which values in
        // the other groups are still available.
        updateSpecStyles()
    }

    /**
     * Computed on first use and then kept. It needs goodsDetailVo to be set, so it must not be
     * read before bindGoods; the store-type choice made here stays fixed for later binds.
     */
    private val specResIds by lazy {

        // The same store check also hides group names and bolds value text in bindGoods; here it
        // switches the value backgrounds to the take-out shapes.
        val isTakeOut = AccountConfig.isTypeCodeMemberC(goodsDetailVo!!.storeId)

        val specValueTextNormalResId = context.colorOf(ColorResources.colorSpecValueNormal)
        val specValueTextSelectedResId = context.colorOf(ColorResources.colorSpecValueSelected)
        val specValueTextDisableResId = context.colorOf(ColorResources.colorSpecValueDisable)

        val specUnitTextNormalResId = context.colorOf(ColorResources.colorSpecUnitNormal)
        val specUnitTextSelectedResId = context.colorOf(ColorResources.colorSpecUnitSelected)
        val specUnitTextDisableResId = context.colorOf(ColorResources.colorSpecUnitDisable)

        val specUnitBgNormalResId = Drawables.shape_spec_unit_bg
        val specUnitBgDisableResId = Drawables.shape_spec_unit_bg_disable

        val specBgSelectedResId =
            if (isTakeOut) Drawables.shape_take_out_spec_bg_selected else Drawables.shape_spec_bg_selected
        val specBgNormalResId = if (isTakeOut) Drawables.shape_take_out_spec_bg else Drawables.shape_spec_bg
        val specBgDisableResId = Drawables.shape_spec_bg_disable

        SpecResIds(
            specValueTextNormalResId,
            specValueTextSelectedResId,
            specValueTextDisableResId,
            specUnitTextNormalResId,
            specUnitTextSelectedResId,
            specUnitTextDisableResId,
            specUnitBgNormalResId,
            specUnitBgDisableResId,
            specBgSelectedResId,
            specBgNormalResId,
            specBgDisableResId
        )
    }

    /**
     * Every constructor inflates the container layout into this view, so the llSpec container that
     * bindGoods fills already exists.
     */
    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        inflateLayout(context)
    }

    /**
     * Joins the ids with commas and compares the result exactly with each SKU's specValueIds. For
     * example, ["12","34"] becomes "12,34", and the first SKU with that exact string is returned.
     * A null array or no match returns null.
     */
    private fun findSkuBySpecIds(specIds: Array<String>?): GoodsSku? {
        var find: GoodsSku? = null
        specIds?.let {
            var sIds = ""
            for (specId in specIds) {
                if (sIds.isNotBlank()) {
                    sIds += ","
                }
                sIds += specId
            }
            for (item in allSkuList) {
                if (item.specValueIds == sIds) {
                    find = item
                    break
                }
            }
        }
        return find
    }

    /**
     * Each value gets one of three styles: disabled if unavailable, otherwise selected if its id
     * is this group's entry, otherwise normal.
     */
    private fun updateSpecStyles() {
        val specRowsSize = specRows.size
        for (i in 0 until specRowsSize) {
            val rowViews = specRows[i]
            for (itemView in rowViews) {
                val tv = itemView.findViewById<TextView>(ViewIds.tvSpec)
                val ll = itemView.findViewById<LinearLayout>(ViewIds.llSpec)
                val tvSpecUnit = itemView.findViewById<TextView>(ViewIds.tvSpecUnit)
                val item = itemView.tag as SpecValueListVo
                val tValueId = "${item.specValueId}"
                val groupIndex = item.specGroupIndex
                if (isSpecValueAvailable(tValueId, groupIndex)) {
                    if (selectedSpecIds!![groupIndex] == tValueId) {
                        //选中状态
                        applySelectedStyle(itemView, ll, tv, tvSpecUnit)
                    } else {
                        //非选中状态
                        applyNormalStyle(itemView, ll, tv, tvSpecUnit)
                    }
                } else {
                    //禁用状态
                    applyDisabledStyle(itemView, ll, tv, tvSpecUnit)
                }
            }
        }
    }

    private fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(LayoutRes.widget_goods_detail_spec_layout, this, true)
    }

    /**
     * 设置规格为非选中状态
     */
    private fun applyNormalStyle(
        itemView: View,
        llSpec: LinearLayout,
        tvSpecValue: TextView,
        tvSpecUnit: TextView
    ) {
        tvSpecValue.setTextColor(specResIds.specValueTextNormalResId)
        tvSpecUnit.setTextColor(specResIds.specUnitTextNormalResId)
        tvSpecUnit.setBackgroundResource(specResIds.specUnitBgNormalResId)
        llSpec.setBackgroundResource(specResIds.specBgNormalResId)
        // Re-enabling and reattaching the listener here restores values that an earlier pass had
        // disabled.
        itemView.isEnabled = true
        itemView.setOnClickListener(itemClickListener)
    }

    /**
     * 根据sku剩余的数据 判断当前规格是否可选
     */
    private fun isSpecValueAvailable(specId: String, groupIndex: Int): Boolean {
        // Starts from the in-stock SKUs and narrows them once for every other group that has a
        // selection. The current group is skipped so that its own alternatives stay selectable.
        var skuList = allSkuList
        //先遍历其他选中规格项的可用数据
        selectedSpecIds?.let {
            for (i in selectedSpecIds!!.indices) {
                if (i != groupIndex && selectedSpecIds!![i].isNotEmpty()) {
                    val tempList = arrayListOf<GoodsSku>()
                    for (item in skuList) {
                        // A SKU's specValueIds is read positionally: the i-th comma-separated id
                        // belongs to group i.
                        val tempSpecId = item.specValueIds.split(",")[i]
                        if (tempSpecId == selectedSpecIds!![i]) {
                            tempList.add(item)
                        }
                    }
                    skuList = tempList
                }
            }
        }
        //根据已选的规格 的可用规格集合 判断当前规格是否可用
        // A specValueIds with fewer entries than groupIndex + 1 throws here and is treated as
        // unavailable.
        return try {
            // Example: in-stock SKUs "1,3" and "2,4" with selection ["1",""]. For group 1 value
            // "4", filtering on group 0 keeps only "1,3", whose group-1 id is "3", so "4" is
            // disabled.
            skuList.any { it.specValueIds.split(",")[groupIndex] == specId }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 设置规格为禁用状态
     */
    private fun applyDisabledStyle(
        itemView: View,
        llSpec: LinearLayout,
        tvSpecValue: TextView,
        tvSpecUnit: TextView
    ) {
        tvSpecValue.setTextColor(specResIds.specValueTextDisableResId)
        tvSpecUnit.setTextColor(specResIds.specUnitTextDisableResId)
        tvSpecUnit.setBackgroundResource(specResIds.specUnitBgDisableResId)
        llSpec.setBackgroundResource(specResIds.specBgDisableResId)
        // Removing the listener makes disabled values ignore taps until a later restyle makes them
        // available again.
        itemView.isEnabled = false
        itemView.setOnClickListener(null)
    }

    /**
     * 设置规格为选中状态
     */
    private fun applySelectedStyle(
        itemView: View,
        llSpec: LinearLayout,
        tvSpecValue: TextView,
        tvSpecUnit: TextView
    ) {
        tvSpecValue.setTextColor(specResIds.specValueTextSelectedResId)
        tvSpecUnit.setTextColor(specResIds.specUnitTextSelectedResId)
        // A selected value keeps the normal unit background and changes only the unit text colour.
        tvSpecUnit.setBackgroundResource(specResIds.specUnitBgNormalResId)
        llSpec.setBackgroundResource(specResIds.specBgSelectedResId)
        itemView.isEnabled = true
        itemView.setOnClickListener(itemClickListener)
    }

    /**
     * 缓存findViewById的结果避免重复查找
     */
    fun findViewByIdCached(id: Int): View? {
        if (viewCache == null) viewCache = hashMapOf()
        // The first lookup for an id stores its result in the map, and later calls return the
        // stored view without searching again.
        return viewCache!![id] ?: findViewById<View>(id).also { viewCache!![id] = it }
    }

    /**
     * 添加数据
     */
    fun bindGoods(
        goodsDetailVo: GoodsVo,
        selectSpec: GoodsSku?
    ) {
        this.goodsDetailVo = goodsDetailVo
        // If nothing is in stock, this list is empty, so every value is later styled disabled and
        // cannot be tapped.
        this.allSkuList = goodsDetailVo.goodsList.filter { it.goodsStorage > 0 }
        // Trailing empty entries are dropped when the string is split. If there is no selectSpec
        // and no in-stock SKU, selectedSpecIds keeps its previous value, which is null on the
        // first bind.
        if (selectSpec == null) {
            if (allSkuList.isNotEmpty()) {
                selectedSpecIds =
                    allSkuList[0].specValueIds.split(",").dropLastWhile { it.isEmpty() }
                        .toTypedArray()
            }
        } else {
            selectedSpecIds =
                selectSpec.specValueIds.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        }
        val specJsonSize = goodsDetailVo.specJson.size
        for (i in 0 until specJsonSize) {
            val spec = goodsDetailVo.specJson[i]
            // Inflated with no parent. The row is added to llSpec at the end of its iteration.
            val specMainView = LayoutInflater.from(context)
                .inflate(LayoutRes.template_goods_spec_layout, null)
            val tvSpecName = specMainView.findViewById<TextView>(ViewIds.tvSpecName)
            tvSpecName.text = spec.specName + ":"
            if (AccountConfig.isTypeCodeMemberC(goodsDetailVo.storeId)) {
                tvSpecName.gone()
            }
            val rvSpecList = specMainView.findViewById<FlexboxLayout>(ViewIds.rvSpecList)
            //添加到布局中的View集合
            val currentRowViews = arrayListOf<View>()
            for (specValue in spec.specValueList) {
                val specItemView = LayoutInflater.from(context)
                    .inflate(LayoutRes.template_goods_spec_item, null)
                val ivFlag = specItemView.findViewById<ImageView>(ViewIds.ivFlag)
                // A flag image appears only on values in a group whose specId is 0.
                ivFlag.visibility = if (spec.specId == 0) View.VISIBLE else View.GONE
                val tvSpecValue = specItemView.findViewById<TextView>(ViewIds.tvSpec)
                val tvSpecUnit = specItemView.findViewById<TextView>(ViewIds.tvSpecUnit)
                val marginLeft = specItemView.findViewById<Space>(ViewIds.marginLeft)
                val specName = specValue.specValueName
                val indexOfStart = specName.indexOf('(')
                val indexOfEnd = specName.indexOf(')')
                var showText = specName
                // A name of the form "(unit)text" is split into two parts. "(500g)Large" shows
                // "500g" in the unit badge and "Large" as the value. "(500g)" alone, where ')' is
                // the last character, or "()x" both fall to the else branch and show the whole
                // name.
                if (indexOfStart == 0 && indexOfEnd > indexOfStart + 1 && indexOfEnd < specName.lastIndex) {
                    //左侧有括号 并且有正确的开始和需要展示的字符串 则添加背景
                    marginLeft.gone()
                    tvSpecUnit.visible()
                    tvSpecUnit.text = specName.substring(indexOfStart + 1, indexOfEnd)
                    showText = specName.substring(indexOfEnd + 1)
                } else {
                    //没有左侧括号 则不显示规格名称位置的背景
                    marginLeft.visible()
                    tvSpecUnit.gone()
                }
                tvSpecValue.text = showText
                val paint = tvSpecValue.paint
                paint.isFakeBoldText = AccountConfig.isTypeCodeMemberC(goodsDetailVo.storeId)
                // Writes the group index into the data object itself. Both the click listener and
                // updateSpecStyles read it to find the matching selectedSpecIds entry.
                specValue.specGroupIndex = i
                specItemView.tag = specValue
                // This listener is only provisional, because the updateSpecStyles call below
                // removes it from values that are unavailable.
                specItemView.setOnClickListener(itemClickListener)
                rvSpecList.addView(specItemView)
                currentRowViews.add(specItemView)
            }
            // The row list is kept so that updateSpecStyles can revisit every value view on later
            // taps.
            specRows.add(currentRowViews)
            val llSpec = findViewByIdCached(ViewIds.llSpec) as LinearLayout
            llSpec.addView(specMainView)
            // This runs once per group, so every pass restyles the rows built so far, and the
            // final pass covers all of them.
            updateSpecStyles()
        }
    }

    fun setOnSelectSpecListener(listener: OnSelectSpecListener) {
        this.onSelectSpecListener = listener
    }

    /**
     * Called after every tap with the SKU that matches the full selection, or with null.
     */
    interface OnSelectSpecListener {
        /**
         * 已选中的sku回调
         */
        fun onSpecSelected(selectedSku: GoodsSku?)
    }

    /**
     * Holds the text colours and background drawables for the normal, selected and disabled
     * states. It is built once by specResIds.
     */
    internal data class SpecResIds(
        val specValueTextNormalResId: Int,
        val specValueTextSelectedResId: Int,
        val specValueTextDisableResId: Int,
        val specUnitTextNormalResId: Int,
        val specUnitTextSelectedResId: Int,
        val specUnitTextDisableResId: Int,
        val specUnitBgNormalResId: Int,
        val specUnitBgDisableResId: Int,
        val specBgSelectedResId: Int,
        val specBgNormalResId: Int,
        var specBgDisableResId: Int
    )

}
