/*
 * Shows mobile data top-up products for the entered phone number, lets the user pick one SKU and
 * creates an order for it before handing off to payment. The presenter loads the products and
 * returns them through setGoodsVoList, which renders the group whose name contains the operator
 * string via setFlowData and fills in the tip and vouchers on the bottom bar. Tapping a row in
 * GoodsSkuAdapter stores the SKU in goodsSku and shows its price. The recharge button checks
 * mobile and isMatch, may ask for confirmation, goes through LoginInterceptor and then calls
 * createOrder. setGoodsVoList must run after onViewCreated, because it dereferences the mobile and
 * isMatch values read there with !!.
 */
package com.obtaren.recharge.ui.flow

import android.graphics.Paint
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.common.countdown.PayFlowHelper
import app.dialog2.ConfirmDialog
import app.common.view.gone
import app.common.view.visible
import app.member.session.MemberSession
import app.core.recharge.R
import app.resource.operator.OperatorNameResolver
import app.util.MobileOperatorUtils
import app.util.NumberFormatUtils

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
import com.obtaren.common.bean.Voucher
import com.obtaren.order.api.OrderService
import com.obtaren.order.listbuilder.OrderRequestUtils
import com.obtaren.recharge.widget.RechargeBottomView
import com.obtaren.widget.ContainerLayout

/**
 * As the ContainerLayout reload listener, onReload shows the loading state and asks the presenter
 * for the goods again.
 */
class FlowRechargeFragment : ZegoFragment(), ContainerLayout.ReloadListener {
    /**
     * Created lazily with this fragment, registered through setPresenter in onViewCreated, and
     * asked for goods both there and in onReload.
     */
    private val flowAdapter: FlowRechargePresenter by lazy { FlowRechargePresenter(this) }

    /**
     * 当前手机号匹配到的运营商
     */
    private var operator: String? = null

    /**
     * These are the vouchers that newInstance stored under "data". The value is null when
     * newInstance got a null list. They are passed to the bottom bar only once the goods have
     * arrived.
     */
    private val voucherArgs: ArrayList<Voucher>? by lazy { arguments?.getParcelableArrayList("data") }

    /**
     * 手机号
     */
    private var mobile: String? = ""
    /**
     * 手机号根据号段匹配到的运营商是否有查询到数据
     */
    private var isMatch: Boolean? = false

    /**
     * Stays null until the presenter delivers the goods. updateTip and createOrder dereference it
     * with !!, so they depend on setGoodsVoList having run first.
     */
    private var goodsVoList: List<GoodsVo>? = null

    private val orderService: OrderService by lazy {
        API.getInstance(OrderService::class.java)
    }

