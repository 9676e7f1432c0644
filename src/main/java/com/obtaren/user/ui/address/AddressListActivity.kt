/*
 * Lists the user's saved addresses fetched through UserService and lets the user add, edit and
 * delete them. When it is launched with an address extra, it also returns a picked address to its
 * caller. The add and edit screens open by ARouter route with request codes, and their results
 * come back through onActivityResult into updateAddressPosition, which reorders the in-memory
 * list. Edits and deletions record ids in addressIds, so finishWithResult, reached from back
 * navigation or an item click, can tell whether the caller's address changed. selectedIndex links
 * onEditClick to the later REQUEST_EDIT result and is kept across recreation in the saved instance
 * state.
 */
package com.obtaren.user.ui.address

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.dialog2.ConfirmDialog
import app.ids.DrawableIds
import app.ids.LayoutResources
import app.ids.StringRes
import app.ids.ViewIds
import app.util.ToastUtils
import app.common.view.gone
import app.common.view.visible
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.bean.BaseApiDataBean
import com.obtaren.api.util.ApiUtils
import com.obtaren.base.ViewHelper
import com.obtaren.common.base.ZegoActivity
import com.obtaren.common.bean.Address
import com.obtaren.user.api.UserService
import com.obtaren.user.api.bean.ApiAddressListDataBean
import com.obtaren.user.ui.address.adapter.AddressListAdapter
import com.obtaren.widget.ContainerLayout

