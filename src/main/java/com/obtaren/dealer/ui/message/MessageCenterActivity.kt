/*
 * Shows one row per message kind with its unread indicator. onCreate wires each row's click and
 * registers with EventBus, and onDestroy removes that registration. loadCount asks the server for
 * the member's counts; on success it shows or hides three dot views from booleans and sets two
 * count labels from numbers. A failed request or an empty body leaves every indicator as it was.
 */
package com.obtaren.dealer.ui.message

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.common.event.EventMessage
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.common.base.ZegoActivity
import com.obtaren.dealer.R
import com.obtaren.user.api.UserService
import com.obtaren.user.bean.MessageCountJson
import com.obtaren.user.ui.faq.FAQGoodsListActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The member's messages by kind, each with its unread mark from the message count: payment
 * (push type 1001), refund (1002) and express (1003) notices open their list, goods questions the
 * FAQ list, customer-service chat its route. The marks are read again on each resume and when a
 * push changes the counts (refreshMsgCountEvent).
 */
@Route(path = "/app/message/center")
class MessageCenterActivity : ZegoActivity() {
    /**
     * Created on first use and kept for the activity's lifetime.
     */
    private val userService by lazy { API.getInstance(UserService::class.java) }

    override fun updateStatusBar(): String = "消息中心"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_center)
        viewHelper.setTitle(R.string.message_center)
        findViewById<View>(R.id.llMsgPayment).setOnClickListener { MessageListActivity.start(this, MessageListActivity.TYPE_PAYMENT) }
        findViewById<View>(R.id.llMsgRefund).setOnClickListener { MessageListActivity.start(this, MessageListActivity.TYPE_REFUND) }
        findViewById<View>(R.id.llMsgExpress).setOnClickListener { MessageListActivity.start(this, MessageListActivity.TYPE_EXPRESS) }
        findViewById<View>(R.id.llMsgConsult).setOnClickListener { openActivity(FAQGoodsListActivity::class.java) }
        findViewById<View>(R.id.llMsgChat).setOnClickListener { ARouter.getInstance().build("/im/cs").navigation(this) }
        // Registered after the rows are wired. Registration needs at least one @Subscribe method,
        // which onEventMainThread provides.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after the first onCreate, so this one call covers the first
        // load as well as returning from a list.
        loadCount()
    }

    override fun onDestroy() {
        // Removes the registration made in onCreate, so the bus no longer delivers events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventMessage) {
        // Other events posted on the same bus are ignored.
        if (event.eventName == EventMessage.refreshMsgCountEvent) {
            loadCount()
        }
    }

    private fun loadCount() {
        ApiUtils.request(this, userService.getMemberMessageCount(), object : ApiCallback<MessageCountJson> {
            override fun onSuccess(result: ApiResult<MessageCountJson>) {
                // A success with no body returns early and changes no view.
                val count = result.response ?: return
                mark(R.id.vMsgPayment, count.isPaymentInformation)
                mark(R.id.vMsgRefund, count.isRefundInformation)
                mark(R.id.vMsgExpress, count.isExpressInformation)
                number(R.id.tvMsgConsultCount, count.consultingInformationQuantity)
                number(R.id.tvMsgChatCount, count.iMInformationQuantity)
            }

            // Errors are ignored, so the indicators keep their previous state.
            override fun onFail(code: Int, result: ApiResult<MessageCountJson>?, t: Throwable?) {
            }
        })
    }

    private fun mark(id: Int, unread: Boolean) {
        // GONE rather than INVISIBLE, so a hidden dot takes no space in the row.
        findViewById<View>(id).visibility = if (unread) View.VISIBLE else View.GONE
    }

    private fun number(id: Int, count: Int) {
        val view = findViewById<TextView>(id)
        // The text is set even when it will be hidden. For example, 3 shows "3", while 0 or a
        // negative count hides the label.
        view.text = count.toString()
        view.visibility = if (count > 0) View.VISIBLE else View.GONE
    }
}
