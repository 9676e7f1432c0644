/*
 * Binds each Address to an address-list row and forwards edit, delete and row taps to abstract
 * callbacks that a subclass must implement. It also caps the width of the name text so the name
 * cannot run into the right-hand controls. That width is measured on the first bind of an Address
 * and stored on the Address, so later binds of the same item reuse it.
 */
package com.obtaren.user.ui.address.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ids.LayoutResources
import app.ids.ViewIds
import app.util.DisplayTextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obtaren.app.AppConfig
import com.obtaren.common.bean.Address

abstract class AddressListAdapter(data: List<Address>) :
    BaseQuickAdapter<Address, BaseViewHolder>(LayoutResources.template_address_list_item, data) {

    /**
     * 点击编辑
     */
    abstract fun onEditClick(address: Address)
    abstract fun onDeleteClick(address: Address)
    abstract fun onAddressClick(address: Address)

    override fun convert(helper: BaseViewHolder, item: Address?) {
        item?.let {
            val llRight = helper.getView<LinearLayout>(ViewIds.llRight)
            helper.setText(ViewIds.textAddressPhone, it.mobPhone)
            helper.setText(ViewIds.tvArea, it.displayAreaInfo)
            helper.setText(ViewIds.tvAddress, it.displayAddress)
            // The default tag is visible only when isDefault is 1; any other value removes it from
            // the layout.
            helper.setGone(ViewIds.tvDefault, it.isDefault == 1)
            val ivEdit = helper.getView<ImageView>(ViewIds.ivEdit)
            // Listeners are set again on every bind because row views are recycled, so each tap
            // reports the item currently bound.
            ivEdit.setOnClickListener { onEditClick(item) }
            val ivDel = helper.getView<ImageView>(ViewIds.ivDel)
            ivDel.setOnClickListener { onDeleteClick(item) }
            val llAddress = helper.getView<LinearLayout>(ViewIds.llAddress)
            llAddress.setOnClickListener { onAddressClick(item) }

            // Zero marks a width not yet computed for this Address.
            if (it.realNameTextViewWidth == 0) {
                it.realNameTextViewWidth = calculateNameMaxWidth(llRight)
            }
            val textAddressName = helper.getView<TextView>(ViewIds.textAddressName)
            textAddressName.text = it.displayRealName
            textAddressName.maxWidth = it.realNameTextViewWidth
        }

    }


    //计算地址名字可以显示的最长的宽度值
    private fun calculateNameMaxWidth(llRight: LinearLayout): Int {
        llRight.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val llRightWidth = llRight.measuredWidth
        val phoneWidth = DisplayTextUtils.dpToPx(mContext, 10f + 10f + 10f)
        // For example, a 1080px screen, 30dp at density 3 (90px) and a 300px right-hand layout
        // leave 690px for the name.
        return AppConfig.screenWidth - phoneWidth - llRightWidth
    }

}
