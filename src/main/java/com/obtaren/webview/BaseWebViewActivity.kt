/*
 * Hosts a WebView screen that web pages drive through a JavaScript bridge and that feeds native
 * results back to the page. onCreate sets up the settings, the chrome and page clients and one
 * bridge object registered under two names, and it must run before anything looks up the views.
 * Photo requests from a page file input or from the bridge share one path: the choose dialog, then
 * PhotoUtils, then the onDeal callbacks, then the compressor, then deliverFileResult or the
 * bridge. Back handling, fullscreen video, contact lookup and EventBus events are also routed to
 * the page through the same bridge object.
 */
package com.obtaren.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.net.http.SslError
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.annotation.RequiresApi

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.daasuu.ahp.AnimateHorizontalProgressBar
import com.facebook.CallbackManager
import com.leeorz.photolib.util.photo.OnDealImageListener
import com.leeorz.photolib.util.photo.Photo
import com.leeorz.photolib.util.photo.PhotoUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.obtaren.base.ViewHelper
import com.obtaren.bean.Contact
import com.obtaren.common.base.ZegoActivity
import com.obtaren.scan.ScanActivity
import com.obtaren.webview.storage.ValueHolder

import compress.image.core.ImageCompressor
import compress.image.core.OnCompressListener

import app.dialog.SingleChooseDialog
import app.common.event.EventMessage
import app.common.countdown.PermissionHelper as PermissionUtils
import app.common.view.gone
import app.layout.KeyboardAdjuster
import app.share.ShareHelper as SocialLoginHelper
import app.util.ContactUtils
import app.util.FileUtils
import app.util.AppUtils
import core.kit.util.PhoneUtils
import app.util.StatsReporter
import app.util.ToastUtils
import app.dialog2.ConfirmDialog
import app.common.config.AppConfig

import java.io.File

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Abstract base activity that also receives PhotoUtils image results through OnDealImageListener;
 * subclasses decide which URL to pass to loadUrl.
 */
@SuppressLint("JavascriptInterface")
abstract class BaseWebViewActivity : ZegoActivity(), OnDealImageListener {

    /**
     * Set once in onCreate and null before it; the private setter keeps subclasses from replacing
     * it.
     */
    var rxPermissions: RxPermissions? = null
        private set
    /**
     * Built in onCreate; any response error it catches is shown as a toast with the throwable's
     * message.
     */
    var errorHandler: RxErrorHandler? = null
        private set
    /**
     * Attached in onCreate and asked to re-measure the content height each time fullscreen video
     * changes the orientation.
     */
    private var pickerHelper: KeyboardAdjuster? = null
    /**
     * Only read and cleared in deliverFileResult, which passes it the single fallback Uri.
     */
    private var uploadMessage: ValueCallback<Uri>? = null
    /**
     * Pending callback from a page file input; it is answered once through deliverFileResult and
     * then dropped.
     */
    private var uploadMessageArray: ValueCallback<Array<Uri>>? = null
    /**
     * Non-null exactly while a fullscreen custom view is shown; isCustomViewShowing reads this.
     */
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * True while a page file input waits for an image; when compression succeeds, it sends the
     * result to the file callback instead of the bridge.
     */
    private var fileChooserActive = false
    /**
     * When true, the toolbar back button finishes at once and the hardware back key asks the page
     * before closing, skipping web history either way.
     */
    var isConfirmExit: Boolean = false
    /**
     * Gates stepping back through web history for both back paths; the shown code never assigns it
     * after it is initialised.
     */
    private var webGoBackEnabled: Boolean = true
    /**
     * Built on the first call to getOrCreateChooseDialog and reused afterwards.
     */
    private var chooseDialog: SingleChooseDialog? = null

    /**
     * Drives the progress bar, file inputs, titles, location prompts and fullscreen video for the
     * page.
     */
    private val chromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // Layouts without a progress bar skip all progress handling, including
            // notifyPageFinished.
            if (findViewById<AnimateHorizontalProgressBar>(R.id.progressBar) == null) return

            // Values lower than the bar's current value are ignored so it never moves backward
            // during one load.
            if (newProgress < findViewById<AnimateHorizontalProgressBar>(R.id.progressBar).progress) return

