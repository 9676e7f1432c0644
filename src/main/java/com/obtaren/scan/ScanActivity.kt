/*
 * Runs a one-shot QR/barcode scan. start() in the companion stores the callbacks and a raw-result
 * flag in static fields, then launches the activity. The activity asks for the camera permission
 * and only then adds the library's capture fragment. The fragment reports through captureListener,
 * which reads the same static fields to choose between returning an activity result, showing a
 * toast, or passing the text to ScanHandler, and then finishes the screen. Because the callbacks
 * live in the companion, start() has to run before each launch, and onDestroy clears them once the
 * screen is finishing.
 */
package com.obtaren.scan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import app.util.DisplayTextUtils
import app.util.ToastUtils
import com.google.zxing.Result
import com.gyf.immersionbar.ImmersionBar
import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.uuzuche.lib_zxing.activity.CodeUtils
import com.obtaren.scan.ScanViewIds as ViewIds
import com.obtaren.common.base.ZegoActivity
import pub.devrel.easypermissions.EasyPermissions

class ScanActivity : ZegoActivity(), EasyPermissions.PermissionCallbacks {

    private var torchOn = false

    /**
     * Every outcome below ends in finish(), so the screen handles a single decoded code per
     * launch.
     */
    private val captureListener = object : CodeUtils.AnalyzeCallback {

        // A failed decode is routed into the success handler with a null result, so both cases
        // share the error path below.
        override fun onAnalyzeFailed() {
            onAnalyzeSuccess(null, null)
        }

        override fun onAnalyzeSuccess(bmp: Bitmap?, result: Result?) {
            if (result == null) {
                // With no error callback registered, the message is only shown as a toast. If no
                // result callback is registered either, no result is set, so the caller gets the
                // default canceled result. Otherwise the listener receives the message through
                // onScanned and no toast appears.
                if (ScanLauncher.getErrorCallback() == null) {
                    ToastUtils.showToast(getActivity(), "have some error...")
                } else {
                    ScanLauncher.getErrorCallback()?.onScanned("have some error...")
                }
            } else {
                val resultString = result.text
                // Without callbacks the scanned text is handed back to the caller as the activity result
                if (ScanLauncher.getErrorCallback() == null && ScanLauncher.getResultCallback() == null) {
                    setResult(RESULT_OK, Intent().apply {
                        putExtra("data", resultString)
                    })
                } else {
                    val barcodeFormat = CodeUtils.getCodeType(result.barcodeFormat)
                    // The raw-result flag set in start() picks handleCoupon, which gets only the
                    // text and the result callback. Otherwise scan() also gets the format and the
                    // error callback.
                    if (returnRawResult) {
                        ScanHandler.of(this@ScanActivity)
                            .handleCoupon(resultString, ScanLauncher.getResultCallback())
                    } else {
                        ScanHandler.of(this@ScanActivity)
                            .scan(
                                resultString,
                                barcodeFormat,
                                ScanLauncher.getResultCallback(),
                                ScanLauncher.getErrorCallback()
                            )
                    }
                }
            }
            finish()
        }
    }

