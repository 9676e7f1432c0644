/*
 * Hosts a phone recharge screen: the user types or picks a number, and one of two cached recharge
 * fragments is shown below it. Every change to the number field goes through the text watcher,
 * which looks up the operator name, asks the presenter to filter contacts and pushes the number
 * into whichever fragments are added. When the member is logged in, the first fragment is shown
 * only after the presenter returns vouchers; otherwise it is shown at once with no vouchers. The
 * contactPicked and manualInput flags are shared between the watcher and the contact handlers, and
 * animating blocks toggling while the switch buttons animate.
 */
package com.obtaren.recharge.ui.eload

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import app.core.config.constants.CommonConstants
import app.common.config.AppConfig
import app.dialog2.ConfirmDialog
import app.member.session.MemberSession
import app.core.res.R
import app.util.ContactUtils
import app.util.MobileOperatorUtils
import app.util.PermissionUtils
import app.util.ToastUtils
import app.common.view.colorOf
import app.common.view.gone
import app.common.view.setTextOrGone
import app.common.view.visible
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.tbruyelle.rxpermissions2.RxPermissions
import com.obtaren.base.BaseActivity
import com.obtaren.bean.Contact
import com.obtaren.common.base.ZegoFragment
import com.obtaren.common.bean.Voucher
import com.obtaren.recharge.ui.flow.FlowRechargeFragment
import com.obtaren.recharge.ui.mobile.MobileRechargeFragment
import com.obtaren.recharge.widget.ContactMatchList
import java.util.regex.Pattern
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.activity_eload.*
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener

@Route(path = "/recharge/eload")
class ELoadActivity : BaseActivity(), ContactMatchList.OnContactSelectedListener {
    private val presenter by lazy { ELoadPresenterImpl(this) }
    private lateinit var rxPermissions : RxPermissions
    private lateinit var errorHandler : RxErrorHandler
    /**
     * Set by the permission callbacks; nothing in this class reads it back.
     */
    private var contactsPermissionGranted = false
    /**
     * True while the number is typed by hand, false after a contact is picked. It is passed to the
     * fragments through setRechargeFlag, setMatch and newInstance.
     */
    private var manualInput = true
    /**
     * Set just before the field is filled from a contact. The next afterTextChanged then keeps
     * manualInput false and skips contact filtering, and resets the flag.
     */
    private var contactPicked = false
    private var mobileFragment: MobileRechargeFragment? = null
    private var flowFragment: FlowRechargeFragment? = null
    /**
     * True between the start and end of a switch-button animation. While it is true, both switch
     * methods return early so taps cannot overlap.
     */
    private var animating = false

    /**
     * Filled from the route's "mobile" extra. It seeds the number field and the first operator
     * lookup.
     */
    @JvmField
    @Autowired(name = "mobile")
    var mobile: String? = null
    /**
     * Chooses which fragment and which switch button appear first. getRechargeFragment returns the
     * mobile fragment when this is true.
     */
    @JvmField
    @Autowired(name = "boolean")
    var flowSelected = true

    /**
     * Stays null until onVoucherListLoaded runs, so fragments created earlier, or when logged out,
     * get a null list.
     */
    private var voucherList: List<Voucher>? = null
    private var operatorName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPresenter(presenter)
        setContentView(R.layout.activity_eload)

        viewHelper.setContentLayout(rlContent)
        viewHelper.setTitle(R.string.string_e_load)
        resolveOperator(mobile)
        initViews()
        // Logged-in users wait for vouchers, and onVoucherListLoaded shows the fragment. Guests
        // see the fragment right away.
        if (MemberSession.isLoggedIn()) {
            presenter.requestVouchers(CommonConstants.RECHARGE_STORE_ID)
        } else {
            dismissDialogs()
            viewHelper.showContent()
            switchFragment(getRechargeFragment(flowSelected), true)
        }

