/*
 * Loads topic pages for the home and special screens and turns the server data into adapter rows
 * for a TopicView. loadTopic routes a topic id to one of three loaders: the dealer home path with
 * its own versioned JSON cache, the cache-or-server home path, or a special-topic request. Every
 * topic response passes through buildItemList. When a home response holds a flash-goods topic, a
 * second request fills that row through loadFlashGoods. Separate calls fetch guess-you-like pages,
 * the wallet, the user guide and the home version check, and each reports to the listener through
 * a nested callback class.
 */
package com.obtaren.topic

import app.analytics.event.AnalyticsEvent
import app.account.AccountConfig
import app.common.event.EventMessage
import app.member.session.MemberSession
import app.util.AppUtils
import app.util.StatsReporter
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCacheCallback
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiManager
import com.obtaren.api.base.ApiResult
import com.obtaren.api.bean.ApiDataCacheBean
import com.obtaren.api.cache.ApiCache
import com.obtaren.api.util.ApiUtils
import com.obtaren.base.presenter.BaseModel
import com.obtaren.common.api.CommonService
import com.obtaren.common.api.bean.ApiGuessYouLikeDataBean
import com.obtaren.common.bean.GuessYouLikeImage
import com.obtaren.common.bean.TopicItem
import com.obtaren.common.widget.guide.bean.UserGuideBean
import com.obtaren.topic.api.TopicService
import com.obtaren.topic.bean.ApiDealerIndexTopicBean
import com.obtaren.topic.bean.ApiFlashGoodsBean
import com.obtaren.topic.bean.ApiTopicBean
import com.obtaren.user.api.UserService
import com.obtaren.user.api.bean.ApiWalletBean
import org.greenrobot.eventbus.EventBus

class TopicRepository : BaseModel() {
    /**
     * Topic type that marks a flash-goods row. buildItemList turns it into an empty placeholder,
     * and the home loaders then call loadFlashGoods for its data.
     */
    private val FLASH_GOODS_TOPIC = "home11"
    /**
     * Compared with the type of a topic's first itemDataList entry. A match sends that topic to
     * updateTopicItem instead of the row list.
     */
    private val SECTION_ZEGO_PAY = "zegopay"

    /**
     * Each service proxy is built by API.getInstance on first use, so a repository that never
     * makes a request creates none.
     */
    private val topicService by lazy {
        API.getInstance(TopicService::class.java)
    }
    private val commonService by lazy {
        API.getInstance(CommonService::class.java)
    }
    private val userService by lazy {
        API.getInstance(UserService::class.java)
    }

    /**
     * Flattens the server topics into adapter rows. A null list gives an empty result. The wallet
     * section is not added; it goes to updateTopicItem with the row count built so far, its place
     * among the returned rows.
     */
    private fun buildItemList(
        isHome: Boolean,
        apiItemList: List<TopicItem>?,
        listener: TopicView
    ): MutableList<MultiItemEntity> {
        val recordList = mutableListOf<MultiItemEntity>()
        if (apiItemList == null) return recordList
        apiItemList.forEach {
            // A goods topic is split into a synthetic header row of type home1 with empty JSON
            // item data, then each goods entry as its own row, tagged with the home or
            // special-topic analytics event by isHome. For example, topics banner, goods with two
            // entries, then a wallet section give rows banner, header, g1, g2, and updateTopicItem
            // receives index 4.
            if ("goods" == it.topicType) {
                val controllerItem = TopicItem()
                controllerItem.topicType = "home1"
                controllerItem.itemData = "[]"
                recordList.add(controllerItem)
                it.topicGoodsItemList?.forEach { goods ->
                    goods.event =
                        if (isHome) AnalyticsEvent.首页双列多行商品_商品详情 else AnalyticsEvent.专题双列多行商品_商品详情
                    recordList.add(goods)
                }
            } else if (FLASH_GOODS_TOPIC == it.topicType) {
                // Only an empty flash-goods bean is added here; its content comes later through
                // FlashGoodsCallback.
                recordList.add(ApiFlashGoodsBean())
            } else if (it.itemDataList.size > 0 && it.itemDataList[0].type == SECTION_ZEGO_PAY) {
                listener.updateTopicItem(recordList.size, it)
            } else {
                recordList.add(it)
            }
        }
        return recordList
    }

