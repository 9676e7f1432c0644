/*
 * Lets the user pick up to five values of one search attribute and writes the choice back onto
 * that attribute. start() keeps the Attribute in a static field instead of the intent. The adapter
 * flips isSelected on its AttributeValue items as rows are tapped. confirmSelection joins the
 * selected names into selectedAttrNames before finishing with RESULT_OK. The result carries no
 * data, so the caller reads the selection from the same Attribute object it passed in.
 */
package com.obtaren.search.filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res3.LayoutRes
import app.res3.ResourceIds
import app.res3.ViewIds
import app.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obtaren.base.BaseActivity
import com.obtaren.base.ViewHelper
import com.obtaren.search.bean.Attribute
import com.obtaren.search.bean.AttributeValue

class SearchGoodsAttrListActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_search_goods_attr_list)
        // start() must have set pendingAttribute first; opening the activity any other way fails
        // on these non-null assertions.
        getViewHelper().setTitleText(pendingAttribute!!.attributeName)
        findViewById<RecyclerView>(ViewIds.attrRecyclerView).adapter =
            AttrValueAdapter(pendingAttribute!!.attributeValueList)

        findViewById<TextView>(ViewIds.tvSure).setOnClickListener {
            confirmSelection()
        }
        // The sure button, the title back arrow and the system back key all end in
        // confirmSelection, so leaving the page keeps the current picks.
        getViewHelper().setBackListener(object : ViewHelper.OnBackClickListener{
            override fun onBackClick() {
                confirmSelection()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared only when finishing, so an instance recreated after a configuration change still
        // finds the attribute.
        if (isFinishing) pendingAttribute = null
    }

    override fun onBackPressed() {
        // super is not called, so back never cancels; it saves and returns RESULT_OK.
        confirmSelection()
    }

    companion object AttrListLauncher {

        private var pendingAttribute: Attribute? = null

        fun start(activity: Activity, requestCode: Int, attr: Attribute) {
            pendingAttribute = attr
            activity.startActivityForResult(Intent(activity, SearchGoodsAttrListActivity::class.java), requestCode)
        }

    }

    // Stores the selected value names, comma separated, on the attribute and closes the page
    private fun confirmSelection() {
        pendingAttribute?.run {
            // For values A selected, B not and C selected, this yields "A,C". With nothing
            // selected it stores an empty string.
            val selectedAttr = StringBuilder()
            attributeValueList.forEach { attr ->
                if (!attr.isSelected) return@forEach
                if (selectedAttr.isNotEmpty()) selectedAttr.append(",")
                selectedAttr.append(attr.attributeValueName)
            }
            this.selectedAttrNames = selectedAttr.toString()
        }
        // The result is RESULT_OK even when pendingAttribute is null and nothing was stored.
        setResult(Activity.RESULT_OK)
        finish()
    }


    private class AttrValueAdapter(
        data: MutableList<AttributeValue>
    ) : BaseQuickAdapter<AttributeValue, BaseViewHolder>(LayoutRes.template_search_goods_attr_select_item, data) {

        override fun convert(helper: BaseViewHolder, item: AttributeValue?) {
            item ?: return
            helper.setText(ViewIds.tvAttr, item.attributeValueName)
            helper.getView<ImageView>(ViewIds.ivSelect).apply {
                // The row is bound from the item flag on each bind, so a recycled view shows the
                // right state.
                isSelected = item.isSelected
                setOnClickListener { v ->
                    // At most five values may be selected
                    if (!isSelected && countSelected() >= 5) {
                        ToastUtils.showToast(mContext, mContext
                            .resources
                            .getString(ResourceIds.com_obtaren_shop_ui_good_searchgoodselectdialog4))
                        return@setOnClickListener
                    }
                    // Deselecting is never blocked: with five selected, tapping a sixth shows the
                    // toast and returns above, while tapping a selected one clears it and leaves
                    // four. The view flag is copied to the item so confirmSelection sees it.
                    v.isSelected = !v.isSelected
                    item.isSelected = v.isSelected
                }
            }
        }

        private fun countSelected(): Int {
            val selectedBeans = mutableListOf<AttributeValue>()
            // Counts across the whole adapter data, not just the rows on screen.
            for (bean in this@AttrValueAdapter.mData) {
                if (bean.isSelected) {
                    selectedBeans.add(bean)
                }
            }
            return selectedBeans.size
        }
    }

}
