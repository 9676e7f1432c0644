/*
 * A bottom-anchored dialog lets the user pick an address, either from the saved address list or by
 * drilling down through three server-loaded area lists (province, then city, then district), and
 * reports the choice through AreaInfoConfirmedListener before dismissing itself. onCreate sets the
 * content view, sizes the window and builds the saved-address adapter, then opens on the area
 * picker or the saved list depending on the session token and requestFrom. In the picker,
 * selecting a row in one level calls loadAreas with that row's id as the parent of the next level,
 * and a district selection reads the selected item from all three adapters to build the result.
 * The three level adapters, areaLoaded and the listener are shared state, and the listener must be
 * set before any selection, since both confirm paths dereference it with !!.
 */
package com.obtaren.user.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.account.AccountConfig
import app.ids.ColorRes
import app.ids.DrawableIds
import app.ids.LayoutResources
import app.res4.CartStyles as StyleResources
import app.ids.ViewIds
import app.member.session.MemberSession
import app.common.view.colorOf
import app.common.view.gone
import app.common.view.visible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiManager
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.app.AppConfig
import com.obtaren.common.bean.Address
import com.obtaren.common.bean.Area
import com.obtaren.user.api.UserService
import com.obtaren.user.api.bean.ApiAddressListDataBean
import com.obtaren.user.api.bean.ApiAreaListBean
import com.obtaren.widget.LoadingView
import com.obtaren.widget.RequestFailView

import io.reactivex.Observable

/**
 * requestFrom picks the start when a token exists: 1 loads the saved list, 2 goes straight to the
 * picker, and any other value, null included, starts no request. selectedAddress only marks a row
 * once the saved list arrives.
 */
