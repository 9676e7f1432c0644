/*
 * Requests the home tab's data from two services and passes the results to an IndexView listener.
 * The topic request normalizes its list so a topic with id "0" always exists and comes first. A
 * failed topic request calls onRetry. A failed message-count request is ignored, so the badge
 * keeps its last state.
 */
package com.obtaren.dealer.ui.main.index

import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.base.presenter.BaseModel
import com.obtaren.dealer.api.IndexService
import com.obtaren.dealer.bean.api.ApiIndexTopSpecialTabListBean
import com.obtaren.topic.bean.TopSpecialValueJson
import com.obtaren.user.api.UserService
import com.obtaren.user.bean.MessageCountJson

class IndexModel : BaseModel() {
    /**
     * Both services are created lazily on first request.
     */
    private val indexService by lazy { API.getInstance(IndexService::class.java) }
    private val userService by lazy { API.getInstance(UserService::class.java) }

    /**
     * 首页置顶标签栏
     */
    fun requestTopTabs(listener: IndexView) {
        ApiUtils.request(this, indexService.indexTopTabList,
            object : ApiCallback<ApiIndexTopSpecialTabListBean> {
                override fun onFail(
                    errorCode: Int,
                    result: ApiResult<ApiIndexTopSpecialTabListBean>?,
                    e: Throwable?
                ) {
                    // Failure of any kind goes to onRetry, which leads to the error view and a
                    // later retry.
                    listener.onRetry()
                }

                override fun onSuccess(result: ApiResult<ApiIndexTopSpecialTabListBean>?) {
                    var topicList = result?.response?.list
                    // A null or empty response becomes a list holding only a default "Home" topic
                    // with id "0".
                    if (topicList == null || topicList.isEmpty()) {
                        topicList = ArrayList()
                        topicList.add(
                            TopSpecialValueJson().apply {
                                topicName = "Home"
                                topicId = "0"
                            }
                        )
                    } else {
                        // Each topic with id "0" is moved to index 0. removeAt and add keep the
                        // size the same, so the index range fixed at loop start stays valid. For
                        // example, [A, B, H] with H's id "0" becomes [H, A, B].
                        for (i in topicList.indices) {
                            val topic = topicList[i]
                            if (topic.topicId == "0") {
                                topicList.add(0, topicList.removeAt(i))
                            }
                        }
                        // If no topic has id "0", a default "Home" topic is prepended. For
                        // example, [A, B] becomes [Home, A, B].
                        if (topicList.none { it.topicId == "0" }) {
                            topicList.add(0, TopSpecialValueJson().apply {
                                topicName = "Home"
                                topicId = "0"
                            })
                        }
                    }
                    listener.showTopSpecials(topicList)
                }
            })
    }

    /**
     * 消息提示数量
     */
    fun requestMessageCount(listener: IndexView) {
        ApiUtils.request(this, userService.getMemberMessageCount(),
            object : ApiCallback<MessageCountJson> {
                // Failure is ignored, so nothing changes on screen.
                override fun onFail(
                    errorCode: Int,
                    result: ApiResult<MessageCountJson>?,
                    e: Throwable?
                ) {

                }

                override fun onSuccess(result: ApiResult<MessageCountJson>) {
                    // The response is passed straight to the listener.
                    listener.showMessageCount(result.response)
                }
            })
    }
}
