/*
 * Screen that creates a new address or edits an existing one, depending on whether the routed
 * address is null. onCreate sets the title, copies an existing address into the form, then
 * attaches text watchers and click listeners. The area picker dialog writes four area ids into
 * shared fields, and saveAddress later reads them together with the form text. saveAddress
 * validates the input, builds a fresh Address, sends a create or update request and, on success,
 * returns the saved address as the activity result.
 */
package com.obtaren.user.ui.address

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import app.ids.LayoutResources
import app.ids.StringRes
import app.ids.ViewIds
import app.util.AppUtils
import app.util.MobileOperatorUtils
import app.util.ToastUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.bean.BaseApiDataBean
import com.obtaren.api.util.ApiUtils
import com.obtaren.common.base.ZegoActivity
import com.obtaren.common.bean.Address
import com.obtaren.user.api.UserService
import com.obtaren.user.dialog.AddressDialog
import java.util.HashMap

@Route(path = "/user/address/edit")
class AddressEditActivity : ZegoActivity() {

	@Autowired(name = "address")
	@JvmField
	var address: Address? = null
	/**
	 * Built on the first tap of the area field and reused afterwards, so its confirm listener is
	 * attached once.
	 */
	private var dialog: AddressDialog? = null
	/**
	 * These area ids come from the stored address or from the latest dialog confirmation; they
	 * stay 0 until one of those sets them.
	 */
	private var areaId1: Int = 0
	private var areaId2: Int = 0
	private var areaId3: Int = 0
	private var areaId4: Int = 0
	val userService: UserService by lazy { API.getInstance(UserService::class.java) }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(LayoutResources.activity_address_add)
		// Create mode uses a different title string from edit mode.
		viewHelper.setTitleText(if (address == null) resources.getString(StringRes.com_obtaren_shop_ui_mine_addressaddactivity1) else resources.getString(StringRes.com_obtaren_shop_ui_mine_addressaddactivity0))
		bindAddressToViews()
		setupTextWatchers()
		setupClickListeners()
	}

	override fun updateStatusBar(): String {
		return "地址编辑页"
	}

	/**
	 * Does nothing in create mode. In edit mode it seeds the form and the area ids, so saving
	 * without reopening the picker keeps the stored area.
	 */
	private fun bindAddressToViews() {
		val addr = address ?: return
		findViewById<EditText>(ViewIds.editAddressName).setText(addr.displayRealName)
		findViewById<TextView>(ViewIds.editAddressInfo).setText(addr.displayAreaInfo)
		findViewById<EditText>(ViewIds.editAddressMobPhone).setText(addr.mobPhone)
		// A null displayAddress becomes an empty field.
		findViewById<EditText>(ViewIds.editJieDaoAddress).setText(addr.displayAddress ?: "")
		areaId1 = addr.areaId1
		areaId2 = addr.areaId2
		areaId3 = addr.areaId3
		areaId4 = addr.areaId4
		// Only isDefault == 1 marks the default toggle as selected.
		findViewById<ImageButton>(ViewIds.btnDefaultAddress).isSelected =
			addr.isDefault == 1
	}

	private fun setupClickListeners() {
		findViewById<TextView>(ViewIds.editAddressInfo).setOnClickListener {
			if (dialog == null) {
				dialog = AddressDialog(
					this,
					null,
					2
				).apply {
					// All four ids are replaced together from one confirmation, so later saves
					// never mix levels from different picks.
					setOnAreaInfoConfirmedListener(
						object : AddressDialog.AreaInfoConfirmedListener {
							override fun onAreaInfoConfirmed(
								address: Address?,
								id1: Int,
								id2: Int,
								id3: Int,
								id4: Int,
								info: String
							) {
								this@AddressEditActivity.areaId1 = id1
								this@AddressEditActivity.areaId2 = id2
								this@AddressEditActivity.areaId3 = id3
								this@AddressEditActivity.areaId4 = id4
								this@AddressEditActivity.findViewById<TextView>(ViewIds.editAddressInfo).text = AppUtils.toDisplayText(info)
							}
						}
					)
				}
			}
			dialog?.show()
			// The title is set after show on every open.
			dialog?.setTitle(getString(StringRes.com_obtaren_shop_ui_mine_addressaddactivity2))
		}
		// Flips the toggle's selected state, which saveAddress reads as the isDefault flag.
		findViewById<ImageButton>(ViewIds.btnDefaultAddress).setOnClickListener {
			findViewById<ImageButton>(ViewIds.btnDefaultAddress).isSelected =
				!findViewById<ImageButton>(ViewIds.btnDefaultAddress).isSelected
		}
		findViewById<Button>(ViewIds.btnAdd).setOnClickListener {
			saveAddress()
		}
	}

	/**
	 * Marks btnAdd as selected only when all four fields are non-empty. This changes appearance
	 * only: the button stays clickable, and saveAddress repeats its own checks.
	 */
	private fun updateSubmitButton() {
		val name = findViewById<EditText>(ViewIds.editAddressName).text.toString()
		val area = findViewById<TextView>(ViewIds.editAddressInfo).text.toString()
		val street = findViewById<EditText>(ViewIds.editJieDaoAddress).text.toString()
		val phone = findViewById<EditText>(ViewIds.editAddressMobPhone).text.toString()
		findViewById<Button>(ViewIds.btnAdd).isSelected =
			name.isNotEmpty() && area.isNotEmpty() && street.isNotEmpty() && phone.isNotEmpty()
	}

	private fun setupTextWatchers() {
		// One watcher instance is shared by all four fields, so any edit re-evaluates the whole
		// form.
		val watcher = object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
			override fun afterTextChanged(s: Editable?) {
				updateSubmitButton()
			}
		}
		findViewById<TextView>(ViewIds.editAddressInfo).addTextChangedListener(watcher)
		findViewById<EditText>(ViewIds.editAddressName).addTextChangedListener(watcher)
		findViewById<EditText>(ViewIds.editJieDaoAddress).addTextChangedListener(watcher)
		findViewById<EditText>(ViewIds.editAddressMobPhone).addTextChangedListener(watcher)
	}

	/**
	 * addressId is left out when it is empty, so create requests carry no id.
	 */
	private fun buildParams(address: Address): HashMap<String, Any> {
		val params = HashMap<String, Any>()
		params["realName"] = address.realName
		if (!TextUtils.isEmpty(address.addressId)) {
			params["addressId"] = address.addressId
		}
		params["areaId1"] = address.areaId1
		params["areaId2"] = address.areaId2
		params["areaId3"] = address.areaId3
		// The deepest chosen area level; the fourth level is optional
		params["areaId"] = if (address.areaId4 > 0) address.areaId4 else address.areaId3
		params["areaInfo"] = address.areaInfo
		params["address"] = address.address
		params["mobPhone"] = address.mobPhone
		params["telPhone"] = address.telPhone
		params["isDefault"] = address.isDefault
		return params
	}

	/**
	 * Checks run in the order name, phone, area, street. The first failure shows its toast and
	 * stops, so no request is sent.
	 */
	private fun saveAddress() {
		if (findViewById<EditText>(ViewIds.editAddressName).text.isEmpty()) {
			ToastUtils.showToast(activity, StringRes.com_obtaren_shop_ui_mine_addressaddactivity5)
			return
		}
		// A phone number with no recognised operator (a null result) is rejected.
		if (MobileOperatorUtils.getOperatorName(
				this,
				findViewById<EditText>(ViewIds.editAddressMobPhone).text.toString()
			) == null
		) {
			ToastUtils.showToast(activity, StringRes.com_obtaren_shop_ui_mine_addressaddactivity6)
			return
		}
		if (findViewById<TextView>(ViewIds.editAddressInfo).text.isEmpty()) {
			ToastUtils.showToast(activity, StringRes.com_obtaren_shop_ui_mine_addressaddactivity3)
			return
		}
		if (findViewById<EditText>(ViewIds.editJieDaoAddress).text.isEmpty()) {
			ToastUtils.showToast(activity, StringRes.com_obtaren_shop_ui_mine_addressaddactivity4)
			return
		}

		// A new object is filled instead of changing the passed-in address, so the original stays
		// untouched if the request fails.
		val addressToSave = Address()
		addressToSave.realName =
			findViewById<EditText>(ViewIds.editAddressName).text.toString()
		if (address != null) {
			addressToSave.addressId = address!!.addressId
		}
		addressToSave.areaId1 = areaId1
		addressToSave.areaId2 = areaId2
		addressToSave.areaId3 = areaId3
		addressToSave.areaId4 = areaId4
		addressToSave.areaId = if (areaId4 > 0) areaId4 else areaId3
		addressToSave.areaInfo =
			findViewById<TextView>(ViewIds.editAddressInfo).text.toString()
		// Line breaks are stripped from the street address
		addressToSave.address =
			("[\r\n]".toRegex()).replace(
				findViewById<EditText>(ViewIds.editJieDaoAddress).text.toString(),
				""
			)
		// The normalized number is what the request sends and what the caller receives.
		addressToSave.mobPhone = MobileOperatorUtils.normalizeMobile(
			findViewById<EditText>(ViewIds.editAddressMobPhone).text.toString()
		)
		addressToSave.telPhone = ""
		addressToSave.isDefault =
			if (findViewById<ImageButton>(ViewIds.btnDefaultAddress).isSelected) 1 else 0
		// Display fields are filled before sending, so the object returned to the caller can be
		// shown without further work.
		addressToSave.setDisplayInfo(
			addressToSave.realName,
			addressToSave.address,
			addressToSave.areaInfo
		)

		// The loading dialog is closed in both callbacks.
		showLoadingDialog()
		val request = if (address == null) {
			userService.createAddress(buildParams(addressToSave))
		} else {
			userService.updateAddress(buildParams(addressToSave))
		}
		ApiUtils.request(
			this,
			request,
			object : ApiCallback<BaseApiDataBean> {
				override fun onSuccess(result: ApiResult<BaseApiDataBean>) {
					dismissDialogs()
					ToastUtils.showToast(activity, "success")
					val intent = Intent()
					val bundle = Bundle()
					bundle.putBoolean("ADDRESS_IS_EMPTY", false)
					// For a create, the id comes from the response when it has one; otherwise it
					// stays unset. For an edit, the original id is kept.
					if (address == null) {
						if (result.response != null && !TextUtils.isEmpty(result.response!!.addressId)) {
							addressToSave.addressId = result.response!!.addressId
						}
					} else {
						addressToSave.addressId = address!!.addressId
					}
					// The caller gets the saved address under "address", with ADDRESS_IS_EMPTY set
					// to false.
					bundle.putParcelable("address", addressToSave)
					intent.putExtras(bundle)
					setResult(RESULT_OK, intent)
					finish()
				}

				override fun onFail(
					errCode: Int,
					result: ApiResult<BaseApiDataBean>?,
					e: Throwable?
				) {
					// The activity stays open with its input intact, so the user can correct it
					// and save again.
					ApiUtils.showRequestMsgToast(activity, result)
					dismissDialogs()
				}
			}
		)
	}
}
