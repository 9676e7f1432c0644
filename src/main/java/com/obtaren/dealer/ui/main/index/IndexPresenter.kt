/*
 * Connects IndexFragment and IndexModel. Load calls go to the model with this presenter as the
 * IndexView listener. Results reach the fragment only while its view reference is non-null.
 * showMessageCount picks a single badge state by priority.
 */
package com.obtaren.dealer.ui.main.index

import com.obtaren.base.presenter.BasePresenter
import com.obtaren.topic.bean.TopSpecialValueJson
import com.obtaren.user.bean.MessageCountJson

class IndexPresenter(fragment: IndexFragment) : BasePresenter<IndexFragment, IndexModel>(fragment),
    IndexView {

    fun loadMessageCount() {
        model.requestMessageCount(this)
    }

    fun loadTopics() {
        model.requestTopTabs(this)
    }

    override fun showTopSpecials(topicList: List<TopSpecialValueJson>) {
        if (view != null) {
            view!!.setTopics(topicList)
        }
    }

    /**
     * Priority runs consulting count, then IM count, then a dot if any of the express, payment or
     * refund flags is set, otherwise everything is hidden. For example, consulting 0, IM 3 and
     * payment true shows the badge "3" with no dot.
     */
    override fun showMessageCount(messageCount: MessageCountJson) {
        view?.run {
            when {
                messageCount.consultingInformationQuantity > 0 -> {
                    setMessageBadge(messageCount.consultingInformationQuantity, false)
                }
                messageCount.iMInformationQuantity > 0 -> {
                    setMessageBadge(messageCount.iMInformationQuantity, false)
                }
                messageCount.isExpressInformation ||
                        messageCount.isPaymentInformation ||
                        messageCount.isRefundInformation -> {
                    setMessageBadge(0, true)
                }
                else -> {
                    setMessageBadge(0, false)
                }
            }
        }
    }

    override fun onRetry() {
        // Leads the fragment to its error view, from which the user can retry.
        this.view?.run {
            reload()
        }
    }
}