    private fun loadDealerHome(
        listener: TopicView,
        forceNetwork: Boolean = false
    ) {
        // Dealer home keeps its own cache entry holding a version and the topic list as a JSON
        // string. With no entry, the version sent is 0.
        val localCache = ApiCache.get("KEY_DEALER_HOME_DATA_JSON", ApiDataCacheBean::class.java)
        val localVersion = localCache?.version ?: 0
        ApiUtils.request(
            this,
            topicService.getDealerTopicIndex(localVersion),
            object : ApiCallback<ApiDealerIndexTopicBean> {
                override fun onFail(
                    code: Int,
                    result: ApiResult<ApiDealerIndexTopicBean>?,
                    error: Throwable?
                ) {
                    // On failure the cached list is shown if one exists. With no cache or an empty
                    // list the listener is not called at all, unlike the other loaders, which call
                    // showEmpty. No flash-goods request is made on this path.
                    if (localCache == null) return
                    val localTopics = JSON.parseArray(localCache.cache as String, TopicItem::class.java)
                    if (localTopics == null || localTopics.isEmpty()) return
                    val recordList = buildItemList(true, localTopics, listener)
                    listener.showSection("", recordList)
                }

                override fun onSuccess(result: ApiResult<ApiDealerIndexTopicBean>) {
                    val topics = mutableListOf<TopicItem>()
                    // When the server version equals the cached one, the cached JSON is reused
                    // instead of the response list. With forceNetwork set, as from loadHomeTopic,
                    // this case returns without calling the listener.
                    if (localCache != null && localVersion == result.response.indexVersion) {
                        if (forceNetwork) return //已经是新数据了
                        topics.addAll(
                            JSON.parseArray(
                                localCache?.cache as String,
                                TopicItem::class.java
                            )
                        )
                    } else {
                        // A different version, or no cache, takes the server list and overwrites
                        // the cache entry with the new version and the serialized list.
                        topics.addAll(result.response.indexList)
                        //更新缓存
                        val newCache = ApiDataCacheBean<String>()
                        newCache.version = result.response.indexVersion
                        newCache.cache = JSON.toJSONString(result.response.indexList)
                        ApiCache.put("KEY_DEALER_HOME_DATA_JSON", newCache)
                        //end 更新缓存
                    }
                    val recordList = buildItemList(true, topics, listener)
                    listener.showSection("", recordList)
                    //处理秒杀商品
                    val flashGoodsTopics = mutableListOf<TopicItem>()
                    // loadFlashGoods is requested once however many flash-goods topics appear, and
                    // only after showSection has delivered the placeholder rows.
                    topics.forEach {
                        if (FLASH_GOODS_TOPIC == it.topicType) {
                            flashGoodsTopics.add(it)
                        }
                    }
                    //有秒杀商品，则必定会请求一次到秒杀数据
                    if (flashGoodsTopics.isNotEmpty()) loadFlashGoods(listener)
                    //end 处理秒杀商品
                }
            }
        )
    }

    private fun loadSpecialTopic(topicId: String?, listener: TopicView) {
        // Dealer accounts use the dealer special endpoint. The title comes from the special's
        // description and is empty when the special is absent.
        ApiUtils.request(
            this,
            if (AccountConfig.isDealer()) topicService.getDealerSpecialData(topicId) else topicService.getSpecialData(
                topicId
            ),
            object : ApiCallback<ApiTopicBean> {
                override fun onFail(code: Int, result: ApiResult<ApiTopicBean>?, error: Throwable?) {
                    listener.showEmpty()
                }

                override fun onSuccess(result: ApiResult<ApiTopicBean>) {
                    val recordList =
                        buildItemList(false, result.response.itemList, listener)
                    val title: String = result.response.special?.specialDesc ?: ""
                    listener.showSection(title, recordList)
                }
            }
        )
    }

