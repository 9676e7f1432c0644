/*
 * Shows a phone top-up page: a three-column grid of recharge amounts for the number's mobile
 * operator, a bottom bar, and a custom-amount dialog. It turns the chosen amount into an order
 * that is handed to the payment flow. Goods arrive through onGoodsLoaded, which keeps a GoodsVo
 * whose first spec lists operators and whose second lists amounts; updateMobile then rebuilds the
 * grid for the current operator. A choice from the grid or the dialog is stored in
 * selectedRechargeItem. A recharge passes through validateInput, a login interceptor, an optional
 * confirm dialog and doRecharge, which resolves the SKU by joining operator and amount spec ids,
 * creates the order and opens payment on success.
 */
package com.obtaren.recharge.ui.mobile

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.countdown.PayFlowHelper
import app.dialog2.ConfirmDialog
import app.member.session.MemberSession
import app.lib.recharge.R
import app.util.AppUtils
import app.util.MobileOperatorUtils
import app.util.NumberFormatUtils
import app.util.ToastUtils
import app.common.view.gone
import app.common.view.visible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lazyee.login.interceptor.LoginInterceptor
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.common.api.bean.ApiCreateOrderBean
import com.obtaren.common.base.ZegoFragment
import com.obtaren.common.bean.GoodsSku
import com.obtaren.common.bean.GoodsVo
import com.obtaren.common.bean.SpecJsonVo
import com.obtaren.common.bean.SpecValueListVo
import com.obtaren.common.bean.Voucher
import com.obtaren.order.api.OrderService
import com.obtaren.order.listbuilder.OrderRequestUtils
import com.obtaren.pay.bean.TicketParams
import com.obtaren.recharge.bean.RechargeItemBean
import com.obtaren.recharge.bean.RechargeSizeListJson
import com.obtaren.recharge.dialog.InputAmountDialog
import com.obtaren.recharge.widget.RechargeBottomView
import com.obtaren.widget.ContainerLayout

/**
 * Mobile top-up page: lists the recharge amounts of the selected operator and creates the recharge order.
 */
class MobileRechargeFragment : ZegoFragment(), ContainerLayout.ReloadListener {
    /**
     * Lazy, so the presenter is built on first use; onViewCreated registers it and calls
     * bindListener, and onReload calls bindListener again.
     */
    private val presenter5 by lazy { MobileRechargePresenter2(this) }
    /**
     * These three are defaults only until onViewCreated overwrites them from the arguments. A null
     * operatorName means the number's operator was not recognized, which hides prices and blocks
     * recharging. A true rechargeFlag makes a confirm dialog precede the order.
     */
    private var mobile: String? = ""
    private var operatorName: String? = null
    private var rechargeFlag: Boolean? = true

    /**
     * Recharge value selection list.
     */
    private var rechargeAdapter: RechargeItemAdapter? = null
    /**
     * Read lazily from the "data" argument written by newInstance; null when no voucher list was
     * passed.
     */
    private val voucherList by lazy { arguments?.getParcelableArrayList<Voucher>("data") }

    /**
     * Set by a grid selection, or by the custom-amount dialog on recharge or dismiss; doRecharge
     * reads its id as the amount spec value id.
     */
    private var selectedRechargeItem: RechargeItemBean? = null

    /**
     * Null until onGoodsLoaded gets non-null goods; updateMobile returns early while it is null,
     * and createAdapter and doRecharge assume it is set.
     */
    private var goodsVo: GoodsVo? = null

    /**
     * Input custom recharge amount dialog.
     */
    private var rechargeDialog: InputAmountDialog? = null
    private val orderService by lazy { API.getInstance(OrderService::class.java) }
    /**
     * Holds the operator spec values (specJson[0]) copied in onGoodsLoaded; findGoodsId returns ""
     * while it is still null.
     */
    private var specValueList: List<SpecValueListVo>? = null
    /**
     * Resolves the SKU goodsId for an operator name and an amount spec value id by building the
     * "operatorSpecId,amountSpecId" key that SKUs carry in specValueIds. For example, operator
     * spec id 3 and valueId 12 give "3,12", and the first SKU with exactly that string wins.
     * Returns "" when the spec list is not loaded, the operator name is unknown or no SKU matches.
     */
    private fun findGoodsId(operator: String, valueId: String?): String {
        specValueList ?: return ""

        val matched = specValueList!!.find { it.specValueName == operator }
        if (matched != null) {
            val id = matched.specValueId
            val targetId = "$id,$valueId"
            goodsVo!!.goodsList.forEach { item ->
                if (item.specValueIds == targetId) {
                    return item.goodsId
                }
            }
        }
        return ""
    }

