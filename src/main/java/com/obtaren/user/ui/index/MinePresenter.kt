/*
 * Drives MineFragment: it asks IndexDataRepository for profile data, wallet, message counts and
 * guess-you-like pages, then pushes the results into the view. It also saves member details and
 * the wallet into MemberSession. The presenter is its own listener, so callbacks can arrive after
 * the view is gone, and most of them check the view first. pageIndex is reset by
 * loadGuessYouLike(true) and advances only after a successful page, so a failed page is requested
 * again next time.
 */
package com.obtaren.user.ui.index

import android.text.TextUtils
import app.account.AccountConfig
import app.member.session.MemberSession
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obtaren.base.presenter.BasePresenter
import com.obtaren.user.api.bean.ApiIndexMineDataBean
import com.obtaren.user.bean.MessageCountJson
import com.obtaren.user.bean.Wallet

class MinePresenter(v: MineFragment) : BasePresenter<MineFragment, IndexDataRepository>(v), IndexDataListener {
    /**
     * The next guess-you-like page to request, starting at 1. pageSize is fixed at 20 and is also
     * the full-page size the repository uses to decide hasLoadMore.
     */
    private var pageIndex = 1
    private val pageSize = 20
    /**
     * Starts three independent requests at once, and their callbacks may come back in any order.
     */
    fun loadAllData() {
        model.loadMineData(this)
        model.loadWallet(this)
        model.loadMessageCount(this)
    }

    fun loadGuessYouLike(init: Boolean) {
        if (init) {
            pageIndex = 1
        }
        model.loadGuessYouLikePage(pageIndex, pageSize, this)
    }

    /**
     * For dealers, the reply's storehouseId is copied into memberInfo before it is saved. The
     * order counts are set even when memberInfo is absent.
     */
    override fun onMineDataLoaded(data: ApiIndexMineDataBean) {
        if (view == null) {
            return
        }
        if (data!!.memberInfo != null) {
            if (AccountConfig.isDealer() && !TextUtils.isEmpty(data!!.storehouseId)) {
                data.memberInfo.setStorehouseId(data.storehouseId)
            }
            MemberSession.saveMemberDetails(data.memberInfo)
            view!!.bindMineData(data)
        }
        view!!.setCounts(data.ordersStateToBePaidCount, data.ordersStateProcessingCount, data.ordersStateCommentCount)
    }

    override fun onWalletLoaded(wallet: Wallet) {
        if (view == null) {
            return
        }
        MemberSession.saveWallet(wallet)
        view!!.bindWallet(wallet)
    }

    /**
     * Badge priority: the consulting count comes first, then the IM count, and otherwise a
     * flag-only badge when any express, payment or refund flag is set. Example: consulting 0 and
     * IM 3 give a badge of 3, while both 0 with refund set give (0, true).
     */
    override fun onMessageCountLoaded(data: MessageCountJson) {
        view?.let { view ->
            view!!.updateCustomerRedPoint(data.iMInformationQuantity > 0)
            view!!.setFaqCount(data.consultingInformationQuantity)
            if (data.consultingInformationQuantity > 0) {
                view!!.updateMessageBadge(data.consultingInformationQuantity, false)
            } else if (data.iMInformationQuantity > 0) {
                view!!.updateMessageBadge(data.iMInformationQuantity, false)
            } else {
                if (data.isExpressInformation || data.isPaymentInformation || data.isRefundInformation) {
                    view!!.updateMessageBadge(0, true)
                } else {
                    view!!.updateMessageBadge(0, false)
                }
            }
        }

    }

    /**
     * pageIndex == 1 tells the view this is the first page, and the counter advances only after
     * the view has been updated.
     */
    override fun onGuessYouLikeLoaded(guessGoods: MutableList<MultiItemEntity>, hasLoadMore: Boolean) {
        if (view == null) {
            return
        }
        view!!.updateGuessGoods(pageIndex == 1, hasLoadMore, guessGoods, false)
        pageIndex++
    }

    override fun onGuessYouLikeFailed() {
        if (view == null) {
            return
        }
        // On failure the view gets an empty list with no more pages and the error flag set, and
        // pageIndex stays put.
        view!!.updateGuessGoods(pageIndex == 1, false, ArrayList(), true)
    }

    override fun onMineDataFailed(message: String) {
        view?.showMessageAndFinishRefresh(message)
    }

    /**
     * Wallet failures leave the view and the session unchanged.
     */
    override fun onWalletFailed() {}
}
