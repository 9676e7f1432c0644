package com.obtaren.dealer.ui.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.DrawableIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.common.base.ZegoActivity
import com.obtaren.dealer.R
import com.obtaren.user.api.UserService
import com.obtaren.user.api.bean.ApiMessageListBean
import com.obtaren.widget.ContainerLayout

/**
 * The notices of one kind (the "type" extra, a push type: 1001 payment, 1002 refund, 1003
 * express), newest first; the server marks them read as it lists them.
 */
class MessageListActivity : ZegoActivity(), ContainerLayout.ReloadListener {
    private val userService by lazy { API.getInstance(UserService::class.java) }
    private val type by lazy { intent.getStringExtra("type") ?: TYPE_PAYMENT }

    override fun updateStatusBar(): String = "消息列表"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_list)
        viewHelper.setTitle(when (type) {
            TYPE_REFUND -> R.string.message_refund
            TYPE_EXPRESS -> R.string.message_express
            else -> R.string.message_payment
        })
        viewHelper.setContentLayout(findViewById(R.id.rvMessage))
        viewHelper.setReloadListener(this)
        onReload()
    }

    override fun onReload() {
        viewHelper.showLoading()
        ApiUtils.request(this, userService.getMemberMessageList(type, 1), object : ApiCallback<ApiMessageListBean> {
            override fun onSuccess(result: ApiResult<ApiMessageListBean>) {
                val messages = result.response?.memberMessageList
                if (messages.isNullOrEmpty()) {
                    viewHelper.showEmpty(DrawableIds.no_data_a, getString(R.string.message_empty), "")
                    return
                }
                viewHelper.showContent()
                findViewById<RecyclerView>(R.id.rvMessage).adapter = MessageAdapter(messages)
            }

            override fun onFail(code: Int, result: ApiResult<ApiMessageListBean>?, t: Throwable?) {
                viewHelper.showError()
            }
        })
    }

    private class MessageAdapter(data: List<ApiMessageListBean.MemberMessageListBean>) :
        BaseQuickAdapter<ApiMessageListBean.MemberMessageListBean, BaseViewHolder>(R.layout.template_message_item, data) {
        override fun convert(helper: BaseViewHolder, item: ApiMessageListBean.MemberMessageListBean?) {
            helper.getView<TextView>(R.id.tvMessageContent).text = item?.messageContent
            helper.getView<TextView>(R.id.tvMessageTime).text = item?.addTime
        }
    }

    companion object {
        const val TYPE_PAYMENT = "1001"
        const val TYPE_REFUND = "1002"
        const val TYPE_EXPRESS = "1003"

        fun start(context: Context, type: String) {
            context.startActivity(Intent(context, MessageListActivity::class.java).putExtra("type", type))
        }
    }
}
