/*
 * Sits between TopicFragment and TopicRepository: the public request methods call the repository
 * with this presenter as the callback, and the TopicView callbacks pass results on to the fragment
 * if it is still present. A wallet entry is handled in two steps. First, updateTopicItem records
 * the item and its list position and asks for the wallet. Then showWallet either fills and inserts
 * that item or removes it. The loading flag is set by the topic requests and cleared by
 * showSection, showEmpty and hideLoading, while page counts guess-you-like pages.
 */
package com.obtaren.topic

import app.member.session.MemberSession
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obtaren.base.presenter.BasePresenter
import com.obtaren.common.bean.TopicItem
import com.obtaren.common.bean.TopicItemData
import com.obtaren.common.widget.guide.bean.UserGuideBean
import com.obtaren.topic.bean.ApiFlashGoodsBean
import com.obtaren.topic.cache.HomeTopicCache
import com.obtaren.user.bean.Wallet

class TopicPresenter(v: TopicFragment) : BasePresenter<TopicFragment, TopicRepository>(v), TopicView {
    private var topicItem: TopicItem? = null
    /** 钱包信息 */
    private var wallet: Wallet? = null

    /** 是否正在请求专题数据 */
    private var loading = false
    /** 钱包条目是否已插入列表 */
    private var walletSent = false
    /**
     * Stays -1 until updateTopicItem supplies a position, and refreshWalletIfLoggedIn skips the
     * wallet reload while it is -1.
     */
    private var walletPosition = -1

    /**
     * Next guess-you-like page to ask for: requestNextPage uses it and then increments it, so the
     * first call loads page 1 and leaves 2.
     */
    private var page = 1
    private val pageSize = 20

    override fun onPageChanged(position: Int) {
        view?.retryLoad()
    }

    /** 填充钱包条目 */
    private fun fillWallet() {
        topicItem?.let { item ->
            view ?: return
            // The first entry's data is overwritten on every wallet result, but the item is
            // inserted only once until showTopicItem or refreshTopic clears walletSent.
            if (!item.itemDataList.isNullOrEmpty()) {
                (item.itemDataList.first() as TopicItemData).data = wallet!!.zegopayurl
                if (!walletSent) {
                    view?.insertTopicItem(walletPosition, topicItem!!)
                    walletSent = true
                }
            }
        }
    }

    override fun updateTopicItem(position: Int, walletInfo: TopicItem) {
        view ?: return
        walletPosition = position
        topicItem = walletInfo
        if (MemberSession.isLoggedIn()) {
            model.loadWallet(this)
        }
    }

    override fun showUserGuide(userGuideBean: UserGuideBean) {
        view?.showUserGuide(userGuideBean)
    }

    override fun showFlashGoods(apiFlashGoodsBean: ApiFlashGoodsBean) {
        view?.updateFlashGoods(apiFlashGoodsBean)
    }

    override fun showWallet(wallet: Wallet) {
        // Only payCode 402 shows the wallet entry; any other code removes it from the list.
        if (wallet.payCode == 402) {
            view ?: return
            topicItem ?: return
            this.wallet = wallet
            fillWallet()
        } else {
            showTopicItem()
        }
    }

    fun showTopicItem() {
        if (view != null && topicItem != null) {
            view?.removeTopicItem(topicItem!!)
            walletSent = false
        }
    }

    fun requestTopic(name: String) {
        loading = true
        model.loadStoreSpecial(name, this)
    }

    fun refreshTopic(name: String) {
        loading = true
        // Starting again at page 1 and clearing walletSent lets the wallet entry be inserted into
        // the refreshed list.
        page = 1
        walletSent = false
        model.loadTopic(name, this)
    }

    fun requestDefaultTopic() {
        model?.checkHomeTopicVersion(HomeTopicCache.getVersion(), this)
    }

    fun requestUserGuide() {
        model?.loadHomeTopic(this)
    }

    override fun hideLoading() {
        view ?: return
        loading = false
        // Undoes the increment from requestNextPage so the same page is asked for again: after a
        // request for page 3, page is 4, and this puts it back to 3.
        page--
        view?.appendGuessGoods(false, ArrayList(), true)
    }

    override fun showSection(topicTitle: String, list: List<MultiItemEntity>?) {
        loading = false
        view?.apply {
            if (activity == null) {
                return
            }

            // A null or empty list becomes an empty copy, and the list is shown on the activity's
            // UI thread.
            val options = java.util.ArrayList<MultiItemEntity>()
            if (!list.isNullOrEmpty()) {
                options.addAll(list)
            }
            activity!!.runOnUiThread { this@TopicPresenter.view.showTopicList(topicTitle, options) }
        }
    }

    override fun showItems(guessGoodsList: MutableList<MultiItemEntity>, hasMore: Boolean) {
        view?.appendGuessGoods(hasMore, guessGoodsList, false)
    }

    override fun showEmpty() {
        loading = false
        view?.viewHelper?.showEmpty(R.drawable.search_icon_noproduct_normal, view?.getString(R.string.string_not_thing), "")
    }

    fun requestNextPage() {
        model.loadGuessYouLike(page++, pageSize, this)
    }

    fun requestFlashGoods() {
        model.loadUserGuide(this)
    }

    fun isLoading(): Boolean {
        return loading
    }

    fun refreshWalletIfLoggedIn() {
        if (MemberSession.isLoggedIn() && walletPosition != -1) {
            model.loadWallet(this)
        }
    }
}
