/*
 * Binds a system notice row, chosen by view type 3, by putting the message's display text into the
 * single tip view. A null message leaves the row untouched.
 */
package com.obtaren.im.provider

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.im.Layouts
import com.obtaren.im.ViewIds
import com.obtaren.im.bean.SystemMsg

class SystemItemProvider : BaseItemProvider<SystemMsg, BaseViewHolder>() {

    override fun viewType(): Int = 3

    override fun layout(): Int = Layouts.template_im_system_msg_item

    override fun convert(helper: BaseViewHolder, msg: SystemMsg?, position: Int) {
        if (msg == null) {
            return
        }

        val tvTip = helper.getView<TextView>(ViewIds.tvTip)
        tvTip.text = msg.displayContent
    }
}
