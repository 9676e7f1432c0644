/*
 * Debug screen where the user picks a server setup (API host, IM API and IM websocket address)
 * from a fixed list or from one custom entry, and can set a custom device ID. The choice is stored
 * in DebugCache, and the screen then ends with RESULT_OK. The list is shown by DebugItemAdapter,
 * whose footer holds the custom-config block. The footer views are shared by onCreate and the
 * dialog callback, which must be built in onCreate before any footer click can open it.
 */
package com.obtaren.debug

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.view.gone
import app.common.view.visible
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obtaren.base.BaseActivity
import com.obtaren.debug.bean.DebugApiBean
import com.obtaren.debug.cache.DebugCache
import com.obtaren.debug.dialog.CustomConfigDialog
import com.obtaren.widget.ClearBtnEditText

@Route(path = "/debug/index")
class DebugConfigActivity : BaseActivity() {
    /**
     * Inflated once on first use with no parent. Every footer view below is looked up inside this
     * single instance, which is the same one later added to the adapter.
     */
    private val footerView: View by lazy {
        LayoutInflater.from(this)
            .inflate(R.layout.footer_custom_config, null)
    }

    private val addConfigLayout: LinearLayout by lazy {
        footerView.findViewById<LinearLayout>(R.id.llAddCustomConfig)
    }

    private val customConfigLayout: LinearLayout by lazy {
        footerView.findViewById<LinearLayout>(R.id.llCustomConfig)
    }

    private val apiText: TextView by lazy {
        footerView.findViewById<TextView>(R.id.tvApi)
    }

    private val imApiText: TextView by lazy {
        footerView.findViewById<TextView>(R.id.tvImApi)
    }

    private val imWsText: TextView by lazy {
        footerView.findViewById<TextView>(R.id.tvImWs)
    }

    private val editLayout: LinearLayout by lazy {
        footerView.findViewById<LinearLayout>(R.id.llEdit)
    }

    /**
     * Stays null until initApiCallback runs. The click handlers use ?. so a tap before then does
     * nothing.
     */
    private var apiCallback: CustomConfigDialog? = null

    /**
     * Despite the name, this only reports RESULT_OK to the caller and closes the screen. Every
     * selection path ends here.
     */
    private fun updateStatusBar() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun initApiCallback() {
        // The !! throws if getActivity() returns null. onConfirm switches the footer from the add
        // prompt to the filled block and stores the three values, but it does not select them.
        // Selection happens only when the filled block is tapped.
        apiCallback = object : CustomConfigDialog(getActivity()!!) {
            override fun onConfirm(api: String, imApi: String, imWsAddress: String) {
                gone(addConfigLayout)
                visible(customConfigLayout)
                apiText.text = api
                imApiText.text = imApi
                imWsText.text = imWsAddress
                DebugCache.saveCustomApi(api, imApi, imWsAddress)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_config)
        initApiCallback()
        // Each entry's saved login is fetched once, here, using the string that names that entry.
        // A null result hides the login row when the item is bound.
        val dataSource = listOf<DebugApiBean>(
            DebugApiBean(
                "RELEASE", "https://my.shop.example:11101", "http://service.shop.example:34567",
                "ws://service.shop.example:8282", DebugCache.findLogin("RELEASE")
            ),
            DebugApiBean(
                "PRE", "https://pretest.shop.example:11112", "http://help.shop.example:34567",
                "ws://help.shop.example:8282", DebugCache.findLogin("PRE")
            ),
            DebugApiBean(
                "BETA", "https://www.shop.example", "http://service.shop.example:44567",
                "ws://service.shop.example:48282", DebugCache.findLogin("BETA")
            ),
            DebugApiBean(
                "TEST_GZ", "https://devtest.shop.example:11111", "http://192.168.50.32:10002",
                "ws://192.168.50.32:8282", DebugCache.findLogin("TEST_GZ")
            ),
            DebugApiBean(
                "TEST_GZ_IP", "http://192.168.50.71:8888", "http://192.168.50.32:10002",
                "ws://192.168.50.32:8282", DebugCache.findLogin("TEST_GZ_IP")
            ),
        )
        val etUUID = findViewById<ClearBtnEditText>(R.id.etUUID)

        // Prefills the field with the cached custom device ID.
        val cacheUUID = DebugCache.getCustomUuid()
        etUUID.setKeyword(cacheUUID)
        etUUID.setHint("请输入自定义设备ID")

        addConfigLayout.setOnClickListener {
            apiCallback?.show()
        }
        editLayout.setOnClickListener {
            apiCallback?.showWithConfig(DebugCache.getCustomApi())
        }
        customConfigLayout.setOnClickListener {
            // Selects whatever custom config is stored at tap time. Unlike a list pick, this path
            // does not save the UUID field.
            DebugCache.setSelectedApi(DebugCache.getCustomApi())
            updateStatusBar()
        }
        val adapter: DebugItemAdapter = object : DebugItemAdapter(dataSource) {
            override fun onApiSelected(debugBean: DebugApiBean) {
                DebugCache.setSelectedApi(debugBean)
                // The device ID typed in the field is saved only when a list entry is chosen.
                DebugCache.setCustomUuid(etUUID.keyword)
                updateStatusBar()
            }
        }

        // If a custom config already exists, the footer starts in its filled state. Otherwise it
        // keeps the layout's default visibility.
        val bean = DebugCache.getCustomApi()
        bean?.let {
            visible(customConfigLayout)
            gone(addConfigLayout)
            apiText.text = it.host
            imApiText.text = it.imApi
            imWsText.text = it.imWS
        }
        // The footer is attached before the adapter is set on the RecyclerView.
        adapter.addFooterView(footerView)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter
    }

    // Back is disabled; the screen is left by choosing a config.
    override fun onBackPressed() {

    }

    /**
     * Binding is done here, while what a selection does is left to the subclass created in
     * onCreate.
     */
    private abstract class DebugItemAdapter(data: List<DebugApiBean>) :
        BaseQuickAdapter<DebugApiBean, BaseViewHolder>(R.layout.template_debug_item, data) {
        override fun convert(helper: BaseViewHolder, item: DebugApiBean?) {
            item?.apply {
                helper.getView<TextView>(R.id.tvTitle).text = item.title
                val llContent = helper.getView<LinearLayout>(R.id.llContent)
                val loginInfoLayout = helper.getView<LinearLayout>(R.id.llLoginInfo)
                val tvToken = helper.getView<TextView>(R.id.tvToken)
                val tvAccount = helper.getView<TextView>(R.id.tvAccount)
                val loginBean = item.debugLoginBean
                // Visibility is set in both branches because view holders are reused, so a row
                // could otherwise keep the previous item's state.
                if (loginBean == null) {
                    gone(loginInfoLayout)
                } else {
                    tvToken.text = loginBean.token
                    tvAccount.text = loginBean.account
                    visible(loginInfoLayout)
                }
                // Listeners are set again on every bind, replacing any left on a reused holder by
                // another item.
                llContent.setOnClickListener { onApiSelected(item) }
                helper.getView<TextView>(R.id.tvClear).setOnClickListener {
                    // Clears the login both in the cache and on the bean, then rebinds this row so
                    // its login section is hidden.
                    DebugCache.removeLogin(item.type)
                    item.debugLoginBean = null
                    notifyItemChanged(helper.adapterPosition)
                }
            }
        }

        abstract fun onApiSelected(debugBean: DebugApiBean)
    }
}
