package com.obtaren.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import app.common.event.EventMessage
import app.common.countdown.PayFlowHelper
import app.common.countdown.RouteNavigator
import app.dialog2.ConfirmDialog
import app.pay.callback.PayCallbackExtended
import app.share.ShareHelper
import app.member.session.MemberSession as UserCache
import app.util.AppUtils
import app.util.ContactUtils
import app.util.LocaleUtils
import app.util.PermissionUtils
import app.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.lazyee.login.interceptor.LoginInterceptor
import com.obtaren.bean.Contact
import com.obtaren.common.ui.pay.PayResultActivity
import com.obtaren.common.widget.guide.UserGuideBarView
import com.obtaren.common.widget.guide.UserGuidePrefs
import com.obtaren.pay.bean.PayInfo
import com.obtaren.printer.bean.PrinterEntity
import com.obtaren.printer.prefs.PrinterPrefs
import com.obtaren.printer.util.PrinterConnection
import com.obtaren.printer.util.ReceiptPrinter
import com.obtaren.scan.ScanActivity
import com.obtaren.share.bean.ShareParams
import com.obtaren.user.bean.MemberInfo
import com.obtaren.user.bean.Wallet
import com.obtaren.webview.service.LocationService
import org.greenrobot.eventbus.EventBus

abstract class WebViewJsBridge(mActivity: BaseWebViewActivity, wvContent: WebView) {
    private val activity: BaseWebViewActivity = mActivity
    private val webView: WebView = wvContent

    /**
     * 发送联系人查询结果到网页端。
     * 将查询到的联系人列表拼接为 JSON 数组格式，每项包含 name 和 mobile 字段，
     * 并通过 JavaScript 回调函数返回给网页。
     * 
     * @param contactList 查询到的联系人列表
     * 
     * JavaScript 回调函数名：onSearchContact
     * 参数格式：JSON 数组字符串，例如：[{"name":"...","mobile":"..."}]
     */
    fun sendSearchContactResult(contactList: List<Contact>) {
        var contacts = ""
        contactList.forEach {
            if (contacts.isNotEmpty()) {
                contacts += ","
            }
            contacts += buildContactJson(it.name, it.phone)
        }
        // 调用 JavaScript 方法将联系人列表传递给网页端
        callJs("onSearchContact", null, "[$contacts]")
    }

    /**
     * 打开照片选择器，由子类实现。
     * 网页端调用无参数的 selectPhoto 时触发。
     */
    abstract fun openPhotoPicker()
    
    /**
     * 向网页端发送位置信息。
     * 将经纬度信息通过 JavaScript 回调函数传递给网页。
     * 
     * @param lat 纬度
     * @param lon 经度
     * 
     * JavaScript 回调函数名：setLocation
     * 参数格式：两个字符串参数，分别为纬度和经度
     */
    fun sendLocation(lat: String, lon: String) {
        callJs("setLocation", null, lat, lon)
    }

    /**
     * 将选中的联系人发送给网页端。
     * 
     * JavaScript 回调函数名：onPickContact
     * 参数格式：{"name":"...","mobile":"..."}
     */
    fun sendPickContactResult(name: String, mobile: String) {
        callJs("onPickContact", null, buildContactJson(name, mobile))
    }
    
    /**
     * 重新购买，将用户导航到充值页面。
     * 
     * @param data JSON 格式字符串，包含：
     *   - type: 类型，不可为空
     *   - mobile: 手机号码
     */
    @JavascriptInterface
    fun buyAgain(data: String) {
        // 使用 runOnUiThread 在主线程执行
        activity.runOnUiThread { 
            val json = JSON.parseObject(data)
            // 解析类型，缺少时抛出异常
            val type = json.getInteger("type")!!
            // 解析手机号码
            val mobile = json.getString("mobile")
            ARouter.getInstance().build("/recharge/webEload").withInt("type", type).withString("mobile", mobile).navigation()
        }
    }
    
    /**
     * 通知网页端用户取消了登录操作。
     * 
     * JavaScript 回调函数：
     * 1. cancelLogin - 取消登录回调，不带参数
     * 2. onLoginCancel - 登录取消回调，参数为 { "cancel": 1 }
     */
    fun notifyLoginCancel() {
        // 调用网页端取消登录回调，不带参数
        callJs("cancelLogin", null)
        // 调用网页端登录取消回调，带参数信息
        callJs("onLoginCancel", null, "{ \"cancel\": 1 }")
    }
    