class AddressDialog(context: Context, selectedAddress: Address?, private val requestFrom: Int?) :
    Dialog(context, StyleResources.CommonDialog) {
    /**
     * These three level values select both which views loadAreas toggles and which adapter a
     * response fills. Provinces are always fetched with parent id 0.
     */
    private val provinceLevel = 0
    private val cityLevel = 1
    private val areaLevel = 2
    private var provinceAdapter: AreaAdapter? = null
    private var cityAdapter: AreaAdapter? = null
    private var areaAdapter: AreaAdapter? = null
    /**
     * Handed to the address adapter only when the saved list loads, so a later tap does not change
     * it.
     */
    private var selectedAddress: Address? = selectedAddress
    private var addressAdapter: AddressAdapter? = null
    private var areaInfoListener: AreaInfoConfirmedListener? = null
    /**
     * Set by a successful response at any level. btnOtherAddress fetches provinces only while this
     * is false, so reopening the picker keeps the lists and selections already shown.
     */
    private var areaLoaded = false
    /**
     * Starts empty because onCreate builds the address adapter before any request, and is replaced
     * by the server list on success.
     */
    private var addressList: List<Address> = ArrayList()

    /**
     * Each level gets a fresh adapter whose selection callback either loads the next level or
     * confirms. For example, picking a province with areaId 11 calls loadAreas(11, cityLevel), and
     * picking a city with areaId 1101 calls loadAreas(1101, areaLevel).
     */
    private fun createAreaAdapter(areas: List<Area>, level: Int): AreaAdapter {
        return object : AreaAdapter(areas) {
            override fun onAreaSelected(area: Area) {
                if (level == areaLevel) {
                    // The district list is only reachable after a province and a city are
                    // selected, so all three getSelectedArea calls are expected to be non-null
                    // here; otherwise !! throws. The address argument is null and the town id is
                    // 0, since the picker has no street or town level.
                    val provinceArea = provinceAdapter?.getSelectedArea()!!
                    val cityArea = cityAdapter?.getSelectedArea()!!
                    val districtArea = areaAdapter?.getSelectedArea()!!
                    areaInfoListener!!.onAreaInfoConfirmed(
                        null,
                        provinceArea.areaId,
                        cityArea.areaId,
                        districtArea.areaId,
                        0,
                        provinceArea.areaName + "\t" + cityArea.areaName + "\t" + districtArea.areaName
                    )
                    dismiss()
                } else if (level == provinceLevel) {
                    loadAreas(area.areaId, cityLevel)
                } else if (level == cityLevel) {
                    loadAreas(area.areaId, areaLevel)
                }
            }
        }
    }

    private val userServiceLazy by lazy {
        API.getInstance(UserService::class.java)
    }

    /**
     * Before the request, this shows the loading view for the target level and hides the levels
     * below it. A new city list also hides the district list, because that list belonged to the
     * previously chosen city.
     */
    private fun loadAreas(parentId: Int, level: Int) {
        if (level == provinceLevel) {
            gone(findViewById(ViewIds.llArea))
            gone(findViewById(ViewIds.provinceRequestFail))
            visible(findViewById(ViewIds.provinceLoadingView))
        } else if (level == cityLevel) {
            gone(findViewById(ViewIds.rvCity))
            gone(findViewById(ViewIds.cityRequestFail))
            visible(findViewById(ViewIds.cityLoadingView))
            gone(findViewById(ViewIds.areaLoadingView))
            gone(findViewById(ViewIds.rvArea))
            gone(findViewById(ViewIds.areaRequestFail))
        } else if (level == areaLevel) {
            gone(findViewById(ViewIds.rvArea))
            gone(findViewById(ViewIds.areaRequestFail))
            visible(findViewById(ViewIds.areaLoadingView))
        }
        // Dealer accounts use a separate endpoint; both take the parent id as a string.
        val observable: Observable<ApiResult<ApiAreaListBean>>
        if (AccountConfig.isDealer()) {
            observable = userServiceLazy.getAreaListOfDealer(parentId.toString())
        } else {
            observable = userServiceLazy.getAreaList(parentId.toString())
        }
        // This runs before every area request, retries included, and is passed the same dialog
        // object that ApiUtils.request receives below.
        ApiManager.getInstance().cancel(this)
        ApiUtils.request(this, observable, object : ApiCallback<ApiAreaListBean> {
            override fun onSuccess(result: ApiResult<ApiAreaListBean>) {
                // A missing response or list is handled as a failure, so that level shows its fail
                // view and retry.
                val response = result.response
                val areaList = response?.areaList
                if (areaList == null) {
                    // Routed through onFail with code 0 and a null throwable, so the level's fail
                    // view and retry are set up the same way as for a network error.
                    onFail(0, result, null)
                    return
                }
                areaLoaded = true
                if (level == provinceLevel) {
                    // A new adapter replaces the previous one, so any selection in the old
                    // province list is lost after a reload.
                    provinceAdapter = createAreaAdapter(areaList, level)
                    findViewById<RecyclerView>(ViewIds.rvProvince).adapter = provinceAdapter
                    gone(findViewById(ViewIds.provinceLoadingView))
                    // Only the province column is visible after this. The city and district panels
                    // stay hidden until a province is tapped.
                    visible(findViewById(ViewIds.llArea))
                    gone(findViewById(ViewIds.cityLoadingView))
                    gone(findViewById(ViewIds.rvCity))
                    gone(findViewById(ViewIds.cityRequestFail))
                    gone(findViewById(ViewIds.areaLoadingView))
                    gone(findViewById(ViewIds.rvArea))
                    gone(findViewById(ViewIds.areaRequestFail))
                } else if (level == cityLevel) {
                    cityAdapter = createAreaAdapter(areaList, level)
                    findViewById<RecyclerView>(ViewIds.rvCity).adapter = cityAdapter
                    gone(findViewById(ViewIds.cityLoadingView))
                    visible(findViewById(ViewIds.rvCity))
                    gone(findViewById(ViewIds.areaLoadingView))
                    gone(findViewById(ViewIds.rvArea))
                    gone(findViewById(ViewIds.areaRequestFail))
                } else if (level == areaLevel) {
                    areaAdapter = createAreaAdapter(areaList, level)
                    findViewById<RecyclerView>(ViewIds.rvArea).adapter = areaAdapter
                    gone(findViewById(ViewIds.areaLoadingView))
                    visible(findViewById(ViewIds.rvArea))
                }
            }

            // Each level's fail view gets a refresh listener that captures this call's parentId
            // and level, so a retry repeats exactly the request that failed.
            override fun onFail(code: Int, result: ApiResult<ApiAreaListBean>?, throwable: Throwable?) {
                if (level == provinceLevel) {
                    gone(findViewById(ViewIds.llArea))
                    gone(findViewById(ViewIds.provinceLoadingView))
                    visible(findViewById(ViewIds.provinceRequestFail))
                    findViewById<RequestFailView>(ViewIds.provinceRequestFail)
                        .setOnClickRefreshListener(object : RequestFailView.OnRefreshListener {
                            override fun onRefresh() {
                                loadAreas(parentId, level)
                            }
                        })
                } else if (level == cityLevel) {
                    gone(findViewById(ViewIds.rvCity))
                    gone(findViewById(ViewIds.cityLoadingView))
                    visible(findViewById(ViewIds.cityRequestFail))
                    findViewById<RequestFailView>(ViewIds.cityRequestFail)
                        .setOnClickRefreshListener(object : RequestFailView.OnRefreshListener {
                            override fun onRefresh() {
                                loadAreas(parentId, level)
                            }
                        })
                } else if (level == areaLevel) {
                    gone(findViewById(ViewIds.rvArea))
                    gone(findViewById(ViewIds.areaLoadingView))
                    visible(findViewById(ViewIds.areaRequestFail))
                    findViewById<RequestFailView>(ViewIds.areaRequestFail)
                        .setOnClickRefreshListener(object : RequestFailView.OnRefreshListener {
                            override fun onRefresh() {
                                loadAreas(parentId, level)
                            }
                        })
                }
            }
        })
    }

    /**
     * Switches between the saved-address panel (rlAddress) and the picker (llAddressChoose).
     * ivBack appears only when the picker is entered from the saved list, giving a way back.
     */
    private fun bindListeners() {
        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener {
            findViewById<ImageView>(ViewIds.ivBack).visibility = View.GONE
            findViewById<RelativeLayout>(ViewIds.rlAddress).visibility = View.VISIBLE
            findViewById<LinearLayout>(ViewIds.llAddressChoose).visibility = View.GONE
        }
        findViewById<Button>(ViewIds.btnOtherAddress).setOnClickListener {
            findViewById<ImageView>(ViewIds.ivBack).visibility = View.VISIBLE
            findViewById<RelativeLayout>(ViewIds.rlAddress).visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.llAddressChoose).visibility = View.VISIBLE
            // Only the first visit to the picker fetches provinces.
            if (!areaLoaded) {
                loadAreas(0, provinceLevel)
            }
        }

        findViewById<ImageView>(ViewIds.iv_close).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Selection is held in the isSelected flag of each Area object, not in the adapter, and taps
     * keep at most one row selected.
     */
    abstract inner class AreaAdapter(datas: List<Area>) :
        BaseQuickAdapter<Area, BaseViewHolder>(LayoutResources.template_area_list_item, datas) {
        abstract fun onAreaSelected(area: Area)

        /**
         * Returns the first flagged area, or null when nothing in this list has been tapped.
         */
        fun getSelectedArea(): Area? {
            return data.firstOrNull {
                it.isSelected
            }
        }

        override fun convert(helper: BaseViewHolder, item: Area) {
            helper.getView<TextView>(ViewIds.tvName).apply {
                val displayAreaName = item.displayAreaName
                text = displayAreaName
                isSelected = item.isSelected
            }

            // Hides the divider on the last row.
            helper.setVisible(ViewIds.line, helper.adapterPosition != data.size - 1)
            helper.getView<View>(ViewIds.llArea).setOnClickListener {
                // Tapping the already selected row does nothing, so re-tapping a province does not
                // reload its cities.
                if (item.isSelected) {
                    return@setOnClickListener
                }
                // All flags are cleared before the tapped item is set, and the callback runs
                // before the redraw. The callback may start the next level's request or dismiss
                // the dialog.
                for (area in data) {
                    area.isSelected = false
                }
                item.isSelected = true
                onAreaSelected(item)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Fetches the saved addresses. Either an empty list or a failure falls back to the province
     * picker.
     */
    private fun loadAddressList() {
        ApiUtils.request(this, userServiceLazy.getAddressList(), object : ApiCallback<ApiAddressListDataBean> {
            override fun onSuccess(result: ApiResult<ApiAddressListDataBean>) {
                // A success with a null response throws here.
                addressList = result.response!!.addressList
                // Returns early when the ivBack view is not found, leaving the fetched list stored
                // but not shown.
                if (findViewById<ImageView>(ViewIds.ivBack) == null) {
                    return
                }
                if (addressList.isNotEmpty()) {
                    findViewById<ImageView>(ViewIds.ivBack).visibility = View.GONE
                    findViewById<RelativeLayout>(ViewIds.rlAddress).visibility = View.VISIBLE
                    findViewById<LinearLayout>(ViewIds.llAddressChoose).visibility = View.GONE
                    // The selection is set before the new data, so the convert calls triggered by
                    // the refresh already see it.
                    addressAdapter!!.setSelectedAddress(selectedAddress)
                    addressAdapter!!.setNewData(addressList)
                    addressAdapter!!.notifyDataSetChanged()
                    visible(findViewById(ViewIds.btnOtherAddress))
                    gone(findViewById(ViewIds.addressLoadingView))
                } else {
                    findViewById<ImageView>(ViewIds.ivBack).visibility = View.GONE
                    findViewById<RelativeLayout>(ViewIds.rlAddress).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.llAddressChoose).visibility = View.VISIBLE
                    loadAreas(0, provinceLevel)
                }
            }

            override fun onFail(code: Int, result: ApiResult<ApiAddressListDataBean>?, throwable: Throwable?) {
                findViewById<ImageView>(ViewIds.ivBack).visibility = View.GONE
                findViewById<RelativeLayout>(ViewIds.rlAddress).visibility = View.GONE
                findViewById<LinearLayout>(ViewIds.llAddressChoose).visibility = View.VISIBLE
                loadAreas(0, provinceLevel)
            }
        })
    }

    fun setOnAreaInfoConfirmedListener(onAreaInfoConfirmedListener: AreaInfoConfirmedListener) {
        areaInfoListener = onAreaInfoConfirmedListener
    }

    /**
     * Depends on the content view that onCreate sets, so it is meant to be called after the dialog
     * has been created.
     */
    fun setTitle(title: String) {
        findViewById<TextView>(ViewIds.tvTitle).text = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.dialog_address_select)
        bindListeners()
        // The window spans the full width and 60% of the screen height at the bottom; a screen
        // height of 2000 gives 1200.
        val screenHeight: Int = AppConfig.screenHeight
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (screenHeight.toDouble() * 0.6).toInt()
        )
        window!!.setGravity(Gravity.BOTTOM)
        addressAdapter = object : AddressAdapter(addressList) {
            override fun onAddressSelected(address: Address) {
                addressAdapter!!.setSelectedAddress(address)
                addressAdapter!!.notifyDataSetChanged()
                // A saved address passes all four of its area ids and joins areaInfo and address
                // with a tab, mirroring the picker's tab-joined area names.
                areaInfoListener!!.onAreaInfoConfirmed(
                    address,
                    address.areaId1, address.areaId2, address.areaId3, address.areaId4,
                    address.areaInfo + "\t" + address.address
                )
                dismiss()
            }
        }
        findViewById<RecyclerView>(ViewIds.rvAddress).adapter = addressAdapter
        // Without a session token, or when requested with 2, the area picker is shown directly
        if (TextUtils.isEmpty(MemberSession.getToken()) || requestFrom == 2) {
            findViewById<ImageView>(ViewIds.ivBack).visibility = View.GONE
            findViewById<RelativeLayout>(ViewIds.rlAddress).visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.llAddressChoose).visibility = View.VISIBLE
            loadAreas(0, provinceLevel)
        } else {
            // With a token and requestFrom neither 1 nor 2, no request starts and the panels keep
            // their layout defaults.
            if (requestFrom == 1) {
                loadAddressList()
            }
        }
    }

    /**
     * Shows saved addresses in red with a location icon and marks one row with an arrow. Tapping a
     * row reports it through onAddressSelected.
     */
    abstract inner class AddressAdapter(data: List<Address>) :
        BaseQuickAdapter<Address, BaseViewHolder>(LayoutResources.template_choose_address_item, data) {
        abstract fun onAddressSelected(address: Address)
        /**
         * Separate from the dialog's selectedAddress; the dialog copies its value in through
         * setSelectedAddress.
         */
        private var selectedAddress: Address? = null
        fun setSelectedAddress(address: Address?) {
            selectedAddress = address
        }

        private var arrowShown = false
        override fun convert(helper: BaseViewHolder, item: Address) {
            // Displays displayAreaInfo and displayAddress joined by a tab, while the click path
            // reports areaInfo and address instead.
            helper.setText(ViewIds.textAddressAddress, item.displayAreaInfo + "\t" + item.displayAddress)
            helper.setTextColor(
                ViewIds.textAddressAddress,
                colorOf(this@AddressDialog.context, ColorRes.nc_red_2)
            )
            helper.setImageResource(ViewIds.ivLoaction, DrawableIds.ic_address)
            // The arrow marks the selected address, or the first address with the same full address
            if (selectedAddress == item) {
                arrowShown = true
                helper.setVisible(ViewIds.ivArrow, true)
            } else if (selectedAddress != null) {
                // Only the first row in the data with the same fullAddress gets the arrow, and only
                // when no row equals the selection. Later matches stay hidden.
                if (selectedAddress!!.fullAddress == item.fullAddress) {
                    helper.setVisible(
                        ViewIds.ivArrow,
                        data.none { it == selectedAddress } &&
                            data.firstOrNull { it.fullAddress == selectedAddress!!.fullAddress } == item
                    )
                    if (!arrowShown) {
                        arrowShown = true
                    }
                } else {
                    helper.setVisible(ViewIds.ivArrow, false)
                }
            } else {
                helper.setVisible(ViewIds.ivArrow, false)
            }
            // The tapped row becomes the selection and the list redraws before the callback, which
            // sets the same selection again, confirms and dismisses.
            helper.getView<View>(ViewIds.rlAddress).setOnClickListener {
                setSelectedAddress(item)
                notifyDataSetChanged()
                onAddressSelected(item)
            }
        }
    }

    /**
     * The address argument is the saved Address, or null when the result came from the area
     * picker, in which case townId is 0.
     */
    interface AreaInfoConfirmedListener {
        fun onAreaInfoConfirmed(address: Address?, provinceId: Int, cityId: Int, districtId: Int, townId: Int, fullAddress: String)
    }

    companion object {
        private val TAG = AddressDialog::class.java.simpleName
    }
}