    override fun updateStatusBar(): String = "扫一扫"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_scan)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.titleBar(ViewIds.titleView)
        immersionBar.init()
        getViewHelper().setTitleText("QRCode/BarCode")
        // The permission check runs after setContentView because showCaptureFragment needs the
        // container and the scan-line views to exist.
        requestCameraPermission()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callbacks live in the companion and outlive the screen, so they are cleared here
        // once it finishes (a recreated screen still needs them). start() has to set them again
        // for every launch.
        if (isFinishing) {
            errorCallback = null
            resultCallback = null
        }
    }

    /**
     * If the permission is already held, the fragment is shown at once. Otherwise EasyPermissions
     * asks, and the answer comes back through onPermissionsGranted or onPermissionsDenied.
     */
    private fun requestCameraPermission() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            showCaptureFragment()
        } else {
            EasyPermissions.requestPermissions(
                this,
                "Please authorize to turn on the camera",
                cameraRequestCode,
                Manifest.permission.CAMERA
            )
        }
    }

    private fun toggleTorch() {
        // The library receives the new state before the flag is flipped, so torchOn matches the
        // last value sent. It starts false, so the first tap turns the torch on.
        CodeUtils.isLightEnable(!torchOn)
        torchOn = !torchOn
    }

    private fun showCaptureFragment() {
        val captureFragment = CaptureFragment()
        // The layout and the listener are set before the commit, so the fragment has both when it
        // starts.
        CodeUtils.setFragmentArgs(captureFragment, LayoutRes.template_camera)
        captureFragment.setAnalyzeCallback(captureListener)
        // commitAllowingStateLoss lets the replace go through even when it is called after the
        // activity state has been saved.
        supportFragmentManager.beginTransaction()
            .replace(ViewIds.fl_my_container, captureFragment)
            .commitAllowingStateLoss()
        // The scan line moves straight down from its place by 240 dp in 3 seconds. With the
        // default restart mode it then jumps back and repeats for as long as the view shows it.
        val animation = TranslateAnimation(
            0f,
            0f,
            0f,
            DisplayTextUtils.dpToPx(this, 240f).toFloat()
        )
        animation.interpolator = LinearInterpolator()
        animation.duration = 3000L
        animation.repeatCount = Animation.INFINITE
        findViewById<ImageView>(ViewIds.ivScan).animation = animation

        // The torch button is wired only here, so it does nothing until the camera permission has
        // been granted and the fragment added.
        findViewById<ImageView>(ViewIds.ivFlashlight).setOnClickListener {
            toggleTorch()
        }
    }

    // Camera permission denied
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // This screen requests only the camera, so the first entry is the one checked. A refusal
        // shows a toast and closes the scanner.
        if (perms[0] == Manifest.permission.CAMERA) {
            ToastUtils.showToast(this, resources.getString(ResourceIds.com_obtaren_shop_ui_home_homefragment0))
            finish()
        }
    }

    // Camera permission granted
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (perms[0] == Manifest.permission.CAMERA) {
            showCaptureFragment()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to EasyPermissions is what turns the system result into the
        // onPermissionsGranted and onPermissionsDenied calls above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    companion object ScanLauncher {

        /**
         * The same code serves as the permission request code and as the request code of
         * startActivityForResult in start(), so the caller sees it in onActivityResult.
         */
        private val cameraRequestCode: Int = 400

        // Callbacks handed over by start(); cleared in onDestroy()
        private var errorCallback: ScanHandler.ScanResultListener? = null

        private var resultCallback: ScanHandler.CouponCallback? = null

        /**
         * Read by captureListener to pick handleCoupon over scan(). It is set again on every
         * start() call.
         */
        private var returnRawResult: Boolean = false

        fun setErrorCallback(errorCallback: ScanHandler.ScanResultListener?) {
            this.errorCallback = errorCallback
        }

        fun setResultCallback(resultCallback: ScanHandler.CouponCallback?) {
            this.resultCallback = resultCallback
        }

        fun getCameraRequestCode(): Int = cameraRequestCode

        fun getErrorCallback(): ScanHandler.ScanResultListener? = errorCallback

        fun getResultCallback(): ScanHandler.CouponCallback? = resultCallback

        /**
         * Both callbacks default to null, which makes the scanned text come back as the "data"
         * extra of a RESULT_OK activity result. Callers have to launch through here, because the
         * activity reads the callbacks and the flag only from these static fields.
         */
        fun start(
            activity: Activity,
            errorCallback: ScanHandler.ScanResultListener? = null,
            resultCallback: ScanHandler.CouponCallback? = null,
            returnRawResult: Boolean = false
        ) {
            this.returnRawResult = returnRawResult
            setErrorCallback(errorCallback)
            setResultCallback(resultCallback)
            val intent = Intent(activity, ScanActivity::class.java)
            activity.startActivityForResult(intent, ScanActivity.ScanLauncher.getCameraRequestCode())
        }

    }
}