    /**
     * Builds one grid item per amount spec value, in spec order, copying its id and name. The
     * price comes from the SKU whose key pairs that amount with the given operator's spec id.
     */
    private fun buildItems(
        operatorName: String,
        deviceSpec: SpecJsonVo,
        storeSpec: SpecJsonVo,
        goodsList: List<GoodsSku>
    ): MutableList<RechargeItemBean> {

        val selectedDevice = deviceSpec.specValueList.find {
            it.specValueName == operatorName
        }
        // Empty when the operator name is not among the operator spec values; the lookup below
        // relies on that.
        val baseSpecId: String = if (selectedDevice != null) selectedDevice.specValueId else ""

        val items = mutableListOf<RechargeItemBean>()
        for (storeItem in storeSpec.specValueList) {

            val bean = RechargeItemBean().apply {
                id = storeItem.specValueId
                title = storeItem.specValueName
            }

            val matchKey = "$baseSpecId,${storeItem.specValueId}"
            // This uses equality, like findGoodsId. When the operator is
            // not found, baseSpecId is "", so the key becomes ",<amountId>". An item with no
            // matching SKU keeps its default price.
            val match = goodsList.find {
                // In that fallback, the endsWith test accepts any SKU whose key ends with the
                // amount part, so the first such SKU in goodsList supplies the price whichever
                // operator it belongs to.
                it.specValueIds == matchKey ||
                    (baseSpecId.isEmpty() && it.specValueIds.endsWith(matchKey))
            }
            if (match != null) {
                bean.price = match.displayPrice
            }

            items.add(bean)
        }
        return items
    }

    /**
     * Shared entry for the bottom bar and the custom-amount dialog. It stops on invalid input,
     * then runs the rest inside the login interceptor's block. When rechargeFlag is true the order
     * is only created after the user confirms a dialog showing the number; otherwise doRecharge
     * runs at once.
     */
    private fun checkLoginThenRecharge(
        quantity: Int,
        voucher: Voucher?
    ) {
        if (!validateInput()) {
            return
        }

        val interceptor = LoginInterceptor.create(activity)

        interceptor?.intercept {
            if (rechargeFlag!!) {
                val dialog = ConfirmDialog(activity!!)
                val text = String.format(
                    getString(R.string.rechargeTip),
                    mobile
                )
                dialog.setMessage(text)
                dialog.setConfirmListener(object : ConfirmDialog.OnConfirmListener {
                    override fun onConfirm() {
                        doRecharge(mobile, quantity, voucher)
                    }
                })
                dialog.show()
            } else {
                doRecharge(mobile, quantity, voucher)
            }
        }
    }

    /**
     * Starts the payment flow for the created order, passing the current member token and the
     * order bean.
     */
    private fun openPayment(bean: ApiCreateOrderBean) {
        val ticketParams = TicketParams().apply {
            payId = bean.payId
            token = MemberSession.getToken()
        }
        PayFlowHelper.payWithOrder(
            activity,
            MemberSession.getToken(),
            null,
            5,
            bean,
            false,
            false
        )
    }

    /**
     * Builds the order request from the store id, the goodsId found for operatorName and the
     * selected amount id, the quantity, and the voucher id ("" without a voucher). It posts the
     * request with the normalized number as rechargeMobile. operatorName is non-null because
     * validateInput ran first; an amount must already be selected.
     */
    private fun doRecharge(
        mobile: String?,
        quantity: Int,
        voucher: Voucher?
    ) {
        val storeId = goodsVo!!.storeId

        val spec0 = operatorName!!
        val spec1 = selectedRechargeItem!!.id
        val goodsId = findGoodsId(spec0, spec1)

        val voucherId: String = voucher?.voucherId?.toString() ?: ""

        val orderItem = OrderRequestUtils.buildOrderRequestJson(
            5,
            storeId,
            goodsId,
            quantity,
            voucherId
        )

        val params = HashMap<String, Any>()

        val normalizedMobile = MobileOperatorUtils.normalizeMobile(mobile)
        params["rechargeMobile"] = normalizedMobile
        params["buyData"] = orderItem

        showLoadingDialog()
        ApiUtils.request(
            this, orderService.createOrder(params),
            object :
                ApiCallback<ApiCreateOrderBean> {
                // On failure the loading dialog is closed and the server message is shown. Both
                // the bottom bar button and the dialog's recharge action are enabled again so the
                // user can retry.
                override fun onFail(
                    code: Int,
                    result: ApiResult<ApiCreateOrderBean>?,
                    throwable: Throwable?
                ) {
                    dismissDialogs()
                    showMessage(ApiUtils.getRequestMsg(result))
                    requireView().findViewById<RechargeBottomView>(R.id.rechargeBottomView)
                        .setRechargeBtnEnable(true)
                    rechargeDialog!!.setRechargeEnabled(true)
                }

                // On success the result and its response are assumed present and go straight to
                // openPayment.
                override fun onSuccess(result: ApiResult<ApiCreateOrderBean>?) {
                    dismissDialogs()
                    val response = result!!.response
                    openPayment(response)
                }
            })
    }