            // At 100 the hide runs after 1100 ms, which leaves time for the fill animation before
            // the bar is reset.
            if (newProgress == 100) {
                findViewById<AnimateHorizontalProgressBar?>(R.id.progressBar)?.postDelayed({
                    findViewById<AnimateHorizontalProgressBar?>(R.id.progressBar)?.gone()
                    //重置progress
                    findViewById<AnimateHorizontalProgressBar?>(R.id.progressBar)?.progress = 0
                }, 1100)
            } else {
                findViewById<AnimateHorizontalProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            }
            findViewById<AnimateHorizontalProgressBar>(R.id.progressBar).setProgressWithAnim(newProgress)
            // The reset to 0 right after notifyPageFinished lets the next load's low values pass
            // the check above.
            if (newProgress == 100) {
                notifyPageFinished()

                findViewById<AnimateHorizontalProgressBar?> (R.id.progressBar)?.progress = 0
            }
        }

        override fun onReceivedIcon(view: WebView, icon: Bitmap) {
            super.onReceivedIcon(view, icon)
        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
            // Without chooser parameters the call returns false, so this activity does not take
            // the callback.
            val acceptTypes = fileChooserParams?.acceptTypes ?: return false
            var values = ""
            acceptTypes.forEach {
                values += it
            }
            if (values.contains("png") || values.contains("jpg") || values.contains("jpeg")) {
                // Holding the callback means it must later be answered by dismissal, failure or
                // compressed output through deliverFileResult.
                uploadMessageArray = filePathCallback
                fileChooserActive = true
                getOrCreateChooseDialog(1).show()
                return true
            }
            return false
        }

        override fun onReceivedTitle(webView: WebView, title: String) {
            super.onReceivedTitle(webView, title)

            // A title that starts with "http", such as a bare URL, is shown as empty instead.
            val web_Title = if (title.startsWith("http")) "" else AppUtils.toDisplayText(title)

            viewHelper.setTitleText(web_Title)
        }

        // Asks the user for each origin; confirm grants this request only, because the last
        // argument of invoke(origin, allow, retain) is false.
        override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
            val dialog = ConfirmDialog(this@BaseWebViewActivity)
            dialog.setMessage(getString(R.string.allowWebLocation, origin))
            dialog.setConfirmListener(object : ConfirmDialog.OnConfirmListener {
                override fun onConfirm() {
                    callback.invoke(origin, true, false)
                }
            })
            // Cancel and back answer no, so the page's location request does not wait for good.
            dialog.setCancelListener(object : ConfirmDialog.OnCancelListener {
                override fun onCancel() {
                    callback.invoke(origin, false, false)
                }
            })
            dialog.setOnCancelListener { callback.invoke(origin, false, false) }
            dialog.show()
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }

        override fun onHideCustomView() {
            super.onHideCustomView()
            // Returns early when nothing is fullscreen, so repeated calls from onStop or the back
            // key do nothing.
            if (customView == null) return
            //make activity exit full screen
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            // The layout is re-measured after switching back to portrait, before the WebView is
            // shown again.
            pickerHelper?.adjustContentHeight()
            //show webview
            findViewById<WebView>(R.id.wvContent).visibility = View.VISIBLE
            //hide custom view container
            findViewById<FrameLayout>(R.id.customViewContainer).visibility = View.GONE
            customView!!.visibility = View.GONE
            //remove the custom view from parent
            findViewById<FrameLayout>(R.id.customViewContainer).removeView(customView)
            //notify system of custom view hidden
            customViewCallback!!.onCustomViewHidden()
            // Clearing the view makes isCustomViewShowing false and lets a later onShowCustomView
            // proceed.
            customView = null
        }

        override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
            // Only one custom view is shown at a time; a second request is answered as hidden
            // straight away.
            if (customView != null) {
                //now is full screen requires this is not full
                callback.onCustomViewHidden()
                return
            }
            //make activity full screen,user would not like to see status bar
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            // Landscape is requested first, then the content is re-measured, then the WebView is
            // swapped for the container.
            pickerHelper?.adjustContentHeight()
            customView = view
            //hide webview
            findViewById<WebView>(R.id.wvContent).visibility = View.GONE
            //show custom view
            findViewById<FrameLayout>(R.id.customViewContainer).visibility = View.VISIBLE
            //put target view to custom view to play,you can control it
            findViewById<FrameLayout>(R.id.customViewContainer).addView(view)
            //store callback,fetch it to notify
            customViewCallback = callback
        }
    }

    /**
     * 追加自定义 User-Agent
     */
    private fun appendUserAgent(settings: WebSettings) {
        // Adds the held value after the WebView's default agent with one space between them; with
        // no value, the agent is left unchanged.
        if (ValueHolder.getValue() == null) return
        settings.userAgentString = settings.userAgentString + " " + ValueHolder.getValue()
    }

    /**
     * Called when progress reaches 100 and tells the page the user id through the bridge.
     */
    protected fun notifyPageFinished() {
        this.WebHelper.notifyUserId()
    }


    /**
     * Created on first use; onActivityResult passes every result to it before any other handling.
     */
    val callbackManager: CallbackManager by lazy { SocialLoginHelper.createCallbackManager() }

    /**
     * Created lazily, and it looks up the WebView at that moment, so first use must come after
     * setContentView; in onCreate that first use is addJavascriptInterface.
     */
    private val WebHelper by lazy {
        object : WebViewJsBridge(this, findViewById<WebView>(R.id.wvContent)) {
            /**
             * Page call for a single image: cropping and compression bounds are zeroed before the
             * dialog reads them, so the result is one uncropped image sent as a JSON object.
             */
            override fun openPhotoPicker() {
                singleImageMode = true
                cropWidth = 0
                cropHeight = 0
                compressWidth = 0
                compressHeight = 0
                getOrCreateChooseDialog(1).show()
            }

            /**
             * Multi-image call: the bounds are stored on the activity before the dialog is built;
             * e.g. crop 300x300 gives a fixed square crop, 400x300 free cropping, and 0 for either
             * side none.
             */
            override fun startPhotoSelect(maxCount: Int, cropWidth: Int, cropHeight: Int, compressWidth: Int, compressHeight: Int) {
                singleImageMode = false
                this@BaseWebViewActivity.cropWidth = cropWidth
                this@BaseWebViewActivity.cropHeight = cropHeight
                this@BaseWebViewActivity.compressWidth = compressWidth
                this@BaseWebViewActivity.compressHeight = compressHeight
                getOrCreateChooseDialog(maxCount).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the screen on while this screen is open; onDestroy clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setContentView(R.layout.activity_tencent_x5)
        viewHelper.setHintView(findViewById<RelativeLayout>(R.id.rlContent))
        viewHelper.showContent()
        // Unlike the hardware back key, this button posts no cancel-login event, and with
        // isConfirmExit it finishes without asking the page.
        viewHelper.setBackListener(object : ViewHelper.OnBackClickListener {
            override fun onBackClick() {
                if (isConfirmExit) {
                    finish()
                } else if (findViewById<WebView>(R.id.wvContent).canGoBack() && isWebGoBackEnabled()) {
                    findViewById<WebView>(R.id.wvContent).goBack()
                } else {
                    finishAfterJsCheck()
                }
            }
        })

        pickerHelper = KeyboardAdjuster.attach(this)

        // Required for onEventMainThread to receive events; onDestroy unregisters.
        EventBus.getDefault().register(this)

        //set progress max
        findViewById<AnimateHorizontalProgressBar>(R.id.progressBar).max = 100
        //setting layout show
        val webSettings = findViewById<WebView>(R.id.wvContent).settings
        // The user agent is changed before any page loads, so the first request already carries
        // it.
        appendUserAgent(webSettings)
        //support javaScript use
        webSettings.javaScriptEnabled = true
        //zoom screen
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        //support zoom
        webSettings.builtInZoomControls = true
        webSettings.setSupportZoom(true)
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.displayZoomControls = false

        //https 支持
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            // On API 21 and later, HTTPS pages may load some HTTP subresources in compatibility
            // mode.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        findViewById<WebView>(R.id.wvContent).scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        // Decides, for every navigation, whether it stays in this WebView or goes to an external
        // browser.
        findViewById<WebView>(R.id.wvContent).webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // The default handling runs first; the SSL error is then only logged.
                super.onReceivedSslError(view, handler, error)
                Log.e(className, error.toString())
            }

            // Newer overload with a request object; it and the string overload below both check
            // opensOutside, otherwise load in place and return true.
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                if (view == null) return false
                val url = request?.url?.toString()
                if (opensOutside(view, url)) return true
                view.loadUrl(url)
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (view == null) return false
                if (opensOutside(view, url)) return true
                view.loadUrl(url.orEmpty())
                return true
            }

            /**
             * A link to a site other than the app's and the page's opens in the browser, where the
             * page gets no bridge.
             */
            private fun opensOutside(view: WebView, url: String?): Boolean {
                // A URL with no host, such as a "tel:" or "javascript:" URL, stays here; e.g. a
                // link to another site from a page not on the app's host goes to the browser,
                // while a link on the current page's host stays.
                val host = Uri.parse(url.orEmpty()).host
                if (host == null || isAppPage(url) || host == Uri.parse(view.url.orEmpty()).host) return false
                try {
                    // With no app to handle the link, the exception text is toasted and the
                    // navigation is still taken as handled.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE))
                } catch (e: Exception) {
                    ToastUtils.showToast(this@BaseWebViewActivity, e.message)
                }
                return true
            }
        }

        findViewById<WebView>(R.id.wvContent).webChromeClient = chromeClient

        // The same bridge object is exposed under both names, so pages calling either name reach
        // the same methods.
        findViewById<WebView>(R.id.wvContent).addJavascriptInterface(WebHelper, "android")
        findViewById<WebView>(R.id.wvContent).addJavascriptInterface(WebHelper, "NcApp")

        rxPermissions = RxPermissions(this)
        errorHandler = RxErrorHandler
                .builder()
                .with(this)
                .responseErrorListener(ResponseErrorListener { _, t -> ToastUtils.showToast(this@BaseWebViewActivity, t.message) })
                .build()
    }

    /**
     * Also lets onStop and the back key decide whether fullscreen must be left first.
     */
    fun isCustomViewShowing(): Boolean = customView != null

    /** A page of the app's own host: only it gets the member's token and opens app screens. */
    fun isAppPage(url: String?): Boolean =
        Uri.parse(url.orEmpty()).host == Uri.parse(AppConfig.getHostOrDefault()).host

    /**
     * Goes through the chrome client so the same restore steps and callback run as when the page
     * exits fullscreen.
     */
    fun hideCustomView() {
        chromeClient.onHideCustomView()
    }

    /**
     * Always does nothing and returns Unit.
     */
    fun onPermissionFlagChanged(flag: Boolean) = Unit

    /**
     * Runs on the main thread and forwards three kinds of event to the page through the bridge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventMessage) {
        if (event.eventName == "EVENT_LOGIN_FINISH") {
            WebHelper.notifyUserInfo()
        } else if (event.eventName == EventMessage.refreshLocationEvent) {
            // The event data must be a Location; any other type throws ClassCastException here.
            val l = event.data as Location
            // Coordinates are sent as Double.toString text, e.g. 31.2 becomes "31.2".
            val lat = l.latitude.toString()
            val lon = l.longitude.toString()
            WebHelper.sendLocation(lat, lon)
        } else if (event.eventName == "EVENT_USER_CANCEL_LOGIN") {
            WebHelper.notifyLoginCancel()
        }

    }


    //加载url
    protected fun loadUrl(url: String, extras: Map<String, String>? = null) {
        var RealUrl = url
        var paramPrefix = ""
        if (RealUrl.indexOf('?') == -1) {
            paramPrefix = "?client=android"
        } else {
            paramPrefix = "&client=android"
        }

        // The check looks for the text anywhere in the URL, so "language" appearing in a path also
        // skips adding it.
        if (!RealUrl.contains("language")) {
            paramPrefix += ("&" + "language" + "=" + AppUtils.getLanguage())
        }
        if (!RealUrl.contains("Flang")) {
            paramPrefix += ("&" + "Flang" + "=" + AppUtils.getLanguage())
        }
        var vHost = ""

        val i = RealUrl.indexOf("#/")
        val i2 = RealUrl.indexOf('?')
        if (i != -1 && i2 != -1) {
            // A '?' that comes after "#/" belongs to the hash route, so the parameters are
            // appended at the very end instead.
            vHost = if (i2 < i) {
                val sp = StringBuffer(RealUrl)
                sp.insert(i, paramPrefix)
                sp.toString()
            } else {
                RealUrl + paramPrefix
            }
        } else {
            vHost = RealUrl + paramPrefix
        }

        // Records every final URL through StatsReporter.recordError before loading.
        StatsReporter.recordError(className, "url:$vHost")
        // load url
        if (extras == null) {
            // With extras, the map is sent as additional HTTP request headers through
            // WebView.loadUrl(url, headers).
            findViewById<WebView>(R.id.wvContent).loadUrl(vHost)
        } else {
            findViewById<WebView>(R.id.wvContent).loadUrl(vHost, extras)
        }
    }

    /**
     * The page answers asynchronously; only null, "1" or the text "null" closes the activity, and
     * any other answer, such as "0", leaves it open for the page to handle.
     */
    private fun finishAfterJsCheck() {
        WebHelper.queryCanClose(ValueCallback<String> { value ->
            if (value == null || value == "1" || value == "null") {
                finish()
            }
        })
    }


    /**
     * Every result reaches the login callback manager first, then the file chooser, photo, contact
     * and scan handling runs in that order.
     */
    protected override fun onActivityResult ( requestCode : Int, resultCode : Int, data : Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.onActivityResult(requestCode, resultCode, data)
        // Any result that is not OK, whatever its request code, answers a waiting file input with
        // null and stops.
        if (resultCode != Activity.RESULT_OK) {
            deliverFileResult(null, null)
            return
        }
        if (PhotoUtils.isHandleImage(requestCode)) {
            photoUtils.dealImage(requestCode, resultCode, data)
            return
        }
        // Request code 100 is handled as a contact pick.
        if (requestCode == 100) {
            handleContactResult(data)
        } else if (requestCode == ScanActivity.getCameraRequestCode() && data != null) {
            val barContent = data.getStringExtra("data")
            // The scanned text is passed to the page's onScanCallBack function, empty when the
            // result has no "data" extra.
            WebHelper.callJs("onScanCallBack", null, barContent ?: "")
        }
    }



    /**
     * The nullable lookup allows for a WebView that is not in the layout when it is torn down.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        findViewById<WebView?>(R.id.wvContent)?.destroy()
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()
        // Pauses the WebView along with the activity; onResume resumes it.
        findViewById<WebView>(R.id.wvContent).onPause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<WebView>(R.id.wvContent).onResume()
    }

    override fun onStop() {
        super.onStop()
        // Fullscreen video is left on stop, so the normal page shows when the user returns.
        if (isCustomViewShowing()) {
            hideCustomView()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes grant results, with photoUtils, to the permission helper, so the photo flow
        // learns the outcome.
        PermissionUtils.onPermissionResult(this, requestCode, grantResults, photoUtils, 1)
    }


    /**
     * webview goBack
     */
    protected fun isWebGoBackEnabled(): Boolean = webGoBackEnabled


    /*
    返回键事件监听
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Order for back: leave fullscreen, then ask the page when isConfirmExit is set, then step
        // back in web history, else post cancel-login and ask the page; the key is always
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //如果是在视频播放中按返回键，退出全屏播放视频
            if (isCustomViewShowing()) {
                hideCustomView()
                return true
            }
            if (isConfirmExit) {
                finishAfterJsCheck()
                return true
            }
            if (findViewById<WebView>(R.id.wvContent).canGoBack() && webGoBackEnabled)
            //goBack()会退网页,返回键会退回跳转的上一个界面
            {
                findViewById<WebView>(R.id.wvContent).goBack()
                return true
            } else {
                //退出时通知取消登录
                EventBus.getDefault().post(EventMessage("EVENT_USER_CANCEL_LOGIN"))
                finishAfterJsCheck()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    fun loadContacts() {
        // Reads the contacts off the main thread and replaces the cached list when done.
        object : AsyncTask<Void, Void, List<Contact>?>() {
            override fun doInBackground(vararg params: Void): List<Contact>? {
                return ContactUtils.getContacts(activity)
            }

            override fun onPostExecute(list: List<Contact>?) {
                // The list is cleared before the null check, so a failed read leaves it empty, not
                // stale.
                contacts.clear()
                if (list == null) return
                contacts.addAll(list)
            }
        }.execute()
    }

    private val contacts = mutableListOf<Contact>()

    /**
     * Does nothing, and sends nothing to the page, while no contacts are loaded or the query is
     * under three characters; otherwise it formats the query and sends every contact whose phone
     * starts with it.
     */
    fun filterContactsByMobile(contact: String) {
        if (contacts.isEmpty()) return
        if (TextUtils.isEmpty(contact) || contact.length < 3) return
        val searchText = PhoneUtils.format(contact)
        val list = mutableListOf<Contact>()
        for (o in contacts) {
            val c = o
            val phone = c.phone
            if (phone.startsWith(searchText)) {
                list.add(c)
            }
        }
        WebHelper.sendSearchContactResult(list)
    }

    /**
     * Zero in both crop fields means no crop, and zero in both compress fields means compressor
     * mode 3 with no bounds.
     */
    private var cropWidth = 0
    private var cropHeight = 0
    private var compressWidth = 0
    private var compressHeight = 0
    /**
     * Chooses the shape of the bridge result: a JSON object with one "file" entry, or a JSON
     * array.
     */
    private var singleImageMode = true
    private var maxSelectCount = 1
    /**
     * Refilled from each PhotoUtils result just before compression.
     */
    private val selectedFiles = mutableListOf<File>()

    private val photoUtils by lazy { PhotoUtils(this) }

    override fun onDealMultiImageComplete(photos: MutableList<Photo>?) {
        if (photos == null) {
            ToastUtils.showToast(this, "Picture Compression Failed")
            return
        }
        selectedFiles.clear()
        photos.forEach {
            // Each photo's url is used as a local file path for compression.
            selectedFiles += File(it.url)
        }
        compressSelectedImages()
    }

    override fun onDealSingleImageComplete(photo: Photo?) {
        if (photo == null) {
            ToastUtils.showToast(this, "Picture Compression Failed")
            deliverFileResult(null, null)
            return
        }
        selectedFiles.clear()
        selectedFiles += File(photo.url)
        compressSelectedImages()
    }

    /**
     * With both compress bounds set it uses mode 4 with those bounds and 1024 as the maximum size;
     * otherwise mode 3.
     */
    private fun compressSelectedImages() {
        if (selectedFiles.isEmpty()) return
        val manager = ImageCompressor.from(this, selectedFiles)
        if (compressWidth != 0 && compressHeight != 0) {
            manager.setMode(4)
            manager.setMaxWidth(compressWidth)
            manager.setMaxHeight(compressHeight)
            manager.setMaxSize(1024)
        } else {
            manager.setMode(3)
        }

        manager.launch(object : OnCompressListener {
            override fun onStart() {
                showTipDialog()
            }

            // An empty result answers a waiting file input with null; otherwise the output goes to
            // either the file input or the bridge.
            override fun onSuccess(photos: List<File>?) {
                dismissDialogs()
                if (photos.isNullOrEmpty()) {
                    deliverFileResult(null, null)
                    return
                }
                if (fileChooserActive) {
                    val uri = Uri.parse("file://" + photos[0].absolutePath)
                    deliverFileResult(arrayOf(uri), uri)
                    return
                }

                // Single mode sends {"file":"data:image/jpeg;base64,..."}; multi mode sends
                // ["data:image/jpeg;base64,...", ...], one entry per file.
                val result = if (singleImageMode) {
                    JSONObject().also {
                        it["file"] = "data:image/jpeg;base64," + FileUtils.fileToBase64(photos[0].absolutePath)
                    }.toJSONString()
                } else {
                    JSONArray().also { array ->
                        photos.forEach {
                            array.add("data:image/jpeg;base64," + FileUtils.fileToBase64(it.absolutePath))
                        }
                    }.toJSONString()
                }
                WebHelper.sendSelectPhotoResult(result)
                manager.release()
            }

            // On failure a waiting file input is answered with null, so the page is not left
            // waiting.
            override fun onError(e: Throwable?) {
                dismissDialogs()
                ToastUtils.showToast(activity, "Picture Compression Failed")
                deliverFileResult(null, null)
                e?.printStackTrace()
            }
        })
    }

    /**
     * Opens this app's system details screen, where the user can grant the contacts permission.
     */
    private fun showPermissionSettingsDialog() {
        val dialog = ConfirmDialog(this)
        dialog.setMessage(getString(R.string.goConstactPremission))
        dialog.setConfirmListener(object : ConfirmDialog.OnConfirmListener {
            override fun onConfirm() {
                val intent = Intent()
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", activity.packageName, null)
                startActivity(intent)
            }
        })
        dialog.show()
    }

    /**
     * A null result from ContactUtils is handled as missing permission; otherwise index 0 is the
     * name and index 1 the phone.
     */
    private fun handleContactResult(data: Intent?) {
        if (data != null) {
            val contactInfos = ContactUtils.getContactFromIntent(this, data)
            if (contactInfos == null) {
                showPermissionSettingsDialog()
                return
            }
            val name = contactInfos[0]
            var phone = contactInfos[1]
            if (phone != null) {
                // Only digits are kept, e.g. "+1 (555) 010-2030" becomes "15550102030".
                phone = Regex("[^\\d]").replace(phone, "")
            }
            WebHelper.sendPickContactResult(name, phone ?: "")
        }
    }

    /**
     * Answers both pending callbacks and nulls them, so each is answered at most once; calls with
     * nothing pending only reset the flag.
     */
    private fun deliverFileResult(result: Array<Uri>?, fallback: Uri?) {
        uploadMessageArray?.onReceiveValue(result)
        uploadMessageArray = null

        uploadMessage?.onReceiveValue(fallback)
        uploadMessage = null

        fileChooserActive = false
    }

    /**
     * Crop settings are re-applied on every call, even when the dialog already exists: equal width
     * and height give a fixed crop, unequal sides a free crop, and zero for either side no crop.
     */
    private fun getOrCreateChooseDialog(maxCount: Int): SingleChooseDialog {
        maxSelectCount = maxCount
        if (cropWidth != 0 && cropHeight != 0) {
            if (cropWidth == cropHeight) {
                photoUtils.setFreeCrop(false)
                photoUtils.setCrop(true)
            } else {
                photoUtils.setFreeCrop(true)
            }
            photoUtils.setMaxSize(cropWidth, cropHeight)
        } else {
            photoUtils.setCrop(false)
        }
        if (chooseDialog == null) {

            // The listener and the dialog items are set up once, together with the dialog.
            photoUtils.setOnDealImageListener(this)

            val dialogItems = ArrayList<SingleChooseDialog.ChooseItem>()
            dialogItems.add(SingleChooseDialog.ChooseItem(getString(R.string.Camera), "CAMERA"))
            dialogItems.add(SingleChooseDialog.ChooseItem(getString(R.string.Album), "ALBUM"))

            val dialog = SingleChooseDialog(this, dialogItems)
            this.chooseDialog = dialog

            // Dismissing the dialog answers any waiting file input with null.
            dialog.setDismissListener(object : SingleChooseDialog.DismissListener {
                override fun onDismissed() {
                    deliverFileResult(null, null)
                    fileChooserActive = false
                }
            })

            dialog.setItemListener(object : SingleChooseDialog.OnItemChosenListener {
                override fun onItemChosen(item: SingleChooseDialog.ChooseItem) {
                    when (item.value) {
                        "CAMERA" -> if (PermissionUtils.requestCameraPermissions(activity)) {
                            photoUtils.openCamera()
                        }
                        "ALBUM" -> if (PermissionUtils.requestStoragePermission(activity)) {
                            photoUtils.openAlbum(maxSelectCount)
                        }
                    }
                }
            })
        }
        // Non-null here, because the dialog was either built above or built on an earlier call.
        return chooseDialog!!
    }

    /**
     * Returns a fixed status bar label for this screen.
     */
    override fun updateStatusBar(): String? = "网页"
}
