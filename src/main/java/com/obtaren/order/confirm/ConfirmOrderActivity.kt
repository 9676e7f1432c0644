/*
 * Runs the order-confirmation screen. It takes a prepared order bean from a static companion
 * field, or JSON in the intent extras, and has the presenter refresh or parse it. It then shows
 * the address header, the payment and stock header, the item list and a footer of coupons, red
 * packages and points, all inside one list adapter. Each change to a selection goes through
 * refreshPointsView and updatePriceSummary, which recompute totals from the adapter and the
 * current choices. The public methods near the end take loaded data and button state. Submission
 * branches on cash-on-delivery support and on dealer versus member into one of four presenter
 * submit calls.
 */
package com.obtaren.order.confirm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.account.AccountConfig
import app.dialog2.ConfirmDialog
import app.util.DisplayTextUtils
import app.util.NumberFormatUtils
import app.common.view.colorOf
import app.common.view.disable
import app.common.view.enable
import app.common.view.gone
import app.common.view.visible
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obtaren.app.AppConfig
import com.obtaren.common.base.ZegoActivity
import com.obtaren.common.bean.Address
import com.obtaren.common.bean.Conform
import com.obtaren.common.bean.VoucherVo
import com.obtaren.order.R
import com.obtaren.order.api.bean.ApiConfirmOrderBean
import com.obtaren.order.bean.RedPackageVo
import com.obtaren.order.confirm.adapter.ConfirmOrderListAdapter
import com.obtaren.order.confirm.voucher.ConformSelectDialog
import com.obtaren.order.confirm.voucher.RedPackageSelectDialog
import com.obtaren.order.confirm.voucher.VoucherSelectDialog
import com.obtaren.order.payment.PaymentMethodDialog
import com.obtaren.order.payment.VerifyCodeDialog
import com.obtaren.order.widget.IfOutOfStockView
import com.obtaren.widget.ContainerLayout
import kotlinx.android.synthetic.main.activity_order_confirm.*

