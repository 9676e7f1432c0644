/*
 * Shows a store's profile and lets the user follow or unfollow the store, using store data cached
 * by StoreIndexActivity. onCreate fills the profile fields, sets the favorite icon and fan count,
 * and wires the icon so a click goes through LoginInterceptor before toggleFavorite runs.
 * toggleFavorite sends an add or a cancel request depending on the current state. On success,
 * updateFavoriteView writes the new flag and fan count back into the cached store info, redraws
 * the icon and count, and an EventBus message broadcasts the change. The cached store info is
 * state shared with other screens, and both this page and StoreIndexActivity read and change it.
 */
package com.obtaren.store

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.lazyee.login.interceptor.LoginInterceptor
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.common.base.ZegoActivity
import com.obtaren.common.bean.StoreInfo
import com.obtaren.store.api.StoreService
import com.obtaren.store.index.StoreIndexActivity
import com.obtaren.user.api.bean.ApiFavStatusBean
import app.common.event.EventMessage
import app.common.view.loadThumbWH300
import org.greenrobot.eventbus.EventBus

/**
 * 店铺介绍页面
 */
class StoreInfoActivity : ZegoActivity() {
    /**
     * The service is created on first use, which is the first favorite toggle.
     */
    private val storeService by lazy { API.getInstance(StoreService::class.java) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_info)
        //设置标题栏
        getViewHelper().setTitleText(resources.getString(R.string.com_obtaren_shop_ui_store_storeintroduceactivity0))
        findViewById<ImageView>(R.id.ivfav).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // A click does nothing when there is no cached store info.
                if (StoreIndexActivity.getStoreInfo() == null) {
                    return
                }
                // 登录后再切换收藏状态
                LoginInterceptor.create(this@StoreInfoActivity)?.intercept {
                    // The current flag is read from the cache at click time, and a successful
                    // toggle updates the cache, so the next click sends the opposite request.
                    toggleFavorite(
                        StoreIndexActivity.getStoreInfo()!!.storeInfo.storeId,
                        StoreIndexActivity.getStoreInfo()!!.isFavorite == 1
                    )
                }
            }

        })
        //设置店铺信息
        bindStoreInfo(StoreIndexActivity.getStoreInfo()!!.storeInfo)
        //设置收藏按钮状态
        updateFavoriteView(StoreIndexActivity.getStoreInfo()!!.isFavorite == 1, StoreIndexActivity.getStoreInfo()!!.storeInfo!!.storeCollect)

    }

    /**
     * 绑定店铺信息
     */
    private fun bindStoreInfo(storeInfo: StoreInfo) {
        val ivStorePic: ImageView = findViewById(R.id.ivStorePic)
        ivStorePic.loadThumbWH300(storeInfo.storeAvatarUrl)
        val tvStoreName: TextView = findViewById(R.id.tvStoreName)
        tvStoreName.text = storeInfo.storeName
        val textInfo: TextView = findViewById(R.id.textInfo)
        // String concatenation turns each credit score into text for its TextView.
        textInfo.text = "" + storeInfo.storeDesccredit
        val textFuwu: TextView = findViewById(R.id.textFuwu)
        textFuwu.text = "" + storeInfo.storeServicecredit
        val textW: TextView = findViewById(R.id.textW)
        textW.text = "" + storeInfo.storeDeliverycredit
        val textCompanyAddress: TextView = findViewById(R.id.textCompanyAddress)
        textCompanyAddress.text = storeInfo.storeAddress
        val textPhone: TextView = findViewById(R.id.textPhone)
        textPhone.text = storeInfo.storePhone
        val textCompanyTime: TextView = findViewById(R.id.textCompanyTime)
        textCompanyTime.text = storeInfo.storeCreateTime
    }

    private fun toggleFavorite(storeId: String, isFavorite: Boolean) {
        showLoadingDialog()
        // A store that is not a favorite gets addStoreFav, and a favorite store gets
        // cancelStoreFav.
        ApiUtils.request(this@StoreInfoActivity, if (!isFavorite) {
            storeService.addStoreFav(storeId)
        } else {
            storeService.cancelStoreFav(storeId)
        }, object : ApiCallback<ApiFavStatusBean> {
            override fun onSuccess(result: ApiResult<ApiFavStatusBean>) {
                dismissDialogs()
                // The new state is the inverse of the state that was sent, and the count is the
                // server's fansNumber.
                updateFavoriteView(!isFavorite, result.response.fansNumber)
                // A fastjson JSONObject serves as the map here; an unfollow that returns
                // fansNumber 10 produces storeId, count 10 and boolean false.
                val paramsSet: MutableMap<String, Any> = JSONObject()
                paramsSet["storeId"] = storeId
                paramsSet["count"] = result.response.fansNumber
                paramsSet["boolean"] = !isFavorite
                // Other screens that subscribe to this event key can update their own favorite
                // state and count.
                EventBus.getDefault().post(EventMessage("EVENT_REFRESH_STORE_FAVORITE_STATE", paramsSet))

            }

            // On failure nothing is written to the cache, so the next click repeats the same
            // request.
            override fun onFail(code: Int, result: ApiResult<ApiFavStatusBean>?, t: Throwable?) {
                dismissDialogs()
                ApiUtils.showRequestMsgToast(getActivity(), result)
            }
        })
    }

    private fun updateFavoriteView(isFavorite: Boolean, count:Int) {
        // The safe call skips the cache write when no store info is cached; otherwise the flag is
        // stored as 1 or 0 along with the new count.
        StoreIndexActivity.getStoreInfo()?.let {
            it.isFavorite = if (isFavorite) {
                1
            } else {
                0
            }
            it.storeInfo.storeCollect = count
        }
        findViewById<ImageView>(R.id.ivfav).setImageResource(if (isFavorite) {
            R.drawable.prodetails_btn_like_highlight
        } else {
            R.drawable.prodetails_btn_like_normal
        })
        val tvFanCount:TextView=findViewById(R.id.tvFanCount)
        // The fan count is formatted into string_fans as text.
        tvFanCount.text=getString(R.string.string_fans,count.toString())
    }

    /**
     * Returns this page's name to the base class hook.
     */
    override fun updateStatusBar(): String {
        return "店铺信息"
    }
}