    private fun loadHomeTopicCached(listener: TopicView) {
        // Passes a version request, a data request and the cache key together. Of the callbacks
        // below, onNewVersion only posts an event bus message and does not reload.
        ApiUtils.requestDataFromCacheOrServer(
            this,
            topicService.getHomeDataVersion(),
            topicService.getHomeData(),
            "HOME_TOPIC_JSON",
            object : ApiCacheCallback<ApiTopicBean>() {
                override fun onSuccess(result: ApiResult<ApiTopicBean>) {
                    val recordList =
                        buildItemList(true, result.response.itemList, listener)
                    listener.showSection("", recordList)
                    //处理秒杀商品
                    val flashGoodsTopics = mutableListOf<TopicItem>()
                    result.response.itemList.forEach {
                        if (FLASH_GOODS_TOPIC == it.topicType) {
                            flashGoodsTopics.add(it)
                        }
                    }
                    //有秒杀商品，则必定会请求一次到秒杀数据
                    if (flashGoodsTopics.isNotEmpty()) loadFlashGoods(listener)
                    //end 处理秒杀商品
                }

                override fun onFail(
                    code: Int,
                    result: ApiResult<ApiTopicBean>?,
                    error: Throwable?
                ) {
                    listener.showEmpty()
                }

                override fun onNewVersion() {
                    EventBus.getDefault().post(EventMessage("EVENT_HAVE_NEW_HOME_TOPIC_VERSION"))
                }
            }
        )
    }

    fun loadGuessYouLike(page: Int, pagerSize: Int, listener: TopicView) {
        // Paging state lives in the callback: the page number decides the header row, and the page
        // size decides whether more pages remain.
        val mCallback = GuessYouLikeCallback(page, listener, pagerSize)
        ApiUtils.request(
            this,
            commonService.getGuessYouLikeGoodsList(page, pagerSize),
            mCallback
        )
    }

    fun checkHomeTopicVersion(nowVersion: Int, listener: TopicView) {
        // Any earlier check registered under the same tag is cancelled before the new one is
        // issued. The new request is owned by that tag, not by this repository.
        ApiManager.getInstance().cancel("checkHomeTopicVersionTag")
        ApiUtils.request(
            "checkHomeTopicVersionTag",
            topicService.getHomeDataVersion(),
            VersionCheckCallback("checkHomeTopicVersionTag", nowVersion, listener)
        )
    }

    fun loadHomeTopic(listener: TopicView) {
        // Always takes the dealer home path with forceNetwork set, whatever the account type, so a
        // matching cached version produces no listener call.
        loadDealerHome(listener, forceNetwork = true)
    }

    fun loadStoreSpecial(storeId: String?, listener: TopicView) {
        ApiUtils.request(
            this,
            topicService.getStoreSpecialData(storeId),
            object : ApiCallback<ApiTopicBean> {
                override fun onFail(code: Int, result: ApiResult<ApiTopicBean>?, error: Throwable?) {
                    listener.showEmpty()
                }

                override fun onSuccess(result: ApiResult<ApiTopicBean>) {
                    val recordList =
                        buildItemList(false, result.response.itemList, listener)
                    val title: String = result.response.special?.specialDesc ?: ""
                    listener.showSection(title, recordList)
                }
            }
        )
    }

    fun loadFlashGoods(listener: TopicView) {
        ApiUtils.request(this, topicService.getFlashGoods(), FlashGoodsCallback(listener))
    }

    fun loadTopic(topicId: String?, listener: TopicView) {
        // A topic id of 0 selects the home page, dealer or cached; any other id, null included,
        // loads a special topic.
        if (topicId == "0") {
            if (AccountConfig.isDealer()) {
                loadDealerHome(listener)
            } else {
                loadHomeTopicCached(listener)
            }
        } else {
            loadSpecialTopic(topicId, listener)
        }
    }

    fun loadUserGuide(listener: TopicView) {
        val callback = UserGuideCallback(listener)
        ApiUtils.request(this, userService.getUserGuide(), callback)
    }