class ConfirmOrderActivity : ZegoActivity(), ConfirmOrderListAdapter.OnSelectVoucherListener,
    ContainerLayout.ReloadListener {

    // Read from the KEY_IS_CART extra with a default of "0", and passed unchanged to every
    // presenter submit call.
    private var isCart: String = "0"
    // Read from KEY_IS_EXIST_BUNDLING with a default of "0", and forwarded as it stands to every
    // submit call.
    private var isExistBundling: String = "0"        // 订单是否包含搭配购
    // Its redPackagePrice is subtracted in getDiscountedTotal and added in updateDiscountSummary.
    // Its id goes to submit calls as a string, or "" when nothing is selected.
    private var selectedPlatformVoucher: RedPackageVo? = null // 选中的平台红包
    // Capped in refreshPointsView. The points text watcher clamps typed input to this value.
    private var maxUsePoints: Long = 0 // 最大可用积分
    // Subtracted in getPayableTotal and added to the discount summary. It is reset to 0 when the
    // points toggle is turned off.
    private var usedPoints: Long = 0 // 当前使用的积分
    private var orderAdapter: ConfirmOrderListAdapter? = null
    // Dealer-only selection. It is seeded from the bean default in setCouponData, replaced by the
    // voucher dialog and summed by getSelectedDiscount.
    var selectedVoucher: VoucherVo? = null
    // Dealer-only full-reduction selection. Its conformPrice counts toward getSelectedDiscount,
    // and isFreeFreight == 1 marks dealer free shipping in the cash-on-delivery dialog.
    var selectedConform: Conform? = null
    private var addressDialog: ConfirmDialog? = null
    // The same list instance is cleared and refilled in setCouponData, never reassigned. The
    // private setter keeps outside code from swapping it.
    var voucherList: MutableList<VoucherVo> = mutableListOf() // 经销商优惠券
        private set
    var conformList: MutableList<Conform> = mutableListOf()  // 经销商满减
        private set

    companion object Launcher {

        /**
         * Shared between start and the activity because start stores it here instead of in the
         * intent. It is read by loadIntentData, replaced in onConfirmOrderLoaded and cleared in
         * onDestroy.
         */
        var apiConfirmOrderBean: ApiConfirmOrderBean? = null

        fun start(
            context: Context,
            confirmOrderBean: ApiConfirmOrderBean,
            isCart: String,
            isExistBundling: String
        ) {
            // The bundle carries only the two flags. The bean is stored in the companion field
            // before startActivity so it is in place when onCreate runs.
            val intent = Intent(context, ConfirmOrderActivity::class.java).apply {
                val bundle = Bundle()
                apiConfirmOrderBean = confirmOrderBean
                bundle.putString("KEY_IS_CART", isCart)
                bundle.putString("KEY_IS_EXIST_BUNDLING", isExistBundling)
                putExtras(bundle)
            }
            context.startActivity(intent)
        }
    }

    // Created on first use, which in practice is the loadIntentData call from onCreate.
    private val presenter4: ConfirmOrderPresenter by lazy {
        ConfirmOrderPresenter(this)
    }

    // 地址头部
    private val addressHeaderView: View by lazy {
        // Inflated with no parent so the adapter can attach it as a header. Every address view
        // below is looked up inside this view.
        LayoutInflater.from(getActivity()).inflate(
            R.layout.header_confirm_order_address,
            null
        )
    }

    private val noAddressLayout: RelativeLayout by lazy {
        addressHeaderView.findViewById<View>(R.id.rlNoAddress) as RelativeLayout
    }

    private val addressLayout: LinearLayout by lazy {
        addressHeaderView.findViewById<View>(R.id.llAddress) as LinearLayout
    }

    private val defaultTagView: TextView by lazy {
        addressHeaderView.findViewById<View>(R.id.tvDefault) as TextView
    }

    private val memberNameView: TextView by lazy {
        addressHeaderView.findViewById<View>(R.id.tvMemberName) as TextView
    }

    private val memberMobileView: TextView by lazy {
        addressHeaderView.findViewById<View>(R.id.tvMemberMobile) as TextView
    }

    private val addressDescView: TextView by lazy {
        addressHeaderView.findViewById<View>(R.id.tvAddressDesc) as TextView
    }

    private val addressAreaView: TextView by lazy {
        addressHeaderView.findViewById<View>(R.id.tvAddressArea) as TextView
    }

    private val rightLayout: LinearLayout by lazy {
        addressHeaderView.findViewById<View>(R.id.llRight) as LinearLayout
    }

    // 付款方式头部
    private val payInfoView: View by lazy {
        // Second list header. Its payment row is hidden in bindListeners. Whether its out-of-stock
        // view is visible decides if a split-order state goes into submission.
        LayoutInflater.from(getActivity()).inflate(R.layout.include_order_pay_info, null)
    }

    private val llPayment by lazy {
        payInfoView.findViewById<LinearLayout>(R.id.llPayment)
    }

    private val ifOutOfStockView by lazy {
        payInfoView.findViewById<IfOutOfStockView>(R.id.ifOutOfStockView)
    }


    // 底部平台优惠券
    private val platformFooterView: View by lazy {
        // List footer holding the dealer coupon rows, the platform red package row and the points
        // controls.
        LayoutInflater.from(getActivity()).inflate(
            R.layout.footer_confirm_order_platform_voucher,
            null
        )
    }

    private val couponsLayout: LinearLayout by lazy {
        platformFooterView.findViewById<View>(R.id.llCoupons) as LinearLayout
    }

    // 满减
    private val promotionLayout: LinearLayout by lazy {
        platformFooterView.findViewById<View>(R.id.llPromotion) as LinearLayout
    }

    private val conformNameView: TextView by lazy {
        platformFooterView.findViewById<View>(R.id.tvConform) as TextView
    }

    // 优惠券
    private val voucherLayout: LinearLayout by lazy {
        platformFooterView.findViewById<View>(R.id.llVoucher) as LinearLayout
    }

    private val voucherNameView: TextView by lazy {
        platformFooterView.findViewById<View>(R.id.tvVoucher) as TextView
    }

    // 积分
    private val usePointsEdit: EditText by lazy {
        platformFooterView.findViewById<View>(R.id.etUsePoints) as EditText
    }


    // 平台优惠券
    private val platformVoucherLayout: LinearLayout by lazy {
        platformFooterView.findViewById<View>(R.id.llPlatformVoucher) as LinearLayout
    }

    private val platformVoucherNameView: TextView by lazy {
        platformFooterView.findViewById<View>(R.id.tvPlatformVoucher) as TextView
    }

    // 可用积分
    private val userPointsView: TextView by lazy {
        platformFooterView.findViewById<View>(R.id.tvUserPoints) as TextView
    }

    // Its isSelected state is the on/off switch for paying with points.
    private val usePointsButton: ImageButton by lazy {
        platformFooterView.findViewById<View>(R.id.btnUsePoints) as ImageButton
    }

    private val usePointsLayout: LinearLayout by lazy {
        platformFooterView.findViewById<View>(R.id.llUsePoints) as LinearLayout
    }

    // Called by the adapter, and by this class after a dealer dialog choice. It asks for platform
    // red packages again using the current points limit, because that limit depends on the
    // selected discounts.
    override fun onVoucherSelected() {
        presenter4.getPlatformVoucher(
            getUsablePointsLimit(),
            true
        )
    }


    // Retry from the container layout. It reruns loadIntentData, which shows loading again and
    // re-requests the order.
    override fun onReload() {
        loadIntentData()
    }

    /**
     * cod订单需要验证
     */
    private fun checkCodAndCreateOrder() {
        // The payment-method dialog opens only when the bean allows cash on delivery and
        // isSupportCOD accepts the current payable total; otherwise submission goes straight
        // online. Free shipping for dealers comes from the selected conform, and for others from
        // the adapter saying all items ship free. With no adapter it is false.
        if (apiConfirmOrderBean!!.isCashOnDelivery &&
            apiConfirmOrderBean!!.isSupportCOD(getPayableTotal())
        ) {
            val isFreeShip = if (AccountConfig.isDealer()) {
                selectedConform?.isFreeFreight == 1
            } else {
                orderAdapter?.isAllFreeFreight() ?: false
            }
            PaymentMethodDialog(
                this,
                getPayableTotal(),
                apiConfirmOrderBean!!.cashDeliveryTotalBonus,
                isFreeShip,
                true,
                object : PaymentMethodDialog.PaymentListener {
                    override fun onZegoPaySelected() {
                        submitOrderVerified()
                    }

                    override fun onCashOnDeliverySelected() {
                        // When offline verification is switched on, the code is checked against
                        // the address phone and order uuid. The order is submitted only after
                        // onVerified fires.
                        if (apiConfirmOrderBean!!.isOpenOfflineVerificationCode) {
                            VerifyCodeDialog(
                                apiConfirmOrderBean!!.address.mobPhone,
                                apiConfirmOrderBean!!.uuid,
                                getActivity(),
                                object : VerifyCodeDialog.OnVerifyCodeCheckedListener {
                                    override fun onVerified() {
                                        submitOrder()
                                    }
                                }
                            ).show()
                        } else {
                            submitOrder()
                        }
                    }
                }
            ).show()
        } else {
            submitOrderVerified()
        }
    }

    /**
     * 提交订单
     */
    private fun submitOrder() {
        // Cash-on-delivery submission. The button is disabled first so a second tap cannot submit
        // twice; setLoadingState or setSubmitEnabled enable it again. A split-order state is sent
        // only while the out-of-stock view is not GONE, otherwise null. Dealers also send the
        // selected conform and voucher.
        if (AccountConfig.isDealer()) {
            btnCreateOrder.isEnabled = false
            presenter4.submitOrderWithVoucher(
                isCart, isExistBundling, usedPoints,
                selectedPlatformVoucher?.let { it.redPackageId.toString() } ?: "",
                if (ifOutOfStockView.visibility != View.GONE) {
                    ifOutOfStockView.getSplitOrderState()
                } else {
                    null
                },
                selectedConform,
                selectedVoucher
            )
        } else {
            btnCreateOrder.isEnabled = false
            presenter4.submitOrder(
                isCart,
                isExistBundling, usedPoints,
                selectedPlatformVoucher?.let { it.redPackageId.toString() } ?: "",
                if (ifOutOfStockView.visibility != View.GONE) {
                    ifOutOfStockView.getSplitOrderState()
                } else {
                    null
                }
            )
        }
    }

    /**
     *  在线支付提交订单
     */
    private fun submitOrderVerified() {
        // Online-payment submission, reached from the dialog's online choice or directly when cash
        // on delivery does not apply. It mirrors submitOrder with the online presenter calls.
        if (AccountConfig.isDealer()) {
            btnCreateOrder.isEnabled = false
            presenter4.submitOrderOnlineWithVoucher(
                isCart, isExistBundling, usedPoints,
                selectedPlatformVoucher?.let { it.redPackageId.toString() } ?: "",
                if (ifOutOfStockView.visibility != View.GONE) {
                    ifOutOfStockView.getSplitOrderState()
                } else {
                    null
                },
                selectedConform,
                selectedVoucher
            )
        } else {
            btnCreateOrder.isEnabled = false
            presenter4.submitOrderOnline(
                isCart, isExistBundling, usedPoints,
                selectedPlatformVoucher?.let { it.redPackageId.toString() } ?: "",
                if (ifOutOfStockView.visibility != View.GONE) {
                    ifOutOfStockView.getSplitOrderState()
                } else {
                    null
                }
            )
        }
    }

    // For dealers this is the subtotal minus the conform and voucher; for members it is the
    // adapter's discounted total. It is floored at 0. Example: subtotal 10000, conform 1500,
    // voucher 500 gives 8000; discounts of 12000 give 0.
    private fun getUsablePointsLimit(): Long {
        val limit = if (AccountConfig.isDealer()) {
            (orderAdapter?.getSubTotal() ?: 0L) - getSelectedDiscount()
        } else {
            orderAdapter?.getDiscountedTotal() ?: 0L
        }
        return if (limit >= 0) limit else 0
    }

    /**
     * 设置订单信息
     */
    private fun loadIntentData() {
        // Returns silently with no intent or no extras, so loading is never shown. A non-null
        // static bean is refreshed; otherwise the order is parsed from the KEY_ORDER_INFO JSON,
        // which defaults to "".
        intent ?: return
        val extras = intent.extras
        extras ?: return
        getViewHelper().showLoading()
        isCart = extras.getString("KEY_IS_CART", "0")
        isExistBundling = extras.getString("KEY_IS_EXIST_BUNDLING", "0")

        if (apiConfirmOrderBean != null) {
            presenter4.refreshConfirmOrder(apiConfirmOrderBean!!)
        } else {
            val orderInfo = extras.getString("KEY_ORDER_INFO", "")
            presenter4.loadOrderFromJson(orderInfo)
        }
    }

    // Sum of the dealer selections: conformPrice plus the voucher price, or 0 when neither is set.
    private fun getSelectedDiscount(): Long {
        var discount = 0L
        selectedConform?.let {
            discount += it.conformPrice
        }
        selectedVoucher?.let {
            discount += it.price
        }
        return discount
    }

    private fun getAddressMaxWidth(): Int {
        // The right column is measured first so the name can take the width it leaves free.
        rightLayout.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val measuredWidth = rightLayout.measuredWidth
        val padding =
            DisplayTextUtils.dpToPx(
                getActivity(),
                55f
            )
        // Example: a screen 1080 px wide, 55dp as 165 px at density 3 and a right column 300 px
        // wide give 615 px.
        return AppConfig.screenWidth - padding - measuredWidth
    }


    /**
     * 获取用户应该支付的总价
     */
    private fun getPayableTotal(): Long {
        // Points come off after all coupon discounts and the result is floored at 0. Example: 8000
        // discounted with 3000 points gives 5000; with 9000 points it gives 0.
        val payable = getDiscountedTotal() - usedPoints
        return if (payable < 0) 0 else payable
    }

    /**
     * 获取用户支付的总价
     */
    private fun getDiscountedTotal(): Long {
        // Starts from the adapter total, subtracts the red package and, for dealers only, the
        // conform and voucher, then floors at 0. Example: 10000 - 1000 - 2000 = 7000.
        var count = orderAdapter?.getTotalPrice() ?: 0L
        selectedPlatformVoucher?.let {
            count -= it.redPackagePrice
        }

        if (AccountConfig.isDealer()) {
            count -= getSelectedDiscount()
        }
        return if (count >= 0) count else 0
    }

    private fun showAddress(address: Address?) {
        // With no address, the prompt dialog opens, the empty-address row is shown and submission
        // is disabled. The row opens the address editor with request code 1, which
        // onActivityResult handles.
        if (address == null) {
            showAddressDialog()
            noAddressLayout.visible()
            addressLayout.gone()
            noAddressLayout.setOnClickListener {
                ARouter.getInstance().build("/user/address/edit")
                    .navigation(getActivity(), 1)
            }
            btnCreateOrder.disable()
        } else {
            dismissAddressDialog()
            btnCreateOrder.enable()
            noAddressLayout.gone()
            addressLayout.visible()
            // The default tag shows only when isDefault == 1.
            defaultTagView.visibility = if (address.isDefault == 1) View.VISIBLE else View.GONE
            memberMobileView.text = address.mobPhone
            memberNameView.apply {
                // maxWidth is set before the text so a long name is cut short instead of
                // overlapping the right column.
                maxWidth = getAddressMaxWidth()
                text = address.getDisplayRealName()
            }
            addressDescView.text = address.getDisplayAddress()
            addressAreaView.text = address.getDisplayAreaInfo()
            // Opens the address list with the current address. The chosen one comes back under
            // request code 1.
            addressLayout.setOnClickListener {
                ARouter.getInstance().build("/user/address/list")
                    .withParcelable("address", address)
                    .navigation(getActivity(), 1)
            }
        }
    }

    private fun updateConformSelection(selectedConform: Conform?) {
        // The adapter applies the conform and then redraws all rows. A null selection shows the
        // "no coupon used" label.
        orderAdapter?.applyConform(selectedConform)
        orderAdapter?.notifyDataSetChanged()
        conformNameView.text = if (selectedConform == null) {
            getString(R.string.string_no_use_coupon)
        } else {
            selectedConform.getConformName()
        }
    }

    private fun updateVoucherSelection(selectedVoucher: VoucherVo?) {
        // Same pattern as updateConformSelection, for the dealer voucher.
        orderAdapter?.applyVoucher(selectedVoucher)
        orderAdapter?.notifyDataSetChanged()
        voucherNameView.text = if (selectedVoucher == null) {
            getString(R.string.string_no_use_coupon)
        } else {
            selectedVoucher.getVoucherDescribe()
        }
    }

    private fun setupOrderList(orderList: MutableList<MultiItemEntity>) {
        llContent.isFocusableInTouchMode = true
        // The adapter and its two headers and footer are created once. Later calls only replace
        // the data, so headers are never added twice.
        if (orderAdapter == null) {
            orderAdapter = ConfirmOrderListAdapter(getActivity(),
                this, orderList)
            orderAdapter?.addHeaderView(addressHeaderView)
            orderAdapter?.addHeaderView(payInfoView)
            orderAdapter?.addFooterView(platformFooterView)
            rvOrder.adapter = orderAdapter
        }
        orderAdapter!!.setNewData(orderList)
        rvOrder.isNestedScrollingEnabled = false
    }

    private fun dismissAddressDialog() {
        // Dismisses only if showing; nothing happens when the dialog was never created.
        addressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    private fun showAddressDialog() {
        // Built once and reused. Show is skipped while it is already showing, so repeated missing
        // addresses do not stack dialogs.
        if (addressDialog == null) {
            addressDialog = ConfirmDialog(this).apply {
                setMessage(this@ConfirmOrderActivity.resources.getString(R.string.com_obtaren_shop_ui_buy_buystep1activity1))
                setConfirmListener(object : ConfirmDialog.OnConfirmListener {
                    override fun onConfirm() {
                        ARouter.getInstance().build("/user/address/edit")
                            .navigation(getActivity(), 1)
                    }
                })
            }
        }
        if (addressDialog?.isShowing == false) {
            addressDialog?.show()
        }
    }

    /**
     * 初始化
     */
    private fun bindListeners() {
        // The payment row stays hidden. The submit button always goes through the cash-on-delivery
        // check first.
        llPayment.gone()
        btnCreateOrder.setOnClickListener {
            checkCodAndCreateOrder()
        }
        usePointsEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Ignored while the points toggle is off, so the setText in refreshPointsView
                // changes nothing then.
                if (usePointsButton.isSelected == false) {
                    return
                }
                val text = s.toString()
                // Each setText in this method re-enters afterTextChanged with the new text at
                // once. An empty field becomes "0", and usedPoints is 0.
                if (TextUtils.isEmpty(text)) {
                    usedPoints = 0
                    usePointsEdit.setText("0")
                    usePointsEdit.setSelection(usePointsEdit.text.length)
                } else {
                    // A leading zero is stripped, so "05" becomes "5".
                    if (text.startsWith("0") && text.length > 1) {
                        usePointsEdit.setText(text.substring(1, text.length))
                        usePointsEdit.setSelection(text.length - 1)
                    }
                    // Input above the cap is replaced by the cap. Example with maxUsePoints 300:
                    // typing 450 leaves 300 in the field.
                    if (text.toLong() > maxUsePoints) {
                        usePointsEdit.setText(maxUsePoints.toString())
                        usePointsEdit.setSelection(usePointsEdit.text.length)
                    }
                    // Read from the field as it now stands, after any replacement above, and not
                    // from s.
                    usedPoints = usePointsEdit.text.toString().toLong()
                }
                updatePriceSummary()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * 金额变化
     */
    private fun updatePriceSummary() {
        // The discount line is refreshed first, then the payable label, made of the currency
        // string and the formatted getPayableTotal.
        updateDiscountSummary()
        tvOrderPayPrice.text = getString(R.string.money_ks) + NumberFormatUtils.formatWholeNumber(
            getPayableTotal()
        )
    }

    /**
     * 刷新积分
     */
    private fun refreshPointsView() {
        // Starts from the bean's payPoints. The usable amount is getDiscountedTotal minus the
        // adapter's getPayableTotal. The cap is 0 when the adapter total is negative or nothing is
        // usable, otherwise the smaller value. Example: payPoints 5000, discounted 8000, adapter
        // payable 6000 gives 2000.
        maxUsePoints = apiConfirmOrderBean?.payPoints ?: 0L
        val adapterTotal = orderAdapter?.getPayableTotal() ?: 0L
        val discount = getDiscountedTotal()
        val usable = discount - adapterTotal
        if (adapterTotal < 0 || usable <= 0) {
            maxUsePoints = 0
        } else if (usable < maxUsePoints) {
            maxUsePoints = usable
        }
        // Writing the cap into the field updates usedPoints through the watcher only when the
        // toggle is on.
        usePointsEdit.setText(maxUsePoints.toString())
        userPointsView.text = NumberFormatUtils.formatWholeNumber(maxUsePoints)
        // With no points to use, the toggle is cleared and the input row hidden.
        if (maxUsePoints == 0L) {
            usePointsButton.isSelected = false
            usePointsLayout.gone()
        }
        // The listener is installed again on every call, replacing the one before.
        usePointsButton.setOnClickListener {
            if (maxUsePoints == 0L) {
                return@setOnClickListener
            }
            usePointsButton.isSelected = !usePointsButton.isSelected
            if (usePointsButton.isSelected) {
                // Turning points on takes the field's current value as usedPoints. The list scroll
                // is posted 20 ms later so it runs after the row becomes visible.
                usedPoints = usePointsEdit.text.toString().toLong()
                usePointsLayout.visible()
                rvOrder.postDelayed({
                    rvOrder.smoothScrollBy(0, 300)
                }, 20)
            } else {
                usedPoints = 0L
                usePointsLayout.gone()
            }
            updatePriceSummary()
        }
    }

    /**
     * 经销商优惠券和满减
     */
    private fun setupCouponViews() {
        // Dealer accounts only. For each row, an empty list shows a "none available" message and
        // the row is made unclickable. Otherwise the current selection is shown and a click opens
        // a picker. A choice is stored, shown and then passed to onVoucherSelected, because the
        // red-package limit depends on it.
        if (!AccountConfig.isDealer()) {
            return
        }
        couponsLayout.visible()
        // Promotion
        if (conformList.isEmpty()) {
            conformNameView.setTextColor(colorOf(this, R.color.bottom_bar_red_2))
            conformNameView.text = getString(R.string.string_no_conform_are_available)
            promotionLayout.isClickable = false
        } else {
            updateConformSelection(selectedConform)
            conformNameView.setTextColor(colorOf(this, R.color.nc_red_dark))
            promotionLayout.isClickable = true
            promotionLayout.setOnClickListener {
                object : ConformSelectDialog(getActivity(), getString(R.string.Promotion), selectedConform, conformList) {
                    override fun onConformSelected(selectedConform: Conform?) {
                        this@ConfirmOrderActivity.selectedConform = selectedConform
                        updateConformSelection(this@ConfirmOrderActivity.selectedConform)
                        this@ConfirmOrderActivity.onVoucherSelected()
                    }
                }.show()
            }
        }
        // voucher Layout
        if (voucherList.isEmpty()) {
            voucherLayout.isClickable = false
            voucherNameView.setTextColor(colorOf(this, R.color.bottom_bar_red_2))
            voucherNameView.text =
                getString(R.string.string_no_coupons_are_available)
        } else {
            voucherLayout.isClickable = true
            updateVoucherSelection(selectedVoucher)
            voucherNameView.setTextColor(colorOf(this, R.color.nc_red_dark))
            voucherLayout.setOnClickListener {
                object : VoucherSelectDialog(getActivity(), selectedVoucher, voucherList) {
                    override fun onVoucherSelected(selectedVoucher: VoucherVo?) {
                        this@ConfirmOrderActivity.selectedVoucher = selectedVoucher
                        updateVoucherSelection(this@ConfirmOrderActivity.selectedVoucher)
                        this@ConfirmOrderActivity.onVoucherSelected()
                    }
                }.show()
            }
        }

    }

    /**
     * 更新优惠
     */
    private fun updateDiscountSummary() {
        // Total shown as the discount: red package, plus either the dealer selections or the
        // adapter's member discount, plus used points. Example: 1000 + 2000 + 500 shows as minus
        // 3500. A total of 0 or less hides the row.
        var discount = 0L
        selectedPlatformVoucher?.let {
            discount += it.redPackagePrice
        }
        if (AccountConfig.isDealer()) {
            discount += getSelectedDiscount()
        } else {
            discount += orderAdapter?.getDiscountAmount() ?: 0L
        }
        discount += usedPoints
        if (discount <= 0L) {
            llAllDiscount.gone()
        } else {
            llAllDiscount.visible()
            tvAllDiscount.text =
                "-" + getString(R.string.money_ks) +
                        NumberFormatUtils.formatWholeNumber(discount)
        }
    }

    /**
     * 设置创建订单按钮是否可用
     */
    fun setSubmitEnabled(enabled: Boolean) {
        // Shows the button and hides the loading view. Enabled orders that allow cash on delivery
        // get the "next" label, because a dialog follows; others get "commit". A disabled button
        // shows string_have_goods_no_allow_send in both cases. apiConfirmOrderBean must be set.
        btnCreateOrder.isEnabled = enabled
        btnCreateOrder.visible()

        llLoading.gone()

        btnCreateOrder.text =
            if (apiConfirmOrderBean!!.isCashOnDelivery &&
                apiConfirmOrderBean!!.isSupportCOD(getPayableTotal())
            ) {
                getString(if (enabled) R.string.string_confirm_order_next else R.string.string_have_goods_no_allow_send)
            } else {
                getString(if (enabled) R.string.commitOrder else R.string.string_have_goods_no_allow_send)
            }
    }

    /**
     * 提交时按钮设置
     */
    fun setLoadingState(enabled: Boolean, isLoading: Boolean) {

        // While loading, the button is swapped for the loading view; afterwards the button returns
        // with the given enabled state.
        if (isLoading) {
            btnCreateOrder.gone()
            llLoading.visible()
        } else {
            btnCreateOrder.visible()
            llLoading.gone()
            btnCreateOrder.isEnabled = enabled
        }
    }

    fun setCouponData(confirmOrderBean: ApiConfirmOrderBean?) {
        // Runs only for dealers with a bean. The lists are refilled in place and the bean's
        // default selections take effect before the rows are built.
        if (AccountConfig.isDealer() && confirmOrderBean != null) {
            voucherList.clear()
            conformList.clear()
            voucherList.addAll(confirmOrderBean.voucherVoList)
            conformList.addAll(confirmOrderBean.conformList)
            selectedVoucher = confirmOrderBean.defaultSelectedVoucherVo
            selectedConform = confirmOrderBean.defaultSelectedConform
            setupCouponViews()
        }
    }

    /**
     * 获取到订单列表调用
     */
    fun onConfirmOrderLoaded(confirmOrderBean: ApiConfirmOrderBean, orderList: MutableList<MultiItemEntity>) {
        // The bean becomes the static one used by later cash-on-delivery checks and submissions.
        // The out-of-stock view shows per isShowOutStock, with its split state taken from
        // isSplitOutStock == 1. Points and price run after setupOrderList because both read the
        // adapter.
        getViewHelper().showContent()
        apiConfirmOrderBean = confirmOrderBean
        if (apiConfirmOrderBean != null) {
            ifOutOfStockView.visibility = if (apiConfirmOrderBean!!.isShowOutStock) View.VISIBLE else View.GONE
            ifOutOfStockView?.setStockState(false, apiConfirmOrderBean!!.isSplitOutStock == 1)
        }
        showAddress(confirmOrderBean.address)
        setupOrderList(orderList)
        refreshPointsView()
        updatePriceSummary()
    }

    /**
     * 设置红包
     */
    fun setRedPackageData(
        selectedRedPackage: RedPackageVo?,
        redPackages: List<RedPackageVo?>?
    ) {
        // The selection is stored before points and price are recomputed, since both subtract the
        // red package.
        this.selectedPlatformVoucher = selectedRedPackage
        refreshPointsView()
        updatePriceSummary()
        // A null or empty list disables the row and tints its message.
        if (redPackages.isNullOrEmpty()) {
            platformVoucherNameView.apply {
                text =
                    getString(R.string.string_no_platform_coupons_are_available)
                setTextColor(colorOf(this@ConfirmOrderActivity, R.color.bottom_bar_red_2))
            }
            platformVoucherLayout.disable()
        } else {
            platformVoucherNameView.apply {
                text =
                    if (selectedRedPackage == null) getString(R.string.string_no_use_coupon)
                    else selectedRedPackage.redPackageTitle
                setTextColor(colorOf(this@ConfirmOrderActivity, R.color.nc_red_dark))
            }
            platformVoucherLayout.enable()
        }
        // The picker updates the same field and labels, then recomputes points and price in the
        // same order as above.
        platformVoucherLayout.setOnClickListener {
            object : RedPackageSelectDialog(
                getActivity(), getString(R.string.Obtaren_Coupons),
                selectedPlatformVoucher, redPackages
            ) {
                override fun onRedPackageSelected(
                    selectedRedPackage: RedPackageVo?
                ) {
                    this@ConfirmOrderActivity.selectedPlatformVoucher =
                        selectedRedPackage
                    platformVoucherNameView.text =
                        if (selectedRedPackage == null) this@ConfirmOrderActivity.getString(R.string.string_no_use_coupon)
                        else selectedRedPackage.redPackageTitle
                    refreshPointsView()
                    updatePriceSummary()
                }
            }.show()
        }
    }

    // Title string for this screen, used by the base activity.
    override fun updateStatusBar() = "确认订单页"


    fun onNothing() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results count; request code 1 comes from the address editor and the
        // address list.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            1 -> {
                val extras = data!!.extras ?: return
                val address = extras.getParcelable<Address>("address")
                showAddress(address)
                // A returned address triggers a freight request. Dealers also send the selected
                // voucher and conform.
                if (address != null) {
                    if (AccountConfig.isDealer()) {
                        presenter4.getDealerFreight(address, selectedVoucher, selectedConform, true)
                    } else {
                        presenter4.getFreight(address, true)
                    }
                } else {
                    // With a null address, members pass it to the presenter and request red
                    // packages again.
                    if (AccountConfig.isMember()) {
                        presenter4.setAddress(address)
                        presenter4.getPlatformVoucher(getUsablePointsLimit(), true)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance never builds this screen. The order bean lives only in the static
        // field and is not saved with the instance, so the app navigates to the index route with
        // no transition instead and this screen closes.
        if (savedInstanceState != null) {
            ARouter.getInstance().build("/app/index")
                .withInt("index", 0)
                .navigation()
            finish()
            overridePendingTransition(0, 0)
            return
        }
        // Normal start: set the layout, give llContent to the view helper for its loading and
        // content states, then set the title and reload listener. Listeners are bound before the
        // order loads.
        setContentView(R.layout.activity_order_confirm)
        getViewHelper().setContentLayout(llContent)
        getViewHelper().setTitle(R.string.orderSure)
        getViewHelper().setReloadListener(this)
        bindListeners()
        loadIntentData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared bean so a later launch cannot read this order.
        apiConfirmOrderBean = null
    }
}
