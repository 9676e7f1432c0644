/*
 * Binds a timestamp separator row, chosen by view type 4, by showing the message's preformatted
 * time text. A null message leaves whatever the reused row last showed.
 */
package com.obtaren.im.provider

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.im.Layouts
import com.obtaren.im.ViewIds
import com.obtaren.im.bean.TimeTipMsg

class TimeTipItemProvider : BaseItemProvider<TimeTipMsg, BaseViewHolder>() {

    override fun viewType(): Int = 4

    override fun layout(): Int = Layouts.template_im_time_tip_item

    override fun convert(helper: BaseViewHolder, msg: TimeTipMsg?, position: Int) {
        if (msg == null) {
            return
        }

        val tvTime = helper.getView<TextView>(ViewIds.tvTime)
        tvTime.text = msg.formatTime
    }
}
