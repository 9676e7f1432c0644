/*
 * Inflates a panel that lists contacts matching a typed mobile number and reports the chosen
 * contact to one OnContactSelectedListener. showMatches decides from the list whether to hide the
 * panel, select directly or bind a new ContactMatchAdapter and show it. Tapping a row reports that
 * contact, hides the keyboard and hides the panel. Tapping llContact hides the panel without a
 * selection.
 */
package com.obtaren.recharge.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.res.R
import app.util.DensityUtil
import app.common.view.gone
import app.common.view.visible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obtaren.bean.Contact

class ContactMatchList : LinearLayout {
    private var listener: OnContactSelectedListener? = null
    /**
     * Looked up lazily, so initView must inflate the layout before these views are first used.
     */
    private val recyclerView: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.rvQuestList)
    }
    private val llContact: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.llContact)
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        // Every constructor calls this, so the layout is attached however the view is created.
        View.inflate(context, R.layout.widget_contact_match_list, this)
        llContact.setOnClickListener {
            gone(this)
        }
    }

    fun showMatches(mobile: String, list: List<Contact>?) {
        if (list == null || list.isEmpty()) {
            gone(this)
            return
        }

        // A single exact match is selected directly without showing the list
        if (list.size == 1 && list[0].phone == mobile) {
            listener?.onContactSelected(list[0])
            gone(this)
            return
        }

        // A new adapter is built on each call, replacing the previous list.
        val adapter = ContactMatchAdapter(list)
        recyclerView.adapter = adapter
        visible(this)
    }


    private inner class ContactMatchAdapter(data: List<Contact>) : BaseQuickAdapter<Contact, BaseViewHolder>(R.layout.template_eload_contact_item, data) {

        override fun convert(helper: BaseViewHolder, item: Contact?) {
            item?.let { contact ->
                helper.getView<TextView>(R.id.tvName).text = contact.name
                helper.getView<TextView>(R.id.tvPhone).text = contact.phone
                // Set inside convert, so each bound row reports the contact it currently shows.
                helper.getView<RelativeLayout>(R.id.rlContact).setOnClickListener {
                    listener?.onContactSelected(contact)
                    DensityUtil.hideKeyboard(context, llContact)
                    gone(this@ContactMatchList)
                }
            }
        }
    }

    /**
     * A later call replaces the earlier listener; without one, a selection is reported to no one.
     */
    fun setOnContactMatchListListener(listener: OnContactSelectedListener) {
        this.listener = listener
    }

    interface OnContactSelectedListener {
        fun onContactSelected(contact: Contact)
    }
}