    /**
     * 关闭用户引导。
     * 根据引导类型在本地记录引导状态，然后发送事件并关闭当前页面。
     * 
     * @param isCloseUserGuide 引导类型：
     *   - 1: 注册引导（GUIDE_HOW_TO_REGISTER）
     *   - 2: 购买引导（GUIDE_HOW_TO_BUY）
     *   - 3: 分销引导（GUIDE_DISTRIBUTION）
     */
    @JavascriptInterface
    fun closeGuide(isCloseUserGuide: Int) {
        when (isCloseUserGuide) {
            1 -> UserGuidePrefs.saveFlag("GUIDE_HOW_TO_REGISTER", false)
            2 -> UserGuidePrefs.appendValue("GUIDE_HOW_TO_BUY", UserCache.getMobile())
            3 -> UserGuidePrefs.appendValue("GUIDE_DISTRIBUTION", UserCache.getMobile())
        }
        EventBus.getDefault().post(EventMessage(UserGuideBarView.getEventName()))
        activity.finish()
    }
    
    /**
     * 推送当前用户信息给网页端。
     * 
     * JavaScript 回调函数名：callBackUserInfo
     * 参数格式：包含用户信息的 JSON 字符串，结构同 buildUserInfoJson() 方法返回值
     */
    fun notifyUserInfo() {
        // 使用 UserCache 中的用户信息构建 JSON 字符串
        val userInfo = buildUserInfoJson(UserCache.getMemberInfo())
        // 调用 callJs 方法向网页端发送用户信息
        callJs("callBackUserInfo", null, userInfo)
    }

    /**
     * 获取当前用户的 ID。
     * 
     * @return 从 UserCache 中获取的用户 ID 字符串
     */
    @JavascriptInterface
    fun emitUserId(): String {
        // 从 UserCache 获取当前用户的 ID 并返回
        return UserCache.getMemberId()
    }

    /**
     * 将当前用户 ID 发送给网页端。
     * 
     * JavaScript 回调函数名：emitUserId
     * 参数格式：{"user_id": "用户ID"}
     */
    fun notifyUserId() {
        // 创建 JSONObject 对象，用于构建回调参数
        val userId = JSONObject()
        // 将当前用户的 ID 放入 JSONObject 中
        userId["user_id"] = UserCache.getMemberId()
        // 调用 callJs 方法向网页端发送用户 ID 信息
        callJs("emitUserId", null, userId.toJSONString())
    }

    /**
     * 关闭当前 WebView 页面。
     */
    @JavascriptInterface
    fun endWebview() {
        // 调用 activity 的 finish 方法关闭当前 Activity
        activity.finish()
    }

    /**
     * 获取当前客户端类型。
     * 
     * @return 固定返回 "android"
     */
    @JavascriptInterface
    fun getClientType(): String {
        return "android"
    }

    /**
     * 获取应用的语言设置。
     * 同时通过 JavaScript 回调函数把语言信息传给网页端。
     * 
     * @return 语言代码字符串
     * 
     * JavaScript 回调函数名：onGetLanguage
     * 参数格式：{"lang":"语言代码"}
     */
    @JavascriptInterface
    fun getLanguage(): String {
        val language = AppUtils.getLanguage()
        // 在主线程中执行回调
        activity.runOnUiThread {
            // 调用 JavaScript 方法将语言信息传递给网页端
            callJs("onGetLanguage", null, "{\"lang\":\"$language\"}")
        }
        return language
    }