        // Must come after initViews, because the permission request uses rxPermissions and
        // errorHandler, which are only assigned there.
        requestContactsPermissionOnStart()
    }

    /**
     * Runs once when the screen is created. It is skipped after an earlier denial so the system
     * prompt does not appear on every visit. If granted, it preloads contacts for the match list.
     */
    private fun requestContactsPermissionOnStart() {
        if (AppConfig.isRejectReadContact()) return

        PermissionUtils.requestContactsPermission(object : PermissionUtils.PermissionCallback {
            override fun onGranted() {
                contactsPermissionGranted = true
                AppConfig.setRejectReadContact(false)
                presenter.requestContacts()
            }

            override fun onDenied() {
                contactsPermissionGranted = false
                AppConfig.setRejectReadContact(true)
            }

        }, rxPermissions, errorHandler)
    }

    /**
     * Runs from the contact icon and ignores the stored rejection, so the user can grant access
     * later. A grant opens the picker and also loads contacts. A denial shows a toast and stores
     * the rejection.
     */
    private fun requestContactsPermission() {
        PermissionUtils.requestContactsPermission(object : PermissionUtils.PermissionCallback {
            override fun onGranted() {
                ContactUtils.pickContact(this@ELoadActivity)
                contactsPermissionGranted = true
                AppConfig.setRejectReadContact(false)
                presenter.requestContacts()
            }

            override fun onDenied() {
                ToastUtils.showToast(this@ELoadActivity, getString(R.string.permissons_fail_readContacts))
                contactsPermissionGranted = false
                AppConfig.setRejectReadContact(true)
            }

        }, rxPermissions, errorHandler)
    }

    /**
     * Shown when a picked contact cannot be read. Confirming opens this app's system detail
     * settings, where the user can change the contacts permission.
     */
    private fun showGoToSettingsDialog() {
        val dialog = ConfirmDialog(this)
        val msg = getString(R.string.goConstactPremission)
        dialog.setMessage(msg)
        dialog.setConfirmListener(object : ConfirmDialog.OnConfirmListener {
            override fun onConfirm() {
                val intent = Intent()
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                val uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                startActivity(intent)
            }
        })
        dialog.show()
    }

    private fun initViews() {
        // These two must be assigned before any permission request, since both request methods
        // pass them in.
        rxPermissions = RxPermissions(this)
        errorHandler = RxErrorHandler.builder().with(activity)
                .responseErrorListener(object : ResponseErrorListener {
                    override fun handleResponseError(context: Context, e: Throwable) {
                        ToastUtils.showToast(activity, e.message)
                    }
                }).build()

        ivContract.setOnClickListener { requestContactsPermission() }

        etPhone.addTextChangedListener(phoneWatcher)
        // Setting the text fires phoneWatcher. The operator lookup and contact filtering run for
        // the routed number, while fragment syncing does nothing because no fragment is added yet.
        etPhone.setText(mobile)

        llGoFlow.setOnClickListener { switchToPhoneRecharge() }
        llGoPhone.setOnClickListener { switchToFlowRecharge() }

        if (flowSelected) {
            llGoFlow.visible()
            llGoPhone.gone()
        } else {
            llGoFlow.gone()
            llGoPhone.visible()
        }

        contactMatchList.setOnContactMatchListListener(this)

        // Reading the lazy animations here loads them and attaches the listeners that show or hide
        // the switch buttons.
        leftInAnim.setAnimationListener(leftInListener)
        leftOutAnim.setAnimationListener(leftOutListener)
        rightInAnim.setAnimationListener(rightInListener)
        rightOutAnim.setAnimationListener(rightOutListener)
    }

    /**
     * Drives all updates that follow a number change. beforeTextChanged clears the contact name,
     * so any code that sets the field must set tvName afterwards.
     */
    private val phoneWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            tvName.text = ""
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            val mobile = s.toString()
            // Keeps the cursor at the end after each edit, including programmatic setText calls.
            etPhone.setSelection(mobile.length)

            // Whitespace-only input is cleared. That fires the watcher again with empty text,
            // which hides the matches.
            if(mobile.matches("\\s+".toRegex())) { etPhone.setText(""); return }

            if (mobile.isNotEmpty()) {
                if (!contactPicked) manualInput = true
                resolveOperator(mobile)
                updateFragmentData()
                if (!contactPicked) presenter.filterContactsByMobile(mobile)
                contactPicked = false
            } else {
                // Empty text hides the match list, which also sets manualInput back to true.
                hideContactMatches()
            }
            syncMobileToFragments()
        }
    }

    /**
     * Only added fragments are updated, since a fragment that was never shown has not been
     * attached yet.
     */
    private fun syncMobileToFragments() {
        mobileFragment?.let {
            if (it.isAdded) it.setMobile(etPhone.text.toString())
        }
        flowFragment?.let {
            if (it.isAdded) it.setMobile(etPhone.text.toString())
        }
    }

    /**
     * The same flag reaches each fragment under a different method name.
     */
    private fun syncManualInputToFragments() {
        mobileFragment?.let {
            if (it.isAdded) it.setRechargeFlag(manualInput)
        }
        flowFragment?.let {
            if (it.isAdded) it.setMatch(manualInput)
        }
    }

    private val leftInAnim : Animation by lazy { AnimationUtils.loadAnimation(this, R.anim.anim_recharge_float_btn_left_in) }
    private val leftOutAnim : Animation by lazy { AnimationUtils.loadAnimation(this, R.anim.anim_recharge_float_btn_left_out) }
    private val rightInAnim : Animation by lazy { AnimationUtils.loadAnimation(this, R.anim.anim_recharge_float_btn_right_in) }
    private val rightOutAnim : Animation by lazy { AnimationUtils.loadAnimation(this, R.anim.anim_recharge_float_btn_right_out) }

    /**
     * Each "in" listener makes its button visible when the animation starts. Each "out" listener
     * hides its button when the animation ends, so the button stays on screen while it slides
     * away.
     */
    private val leftInListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            animating = true
            llGoPhone.visible()
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            animating = false
        }

    }

    private val leftOutListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            animating = true
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            animating = false
            llGoPhone.gone()
        }

    }

    private val rightInListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            animating = true
            llGoFlow.visible()
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            animating = false
        }

    }

    private val rightOutListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            animating = true
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            animating = false
            llGoFlow.gone()
        }

    }

    /**
     * Called from the llGoFlow click. It sets flowSelected to false, which selects the flow
     * fragment, and slides llGoFlow out and llGoPhone in.
     */
    private fun switchToPhoneRecharge() {
        if (animating) return

        flowSelected = false
        llGoFlow.startAnimation(rightOutAnim)
        llGoPhone.startAnimation(leftInAnim)
        switchFragment(getRechargeFragment(flowSelected), false)
        updateServerBackground()
    }

    private fun switchToFlowRecharge() {
        if (animating) return

        flowSelected = true
        llGoFlow.startAnimation(rightInAnim)
        llGoPhone.startAnimation(leftOutAnim)
        switchFragment(getRechargeFragment(flowSelected), false)
        updateServerBackground()
    }

    /**
     * Creates each fragment lazily and caches it, so toggling reuses the same instance and its
     * state. Its arguments are fixed when it is created; later changes reach it only through
     * updateFragmentData and the sync methods.
     */
    private fun getRechargeFragment(flowSelected : Boolean): ZegoFragment {
        if (flowSelected) {
            if (mobileFragment == null) mobileFragment = MobileRechargeFragment.newInstance(voucherList, operatorName, etPhone.text.toString(), manualInput)
            return mobileFragment!!
        } else {
            if (flowFragment == null) flowFragment = FlowRechargeFragment.newInstance(voucherList, operatorName, etPhone.text.toString(), manualInput)
            return flowFragment!!
        }
    }

    /**
     * A null number is looked up as an empty string. The label and its background are refreshed
     * afterwards.
     */
    private fun resolveOperator(mobile: String?) {
        operatorName = MobileOperatorUtils.getOperatorName(this, mobile ?: "")
        updateServerText()
    }

    private fun updateServerText() {
        // Hides the operator label when no operator was resolved.
        if (operatorName.isNullOrEmpty()) tvServer.gone()
        else tvServer.setTextOrGone(operatorName)
        updateServerBackground()
    }

    private fun updateServerBackground() {
        // The label color follows the selected mode, so it must be refreshed after each toggle.
        tvServer.setBackgroundColor(colorOf(if(flowSelected) R.color.colorPrimary else R.color.abc6))
    }

    /**
     * Hides both fragments that are already added, then shows the target or adds it into
     * flContent. Both fragments can therefore stay attached, with only one visible. Initial
     * display passes skipAnim = true so the first fragment appears without sliding.
     */
    private fun switchFragment(fragment: Fragment, skipAnim : Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        if (!skipAnim) {
            if (fragment is MobileRechargeFragment) {
                transaction.setCustomAnimations(R.anim.anim_recharge_fragment_left_in, R.anim.anim_recharge_fragment_right_out)
            } else if (fragment is FlowRechargeFragment) {
                transaction.setCustomAnimations(R.anim.anim_recharge_fragment_right_in, R.anim.anim_recharge_fragment_left_out)
            }
        }
        mobileFragment?.let {
            if (it.isAdded) transaction.hide(it)
        }
        flowFragment?.let {
            if (it.isAdded) transaction.hide(it)
        }

        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(R.id.flContent, fragment)
        }

        // commitAllowingStateLoss lets this commit run even after the activity state has been
        // saved, for example when vouchers arrive late.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Called by the presenter. Vouchers are stored first so that a fragment created here receives
     * them.
     */
    fun onVoucherListLoaded(voucherList: List<Voucher>) {
        this.voucherList = voucherList
        dismissDialogs()
        viewHelper.showContent()
        switchFragment(getRechargeFragment(flowSelected), true)
    }

    /**
     * Sends the current number, manualInput and operator to each added fragment. The watcher calls
     * it after every non-empty edit.
     */
    fun updateFragmentData() {
        mobileFragment?.let { if (it.isAdded) it.updateMobile(etPhone.text.toString(), manualInput, operatorName) }
        flowFragment?.let { if (it.isAdded) it.setFlowData(etPhone.text.toString(), manualInput, operatorName) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 is the request code of the contact picker
        if (resultCode == RESULT_OK && requestCode == 100) {
            handleContactResult(data)
        }
    }

    /**
     * A null result from ContactUtils leads to the settings dialog. Otherwise index 0 is taken as
     * the name and index 1 as the number.
     */
    private fun handleContactResult(data: Intent?) {
        if (data != null) {
            val contact = ContactUtils.getContactFromIntent(this, data)
            if (contact == null) {
                showGoToSettingsDialog()
                return
            }
            val name = contact[0]
            val number = contact[1]
            // Strips everything but digits. For example, "0912 345 6789" becomes "09123456789",
            // which has 11 digits and passes. "+63 912-345-6789" becomes 12 digits and is rejected
            // with a toast.
            val c = number.replace("[^\\d]".toRegex(), "")
            if (!c.matches("\\d{0,11}".toRegex())) {
                ToastUtils.showToast(this, getString(R.string.inputPhone_3))
                return
            }

            // The flags are set before setText, so the watcher keeps manualInput false and skips
            // filtering. tvName is set after setText because beforeTextChanged clears it.
            contactPicked = true
            manualInput = false
            syncManualInputToFragments()
            val smartPhone = formatPhone(c)
            etPhone.setText(smartPhone)
            tvName.text = name
            syncMobileToFragments()
        }
    }

    /**
     * Strips non-digits and trims. For the digit-only string handed in from handleContactResult,
     * it returns the input unchanged.
     */
    private fun formatPhone(phone: String): String {
        val p = Pattern.compile("[^0-9]")
        val m = p.matcher(phone)
        return m.replaceAll("").trim { it <= ' ' }
    }

    /**
     * Called when a row in the match list is chosen. contactPicked is set only when the text
     * actually changes. If the text were already equal, no watcher would run to reset the flag,
     * and it would wrongly skip filtering on the next manual edit.
     */
    override fun onContactSelected(contact: Contact) {
        if (etPhone.text.toString() != contact.phone) {
            contactPicked = true
            etPhone.setText(contact.phone)
        }
        manualInput = false

        tvName.text = contact.name
        syncManualInputToFragments()
        syncMobileToFragments()
    }

    /**
     * Called by the presenter with the contacts. The list matches them against the field's current
     * text, not the text that started the filtering.
     */
    fun onContactsLoaded(contactList: List<Contact>) {
        contactMatchList.showMatches(etPhone.text.toString(), contactList)
    }

    /**
     * Skips filtering when the field is empty, since empty input hides the list instead.
     */
    fun filterContacts() {
        if (!TextUtils.isEmpty(etPhone.text.toString())) {
            presenter.filterContactsByMobile(etPhone.text.toString())
        }
    }

    /**
     * Besides hiding the list, this marks the input as manual again.
     */
    fun hideContactMatches() {
        manualInput = true
        contactMatchList.gone()
    }
}