    companion object {
        /**
         * The keys written here ("data", "operator", "mobile", "boolean") are the ones read back
         * in onViewCreated and by voucherArgs. A non-null data list must be an ArrayList at
         * runtime, or the cast below throws.
         */
        fun newInstance( data: List<Voucher>?,operator: String?, rechargeMobile: String, isMatch: Boolean): FlowRechargeFragment {
            val fragment = FlowRechargeFragment()
            val bundle = Bundle()
            if(data != null){
                bundle.putParcelableArrayList("data", data as ArrayList<out Parcelable>)
            }
            bundle.putString("operator", operator)
            bundle.putString("mobile", rechargeMobile)
            bundle.putBoolean("boolean", isMatch)
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * 需要充值商品的信息
     */
    private var goodsSku: GoodsSku? = null

    /**
     * 设置商品收入数据
     */
    fun setGoodsVoList(goodsVoList: List<GoodsVo>) {
        // The list is stored before setFlowData is called, because findGoodsVo reads it.
        this.goodsVoList = goodsVoList
        viewHelper.showContent()
        setFlowData(mobile!!, isMatch!!, operator)
        updateTip()
        requireView().findViewById<RechargeBottomView>(R.id.rechargeBottomView).setVoucherList(voucherArgs)
    }

    /**
     * Builds a tip from the operator name of each group's commonId. Each name is followed by " , "
     * and the last two characters are then cut, so names X and Y give "X , Y ". An empty list
     * leaves the buffer empty, and the tip is not set.
     */
    private fun updateTip() {
        val buffer = StringBuilder()
        for (item in goodsVoList!!) {
            val name = OperatorNameResolver.getOperatorName(activity, item.commonId.toString())
            buffer.append(name)
            buffer.append(" , ")
        }
        if (buffer.isNotEmpty() && buffer.length > 1) {
            val tip = buffer.toString().substring(0, buffer.length - 2)
            requireView().findViewById<RechargeBottomView>(R.id.rechargeBottomView).setTip(getString(R.string.flow_tip, tip))
        }
    }

    override fun getPageName(): String {
        return "手机流量充值"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_flow_recharge, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPresenter(flowAdapter)
        // The arguments are read before loadGoods is called, so the presenter's callback into
        // setGoodsVoList finds mobile and isMatch already set.
        operator = arguments?.getString("operator")
        mobile = arguments?.getString("mobile")
        isMatch = arguments?.getBoolean("boolean")
        viewHelper.bindContentView(requireView().findViewById<RelativeLayout>(R.id.rlContent))
        viewHelper.setReloadListener(this)
        flowAdapter.loadGoods()
        requireView().findViewById<RechargeBottomView>(R.id.rechargeBottomView).setRechargeBgEnableResId(R.drawable.shape_btn_flow_recharge)
        // An empty number only shows a toast. A matched number first shows a confirm dialog with
        // the number formatted into the message. An unmatched number goes straight to the login
        // check. In both paths the order is for quantity 1 and uses the voucher handed over by the
        // bottom bar.
        requireView().findViewById<RechargeBottomView>(R.id.rechargeBottomView).setOnClickRechargeBtn(RechargeBottomView.RechargeBottomClickListener{ _, voucher ->
            if (TextUtils.isEmpty(mobile)) {
                showToastRes(R.string.inputRechargePhone)
                return@RechargeBottomClickListener
            }
            if(isMatch!!){
                ConfirmDialog(activity!!).apply {
                    val message = resources.getString(R.string.rechargeTip)
                    setMessage(String.format(message, mobile))
                    setConfirmListener(object : ConfirmDialog.OnConfirmListener {
                        override fun onConfirm() {
                            LoginInterceptor.create(activity)
                                ?.intercept {
                                    createOrder(mobile!!, 1, voucher)
                                }
                        }
                    })
                }.show()
            }else{
                LoginInterceptor.create(activity)
                    ?.intercept {
                        createOrder(mobile!!, 1, voucher)
                    }
            }


        })
    }
    /**
     * Disables the recharge button so a second tap cannot send a duplicate order. Only the failure
     * callback enables it again.
     */
    private fun createOrder(mobile: String, quantity: Int, voucher: Voucher?) {
        requireView().findViewById<RechargeBottomView>(R.id.rechargeBottomView).setRechargeBtnEnable(false)
        // The store id comes from the product group that holds the selected SKU, and a SKU must
        // already be selected.
        val storeId = (goodsVoList!!.firstOrNull { vo -> vo.goodsList.any { it === goodsSku } } ?: goodsVoList!![0]).storeId
        val goodsId: String = goodsSku!!.goodsId.toString()
        // With no voucher, an empty voucher id is sent.
        val voucherId = voucher?.voucherId?.toString() ?: ""
        val buyData =
            OrderRequestUtils.buildOrderRequestJson(10, storeId, goodsId, quantity, voucherId)
        val params = HashMap<String, Any>()
        // The number is sent through normalizeMobile, while the confirm dialog shows it as the
        // user typed it.
        params["rechargeMobile"] = MobileOperatorUtils.normalizeMobile(mobile)
        params["buyData"] = buyData
        showLoadingDialog()
        ApiUtils.request(
            this, orderService.createOrder(params), object : ApiCallback<ApiCreateOrderBean> {
                override fun onSuccess(result: ApiResult<ApiCreateOrderBean>?) {
                    dismissDialogs()
                    // On success, the created order response goes straight to the payment flow
                    // with the member token, and the button stays disabled.
                    PayFlowHelper.payWithOrder(
                        activity, MemberSession.getToken(), null, 10, result!!.response, false, false)
                }

                override fun onFail(code: Int, result: ApiResult<ApiCreateOrderBean>?, e: Throwable?) {
                    dismissDialogs()
                    showMessage(ApiUtils.getRequestMsg(result))
                    requireView().findViewById<RechargeBottomView>(R.id.rechargeBottomView).setRechargeBtnEnable(true)
                }
            })
    }

    /**
     * 找到list中名称中包含参数item的item
     */
    private fun findGoodsVo(item: String?): GoodsVo? {
        // With no goods this returns null, and setFlowData then shows the empty state. A null or
        // empty operator selects the first group. Otherwise it returns the first group whose name
        // contains the operator, for example "X" matches "X data". When nothing contains it, the
        // result is null.
        if (goodsVoList.isNullOrEmpty()) {
            return null
        }
        if (!TextUtils.isEmpty(item)) {
            for (goodsVo in goodsVoList!!) {
                if (goodsVo.goodsName.contains(item!!)) {
                    return goodsVo
                }
            }
            return null
        } else {
            return goodsVoList!![0]
        }
    }
    /**
     * 设置流量充值选项
     * @param mobile 手机号
     * @param isPhoneMatch 号段是否匹配
     * @param operator 运营商
     */
    fun setFlowData(mobile: String, isPhoneMatch: Boolean, operator: String?) {
        this.mobile = mobile
        this.operator = operator
        isMatch = isPhoneMatch
        val goodsVo = findGoodsVo(operator)
        // The bar is reset to quantity 0 and price 0 until a SKU is chosen. Creating the adapter
        // can immediately set it back to 1 and the first price.
        requireView().findViewById<RechargeBottomView>(R.id.rechargeBottomView).updateQuantity(0, 0)
        if (goodsVo == null) {
            viewHelper.showEmpty(
                R.drawable.search_icon_noproduct_normal,
                getString(R.string.emptyFlowGoods), ""
            )
        } else {
            if (goodsVo.goodsList.isEmpty()) {
                viewHelper.showEmpty(
                    R.drawable.search_icon_noproduct_normal,
                    getString(R.string.emptyFlow), ""
                )
            } else {
                viewHelper.showContent()
                requireView()
                    .findViewById<RecyclerView>(R.id.recyclerView).adapter =
                    object : GoodsSkuAdapter(goodsVo.goodsList, operator != null) {
                        override fun onSkuSelected(goods: GoodsSku) {
                            // createOrder relies on this stored SKU, both for the goods id and to
                            // find the matching store by identity.
                            goodsSku = goods
                            requireView().findViewById<RechargeBottomView>(R.id.rechargeBottomView).updateQuantity(1, goods.displayPrice)
                        }
                    }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onReload() {
        viewHelper.showLoading()
        flowAdapter.loadGoods()
    }

    /**
     * These setters only update the fields. The list is not redrawn until setFlowData runs again.
     */
    fun setMobile(mobile : String){
        this.mobile = mobile
    }
    fun setMatch(match : Boolean){
        this.isMatch = match
    }
    fun releaseContent(){
        // Switches the container to its error state. From there the ContainerLayout reload
        // listener (onReload) can load the goods again.
        viewHelper.showError()
    }


    /**
     * 流量充值列表
     * [isMatch] 用户输入手机号是否有匹配到运营商
     */
    abstract inner class GoodsSkuAdapter(data: List<GoodsSku>, private val isMatch: Boolean) :
        BaseQuickAdapter<GoodsSku, BaseViewHolder>(R.layout.template_flow_recharge_item, data) {

        /**
         * -1 means no row is highlighted, and 0 highlights the first row.
         */
        private var selectedPosition: Int = 0

        init {
            // The abstract onSkuSelected is called from the constructor. This works because the
            // override in setFlowData only touches fields of the outer fragment.
            if (isMatch) { // 当传入返回有运营商信息并且包含商品时，默认选中第一个
                if (!data.isNullOrEmpty()) {
                    onSkuSelected(data[0])
                }
            }
            selectedPosition = if (isMatch){
                0
            }else{
                -1
            }
        }

        override fun convert(helper: BaseViewHolder, item: GoodsSku?) {
            if (item == null) {
                return
            }
            val unit = mContext.getString(R.string.money_ks)
            // A tap is ignored with a toast when no number is entered or when the adapter's flag
            // is false. Otherwise the position is recorded and every row is rebound, so only one
            // row shows as selected.
            helper.getView<LinearLayout>(R.id.llItem).setOnClickListener {
                if (TextUtils.isEmpty(mobile)) {
                    showToastRes(R.string.inputRechargePhone)
                    return@setOnClickListener
                }
                if(!isMatch){
                    showToastRes(R.string.phoneError)
                    return@setOnClickListener
                }
                selectedPosition = helper.adapterPosition
                onSkuSelected(item)
                notifyDataSetChanged()
            }
            helper.getView<LinearLayout>(R.id.llItem).isSelected =
                helper.adapterPosition == selectedPosition
            helper.getView<TextView>(R.id.tvPrice).text = unit + NumberFormatUtils.formatWholeNumber(item.displayPrice)
            // The spec string is split on "|" and trailing empty parts are dropped. For example,
            // "Data：1GB|bonus|1000" gives the title "1GB" from the part after the full-width
            // colon, the subtitle "bonus" and the original price "1000".
            val goodsFullSpecs = item.goodsFullSpecs.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()// 获取商品规格
            val valueSize = goodsFullSpecs[0].split("：".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray().size
            if(valueSize > 1){
                helper.getView<TextView>(R.id.tvTitle).text = goodsFullSpecs[0].split("：".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()[1]
            }
            val tvSubTitle: TextView = helper.getView(R.id.tvsubTitle)
            val tvPriceOrg: TextView = helper.getView(R.id.tvPriceOrg)
            // With three or more parts, the original price is shown only when its integer value
            // differs from displayPrice. An empty second part hides the subtitle.
            if (goodsFullSpecs.size > 2) {
                if (TextUtils.isEmpty(goodsFullSpecs[1])) {
                    tvSubTitle.gone()
                } else {
                    tvSubTitle.text = goodsFullSpecs[1]
                    tvSubTitle.visible()
                }

                tvPriceOrg.text = unit + goodsFullSpecs[2]
                if (goodsFullSpecs[2].toInt() != item.displayPrice.toInt()) {
                    tvPriceOrg.visible()
                } else {
                    tvPriceOrg.gone()
                }
            } else {
                // With fewer parts, the second part is the original price. It is compared as text
                // with the formatted display price, and the subtitle is hidden.
                tvPriceOrg.text = unit + goodsFullSpecs[1]
                tvSubTitle.gone()
                if (goodsFullSpecs[1] != NumberFormatUtils.formatWholeNumber(
                        item.displayPrice
                    )
                ) {
                    tvPriceOrg.visible()
                } else {
                    tvPriceOrg.gone()
                }
            }
            //中划线
            val paint = tvPriceOrg.paint
            // The strike-through flag is OR-ed in on every bind, so the original-price text is
            // always drawn struck through.
            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            paint.isAntiAlias = true // 抗锯齿
        }

        abstract fun onSkuSelected(goods: GoodsSku)

    }

}
