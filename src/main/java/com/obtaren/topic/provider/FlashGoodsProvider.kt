/*
 * Binds the flash-sale row: a horizontal list of the bean's goods with a tappable footer, a "more"
 * link and a countdown to bean.spikeCountdown. The provider keeps references to the last bound
 * row's countdown views and list. The CountDownManager listener callbacks write into those cached
 * views, so ticks reach the row bound most recently. The more link and the footer both navigate
 * through ARouter to the same path.
 */
package com.obtaren.topic.provider

import com.alibaba.android.arouter.launcher.ARouter
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.countdown.CountDownManager
import app.util.HashCodeCache
import app.common.view.gone
import app.common.view.visible
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.topic.TopicLayouts
import com.obtaren.topic.TopicViewIds
import com.obtaren.topic.bean.ApiFlashGoodsBean
import com.obtaren.topic.provider.adapter.FlashGoodsAdapter

/**
 * One instance serves every row of this type. The goods adapter and the single countdown are
 * built once; the cached views and the goods list are those of the row bound last.
 */
class FlashGoodsProvider : BaseItemProvider<ApiFlashGoodsBean, BaseViewHolder>(), CountDownManager.CountDownListener {
    /**
     * Filled in convert and read by onTick and onFinish; both callbacks do nothing while any of
     * the time views is still null.
     */
    private var countDownLayout: LinearLayout? = null
    private var hourView: TextView? = null
    private var minuteView: TextView? = null
    private var secondView: TextView? = null
    private var goodsAdapter: FlashGoodsAdapter? = null
    private var goodsList: RecyclerView? = null

    /**
     * One timer for the provider, with this provider registered as its listener in init.
     */
    private val countDownTimer = CountDownManager()

    private object MoreClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ARouter.getInstance().build("/act/index").navigation()
        }
    }


    private object FooterClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ARouter.getInstance().build("/act/index").navigation()
        }
    }

    /**
     * Inflated on first use, which happens in convert once mContext is available, and then reused
     * as the single footer of goodsAdapter.
     */
    private val footerView by lazy {
        LayoutInflater.from(mContext).inflate(TopicLayouts.footer_flash_sales_goods_more, null)
    }

    init {
        countDownTimer.setListener(this)
    }

    /**
     * Pads to two digits: 5 gives "05", 12 stays "12".
     */
    private fun padTime(time: Long): String {
        return if (time >= 10) time.toString() else "0" + time
    }

    override fun onFinish() {
        if (hourView == null || minuteView == null || secondView == null) {
            return
        }

        hourView?.text = padTime(0)
        minuteView?.text = padTime(0)
        secondView?.text = padTime(0)

        // The countdown is hidden once the time runs out; onTick shows it again if a later
        // countdown ticks.
        countDownLayout?.gone()
    }

    override fun onTick(remaining: Long, Days: Long, Hours: Long, Minutes: Long) {
        val layout = countDownLayout ?: return
        if (hourView == null || minuteView == null || secondView == null) {
            return
        }
        if (layout.visibility == View.GONE) {
            layout.visible()
        }

        // The hour, minute and second views receive the Days, Hours and Minutes arguments in that
        // order.
        hourView?.text = padTime(Days)
        minuteView?.text = padTime(Hours)
        secondView?.text = padTime(Minutes)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, bean: ApiFlashGoodsBean?, position: Int) {
        bean ?: return

        val guessGoodsList = bean.goodsCommonList
        // With no goods the row keeps whatever it showed before, and the timer is neither paused
        // nor started.
        if (guessGoodsList.isNullOrEmpty()) {
            return
        }

        val cont = helper.getView<View>(TopicViewIds.llContent)
        cont.visible()

        // View references are captured again whenever the row's views differ from the cached ones.
        if (countDownLayout !== helper.getView<LinearLayout>(TopicViewIds.llCountDown)) {
            countDownLayout = helper.getView(TopicViewIds.llCountDown)
            hourView = helper.getView(TopicViewIds.tvHour)
            minuteView = helper.getView(TopicViewIds.tvMinute)
            secondView = helper.getView(TopicViewIds.tvSec)
        }
        footerView.setOnClickListener(FooterClickListener)
        val moreView = helper.getView<TextView>(TopicViewIds.tvMore)
        moreView.setOnClickListener(MoreClickListener)

        val statusText = bean.spikeStateText
        // Built once with its single footer. Later binds keep that adapter and give it the
        // current bean's list.
        if (goodsAdapter == null) {
            goodsAdapter = FlashGoodsAdapter(bean.goodsCommonList)
            goodsAdapter!!.addFooterView(footerView, -1, LinearLayout.HORIZONTAL)
        } else {
            goodsAdapter!!.setNewData(bean.goodsCommonList)
        }
        val view = helper.getView<RecyclerView>(TopicViewIds.rvQuestList)
        if (view !== goodsList) {
            // The old row's list lets go of the adapter first, so its footer can join the new one.
            goodsList?.adapter = null
            goodsList = view
            view.adapter = goodsAdapter
        }
        // Pausing first keeps a rebind from leaving the previous bean's countdown running; start
        // then uses the new bean's spikeCountdown.
        countDownTimer.pause()
        // Because the second test is negated, the countdown runs for any status text except "已结束"
        // (ignoring case); only that text zeroes and hides the countdown.
        if (statusText.equals("进行中", true) || !statusText.equals("已结束", true)) {
            countDownTimer.start(bean.spikeCountdown)
        } else {
            hourView?.text = "00"
            minuteView?.text = "00"
            secondView?.text = "00"
            countDownLayout?.gone()
        }
    }

    override fun layout(): Int {
        return TopicLayouts.template_topic_flash_goods
    }

    override fun viewType(): Int {
        return HashCodeCache.getHashCode("home11")
    }
}
