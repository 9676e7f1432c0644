/*
 * Hosts a four-tab bottom navigation (0 home, 1 category, 2 cart, 3 mine) and leaves fragment
 * switching, cart counts and version checks to MainPresenter. onCreate sets the layout, registers
 * on EventBus, reads the starting tab from the intent, restores fragments and wires the tab
 * listeners. It then fires a click on the starting tab, and only after that starts FCM and the
 * version check. EventBus messages update the cart badge, react to login and logout, and drive the
 * add-to-cart animation. All view lookups go through findViewCached. The index field carries the
 * requested tab through new intents and saved state.
 */
package com.obtaren.dealer.ui.main

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.common.event.EventMessage
import app.ui.ids.ViewIds
import app.push.FcmHelper
import app.update.AppUpdate
import app.state.SharedIntState
import app.common.view.disable
import app.common.view.enable
import app.common.view.gone
import app.common.view.showToastShort
import app.common.view.visible
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import com.lazyee.login.interceptor.LoginInterceptor
import com.obtaren.base.BaseActivity
import com.obtaren.common.bean.AppVersion
import com.obtaren.dealer.R
import com.obtaren.shoppingcart.widget.AddShoppingCartLoadingView
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页
 * 底部tab（首页、分类、购物车、我的）
 *
 * [MainPresenter] 负责Tab管理与版本更新检查
 */
@Route(path = "/app/index")
class MainActivity : BaseActivity() {
    /**
     * Kept so back presses are swallowed while it shows and so onDestroy can dismiss it.
     */
    private var versionDialog: AlertDialog? = null

    // 委托给MainPresenter管理Tab
    private val tabManager: MainPresenter by lazy { MainPresenter(this) }

    // 使用Activity的viewCache
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Time of the last back press that only showed the exit toast; 0 means none yet.
     */
    private var lastBackPressTime: Long = 0

    /**
     * Tab number 0 to 3; only intent extras and restored state set it, and tab clicks leave it
     * unchanged.
     */
    @Autowired(name = "index", required = false)
    @JvmField
    var index = 0
    /** 双击检测监听 */
    abstract inner class DoubleClickListener : View.OnTouchListener {

        /**
         * Number of ACTION_DOWN events in the current pair; it is reset to 0 after a double click
         * and to 1 after a slow second press.
         */
        private var clickCount = 0

        private var firstClickTime: Long = 0

        private var secondClickTime: Long = 0

        private val doubleClickInterval = 500//两次点击之间的间隔时间小于500ms就是双击，否则是单击事件

        abstract fun onDoubleClick()

        /**
         * Always returns true, so the view consumes every touch event, not just ACTION_DOWN.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                clickCount += 1
                //如果只点击了一次，那么就获取第一次点击的系统时间
                if (1 == clickCount) {
                    firstClickTime = System.currentTimeMillis()
                } else if (2 == clickCount) {
                    //如果是点击了两次，那么就获取第二次点击的系统时间
                    secondClickTime = System.currentTimeMillis()
                    //拿近两次的点击时间进行相减，得到一个时间差
                    if (secondClickTime - firstClickTime < doubleClickInterval) {
                        //如果两次点击事件的时间间隔小于（双击）我们约定的双击间隔时间，就执行双击后续操作
                        onDoubleClick()
                        //点击次数清零
                        clickCount = 0
                        //第一次点击的时间清零
                        firstClickTime = 0
                    } else {
                        //如果两次点击事件的时间间隔大于我们约定的双击间隔时间，就将第二次点击事件，设置为新的第一次点击事件
                        firstClickTime = secondClickTime
                        // Example: downs at 0 ms and 300 ms give 300 < 500, so onDoubleClick fires
                        // and the count resets; downs at 0 ms and 700 ms make the 700 ms press the
                        // new first click.
                        clickCount = 1
                    }
                    //第二次点击时间清零
                    secondClickTime = 0
                }
            }

            return true
        }
    }

    /**
     * Shrinks the view to 80% over 80 ms, runs function 80 ms later when the shrink is done, and
     * grows it back over the next 80 ms, about 160 ms in all.
     */
    private fun animateClick(view: View, function: () -> Unit) {
        val scaleYDown = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f)
        scaleYDown.duration = 80
        val scaleXDown = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f)
        scaleXDown.duration = 80
        val scaleDown = AnimatorSet()
        scaleDown.playTogether(scaleXDown, scaleYDown)

        scaleDown.start()

        // The tab action is queued on the view with the same 80 ms delay, so it runs after the
        // click handler has returned rather than inside it.
        view.postDelayed(
            FunctionRunnable(function),
            80
        )