@Route(path = "/user/address/list")
class AddressListActivity : ZegoActivity(), ViewHelper.OnBackClickListener,
    ContainerLayout.ReloadListener, View.OnClickListener {

    /**
     * Filled by ARouter from the "address" extra; when it is non-null the screen is in selection
     * mode, so item clicks and back navigation report an address to the caller.
     */
    @JvmField
    @Autowired(name = "address")
    var address: Address? = null

    var adapter: AddressListAdapter? = null
        private set
    /**
     * Position of the item sent to the edit screen; handling a REQUEST_EDIT result depends on it
     * being set.
     */
    var selectedIndex: Int? = null
    val addressList = mutableListOf<Address>()

    // Ids of addresses edited or deleted on this screen
    private val addressIds = mutableListOf<String>()

    /**
     * Created on first use through API.getInstance, then reused for the list and delete requests.
     */
    val userService: UserService by lazy {
        API.getInstance(UserService::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt yields 0 if INDEX was not saved, since onSaveInstanceState writes it only when
        // selectedIndex is non-null.
        savedInstanceState?.let {
            selectedIndex = it.getInt(INDEX)
        }
        setContentView(LayoutResources.activity_address_list)

        getViewHelper().setTitle(StringRes.woDeDiZhi)
        getViewHelper().setHintView(findViewById<LinearLayout>(ViewIds.llContent))
        getViewHelper().setBackListener(this)
        getViewHelper().setReloadListener(this)

        adapter = object : AddressListAdapter(addressList) {
            override fun onAddressClick(address: Address) {
                // Clicks return a result only in selection mode; in plain list mode they do
                // nothing.
                if (this@AddressListActivity.address != null) {
                    finishWithResult(address)
                }
            }

            override fun onDeleteClick(address: Address) {
                showDeleteDialog(address)
            }

            override fun onEditClick(address: Address) {
                // indexOf finds the first equal entry, or -1 if there is none; the literal 2 has
                // the same value as REQUEST_EDIT.
                selectedIndex = addressList.indexOf(address)
                ARouter.getInstance().build("/user/address/edit")
                    .withParcelable("address", address)
                    .navigation(getActivity(), 2)
            }
        }

        findViewById<RecyclerView>(ViewIds.rvAddress).adapter = adapter
        findViewById<ImageView>(ViewIds.ivAddAddress).setOnClickListener(this)
        findViewById<Button>(ViewIds.btnCreateAddress).setOnClickListener(this)

        loadAddressList()
    }

    /**
     * Picks the label from the mode: the list label when no address was passed, otherwise the
     * label for choosing a delivery address during order confirmation.
     */
    override fun updateStatusBar(): String =
        if (address == null) "地址列表" else "确认订单选择收货地址"

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a set index is stored, so the key is absent before any edit.
        selectedIndex?.let {
            outState.putInt(INDEX, it)
        }
    }

    /**
     * The title-bar back button and the system back key both go through finishWithResult, so the
     * caller can still receive a refreshed address.
     */
    override fun onBackClick() {
        finishWithResult(null)
    }

    override fun onReload() {
        getViewHelper().showLoadingView()
        loadAddressList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed child screen leaves the list unchanged.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            REQUEST_ADD -> {
                if (data != null && data.extras != null) {
                    // An added address must carry the "address" parcelable; position -1 sends it
                    // down the insert branch.
                    val address = data.extras!!.getParcelable<Address>("address")!!
                    updateAddressPosition(address, -1)
                    // Switches back to the list from the empty-state view, which an empty list may
                    // have shown.
                    getViewHelper().showContent()
                }
            }
            REQUEST_EDIT -> {
                if (data != null && data.extras != null) {
                    val address = data.extras!!.getParcelable<Address>("address")
                    if (address != null) {
                        // The edited id is recorded so finishWithResult looks the caller's address
                        // up again.
                        moveIdToFront(address.addressId)
                        // selectedIndex must be non-null here; it is set by onEditClick or
                        // restored in onCreate.
                        updateAddressPosition(address, selectedIndex!!)
                    }
                }
            }
        }
    }

    // A new default address goes first; other new addresses go right after the existing default
    private fun updateAddressPosition(address: Address, position: Int) {
        // A default address clears the flag on every existing entry, so the incoming address is
        // the only entry left marked default.
        if (address.isDefault == 1) {
            addressList.forEach {
                it.isDefault = 0
            }
        }

        // Out-of-range positions, including -1 from REQUEST_ADD, mean insert rather than replace.
        if (position < 0 || addressList.size <= position) {
            var prevDefault = false
            // Example: list [A(default), B] plus a non-default C sets prevDefault to true and
            // gives [A, C, B]; a default C skips this scan and lands at index 0.
            if (address.isDefault != 1) {
                for (item in addressList) {
                    if (item.isDefault == 1) {
                        prevDefault = true
                        break
                    }
                }
            }

            if (prevDefault) {
                addressList.add(1, address)
            } else {
                addressList.add(0, address)
            }

            adapter?.notifyDataSetChanged()
        } else {
            // Example: editing index 2 of [A, B, C] into a default C' clears A's flag, removes C
            // and yields [C', A, B].
            if (address.isDefault == 1) {
                addressList.removeAt(position)
                this.addressList.add(0, address)
                adapter?.notifyDataSetChanged()
            } else {
                this.addressList[position] = address
                adapter?.notifyDataSetChanged()
                // Returns before the scroll, so an in-place edit keeps the current scroll
                // position.
                return
            }
        }
        // Inserted and promoted entries sit at the top, so the view scrolls there.
        findViewById<RecyclerView>(ViewIds.rvAddress).scrollToPosition(0)
    }

    override fun onBackPressed() {
        finishWithResult(null)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.ivAddAddress,
            ViewIds.btnCreateAddress -> {
                // No address extra is passed, so the edit screen opens for a new address.
                ARouter.getInstance().build("/user/address/edit")
                    .navigation(getActivity(), REQUEST_ADD)
            }
        }
    }

    private fun showDeleteDialog(address: Address) {
        val dialog = ConfirmDialog(getActivity())
        dialog.setMessageText(StringRes.isDelAddr)
        // Deletion starts only after the user confirms.
        dialog.setConfirmListener {
            deleteAddress(address)
        }
        dialog.show()
    }

    private fun loadAddressList() {
        getViewHelper().showLoadingView()
        ApiUtils.request(this, userService.getAddressList(), object : ApiCallback<ApiAddressListDataBean> {
            override fun onSuccess(result: ApiResult<ApiAddressListDataBean>) {
                if (result.response != null) {
                    // A non-empty response replaces the whole list; an empty or missing one shows
                    // the no-address state and leaves the previous entries in addressList.
                    if (result.response!!.addressList.isNotEmpty()) {
                        getViewHelper().showContent()

                        addressList.clear()
                        addressList.addAll(result.response!!.addressList)
                        adapter?.notifyDataSetChanged()
                    } else {
                        getViewHelper().setContainerState(DrawableIds.user_icon_noaddress_default, getResources().getString(StringRes.com_obtaren_shop_ui_mine_addresslistactivity1),"")
                    }
                } else {
                    getViewHelper().setContainerState(DrawableIds.user_icon_noaddress_default, getResources().getString(StringRes.com_obtaren_shop_ui_mine_addresslistactivity1),"")
                }
                // Both add controls are shown after any successful response, whether or not it
                // holds addresses.
                findViewById<ImageView>(ViewIds.ivAddAddress).visible()
                findViewById<Button>(ViewIds.btnCreateAddress).visible()
            }

            override fun onFail(code: Int, result: ApiResult<ApiAddressListDataBean>?, error: Throwable?) {
                // On failure the create button is hidden, and the error view lets the user retry
                // through onReload.
                findViewById<Button>(ViewIds.btnCreateAddress).gone()
                getViewHelper().showErrorView()
                ToastUtils.showToast(getActivity(), ApiUtils.getRequestMsg(result))
            }
        })
    }

    private fun deleteAddress(address: Address) {
        showLoadingDialog()
        ApiUtils.request(this, userService.delAddress(address.addressId), object : ApiCallback<BaseApiDataBean> {
            override fun onSuccess(result: ApiResult<BaseApiDataBean>) {
                // The id is recorded before removal so finishWithResult can notice that the
                // caller's address was deleted.
                moveIdToFront(address.addressId)

                dismissDialogs()
                // remove drops the first entry equal to address.
                addressList.remove(address)
                adapter?.notifyDataSetChanged()

                // Emptying the list shows the same no-address state as an empty load.
                if (addressList.isEmpty()) {
                    getViewHelper().setContainerState(DrawableIds.user_icon_noaddress_default, getResources().getString(StringRes.com_obtaren_shop_ui_mine_addresslistactivity1), "")
                }
            }

            override fun onFail(code: Int, result: ApiResult<BaseApiDataBean>?, error: Throwable?) {
                dismissDialogs()
                ToastUtils.showToast(getActivity(), ApiUtils.getRequestMsg(result))
            }
        })
    }

    // Returns the chosen address to the caller. Without a choice, the caller's address is
    // looked up again if it was edited or deleted here, falling back to the default or first one.
    private fun finishWithResult(checkAddress: Address?) {
        // Without a caller address, no result is set and the screen only finishes.
        if (address != null) {
            var tmpAddress: Address? = checkAddress
            if (tmpAddress == null) {
                // If nothing was edited or deleted here, the caller's address is still valid, so
                // no result is set.
                if (addressIds.isEmpty()) {
                    finish()
                    return
                } else {
                    var temp: String? = null
                    for (item in addressIds) {
                        if (item == address!!.addressId) {
                            temp = item
                            break
                        }
                    }
                    if (temp == null) {
                        finish()
                        return
                    }

                    // count reaches 1 at the first match and never goes higher, so every later
                    // match resets tmpAddress to null, and return@forEach only skips to the next
                    // item. One match returns that entry; no match or several matches fall through
                    // to the fallback.
                    var count = 0
                    addressList.forEach {
                        if (it.addressId == address?.addressId) {
                            if (count == 0) {
                                tmpAddress = it
                                count++
                            } else if (count == 1) {
                                tmpAddress = null
                                return@forEach
                            }
                        }
                    }

                    // The fallback picks the first default entry, else index 0; an empty list
                    // leaves null.
                    if (tmpAddress == null && addressList.size > 0) {
                        for (item in addressList) {
                            if (item.isDefault == 1) {
                                tmpAddress = item
                                break
                            }
                        }

                        if (tmpAddress == null) {
                            tmpAddress = addressList[0]
                        }
                    }
                }
            }

            val i = Intent()
            i.putExtras(Bundle().apply {
                putParcelable("address", tmpAddress)
                // ADDRESS_IS_EMPTY tells the caller whether any address remains.
                putBoolean("ADDRESS_IS_EMPTY", addressList.size == 0)
            })
            setResult(Activity.RESULT_OK, i)
        }
        finish()
    }

    /**
     * Each id is kept once, with the most recently touched id at the end of the list.
     */
    private fun moveIdToFront(id: String) {
        addressIds.remove(id)
        addressIds.add(id)
    }

    companion object {
        private const val REQUEST_ADD = 1
        private const val REQUEST_EDIT = 2
        private const val INDEX = "index"

        /**
         * Starts without the address extra, so the screen opens in plain list mode and returns no
         * result.
         */
        fun start(context: Context) {
            Intent(context, AddressListActivity::class.java).let {
                context.startActivity(it)
            }
        }
    }
}