    /**
     * 请求定位权限并启动位置服务。
     * 
     * 权限授予后，Android O（API 26）及以上版本使用 startForegroundService() 启动，
     * 其余版本使用 startService()。
     */
    @JavascriptInterface
    fun getLocation() {
        PermissionUtils.requestLocationPermission(object : PermissionUtils.PermissionCallback {
            override fun onGranted() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    activity.startForegroundService(Intent(activity, LocationService::class.java))
                } else {
                    // Android O 以下版本使用普通的 startService()
                    activity.startService(Intent(activity, LocationService::class.java))
                }
            }

            override fun onDenied() {
                // 权限被拒绝时不做处理
            }
        }, activity.rxPermissions, activity.errorHandler)
    }

    /**
     * 按参数开始选择照片，由子类实现。
     * @param count 最大可选照片数量（1 到 9）
     */
    abstract fun startPhotoSelect(count: Int, cropWidth: Int, cropHeight: Int, maxWidth: Int, maxHeight: Int)

    /**
     * 发送照片选择结果给网页端。
     * 
     * @param data 照片选择结果数据
     * 
     * JavaScript 回调函数名：selectPhotoCallback
     */
    fun sendSelectPhotoResult(data: String) {
        callJs("selectPhotoCallback", null, data)
    }

    /**
     * 按关键字查找联系人，查找工作交给 activity 处理。
     * 
     * @param keyword 查找关键字
     */
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    fun searchContact(keyword: String) {
        activity.filterContactsByMobile(keyword)
    }

    /**
     * 在 WebView 中执行 JavaScript 函数。
     * 每个参数都作为单引号字符串传入，执行结果通过 callback 返回。
     * 
     * @param methodName JavaScript 函数名称
     * @param callback 接收执行结果的回调，不需要时传 null
     * @param params 传给 JavaScript 函数的参数
     */
    fun callJs(methodName: String, callback: ValueCallback<String>?, vararg params: String?) {
        // 将参数拼接为 JavaScript 函数参数字符串
        var call = ""
        for (param in params) {
            // 转义反斜杠、单引号和换行，避免参数破坏 JavaScript 字符串字面量
            val escaped = param?.replace("\\", "\\\\")?.replace("'", "\\'")?.replace("\n", "\\n")?.replace("\r", "\\r")
            // 每个参数用单引号包围，多个参数之间用逗号分隔
            call += (if (TextUtils.isEmpty(call)) "" else ",") + '\''.toString() + escaped + '\''.toString()
        }
        
        // 构造完整的 JavaScript 调用语句
        // 如果没有参数，则生成无参数的函数调用
        call = if (TextUtils.isEmpty(call)) {
            "javascript:${methodName}()"
        } else {
            // 如果有参数，则生成带参数的函数调用
            "javascript:${methodName}($call)"
        }
        
        // 在主线程执行 JavaScript 代码
        activity.runOnUiThread {
            webView.evaluateJavascript(call, callback)
        }
    }

    /**
     * 打开照片选择器（无参数）。
     */
    @JavascriptInterface
    fun selectPhoto() {
        activity.runOnUiThread {
            openPhotoPicker()
        }
    }

    /**
     * 按配置开始选择照片。
     * 
     * @param data JSON 格式字符串，包含：
     *   - type: 读取但当前未使用
     *   - count: 最大可选照片数量，为 0 时取 1，大于 9 时取 9
     *   - cropWidth: 裁剪宽度
     *   - cropHeight: 裁剪高度
     *   - maxWidth: 最大宽度
     *   - maxHeight: 最大高度
     */
    @JavascriptInterface
    fun selectPhoto(data: String) {
        // 检查参数是否为空，如果为空则直接返回
        if (TextUtils.isEmpty(data)) {
            return
        }

        // 使用 try-catch 捕获可能的 JSON 解析异常
        activity.runOnUiThread {
        try {
            // 解析传入的 JSON 参数
            val json = JSON.parseObject(data)
            // 从 JSON 中提取各个参数值
            json.getIntValue("type")
            var count = json.getIntValue("count")
            val cropWidth = json.getIntValue("cropWidth")
            val cropHeight = json.getIntValue("cropHeight")
            val maxWidth = json.getIntValue("maxWidth")
            val maxHeight = json.getIntValue("maxHeight")
            if (count == 0) {
                count = 1
            }
            if (count > 9) {
                count = 9
            }
            startPhotoSelect(count, cropWidth, cropHeight, maxWidth, maxHeight)
        } catch (e: Exception) {
            // 捕获异常并显示错误提示
            ToastUtils.showToast(activity, e.message)
        }
        }
    }

    /**
     * 查询网页当前是否可以关闭。
     * 
     * @param callback 接收 JavaScript 执行结果的回调
     * 
     * JavaScript 函数名：canClose
     */
    fun queryCanClose(callback: ValueCallback<String>) {
        callJs("canClose", callback)
    }

    /**
     * 获取当前用户的 Token。
     * 
     * @return 从 UserCache 中获取的 Token 字符串
     */
    @JavascriptInterface
    fun getMemberToken(): String {
        return UserCache.getToken()
    }

    /**
     * 获取状态栏高度。
     * 
     * 在主线程中获取状态栏高度，然后通过 JavaScript 回调传递给网页端。
     * 
     * JavaScript 回调函数名：onGetStatusBarHeight
     */
    @JavascriptInterface
    fun getStatusBarHeight() {
        activity.runOnUiThread {
            callJs("onGetStatusBarHeight", null, ImmersionBar.getStatusBarHeight(activity).toString())
        }
    }

    /**
     * 获取用户信息并发送给网页端。
     * 
     * JavaScript 回调函数名：onGetUserInfo
     * 参数格式：包含用户信息的 JSON 字符串，结构同 buildUserInfoJson() 方法返回值
     */
    @JavascriptInterface
    fun getUserInfo() {
        // 使用 UserCache 中的用户信息构建 JSON 字符串
        val userInfo = buildUserInfoJson(UserCache.getMemberInfo())
        // 调用 callJs 方法向网页端发送用户信息
        callJs("onGetUserInfo", null, userInfo)
    }
    
    /**
     * 获取 UUID 并通过 JavaScript 回调函数传递给网页端。
     * 
     * JavaScript 回调函数名：onGetUuid
     */
    @JavascriptInterface
    fun getUuid() {
        callJs("onGetUuid", null, AppUtils.getUuid())
    }

    /**
     * 钱包地址不为空时，打开 ZegoPay 中心页面。
     */
    @JavascriptInterface
    fun goMyZegopay() {
        val wallet: Wallet? = UserCache.getWallet()
        if (wallet != null) {
            if (!TextUtils.isEmpty(wallet.zegopayurl)) {
                ARouter.getInstance().build("/webview/zegopayCenter")
                    .withString("url", UserCache.getWallet().zegopayurl)
                    .navigation()
            }
        }
    }

    /**
     * 跳转到登录引导页。
     */
    @JavascriptInterface
    fun loginAction() {
        ARouter.getInstance().build("/user/loginGuide").navigation()
    }

    /**
     * 跳转到物流信息页面。
     * 
     * @param data JSON 格式字符串，包含：
     *   - shipSn: 物流编号
     *   - shipCode: 承运商代码
     *   - ordersId: 订单 ID
     *   - ladingCode: 提货码（当前未使用）
     */
    @JavascriptInterface
    fun logisticsAction(data: String) {
        // 检查参数是否为空，如果为空则直接返回
        if (TextUtils.isEmpty(data)) {
            return
        }
        
        // 使用 FastJSON 解析 JSON 字符串
        val jsonObject = JSON.parseObject(data)
        // 从 JSON 中提取各个参数值
        val shipSn = jsonObject.getString("shipSn")      // 获取物流编号
        val shipCode = jsonObject.getString("shipCode")  // 获取承运商代码
        val orderId = jsonObject.getString("ordersId")   // 获取订单 ID
        jsonObject.getString("ladingCode")  // 获取提货码（当前未使用）
        
        ARouter.getInstance().build("/order/deliveryInfo")
            .withString("shipCode", shipCode)  // 设置承运商代码
            .withString("shipSn", shipSn)      // 设置物流编号
            .withString("orderId", orderId)    // 设置订单 ID
            .navigation()
    }

    /**
     * 拨打电话。
     * 尝试从参数中解析手机号码（解析失败时使用原始参数），弹出确认对话框，用户确认后拨打电话。
     * @param data JSON 格式字符串，包含：
     *   - mobile: 手机号码
     */
    @JavascriptInterface
    fun makePhoneCall(data: String) {
        // 检查参数是否为空，如果为空则直接返回
        if (TextUtils.isEmpty(data)) {
            return
        }
        
        // 使用 try-catch 捕获可能的 JSON 解析异常
        var mobile = data
        try {
            // 解析传入的 JSON 参数
            val json = JSON.parseObject(mobile)
            mobile = json.getString("mobile")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 创建确认对话框，显示拨打电话确认信息
        activity.runOnUiThread {
        val dialog = ConfirmDialog(activity)
        dialog.setMessage("Call $mobile")
        dialog.setConfirmListener(object : ConfirmDialog.OnConfirmListener {
            /**
             * 用户确认后拨打电话
             */
            override fun onConfirm() {
                AppUtils.callPhone(activity, mobile)
            }
        })
        dialog.show()
        }
    }
    
    /**
     * 结束当前 Activity，返回上一页面。
     */
    @JavascriptInterface
    fun navigateToBack() {
        activity.finish()
    }

    /**
     * 导航到首页的购物车标签（索引 2）。
     */
    @JavascriptInterface
    fun navigateToCart() {
        ARouter.getInstance().build("/app/index").withInt("index", 2).navigation()
    }

    /**
     * 导航到首页的分类标签（索引 1）。
     */
    @JavascriptInterface
    fun navigateToCategory() {
        ARouter.getInstance().build("/app/index").withInt("index", 1).navigation()
    }

    /**
     * 导航到商品详情页面。
     * @param commonId 商品ID
     */
    @JavascriptInterface
    fun navigateToGoodsDetail(commonId:Int) {
        RouteNavigator.toGoodsDetail(commonId.toString(),null)
    }

    /**
     * 导航到首页（索引 0）。
     */
    @JavascriptInterface
    fun navigateToHomePage() {
        ARouter.getInstance().build("/app/index").withInt("index", 0).navigation()
    }

    /**
     * 经登录拦截后导航到客服聊天页面，携带商品信息。
     * @param storeId 商店ID
     * @param commonId 商品ID
     */
    @JavascriptInterface
    fun navigateToImCommonId(storeId:Int,commonId:Int) {
        // 获取登录拦截器
        val interceptor = LoginInterceptor.create(activity)
        if (interceptor != null) {
            interceptor.intercept {
                // 设置商店ID、商品ID和标志参数
                ARouter.getInstance().build("/im/cs")
                    .withString("storeId",storeId.toString())
                    .withString("commonId",commonId.toString())
                    .withString("flag","details")
                    .navigation()
            }
        }
    }

    /**
     * 经登录拦截后导航到客服聊天页面，携带链接信息。
     * @param storeId 商店ID
     * @param linkId 链接ID
     */
    @JavascriptInterface
    fun navigateToImLinkId(storeId:Int,linkId:Int) {
        // 获取登录拦截器
        val interceptor = LoginInterceptor.create(activity)
        if (interceptor != null) {
            interceptor.intercept {
                // 设置商店ID和链接ID
                ARouter.getInstance().build("/im/cs")
                    .withString("storeId",storeId.toString())
                    .withString("linkId",linkId.toString())
                    .navigation()
            }
        }
    }

    /**
     * 导航到登录引导页。
     */
    @JavascriptInterface
    fun navigateToLogin() {
        ARouter.getInstance().build("/user/loginGuide").navigation()
    }

    /**
     * 导航到首页的我的店铺标签（索引 3）。
     */
    @JavascriptInterface
    fun navigateToMyShop() {
        ARouter.getInstance().build("/app/index").withInt("index", 3).navigation()
    }

    /**
     * 导航到订单列表页面。
     * @param state 订单状态
     */
    @JavascriptInterface
    fun navigateToOrderList(state:String) {
        // 设置订单状态参数
        val postcard = ARouter.getInstance().build("/order/list")

        postcard.withString("STATUS", state)
        postcard.navigation()
    }

    /**
     * 导航到商店页面。
     * @param storeId 商店ID
     */
    @JavascriptInterface
    fun navigateToStore(storeId: Int) {
        RouteNavigator.toStoreIndex(storeId.toString())
    }

    /**
     * 支付完成后跳转到支付结果页面并关闭当前页面。
     * 
     * @param payData JSON 格式字符串，包含：
     *   - payment: 支付单号（pay id）
     *   - orderId: 订单ID
     *   - result: 支付结果
     */
    @JavascriptInterface
    fun onPayComplete(payData: String) {
        try {
            // 使用 FastJSON 解析传入的 JSON 字符串
            val jsonObject = JSON.parseObject(payData)
            // 从 JSON 中提取各个参数值
            val payment = jsonObject.getString("payment")  // 支付单号
            val orderId = jsonObject.getString("orderId")  // 订单ID
            val result = jsonObject.getIntValue("result")  // 支付结果
            // 跳转到支付结果页面
            PayResultActivity.start(activity, "", result, orderId, payId = payment)
            // 结束当前页面
            activity.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 打开应用内页面。
     * 通过反射加载指定类名并启动对应的 Activity。
     * 
     * @param params JSON 格式字符串，包含：
     *   - className: 要启动的 Activity 的完全限定类名
     *   - closeCurrent: 是否关闭当前页面，不可为空
     *   - data: 读取但当前未使用
     */
    @JavascriptInterface
    fun openAppWindow(params: String) {
        // 使用 FastJSON 解析传入的 JSON 字符串
        val json = JSON.parseObject(params)
        // 提取要打开的 Activity 类名
        val className = json.getString("className")
        // 提取是否关闭当前页面的标志
        val closeCurrent = json.getBoolean("closeCurrent")!!
        // 提取额外的数据（当前实现中未使用）
        json.getString("data")
        
        // 检查类名是否为空，如果为空则直接返回
        if (TextUtils.isEmpty(className)) {
            return
        }
        
        // Only a page of the app's own host opens app screens; its address is read on the UI thread.
        activity.runOnUiThread {
            if (!activity.isAppPage(webView.url)) return@runOnUiThread
            // 使用反射机制创建并启动指定的 Activity
            try {
                // 通过完全限定类名加载类
                val clazz = Class.forName(className)
                // 创建启动 Intent
                val intent = Intent(activity, clazz)
                // 启动目标 Activity
                activity.startActivity(intent)
                // 如果需要关闭当前页面，则结束当前 Activity
                if (closeCurrent) {
                    activity.finish()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 使用系统浏览器打开指定的 URL。
     * 
     * @param params JSON 格式字符串，包含：
     *   - url: 要在浏览器中打开的网页地址
     */
    @JavascriptInterface
    fun openBrowser(params: String) {
        // 检查参数是否为空，如果为空则直接返回
        if (TextUtils.isEmpty(params)) {
            return
        }
        
        // 使用 try-catch 捕获可能的 JSON 解析异常
        try {
            // 解析传入的 JSON 参数
            val json = JSON.parseObject(params)
            // 提取要打开的 URL 地址
            val url = json.getString("url")

            // 再次检查 URL 是否为空
            if (TextUtils.isEmpty(url)) {
                return
            }

            // Intent.ACTION_VIEW: 打开指定类型的视图
            // addCategory(Intent.CATEGORY_BROWSABLE): 指定该 Intent 可以被浏览器应用处理
            // Uri.parse(url): 将字符串 URL 转换为 Uri 对象
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.data = Uri.parse(url)
            activity.startActivity(intent)
        } catch (e: Exception) {
            // 捕获异常并显示错误提示
            ToastUtils.showToast(activity, e.message)
        }
    }

    /**
     * 打开扫描页面。
     */
    @JavascriptInterface
    fun openScan() {
        ScanActivity.start(activity)
    }

    /**
     * 打开新页面显示指定的 URL。
     * 
     * @param json JSON 格式字符串，包含：
     *   - url: 要打开的网页地址
     *   - barBackgroundColor: 背景颜色
     *   - tintColor: 着色颜色
     *   - statusBarStyle: 状态栏样式
     *   - inner: 为 "1" 时 boolean 参数为 true
     *   - goBackEnabled: 为 "1" 时允许返回
     *   - closeCurrent: 为 "1" 时关闭当前页面
     */
    @JavascriptInterface
    fun openUrl(json: String) {
        try {
            // 解析传入的 JSON 字符串
            val jsonObject = JSON.parseObject(json)
            // 提取要打开的 URL 地址
            val url = jsonObject.getString("url")
            // 提取背景颜色
            val barBackgroundColor = jsonObject.getString("barBackgroundColor")
            // 提取着色颜色
            val tintColor = jsonObject.getString("tintColor")
            // 提取状态栏样式
            val statusBarStyle = jsonObject.getString("statusBarStyle")
            val inner = jsonObject.getString("inner")
            // 提取是否允许返回上一页
            val goBackEnabled = jsonObject.getString("goBackEnabled")
            // 提取是否关闭当前页面
            val closeCurrent = jsonObject.getString("closeCurrent")

            // 使用 ARouter 跳转到 URL 打开页面
            ARouter.getInstance().build("/webview/jumpUrl")
                .withString("url", url)
                .withBoolean("boolean", "1" == inner)
                .withString("backgroundColor", barBackgroundColor)
                .withString("tintColor", tintColor)
                .withString("statusBarIconStyle", statusBarStyle)
                .withBoolean("goback_enable", "1" == goBackEnabled)
                .navigation()
            // 如果需要关闭当前页面，则结束当前页面
            if ("1" == closeCurrent) {
                activity.finish()
            }
        } catch (e: Exception) {
            e.printStackTrace() // 捕获异常并打印堆栈信息
        }
    }

    /**
     * 打开钱包页面。
     * 
     * @param args 追加在钱包地址后面的内容
     */
    @JavascriptInterface
    fun openWallet(args: String) {
        // 检查当前用户是否有钱包信息，如果有则进行跳转
        if (UserCache.getWallet() != null) {
            ARouter.getInstance().build("/webview/jumpUrl")
                .withString("url", UserCache.getWallet().zegopayurl + args)
                .withBoolean("boolean", false)
                .navigation()
            // 结束当前页面
            activity.finish()
        }
    }

    /**
     * 请求联系人权限并打开联系人选择器。
     * 权限被拒绝时显示提示。
     */
    @JavascriptInterface
    fun pickContact() {
        PermissionUtils.requestContactsPermission(object : PermissionUtils.PermissionCallback {
            // 当权限被授予时，启动联系人选择器功能
            override fun onGranted() {
                ContactUtils.pickContact(activity)
            }

            override fun onDenied() {
                ToastUtils.showToast(activity, R.string.permissons_fail_readContacts)
            }
        }, activity.rxPermissions, activity.errorHandler)
    }

    /**
     * 根据指定类型打印内容。
     * @param params JSON 格式字符串，包含：
     *   - type: 打印类型
     *   - data: 打印内容
     */
    @JavascriptInterface
    fun print(params: String) {
        try {
            // 使用 FastJSON 解析传入的 JSON 参数
            val jsonObject = JSON.parseObject(params)
            // 提取打印类型
            val type = jsonObject.getInteger("type")
            // 提取要打印的内容
            val data = jsonObject.getString("data")
            // 在主线程执行打印操作
            activity.runOnUiThread {
                val memberName = UserCache.getMemberName()
                ReceiptPrinter.printByType(activity, memberName, type, data)
            }
        } catch (e: Exception) {
            // 捕获异常并打印堆栈信息
            e.printStackTrace()
        }
    }

    /**
     * 检查打印功能是否可用，并把结果返回给网页端。
     * 
     * JavaScript 回调函数名：onPrintEnable
     * 参数："1" 表示可用，"0" 表示不可用
     */
    @JavascriptInterface
    fun printEnable() {
        activity.runOnUiThread {
            val enable = if (PrinterPrefs.isConnected()) "1" else "0"
            callJs("onPrintEnable", null, enable)
        }
    }

    /**
     * 刷新当前页面。
     * 
     * @param flag true 时清除 WebView 缓存，false 时重新加载页面
     */
    @JavascriptInterface
    fun refreshCurrentPage(flag: Boolean) {
        // 在主线程执行
        activity.runOnUiThread {
            if (flag) {
                // 清除 WebView 缓存
                webView.clearCache(true)
            } else {
                // 重新加载页面
                webView.reload()
            }
        }
    }

    /**
     * 通过 EventBus 发送 "EVENT_UPDATE_ORDER_LIST" 事件，通知订单列表更新。
     */
    @JavascriptInterface
    fun refreshOrder() {
        EventBus.getDefault().post(EventMessage("EVENT_UPDATE_ORDER_LIST"))
    }

    /**
     * 跳转到注册页面。
     */
    @JavascriptInterface
    fun signUp() {
        ARouter.getInstance().build("/user/register").navigation()
    }
    
    /**
     * 设置页面的标题栏和状态栏样式。
     * 
     * @param json JSON 格式字符串，包含：
     *   - barBackgroundColor: 标题栏背景颜色（可为空）
     *   - tintColor: 返回按钮和标题文字颜色（可为空）
     *   - statusBarStyle: 状态栏字体样式，"black" 表示深色（可为空）
     *   - inner: 不为 "1" 时隐藏标题栏
     *   - goBackEnabled: 为 "1" 时传入 setConfirmExit(true)
     */
    @JavascriptInterface
    fun setAppStyle(json: String) {
        activity.runOnUiThread {
        try {
            // 解析传入的 JSON 字符串
            val jsonObject = JSON.parseObject(json)
            // 提取各种样式参数
            val bgColor = jsonObject.getString("barBackgroundColor")
            val tintColor = jsonObject.getString("tintColor")
            val barStyle = jsonObject.getString("statusBarStyle")
            val inner = jsonObject.getString("inner")
            val goBackEnabled = jsonObject.getString("goBackEnabled")

            activity.isConfirmExit = "1" == goBackEnabled

            // 设置标题栏的背景颜色
            if (!TextUtils.isEmpty(bgColor)) {
                activity.viewHelper.getTitleView().setBackgroundColor(Color.parseColor(bgColor))
            }

            // 设置返回按钮和标题文字颜色
            if (!TextUtils.isEmpty(tintColor)) {
                val tintColor2 = Color.parseColor(tintColor)
                activity.viewHelper.getBackButton()?.setColorFilter(tintColor2)
                activity.viewHelper.getTitleText()?.setTextColor(tintColor2)
            }

            // inner 不为 "1" 时隐藏标题栏
            if ("1" != inner) {
                activity.hideTitleView()
            }

            // 设置状态栏字体颜色
            if (!TextUtils.isEmpty(barStyle)) {
                val barConfig = ImmersionBar.with(activity)
                barConfig.statusBarDarkFont("black" == barStyle)
                barConfig.init()
            }
        } catch (e: Exception) {
            // 捕获异常并打印堆栈信息
            e.printStackTrace()
        }
        }
    }

    /**
     * 设置状态栏文字颜色。
     * 
     * @param data JSON 格式字符串，包含：
     *   - textColor: 为 "black" 时使用深色字体（可为空）
     */
    @JavascriptInterface
    fun setStatusBarStyle(data: String?) {
        if (data != null) {
            activity.runOnUiThread {
            try {
                // 解析传入的 JSON 字符串
                val jsonObject = JSON.parseObject(data)
                // 提取文字颜色参数
                val textColor = jsonObject.getString("textColor")
                // 检查文字颜色参数是否为空
                if (TextUtils.isEmpty(textColor)) {
                    return@runOnUiThread
                }

                // 设置状态栏文字颜色
                val barConfig = ImmersionBar.with(activity)
                barConfig.statusBarDarkFont("black" == textColor, 0.3f)
                barConfig.init()
            } catch (e: Exception) {
                // 捕获异常并显示错误提示
                ToastUtils.showToast(activity, e.message)
            }
            }
        }
    }

    /**
     * 分享内容。
     * @param shareJson JSON 格式字符串，包含：
     *   - content: 分享内容
     *   - imageUrl: 分享图片链接（可为空）
     *   - sharedUrl: 分享链接
     */
    @JavascriptInterface
    fun share(shareJson: String?) {
        if (shareJson != null) {
            // 使用 FastJSON 解析传入的 JSON 参数
            val jsonObject = JSON.parseObject(shareJson)
            // 提取分享内容
            val content = jsonObject.getString("content")
            // 提取分享图片链接
            val imageUrl = jsonObject.getString("imageUrl")
            // 提取分享链接
            val sharedUrl: String? = jsonObject.getString("sharedUrl")
            // 创建分享参数对象并设置相关信息
            val shareParams: ShareParams = ShareParams()
            shareParams.title = activity.getString(R.string.app_name)
            shareParams.content = content
            shareParams.url = sharedUrl
            // 设置分享图片链接
            if (!TextUtils.isEmpty(imageUrl)) {
                shareParams.imageUrlList = ArrayList()
                shareParams.imageUrlList.add(imageUrl)
            }
            shareParams.copyInfo = content + " " + sharedUrl
            shareParams.copyLink = sharedUrl.toString()
            shareParams.smsBody = shareParams.copyInfo
            shareParams.quote = content
            activity.runOnUiThread {
                ShareHelper.shareContent(activity, shareParams, activity.callbackManager)
            }
        }
    }

    /**
     * 设置返回时是否需要确认。
     * @param json JSON 格式字符串，包含：
     *   - type: 布尔值，不可为空
     */
    @JavascriptInterface
    fun sysGoback(json: String) {
        // 使用 FastJSON 解析传入的 JSON 字符串
        val jsonObject = JSON.parseObject(json)
        // 提取系统退出确认标志
        val isExitConform = jsonObject.getBoolean("type")!!
        activity.isConfirmExit = isExitConform
    }

    /**
     * 打印机已连接时，把参数解析为 PrinterEntity 并打印。
     */
    @JavascriptInterface
    fun toPrinter(msg: String) {
        if (TextUtils.isEmpty(msg)) {
            return
        }

        // 在主线程执行打印操作
        activity.runOnUiThread {
            try {
                // Check if printer is connected before attempting to print
                if (PrinterConnection.isConnected()) {
                    val entity: PrinterEntity? = JSON.parseObject(msg, PrinterEntity::class.java)
                    ReceiptPrinter.printEntity(entity)
                }
            } catch (e: Exception) {
                // 打印异常堆栈
                e.printStackTrace()
            }
        }
    }

    /**
     * 执行钱包支付操作，并将支付过程中的事件回调给网页端。
     * 
     * @param payData 支付数据
     * 
     * JavaScript 事件
     * onCancelPay：取消支付
     * onClickErrorBtn：点击错误按钮
     * onPaySuccess：支付成功
     * onPayError：支付错误
     * onClickForgetPayPasswordBtn：点击忘记支付密码按钮
     */
    @JavascriptInterface
    fun zegoPay(payData: String) {
        // 通过登录拦截器执行支付流程
        val interceptor: LoginInterceptor? = LoginInterceptor.create(activity)
        if (interceptor != null) {
            interceptor.intercept {
                // 调用工具类执行支付流程并设置回调
                PayFlowHelper.payWithCallback(activity, UserCache.getToken(), payData,
                    object : PayCallbackExtended {
                        override fun onStart() {
                            // 取消支付回调
                            callJs("onCancelPay",null)
                        }
                        override fun onPayInfoFailed(payInfo: PayInfo?) {
                            // 点击忘记支付密码按钮回调
                            callJs("onClickForgetPayPasswordBtn",null,JSON.toJSONString(payInfo))
                            // 打开 ZegoPay 中心页面
                            ARouter.getInstance().build("/webview/zegopayCenter").withString("url", payInfo?.payUrl).navigation()
                            activity.finish()
                       }

                        override fun onPayInfoReady(payInfo: PayInfo?) {
                            // 点击错误按钮回调
                            callJs("onClickErrorBtn",null,JSON.toJSONString(payInfo))
                            PayFlowHelper.handlePayInfo(activity,payInfo,null,false)
                        }

                        override fun onSuccess(payInfo: PayInfo?) {
                            // 支付错误回调
                            callJs("onPayError",null,JSON.toJSONString(payInfo))
                        }

                        override fun onFinish() {
                            // 支付成功回调
                            callJs("onPaySuccess",null)
                            PayResultActivity.start(activity, UserCache.getToken(),1,null,null,-1,"",null,null)
                            activity.finish()
                        }
                    })
            }
        }
    }

    /**
     * 构造包含用户信息的 JSON 字符串。
     * 
     * @param memberInfo 用户信息，为 null 时各用户字段为 null
     * @return JSON 字符串，包含 user_id、memberId、token、lang、mobile、account
     */
    private fun buildUserInfoJson(memberInfo: MemberInfo?): String {
        // 将用户信息转换为 JSON 字符串
        val jsonObject = JSONObject()
        jsonObject["user_id"] = memberInfo?.let { UserCache.getMemberId() }
        jsonObject["memberId"] = memberInfo?.let { UserCache.getMemberId() }
        jsonObject["token"] = memberInfo?.token
        val language = LocaleUtils.getCurrentLocale(activity).language
        jsonObject["lang"] = language
        jsonObject["mobile"] = memberInfo?.mobile
        jsonObject["account"] = memberInfo?.memberName
        // 返回用户信息 JSON 字符串
        return JSON.toJSONString(jsonObject)
    }

    /**
     * 构造包含联系人信息的 JSON 字符串。
     * 
     * @param name 联系人姓名
     * @param mobile 联系人手机号码
     * @return 格式为 {"name":"联系人姓名","mobile":"手机号码"} 的 JSON 字符串
     */
    private fun buildContactJson(name: String, mobile: String): String {
        // 对姓名和号码做 JSON 转义，避免特殊字符破坏 JSON 结构
        return "{\"name\":" + JSON.toJSONString(name) + ",\"mobile\":" + JSON.toJSONString(mobile) + "}"
    }
}