        val scaleYUp = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1f)
        scaleYUp.duration = 80
        val scaleXUp = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1f)
        scaleXUp.duration = 80
        // The grow starts when the shrink has finished.
        val scaleUp = AnimatorSet()
        scaleUp.playTogether(scaleXUp, scaleYUp)
        scaleUp.startDelay = 80
        scaleUp.start()
    }

    /**
     * 设置底部Tab导航点击事件监听器
     */
    private fun setupClickListeners() {
        // Each handler looks its view up again through the cache, so the lookup costs nothing
        // after the first time.
        findViewCached(ViewIds.llIndex).setOnClickListener {
            val llIndex = findViewCached(ViewIds.llIndex) as LinearLayout
            animateClick(llIndex) {
                tabManager.showTab(supportFragmentManager, 0)
            }
        }

        findViewCached(ViewIds.llCategory).setOnClickListener {
            val llCategory = findViewCached(ViewIds.llCategory) as LinearLayout
            animateClick(llCategory) {
                tabManager.showTab(supportFragmentManager, 1)
            }
        }

        findViewCached(ViewIds.rlShoppingCart).setOnClickListener {
            // With ?. the click does nothing at all when create returns null; the animation and
            // tab switch run only inside the intercept callback.
            LoginInterceptor.create(this)?.intercept {
                val rlShoppingCart = findViewCached(ViewIds.rlShoppingCart) as RelativeLayout
                animateClick(rlShoppingCart) {
                    tabManager.showTab(
                        supportFragmentManager,
                        2
                    )
                }
            }
        }

        findViewCached(ViewIds.rlMine).setOnClickListener {
            val rlMine = findViewCached(ViewIds.rlMine) as RelativeLayout
            animateClick(rlMine) {
                tabManager.showTab(supportFragmentManager, 3)
            }
        }

        // The starting tab is picked by firing the click listeners set above, so it animates too
        // and tab 2 goes through the login check; any index outside 0 to 3 selects no tab.
        when(index) {
            0 -> findViewCached(ViewIds.llIndex).performClick()
            1 -> findViewCached(ViewIds.llCategory).performClick()
            3 -> findViewCached(ViewIds.rlMine).performClick()
            2 -> findViewCached(ViewIds.rlShoppingCart).performClick()
        }

        (findViewCached(ViewIds.shoppingCartDoubleClickView)).setOnTouchListener(object :
            DoubleClickListener() {
            // A double tap on the cart overlay scrolls the cart back to the top.
            override fun onDoubleClick() {
                tabManager.scrollCartToTop()
            }
        })

        (findViewCached(ViewIds.mineDoubleClickView)).setOnTouchListener(object :
            DoubleClickListener() {
            // A double tap on the mine overlay asks the presenter to refresh that fragment.
            override fun onDoubleClick() {
                tabManager.refreshMineFragment()
            }
        })
    }

    /**
     * If building the dialog throws, the exception is printed and versionDialog keeps its old
     * value.
     */
    fun showVersionDialog(appVersion: AppVersion) {
        // 显示新版本弹窗
        try {
            versionDialog = AppUpdate.showUpdateDialog(activity, appVersion)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 获取缓存的View，避免重复findViewById
     */
    fun findViewCached(id: Int): View {
        // The map is created on first use and keeps each found view for the activity's lifetime.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        // An id with no view in the layout throws NullPointerException here.
        return view!!
    }

    /**
     * 更新购物车角标数量
     *
     * @param shopCartCount 购物车件数
     */
    fun updateShoppingCartCount(shopCartCount: Int) {
        // The count goes to SharedIntState before the badge is updated.
        SharedIntState.setValue(shopCartCount)
        // Only zero hides the badge; any other value, negative ones included, is shown as text.
        findViewCached(ViewIds.tvCount).visibility = if (shopCartCount == 0) View.GONE else View.VISIBLE
        (findViewCached(ViewIds.tvCount) as TextView).text = shopCartCount.toString()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // 如果版本更新弹窗正在显示，则阻止返回事件
        if (versionDialog != null && versionDialog!!.isShowing) {
            return
        }

        val currentTime = System.currentTimeMillis()
        // Example: last press at 10000 ms, a new one at 11500 ms gives 1500, not over 2000, so the
        // activity finishes; one at 12100 ms gives 2100 and only shows the toast again.
        if (currentTime - lastBackPressTime > 2000) {
            showToastShort(this, R.string.com_obtaren_shop_mainfragmentmanager0)
            lastBackPressTime = currentTime
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        // This replaces any injected value; a missing extra means the home tab.
        index = intent.getIntExtra("index", 0)


        // 使用MainPresenter管理Fragment的显示
        tabManager.restoreFragments(supportFragmentManager, savedInstanceState)

        // 设置底部Tab导航点击事件监听器
        setupClickListeners()

        // FCM is set up again each time EVENT_LOGIN_FINISH arrives.
        FcmHelper.initFcm()

        tabManager.checkAppVersion()
    }

    /**
     * 包装Runnable以执行lambda函数
     */
    private class FunctionRunnable(private val function: () -> Unit) : Runnable {
        override fun run() {
            function()
        }
    }

    override fun onDestroy() {
        // A still-open update dialog is closed and the reference dropped before the activity goes
        // away.
        versionDialog?.dismiss()
        versionDialog = null
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventObj: EventMessage) {
        // This first step handles events by name alone; the add-to-cart step below runs on its own
        // for any event.
        when (eventObj.eventName) {
            "EVENT_REFRESH_SHOPPING_CART_COUNT" -> {
                // Throws ClassCastException if the event carries anything but an Int.
                val shopCartCount = eventObj.data as Int
                updateShoppingCartCount(shopCartCount)
            }
            "EVENT_LOGIN_FINISH" -> {
                FcmHelper.initFcm()
                // Both login and logout drop the mine fragment through the presenter; login also
                // runs FCM setup again.
                tabManager.removeMineFragment(supportFragmentManager)
            }
            "EVENT_LOGOUT" ->
                tabManager.removeMineFragment(supportFragmentManager)
            else -> {}
        }

        // 添加到购物车动画事件处理
        if (eventObj.data is JSONObject) {
            // Only JSONObject payloads reach the add-to-cart animation, whatever the event name.
            val dataObj = eventObj.data as JSONObject
            val source = dataObj.getString("source")
            // A missing "source" key yields null, which does not match, so the event is ignored.
            if ("/dealer/shoppingCart/index" != source) {
                return // 来源不是购物车参数，不处理
            }

            when (eventObj.eventName) {
                "EVENT_SHOW_ADD_SHOPPING_CART_LOADING" -> {
                    // 显示加载动画
                    val imageUrl = dataObj.getString("imageUrl")
                    // TextUtils.isEmpty is true for both null and an empty string, so no loading
                    // image is shown for either.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        (findViewCached(ViewIds.addShoppingCartLoadingView) as AddShoppingCartLoadingView).showLoading(imageUrl)
                    }
                }
                "EVENT_HIDE_SHOPPING_CART_LOADING" -> {
                    // 隐藏加载动画
                    (findViewCached(ViewIds.addShoppingCartLoadingView) as AddShoppingCartLoadingView).hideLoading()
                }
                "EVENT_ADD_SHOPPING_CART_SUCCESS" -> {
                    // 添加成功，执行飞向购物车的动画
                    val addShoppingCartLoadingView = findViewCached(ViewIds.addShoppingCartLoadingView) as AddShoppingCartLoadingView
                    // The animation flies toward llShoppingCart, not the rlShoppingCart tab view
                    // used for clicks.
                    val llShoppingCart = findViewCached(ViewIds.llShoppingCart) as LinearLayout

                    addShoppingCartLoadingView.animateAddToCart(llShoppingCart)
                }
            }
        }
    }

    /**
     * A new intent without the extra switches to the home tab; unlike a tab click, this skips the
     * animation and the login check for tab 2.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        index = intent.getIntExtra("index", 0)
        tabManager.showTab(supportFragmentManager, index)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 200 is forwarded, and only once the home fragment exists.
        if (requestCode == 200 && tabManager.getIndexFragment() != null) {
            tabManager.getIndexFragment()!!.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            )
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // getInt returns 0 when the key is missing, which means the home tab.
        index = savedInstanceState.getInt("index")
        tabManager.showTab(supportFragmentManager, index)
    }

    override fun onResume() {
        super.onResume()

        // The cart count is reloaded and a wallet refresh is posted on every resume.
        tabManager.loadCartCount()

        // 刷新首页钱包余额
        EventBus.getDefault().post(EventMessage("EVENT_REFRESH_INDEX_WALLET"))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("index", index)
    }

    /**
     * Enables all four tabs and hides both double-tap overlays; each show*Tab method below changes
     * only one tab, so the rest stay as this reset leaves them.
     */
    fun updateStatusBar() {
        // 重置底部Tab状态
        enable((findViewCached(ViewIds.llIndex)))
        enable((findViewCached(ViewIds.llCategory)))
        enable((findViewCached(ViewIds.rlShoppingCart)))
        enable((findViewCached(ViewIds.rlMine)))
        gone((findViewCached(ViewIds.shoppingCartDoubleClickView)))
        gone((findViewCached(ViewIds.mineDoubleClickView)))
    }

    fun showCategoryTab() {
        disable(findViewCached(ViewIds.llCategory))
    }

    fun showIndexTab() {
        disable(findViewCached(ViewIds.llIndex))
    }

    /**
     * The mine tab is disabled and its double-tap overlay shown.
     */
    fun showMineTab() {
        disable(findViewCached(ViewIds.rlMine))
        visible((findViewCached(ViewIds.mineDoubleClickView)))
    }

    /**
     * The cart tab is disabled and its double-tap overlay shown, which lets a double tap scroll
     * the cart to the top.
     */
    fun showShoppingCartTab() {
        disable(findViewCached(ViewIds.rlShoppingCart))
        visible((findViewCached(ViewIds.shoppingCartDoubleClickView)))
    }
}
