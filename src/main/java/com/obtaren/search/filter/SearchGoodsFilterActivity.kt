/*
 * Lets the user edit a search condition (price range, five flag tags, a category and that
 * category's attributes) and returns it to the calling fragment. `start` puts `condition.clone()`
 * under "data", and `searchCondition` lazily reads that object back. Picking a category (request
 * 102) loads its attributes from `SearchService`, and editing an attribute (request 101) redraws
 * the rows. The Sure button runs `updateStatusBar` to copy price fields and tag views into the
 * condition, then sets the result and finishes. Reset calls `resetCondition` and re-reads every
 * widget from the condition.
 */
package com.obtaren.search.filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics.event.TrackEvent
import analytics.event.EventTracker
import app.common.search.R
import app.common.view.gone
import app.common.view.visible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.base.BaseActivity
import com.obtaren.search.api.SearchService
import com.obtaren.search.api.bean.ApiSearchAttributeListBean
import com.obtaren.search.bean.Attribute
import com.obtaren.search.bean.SearchCategory
import com.obtaren.search.bean.SearchCondition
import com.obtaren.search.filter.category.SearchGoodsCategoryActivity

class SearchGoodsFilterActivity : BaseActivity() {
    // Drops a leading "0" from price input
    private class PriceTextWatcher(private val editText: EditText) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        /**
         * `setText` fires this watcher again, so "007" becomes "07" and then "7". A lone "0" is
         * kept because length must exceed 1, and the cursor is moved to the end after each strip.
         */
        override fun afterTextChanged(s: Editable?) {
            if (s.toString().length > 1 && s.toString().startsWith("0")) {
                val str = s.toString().substring(1, s.toString().length)
                editText.setText(str)
                editText.setSelection(editText.text.toString().length)
            }
        }
    }

    /**
     * Crashes if the intent has no extras or no "data" entry. Every method here mutates this one
     * object, which is what Sure returns.
     */
    private val searchCondition: SearchCondition by lazy { intent!!.extras!!.getParcelable<SearchCondition>("data")!! }

    private val searchService: SearchService by lazy { API.getInstance(SearchService::class.java) }

    /**
     * Stays null until `bindAttributes` receives a non-empty list, and a new adapter is built on
     * each such bind.
     */
    private var adapter: AttrAdapter? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled child screen leaves the condition untouched.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // Comes back from `SearchGoodsAttrListActivity`, which `AttrAdapter` opens. Redrawing
            // makes the rows re-read `selectedAttrNames`, and `attr` is re-synced from
            // `attributeList`.
            101 -> {
                adapter?.notifyDataSetChanged()
                searchCondition.attr = searchCondition.attributeList
            }
            // Comes back from `SearchGoodsCategoryActivity`, opened by the `rlCategory` row.
            102 -> {
                if (data == null) {
                    return
                }
                val isClearCate = data.extras == null
                if (isClearCate) {// no extras: category selection cleared
                    findViewById<TextView>(R.id.tvCategory).text = getString(R.string
                            .layout_activity_search_good_select20)
                    // An empty catId plus a null attribute list hides the attribute rows.
                    searchCondition.catId = ""
                    bindAttributes(null)
                    return
                }

                val category = data.extras!!.getParcelable<SearchCategory>("data")
                searchCondition.catId = category?.categoryId
                // A child is selected only if its id equals the picked one, so any earlier pick is
                // unselected across every parent.
                for (categoryParent in searchCondition.categoryNavVoList) {
                    for (childCategory in categoryParent.categoryList) {
                        childCategory.isSelected = childCategory.categoryId == category?.categoryId
                    }
                }
                findViewById<TextView>(R.id.tvCategory).text = category?.categoryName
                // Old attribute rows stay on screen until this request succeeds; on failure they
                // are not replaced.
                loadAttributes(category?.categoryId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_goods_filter)
        viewHelper.setTitleText(getString(R.string.com_obtaren_shop_ui_good_searchgoodselectdialog0))
        initViews()
        initTags()
    }

    /**
     * Both price fields get their own watcher instance, bound to the field it edits.
     */
    private fun initViews() {
        findViewById<EditText>(R.id.etPriceFrom).addTextChangedListener(
                PriceTextWatcher(findViewById(R.id.etPriceFrom)))
        findViewById<EditText>(R.id.etPriceTo).addTextChangedListener(
                PriceTextWatcher(findViewById(R.id.etPriceTo)))
        findViewById<LinearLayout>(R.id.rlCategory).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                SearchGoodsCategoryActivity.start(activity, searchCondition, 102)
            }
        })
        findViewById<Button>(R.id.btnReset).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                resetFilterState()
            }
        })
        findViewById<Button>(R.id.btnSure).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Must run before bundling, otherwise the returned condition would lack the typed
                // prices and the tag state. Tracking after `finish` still works because it only
                // reads `searchCondition`.
                updateStatusBar()
                val bundle = Bundle()
                bundle.putParcelable("data", searchCondition)
                val intent = Intent()
                intent.putExtras(bundle)
                setResult(Activity.RESULT_OK, intent)
                finish()

                trackFilterSearch()

            }
        })
        val priceArray = searchCondition.priceForDisplay
        findViewById<EditText>(R.id.etPriceFrom).setText(priceArray[0])
        // `Int.MAX_VALUE` as text marks "no upper bound"; e.g. ["100", "2147483647"] shows 100 and
        // an empty To field.
        if (priceArray[1] == Int.MAX_VALUE.toString()) {
            findViewById<EditText>(R.id.etPriceTo).setText("")
        } else {
            findViewById<EditText>(R.id.etPriceTo).setText(priceArray[1])
        }

        refreshCategoryLabel()
        findViewById<TextView>(R.id.tvCategory).isFocusableInTouchMode = true

        // Shows attributes already carried in by the incoming condition.
        bindAttributes(searchCondition.attributeList)
    }

    /**
     * Each tag's key is looked up in `searchConditionMap`, and a value of "1" means selected. The
     * `SearchTag` is stored in the view's tag so `updateStatusBar` and `resetFilterState` can
     * recover the key.
     */
    private fun initTags() {
        val tagList = mutableListOf<SearchTag>()
        tagList.add(SearchTag(getString(R.string.Tag_Flash_Sales), "promotion"))
        tagList.add(SearchTag(getString(R.string.Tag_Coupons), "voucher"))
        tagList.add(SearchTag(getString(R.string.Tag_With_Gift), "gift"))
        tagList.add(SearchTag(getString(R.string.Tag_Local_3days), "is3Days"))
        tagList.add(SearchTag(getString(R.string.Tag_Free_Shipping), "express"))
        for (tag in tagList) {
            val preconditionMap = searchCondition.searchConditionMap
            val itemView = LayoutInflater.from(this).inflate(R.layout.template_goods_filter_tag_item, null)
            val tvFilter = itemView.findViewById<TextView>(R.id.tvFilter)
            tvFilter.text = tag.displayText
            tvFilter.tag = tag
            tvFilter.isSelected = preconditionMap[tag.tag] != null && preconditionMap[tag.tag] == "1"
            // The listener writes into the map reference read here. `updateStatusBar` later
            // rewrites the map from the view states, so the returned map matches what is shown.
            tvFilter.setOnClickListener(TagClickListener(preconditionMap, tag))
            findViewById<FlexboxLayout>(R.id.fblTag).addView(itemView)
        }
    }

    /**
     * A null or empty id sends no request. The loading dialog is dismissed in both callbacks.
     */
    private fun loadAttributes(cid: String?) {
        if (TextUtils.isEmpty(cid)) {
            return
        }
        showLoadingDialog()
        ApiUtils.request(this, searchService.getSearchAttribute(cid), object : ApiCallback<ApiSearchAttributeListBean> {
            override fun onSuccess(result: ApiResult<ApiSearchAttributeListBean>?) {
                dismissDialogs()
                // A null result or response binds nothing, and the current rows stay.
                if (result == null || result.response == null) {
                    return
                }
                bindAttributes(result.response.attributeList)

                //把属性保存到condition
                searchCondition.attr = result.response.attributeList
            }

            override fun onFail(code: Int, result: ApiResult<ApiSearchAttributeListBean>?, throwable: Throwable?) {
                dismissDialogs()
                ApiUtils.showRequestMsgToast(activity, result)
            }
        })
    }

    /**
     * The list is stored in the condition even when null or empty; in that case the rows are
     * hidden rather than bound.
     */
    private fun bindAttributes(attList: List<Attribute>?) {
        searchCondition.attributeList = attList

        //显示
        if (attList.isNullOrEmpty()) {
            findViewById<RecyclerView>(R.id.rvAttr).gone()
        } else {
            adapter = AttrAdapter(attList!!)
            findViewById<RecyclerView>(R.id.rvAttr).isNestedScrollingEnabled = false
            findViewById<RecyclerView>(R.id.rvAttr).adapter = adapter
            findViewById<RecyclerView>(R.id.rvAttr).visible()
        }
    }

    /**
     * Price text is passed raw to `setPrice`. For each tag view, the key is set to "1" if selected
     * and removed otherwise, so no stale key survives.
     */
    private fun updateStatusBar() {
        searchCondition.setPrice(findViewById<EditText>(R.id.etPriceFrom).text.toString(),
                findViewById<EditText>(R.id.etPriceTo).text.toString())
        val preconditionMap = searchCondition.searchConditionMap

        val num = findViewById<FlexboxLayout>(R.id.fblTag).childCount
        for (i in 0 until num) {
            val value = findViewById<FlexboxLayout>(R.id.fblTag).getChildAt(i).findViewById<TextView>(R.id.tvFilter)
            val tag = value.tag as SearchTag
            if (value.isSelected) {
                preconditionMap.put(tag.tag, "1")
            } else {
                preconditionMap.remove(tag.tag)
            }
        }

        searchCondition.attr = searchCondition.attributeList
    }

    /**
     * Each flag becomes the yes or no `TrackEvent` constant depending on whether its map value is
     * "1". A missing price is sent as an empty string.
     */
    private fun trackFilterSearch() {
        try {
            val price = searchCondition.searchConditionMap["price"]

            val category = searchCondition.findSelectedSearchCategory()
            val categoryName = category?.categoryName

            EventTracker.trackGoodsFilter(price ?: "",
                    if (searchCondition.searchConditionMap["promotion"] == "1") TrackEvent.是 else TrackEvent.否,
                    if (searchCondition.searchConditionMap["voucher"] == "1") TrackEvent.是 else TrackEvent.否,
                    if (searchCondition.searchConditionMap["gift"] == "1") TrackEvent.是 else TrackEvent.否,
                    if (searchCondition.searchConditionMap["is3Days"] == "1") TrackEvent.是 else TrackEvent.否,
                    if (searchCondition.searchConditionMap["express"] == "1") TrackEvent.是 else TrackEvent.否,
                    if (searchCondition.searchConditionMap["own"] == "1") TrackEvent.是 else TrackEvent.否,
                    categoryName
            )
        } catch (ex: Exception) {
            // Any exception is caught here, after `finish`, so tracking never affects the returned
            // result.
            ex.printStackTrace()
        }
    }

    /**
     * Rebuilds the category label, attributes, prices and tag states from whatever
     * `resetCondition` leaves in the condition.
     */
    private fun resetFilterState() {
        searchCondition.resetCondition()
        refreshCategoryLabel()
        bindAttributes(searchCondition.attributeList)
        val priceArray = searchCondition.priceForDisplay
        findViewById<EditText>(R.id.etPriceFrom).setText(priceArray[0])
        findViewById<EditText>(R.id.etPriceTo).setText(priceArray[1])

        // Only the view states are refreshed here; the map is rewritten from them on Sure.
        for (i in 0 until findViewById<FlexboxLayout>(R.id.fblTag).childCount) {
            val view = findViewById<FlexboxLayout>(R.id.fblTag).getChildAt(i).findViewById<TextView>(R.id.tvFilter)
            val tag = view.tag as SearchTag
            view.isSelected = searchCondition.searchConditionMap[tag.tag] == "1"
        }
    }

    /**
     * Falls back to the default "select" string when `findSelectedSearchCategory` finds nothing.
     */
    private fun refreshCategoryLabel() {
        val category = searchCondition.findSelectedSearchCategory()
        findViewById<TextView>(R.id.tvCategory).text = if (category == null) getString(R
                .string.layout_activity_search_good_select20) else category.categoryName
    }

    /**
     * Each row shows an attribute name and its selected values. Tapping a row opens the value list
     * with request 101, which `onActivityResult` handles.
     */
    private inner class AttrAdapter(data: List<Attribute>) : BaseQuickAdapter<Attribute, BaseViewHolder>(R
    .layout.template_search_goods_attr_item, data) {
        override fun convert(helper: BaseViewHolder, item: Attribute?) {
            // A null item leaves the row unbound and without a click handler.
            if (item == null) {
                return
            }
            helper.setText(R.id.tvAttr, item.attributeName)
            helper.setText(R.id.tvValue, item.selectedAttrNames)
            helper.getView<LinearLayout>(R.id.llItem).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    SearchGoodsAttrListActivity.start(activity, 101, item)
                }
            })
        }
    }

    /**
     * Toggles the view first, then mirrors the new state into the map at once: "1" when selected,
     * the key removed when not.
     */
    private class TagClickListener(private val conditionMap: HashMap<String, String>, private val searchTag:
    SearchTag) : View.OnClickListener {
        override fun onClick(v: View?) {
            v!!.isSelected = !v.isSelected
            if (v.isSelected) {
                conditionMap[searchTag.tag] = "1"
            } else {
                conditionMap.remove(searchTag.tag)
            }
        }
    }

    /**
     * `displayText` is the label shown on the chip; `tag` is the key into `searchConditionMap`.
     */
    class SearchTag(var displayText: String, var tag: String)

    companion object {
        /**
         * The result goes to the fragment's `onActivityResult` under `requestCode`. The cloned
         * condition is stored under "data", the same key `searchCondition` reads.
         */
        fun start(fragment: Fragment, condition: SearchCondition, requestCode: Int) {
            val intent = Intent(fragment.context, SearchGoodsFilterActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("data", condition.clone())
            intent.putExtras(bundle)
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