    fun loadWallet(listener: TopicView) {
        val callback = WalletCallback(listener)
        // Both wallet endpoints take the current storehouse id; only the account type picks the
        // endpoint.
        val api = if (AccountConfig.isDealer()) {
            userService.getDealerWallet(AppUtils.getStorehouseId())
        } else {
            userService.getWallet(AppUtils.getStorehouseId())
        }
        ApiUtils.request(this, api, callback)
    }

    /**
     * A null guide response is ignored, and failures are silent.
     */
    class UserGuideCallback(private val listener: TopicView) : ApiCallback<UserGuideBean> {
        override fun onSuccess(result: ApiResult<UserGuideBean>) {
            if (result.response != null) {
                listener.showUserGuide(result.response)
            }
        }

        override fun onFail(code: Int, result: ApiResult<UserGuideBean>?, error: Throwable?) {
        }
    }

    class WalletCallback(private val listener: TopicView) : ApiCallback<ApiWalletBean> {

        override fun onSuccess(result: ApiResult<ApiWalletBean>) {
            // 保存钱包数据
            MemberSession.saveWallet(result.response.payDatas)
            listener.showWallet(result.response.payDatas)
        }

        override fun onFail(code: Int, result: ApiResult<ApiWalletBean>?, error: Throwable?) {
        }

    }

    /**
     * The response wraps a second ApiResult. Both layers are null-checked before the inner
     * response goes to showFlashGoods, and failures do nothing.
     */
    class FlashGoodsCallback(private val listener: TopicView) :
        ApiCallback<ApiResult<ApiFlashGoodsBean>> {
        override fun onFail(
            code: Int,
            result: ApiResult<ApiResult<ApiFlashGoodsBean>>?,
            error: Throwable?
        ) {
        }

        override fun onSuccess(result: ApiResult<ApiResult<ApiFlashGoodsBean>>) {
            if (result.response == null) return
            if (result.response.response == null) return
            listener.showFlashGoods(result.response.response)
        }
    }

    class VersionCheckCallback(
        private val TAG: String,
        private val nowVersion: Int,
        private val listener: TopicView
    ) :
        ApiCallback<ApiDataCacheBean<String>> {
        /**
         * Both versions are logged through StatsReporter on every reply, equal or not.
         * onPageChanged fires only when they differ: nowVersion 5 with server version 6 calls
         * onPageChanged(6).
         */
        override fun onSuccess(result: ApiResult<ApiDataCacheBean<String>>?) {
            //检测页面是否需要更新
            if (result != null && result.response != null) {
                StatsReporter.recordError(
                    TAG,
                    "nowVersion:${nowVersion};version:${result.response.version}"
                )
                if (result.response.version != nowVersion) {
                    listener.onPageChanged(result.response.version)
                }
            }
            //检测页面是否需要更新
        }

        override fun onFail(
            code: Int,
            result: ApiResult<ApiDataCacheBean<String>>?,
            error: Throwable?
        ) {
        }

    }

    class GuessYouLikeCallback(
        private val page: Int, private val listener: TopicView, private val pageSize: Int
    ) : ApiCallback<ApiGuessYouLikeDataBean> {
        override fun onSuccess(result: ApiResult<ApiGuessYouLikeDataBean>) {
            // hasMore is true only when a full page came back: with pageSize 20, 20 goods give
            // true and 13 give false. On page 1 a GuessYouLikeImage header goes in front, so the
            // listener gets one more row than the server returned. A null list reports no items
            // and no more pages.
            if (result.response.goodsCommonList != null) {
                val returnedData = result.response.goodsCommonList
                val newInsertData = mutableListOf<MultiItemEntity>()
                if (page == 1) newInsertData.add(GuessYouLikeImage())
                returnedData.forEach {
                    it.event = AnalyticsEvent.首页猜你喜欢_商品详情
                }
                newInsertData.addAll(returnedData)
                listener.showItems(newInsertData, returnedData.size == pageSize)
            } else {
                listener.showItems(mutableListOf(), false)
            }
        }

        override fun onFail(
            code: Int,
            result: ApiResult<ApiGuessYouLikeDataBean>?,
            error: Throwable?
        ) {
            // A failed page only hides the loading indicator; the listener receives no items.
            listener.hideLoading()
        }
    }
}