    /**
     * Builds the grid adapter for an operator name, taking specJson[0] as the operator spec and
     * specJson[1] as the amount spec, so the goods need at least two specs.
     */
    private fun createAdapter(operator: String): RechargeItemAdapter {

        val goodsVo = goodsVo!!
        val deviceSpec = goodsVo.specJson[0]
        val storeSpec = goodsVo.specJson[1]

        val items = buildItems(operator,deviceSpec,storeSpec,goodsVo.goodsList)

        return object : RechargeItemAdapter(items) {
            // Each selection stores the item and pushes its quantity and price to the bottom bar.
            override fun onItemSelected(quantity: Int, rechargeItemBean: RechargeItemBean) {
                selectedRechargeItem = rechargeItemBean
                val rechargeBottomView = requireView().findViewById<RechargeBottomView>(R.id.rechargeBottomView)
                rechargeBottomView.updateQuantity(quantity, rechargeItemBean.price)
            }
        }
    }

    /**
     * Gate run before any recharge and before the custom-amount dialog opens. A missing number and
     * an unrecognized operator each show their own toast and return false.
     */
    private fun validateInput(): Boolean {
        // 无输入号码，提示请输入号码
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast(
                context,
                R.string.inputRechargePhone
            )
            return false
        }

        // 识别不出运营商，提示请输入正确的号码
        if (operatorName == null) {
            ToastUtils.showToast(
                context,
                getString(R.string.phoneError)
            )
            return false
        }
        return true
    }

    /**
     * 设置各种监听
     */
    private fun setupListeners() {
        // 底部充值金额
        requireView().findViewById<RechargeBottomView>(R.id.rechargeBottomView)
            .setOnClickRechargeBtn(object : RechargeBottomView.RechargeBottomClickListener {
                override fun onRecharge(quantity: Int, voucher: Voucher?) {
                    checkLoginThenRecharge(quantity, voucher)
                }
            })

        // 充值额度列表
        val fragmentActivity = activity!!
        // The dialog asks the bottom bar which voucher fits a typed amount; the view lookup is
        // null-safe, so it yields null once the fragment's view is gone.
        rechargeDialog = object : InputAmountDialog(fragmentActivity) {
            override fun findVoucherForAmount(inputAmount: Long?): Voucher? {
                val rechargeBottomView = this@MobileRechargeFragment.view
                    ?.findViewById<RechargeBottomView>(R.id.rechargeBottomView)
                return rechargeBottomView?.matchVoucher(inputAmount)
            }

        }
        rechargeDialog!!.setListener(object : InputAmountDialog.OnRechargeListener {
            // Keeps the bottom bar's quantity and amount in step while the user edits the custom
            // amount.
            override fun onAmountChanged(quantity: Int, amount: Long) {
                requireView().findViewById<RechargeBottomView>(R.id.rechargeBottomView)
                    .updateQuantity(quantity, amount)
            }

            // A custom amount becomes a new RechargeItemBean with the dialog's id and price (price
            // 0 when json is null). It then follows the same path as a grid selection.
            override fun onRecharge(
                voucher: Voucher?,
                json: RechargeSizeListJson?,
                quantity: Int
            ) {
                val item = RechargeItemBean().apply {
                    price = json?.price ?: 0L
                    id = json?.id
                }
                selectedRechargeItem = item
                checkLoginThenRecharge(quantity, voucher)
            }

            // Closing the dialog also stores its current amount as the selection, without starting
            // a recharge.
            override fun onDismiss(
                json: RechargeSizeListJson?,
                quantity: Int
            ) {
                val item = RechargeItemBean().apply {
                    price = json?.price ?: 0L
                    id = json?.id
                }
                selectedRechargeItem = item
            }
        })
    }

    /**
     * 页面根据货源信息加载
     */
    fun onGoodsLoaded(goodsVo: GoodsVo?) {
        // A null value switches the page to its error state, from which onReload can ask again.
        this.goodsVo = goodsVo

        if (goodsVo == null) {
            viewHelper.showError()
        } else {
            viewHelper.showContent()

            requireView().findViewById<RechargeBottomView>(R.id.rechargeBottomView).setVoucherList(voucherList)

            requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                GridLayoutManager(activity, 3)
            // The first operator's grid is shown until updateMobile below rebuilds it for the
            // actual operator.
            specValueList = goodsVo.specJson[0].specValueList
            rechargeAdapter = createAdapter(specValueList!![0].specValueName)
            requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = rechargeAdapter

            // Re-applies the number, flag and operator already held, so the grid gets prices and a
            // preselection when the operator is known.
            updateMobile(mobile!!, rechargeFlag!!, operatorName)
        }
    }

    /**
     * 更新号码
     * @param mobile        号码
     * @param rechargeFlag  为true时，充值前弹出确认框
     * @param operatorName  运营商
     */
    fun updateMobile(
        mobile: String,
        rechargeFlag: Boolean,
        operatorName: String?
    ) {
        // Calls that arrive before goods are loaded are dropped entirely, including the new
        // number, flag and operator.
        if (goodsVo == null) {
            return
        }

        val operatorFlag: Boolean = operatorName != null
        this.mobile = mobile
        this.operatorName = operatorName
        this.rechargeFlag = rechargeFlag

        // An unknown operator still builds a grid from the first operator so the amounts are
        // listed, but their prices stay hidden.
        var operator = operatorName
        if (operatorName == null) {
            operator = goodsVo!!.specJson[0].specValueList[0].specValueName
        }
        rechargeAdapter = createAdapter(operator!!)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = rechargeAdapter

        // With a known operator, prices are shown and position 1 (the second amount) is
        // preselected and reported to the bottom bar; otherwise nothing is selected.
        rechargeAdapter!!.refreshSelection(
            operatorFlag,
            if (operatorFlag) 1 else -1
        )

        // Clears the bottom bar's quantity and amount when there is no operator, so an earlier
        // total is not left showing.
        if (!operatorFlag) {
            requireView().findViewById<RechargeBottomView>(R.id.rechargeBottomView).updateQuantity(0, 0L)
        }
    }

    /**
     * 设置充值前是否弹出确认框，由父页面控制
     */
    fun setRechargeFlag(rechargeFlag: Boolean) {
        // Only stores the flag; it is read at the next recharge.
        this.rechargeFlag = rechargeFlag
    }

    /**
     * 设置手机号码，不做校验
     */
    fun setMobile(mobile: String) {
        // Only stores the number; unlike updateMobile, the grid and operator are not refreshed.
        this.mobile = mobile
    }

    override fun getPageName(): String {
        return "手机话费充值"
    }

    override fun onReload() {
        // Shows the loading state and asks the presenter again, the same call onViewCreated makes.
        viewHelper.showLoading()
        presenter5.bindListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without a parent, so the root's layout parameters from the XML are not applied.
        return inflater.inflate(R.layout.fragment_mobile_recharge, null)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is registered before the arguments are read and before bindListener is
        // called.
        setPresenter(presenter5)

        operatorName = arguments?.getString("operator")
        mobile = arguments?.getString("mobile")
        // Bundle.getBoolean returns false for a missing key.
        rechargeFlag = arguments?.getBoolean("boolean")

        viewHelper.bindContentView(requireView().findViewById<RelativeLayout>(R.id.rlContent))
        viewHelper.setReloadListener(this)
        setupListeners()
        presenter5.bindListener()
    }

    companion object {
        /**
         * Packs the arguments under the keys read back in onViewCreated and by voucherList:
         * "data", "operator", "mobile" and "boolean". The voucher list is added only when
         * non-null.
         */
        fun newInstance(
            voucherList: List<Voucher>?,
            operatorName: String?,
            rechargeMobile: String,
            rechargeFlag: Boolean
        ): MobileRechargeFragment {
            return MobileRechargeFragment().also { fragment ->
                val args = Bundle()

                voucherList?.let {
                    args.putParcelableArrayList(
                        "data",
                        it as ArrayList<Voucher>
                    )
                }

                args.apply {
                    putString("operator", operatorName)
                    putString("mobile", rechargeMobile)
                    putBoolean("boolean", rechargeFlag)
                }

                fragment.arguments = args
            }
        }
    }

    /**
     * Grid adapter whose last item acts as the custom "Other" entry that opens the amount dialog.
     * priceVisible decides whether prices show and whether items can be chosen; selectedIndex
     * marks the highlighted position, with -1 meaning none.
     */
    internal inner abstract class RechargeItemAdapter(
        items: List<RechargeItemBean>
    ) : BaseQuickAdapter<RechargeItemBean, BaseViewHolder>(
        R.layout.template_mobile_recharge_item, items
    ) {
        private var selectedIndex = -1
        private var priceVisible = false

        /**
         * Decides "last" by adapter position, not by item content.
         */
        private fun isLastItem(holder: BaseViewHolder): Boolean =
            holder.adapterPosition == data.size - 1

        abstract fun onItemSelected(
            quantity: Int,
            rechargeItemBean: RechargeItemBean
        )

        override fun convert(
            helper: BaseViewHolder,
            item: RechargeItemBean?
        ) {
            if (item == null) return

            val tvDesc = helper.getView<TextView>(R.id.tvDesc)
            // Amount titles are parsed as whole numbers for display; the last item always reads as
            // Other.
            tvDesc.text = if (isLastItem(helper)) {
                mContext.getString(R.string.Other)
            } else {
                NumberFormatUtils.formatWholeNumber(item.title.toLong())
            }

            val tvPrice = helper.getView<TextView>(R.id.tvPrice)
            if (priceVisible) {
                tvPrice.visible()
                tvPrice.text = if (isLastItem(helper)) {
                    mContext.getString(R.string.Amount)
                } else {
                    // Prices are prefixed with the money_ks string and formatted as whole numbers.
                    mContext.getString(R.string.money_ks) + NumberFormatUtils.formatWholeNumber(item.price)
                }
            } else {
                tvPrice.gone()
            }

            if (!priceVisible) {
                tvPrice.gone()
            } else {
                tvPrice.visible()
            }

            val content = helper.getView<LinearLayout>(R.id.llContent)
            // The highlight follows selectedIndex, which clicks and refreshSelection set.
            content.isSelected = selectedIndex == helper.adapterPosition
            // A click needs a number first, then visible prices (a known operator); only then is
            // the item chosen.
            content.setOnClickListener {
                // 未输入手机号，提示请输入手机号
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToast(
                        mContext,
                        R.string.inputRechargePhone
                    )
                    return@setOnClickListener
                }

                if (priceVisible) {
                    // The last item does not select directly. It validates input, hides the
                    // keyboard and, inside the login interceptor, hands the item to the
                    // custom-amount dialog and shows it.
                    if (isLastItem(helper)) {
                        if (!validateInput()) return@setOnClickListener
                        AppUtils.hideKeyboard(content, this@MobileRechargeFragment.activity)

                        LoginInterceptor.create(this@MobileRechargeFragment.activity)
                            ?.intercept {
                                rechargeDialog!!.setItem(item)
                                rechargeDialog!!.show()
                            }
                    } else {
                        onItemSelected(1, item)
                    }
                    // The clicked position is highlighted in both branches, and the whole list is
                    // redrawn so the old highlight clears.
                    selectedIndex = helper.adapterPosition
                    notifyDataSetChanged()
                } else {
                    // Hidden prices mean no operator was recognized, so the choice is refused with
                    // the phone error.
                    ToastUtils.showToast(
                        mContext,
                        R.string.phoneError
                    )
                }
            }
        }

        /**
         * 刷新选择状态
         *
         * @param priceVisible 可见状态
         * @param index 选择的位置，-1 为未选择
         */
        fun refreshSelection(priceVisible: Boolean, index: Int) {
            // Called by updateMobile after each rebuild. A non-negative index reports data[index]
            // with quantity 1 through onItemSelected, so the index must lie within the data list.
            this.priceVisible = priceVisible
            selectedIndex = index
            if (selectedIndex >= 0) {
                onItemSelected(1, data[selectedIndex])
            }
            notifyDataSetChanged()
        }
    }
}
