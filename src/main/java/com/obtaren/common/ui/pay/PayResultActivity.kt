/*
 * Shows the outcome of a payment, offers a follow-up action, and lists recommended goods
 * underneath. A caller opens it through start(), which packs the payment details into the Intent
 * extras; lazy fields read them back on first use. onCreate sets the layout and builds the list
 * with the result header in initViews, then requests page one. Later pages are requested by the
 * adapter's load-more callback. loadGuessYouLike and showGuessYouLike share the page counter,
 * which decides whether results replace the list or are appended to it.
 */
package com.obtaren.common.ui.pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.analytics.event.AnalyticsEvent
import app.common.R
import app.common.countdown.PayFlowHelper
import app.common.countdown.RouteNavigator
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.base.ViewHelper
import com.obtaren.common.adapter.GuessYouLikeAdapter
import com.obtaren.common.api.CommonService
import com.obtaren.common.api.bean.ApiGuessYouLikeDataBean
import com.obtaren.common.base.ZegoActivity
import com.obtaren.common.bean.GuessYouLikeImage
import com.obtaren.pay.bean.PayInfo
import com.obtaren.widget.loadmore.GlobalLoadMoreView
import kotlinx.android.synthetic.main.activity_pay_result.*
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class PayResultActivity : ZegoActivity() {

    companion object {
        fun start(
            context: Context,
            token: String,
            payState: Int,
            orderId: String? = null,
            payId: String? = null,
            orderType: Int? = null,
            commonId: String? = null,
            payInfo: PayInfo? = null,
            title: String? = null
        ) {
            // Optional values that are null or empty are left out of the bundle. On read, a
            // missing string comes back null and a missing int comes back 0, so an absent
            // orderType later takes the else branch in handleContinue.
            val intent = Intent(context, PayResultActivity::class.java)
            val bundle = Bundle()
            bundle.putString("KEY_TOKEN", token)
            bundle.putInt("KEY_STATE_PAY", payState)
            if (null != title) bundle.putString("KEY_TITLE", title)
            if (orderType != null) bundle.putInt("KEY_ORDER_TYPE", orderType)
            if(!TextUtils.isEmpty(payId)){
                bundle.putString("KEY_PAY_ID", payId)
            }
            if (!TextUtils.isEmpty(commonId)) bundle.putString("COMMON_ID", commonId)
            if(!TextUtils.isEmpty(orderId)) bundle.putString("ORDER_ID", orderId)
            if (payInfo != null) bundle.putParcelable("KEY_PAY_MESSAGE", payInfo)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * All extras are read lazily. When the Intent has no extras bundle, payState and orderType are
     * null rather than 0.
     */
    private val token by lazy { intent?.extras?.getString("KEY_TOKEN") ?: "" }
    private val resultTitle by lazy { intent?.extras?.getString("KEY_TITLE") }
    // 1 = paid successfully, 0 = payment failed
    private val payState by lazy { intent?.extras?.getInt("KEY_STATE_PAY") }
    private val payInfo by lazy { intent?.extras?.getParcelable<PayInfo>("KEY_PAY_MESSAGE") }
    private val orderId by lazy { intent?.extras?.getString("ORDER_ID") }
    private val payId by lazy { intent?.extras?.getString("KEY_PAY_ID") }
    private val orderType by lazy { intent?.extras?.getInt("KEY_ORDER_TYPE") }
    private val commonId by lazy { intent?.extras?.getString("COMMON_ID") }

    private val commonService: CommonService by lazy { API.getInstance(CommonService::class.java) }

    /**
     * Inflated without a parent because the adapter attaches it as a list header. The view fields
     * below look up their views inside it.
     */
    private val headerView: View by lazy {
        LayoutInflater.from(activity).inflate(R.layout.header_pay_result, null)
    }
    private val resultImage: ImageView by lazy { headerView.findViewById<View>(R.id.ivResult) as ImageView }
    private val msgText: TextView by lazy { headerView.findViewById<View>(R.id.tvMsg) as TextView }
    private val resultText: TextView by lazy { headerView.findViewById<View>(R.id.tvResult) as TextView }
    private val continueButton: Button by lazy { headerView.findViewById<View>(R.id.btnContinue) as Button }
    private val checkOrderButton: Button by lazy { headerView.findViewById<View>(R.id.btnCheckOrder) as Button }
    private var adapter: GuessYouLikeAdapter? = null

    override fun updateStatusBar(): String = "支付结果页"

    private fun initViews() {
        // The header must be added after the adapter is created and before data arrives. The
        // load-more callback reads the current page, so it asks for whichever page
        // loadGuessYouLike has not yet loaded.
        adapter = GuessYouLikeAdapter(ArrayList<MultiItemEntity>(), AnalyticsEvent.支付结果_猜你喜欢_商品详情)
        rvQuestList.layoutManager = adapter!!.createGridLayoutManager()
        rvQuestList.adapter = adapter
        adapter?.addHeaderView(headerView)
        adapter?.setLoadMoreView(GlobalLoadMoreView())
        adapter?.setOnLoadMoreListener({ loadGuessYouLike(page, 20) }, rvQuestList)
        // Only payState 1 counts as success. Any other value, including null, shows the failure
        // image and text.
        resultImage.setImageResource(
            if (payState == 1) {
                app.common.R.drawable.ic_pay_success
            } else {
                app.common.R.drawable.ic_pay_fail
            }
        )
        // Only state 0 makes the message visible and turns the continue button into a retry
        // button.
        payState?.let {
            when (it) {
                0 -> {
                    msgText.visibility = View.VISIBLE
                    continueButton.setText(app.common.R.string.string_retry_pay)
                }
            }
        }
        resultText.text =
            getString(if (payState == 1) app.common.R.string.Success2 else app.common.R.string.Failed2)
        // A message from payInfo takes precedence. The generic error text is used only when no
        // message came through and the payment did not succeed.
        payInfo?.let {
            msgText.text = it.payMsg
        }
        if (TextUtils.isEmpty(msgText.text)) {
            if (payState != 1) {
                msgText.text = getString(app.common.R.string.string_pay_error)
            }
        }
        viewHelper.setBackListener(object : ViewHelper.OnBackClickListener {
            override fun onBackClick() {
                goBack()
            }
        })
        checkOrderButton.setOnClickListener {
            goBack()
        }
        continueButton.setOnClickListener {
            handleContinue()
        }
    }

    //返回，判断是支付成功还是支付失败
    private fun goBack() {
        // On success the user goes to the order list with an empty STATUS. On any other state they
        // go to the detail page of this order. Either way this screen is closed.
        if (payState == 1) {
            ARouter.getInstance().build("/order/list").withString("STATUS", "").navigation() //我的订单
        } else {
            RouteNavigator.toOrderDetail(orderId)
        }
        finish()
    }

    //重新支付
    private fun startPay() {
        // The `!!` throws only when orderType is null, which happens when the Intent carries no
        // extras. A missing key yields 0 instead.
        PayFlowHelper.payWithIds(
            activity,
            token,
            commonId,
            orderType!!,
            payId,
            orderId,
            false
        )
    }

    /**
     * A payState other than 0 or 1 does nothing. After success the screen is finished whether or
     * not a route was taken. For example, type 9 with an empty commonId closes the page without
     * opening anything.
     */
    private fun handleContinue() {
        if (payState == 0) {
            startPay()
        } else if (payState == 1) {
            when (orderType) {
                // Types 10 and 5 open the same route and differ only in the boolean extra, which
                // is false and true respectively.
                10 -> {
                    ARouter.getInstance().build("/recharge/eload").withBoolean("boolean", false).navigation()
                }
                5 -> {
                    ARouter.getInstance().build("/recharge/eload").withBoolean("boolean", true).navigation()
                }
                9,
                11 -> {
                    if (!TextUtils.isEmpty(commonId)) {
                        RouteNavigator.toGoodsDetail(commonId, AnalyticsEvent.支付结果_继续购买_商品详情)
                    }
                }
                7 -> {
                    ARouter.getInstance().build("/recharge/steam").navigation()
                }
                else -> {
                    ARouter.getInstance().build("/app/index").withInt("index", 0)
                        .navigation()
                }
            }
            finish()
        }
    }

    /**
     * Starts at 1 and grows only after a successful response that carries a list. A failed request
     * leaves it unchanged, so the next load-more retries the same page.
     */
    private var page = 1
    fun loadGuessYouLike(pageNum: Int, pageSize: Int) {
        ApiUtils.request(this, commonService.getGuessYouLikeGoodsList(pageNum, pageSize), object : ApiCallback<ApiGuessYouLikeDataBean> {
            override fun onFail(code: Int, result: ApiResult<ApiGuessYouLikeDataBean>?, e: Throwable?) {
                showGuessYouLike(false, true, arrayListOf())
            }

            override fun onSuccess(result: ApiResult<ApiGuessYouLikeDataBean>) {
                val data = result.response
                // The page was full when the returned count equals pageSize. With 20 requested,
                // getting 20 keeps load-more active, while getting 12 ends it.
                if (data.goodsCommonList != null) {
                    val guessGoodsList = ArrayList<MultiItemEntity>()
                    guessGoodsList.addAll(result.response.goodsCommonList)
                    showGuessYouLike(guessGoodsList.size == pageSize, false, guessGoodsList)
                    // This is incremented after showGuessYouLike has run, so that call still sees
                    // the page number of the request that just returned.
                    page += 1
                } else {
                    showGuessYouLike(false, false, arrayListOf())
                }
            }
        })
    }

    fun showGuessYouLike(
        hasGuessLike: Boolean,
        isFailed: Boolean,
        guessGoodsList: MutableList<MultiItemEntity>) {
        // The first page replaces the adapter's data. When that page is non-empty, a leading image
        // item is inserted, so 20 goods become 21 entries. Later pages are appended unchanged, and
        // an empty or failed first page clears the list.
        if (page == 1) {
            if (guessGoodsList.isNotEmpty()) {
                guessGoodsList.add(0, GuessYouLikeImage())
            }
            adapter?.setNewData(guessGoodsList)
        } else {
            adapter?.addData(guessGoodsList)
        }
        // A failure lets the user retry loading. Otherwise a full page keeps load-more open, and a
        // short or empty page marks the end.
        if (isFailed) {
            adapter?.loadMoreFail()
        } else {
            if (hasGuessLike) {
                adapter?.loadMoreComplete()
            } else {
                adapter?.loadMoreEnd()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before initViews touches rvQuestList. initViews must run
        // before the first request, because showGuessYouLike silently does nothing while the
        // adapter is still null.
        setContentView(R.layout.activity_pay_result)
        viewHelper.setTitleText(if (TextUtils.isEmpty(resultTitle)) "PayHub" else resultTitle)
        initViews()
        loadGuessYouLike(page, 20)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
