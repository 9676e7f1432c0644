/*
 * Pages through one kind of member message into a RecyclerView. onReload resets page to 1 and
 * calls loadPage, and the adapter's load-more listener calls loadPage again, so page is the only
 * state shared between requests. On success, a first page builds a new adapter and later pages
 * append to it, then page advances. On failure, page 1 shows the error view and later pages report
 * a load-more failure.
 */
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
import com.obtaren.widget.loadmore.GlobalLoadMoreView

/**
 * The notices of one kind (the "type" extra, a push type: 1001 payment, 1002 refund, 1003
 * express), newest first, a page at a time; the server marks them read as it lists them.
 */
class MessageListActivity : ZegoActivity(), ContainerLayout.ReloadListener {
    private val userService by lazy { API.getInstance(UserService::class.java) }
    /**
     * Read once, on first use. A missing extra falls back to TYPE_PAYMENT, so the screen then
     * lists payment notices.
     */
    private val type by lazy { intent.getStringExtra("type") ?: TYPE_PAYMENT }
    private var adapter: MessageAdapter? = null
    /**
     * Number of the next page to request, starting at 1; onReload resets it, and it advances only
     * after a successful load.
     */
    private var page = 1

    override fun updateStatusBar(): String = "消息列表"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_list)
        // Any type other than refund or express, including unknown strings, gets the payment
        // title.
        viewHelper.setTitle(when (type) {
            TYPE_REFUND -> R.string.message_refund
            TYPE_EXPRESS -> R.string.message_express
            else -> R.string.message_payment
        })
        viewHelper.setContentLayout(findViewById(R.id.rvMessage))
        viewHelper.setReloadListener(this)
        // The first load goes through onReload, so it shares the same reset and loading view as a
        // retry from the error view.
        onReload()
    }

    override fun onReload() {
        viewHelper.showLoading()
        page = 1
        loadPage()
    }

    // 20 a page: a shorter page is the last.
    private fun loadPage() {
        ApiUtils.request(this, userService.getMemberMessageList(type, page), object : ApiCallback<ApiMessageListBean> {
            override fun onSuccess(result: ApiResult<ApiMessageListBean>) {
                // A missing body or list becomes an empty list and is handled like a page with no
                // messages.
                val messages = result.response?.memberMessageList.orEmpty()
                // An empty first page shows the empty state and returns before page++, so page
                // stays at 1 for a reload.
                if (page == 1 && messages.isEmpty()) {
                    viewHelper.showEmpty(DrawableIds.no_data_a, getString(R.string.message_empty), "")
                    return
                }
                if (page == 1) {
                    viewHelper.showContent()
                    // A new adapter is built for every first page, so a reload replaces the rows
                    // appended earlier instead of adding to them.
                    adapter = MessageAdapter(messages)
                    adapter!!.setLoadMoreView(GlobalLoadMoreView())
                    // The listener calls loadPage, which reads page at that moment, so it requests
                    // whatever page the last success left.
                    adapter!!.setOnLoadMoreListener({ loadPage() }, findViewById<RecyclerView>(R.id.rvMessage))
                    findViewById<RecyclerView>(R.id.rvMessage).adapter = adapter
                } else {
                    adapter?.addData(messages)
                }
                // Advanced after the data is placed. For example, after page 1 loads, page is 2
                // and the next load-more asks for page 2.
                page++
                if (messages.size < 20) {
                    // loadMoreEnd stops further load-more calls. A later page that comes back
                    // empty also ends here: nothing is appended, page still advances, and a size
                    // of 0 is below 20.
                    adapter?.loadMoreEnd()
                } else {
                    adapter?.loadMoreComplete()
                }
            }

            override fun onFail(code: Int, result: ApiResult<ApiMessageListBean>?, t: Throwable?) {
                // page++ runs only on success, so page still names the failed page and the next
                // load-more asks for the same one.
                if (page == 1) {
                    viewHelper.showError()
                } else {
                    adapter?.loadMoreFail()
                }
            }
        })
    }

    private class MessageAdapter(data: List<ApiMessageListBean.MemberMessageListBean>) :
        BaseQuickAdapter<ApiMessageListBean.MemberMessageListBean, BaseViewHolder>(R.layout.template_message_item, data) {
        override fun convert(helper: BaseViewHolder, item: ApiMessageListBean.MemberMessageListBean?) {
            // item is nullable in this signature; a null item sets null, which clears both text
            // views.
            helper.getView<TextView>(R.id.tvMessageContent).text = item?.messageContent
            helper.getView<TextView>(R.id.tvMessageTime).text = item?.addTime
        }
    }

    companion object {
        /**
         * Sent unchanged as the type argument of getMemberMessageList, and also compared to choose
         * the title.
         */
        const val TYPE_PAYMENT = "1001"
        const val TYPE_REFUND = "1002"
        const val TYPE_EXPRESS = "1003"

        fun start(context: Context, type: String) {
            context.startActivity(Intent(context, MessageListActivity::class.java).putExtra("type", type))
        }
    }
}
