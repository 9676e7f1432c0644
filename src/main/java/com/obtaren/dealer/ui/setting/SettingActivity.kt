/*
 * Drives the settings screen. onCreate only sets the layout and title; every onResume rebinds the
 * views through setupViews and recalculates the image cache size on a worker thread. Click
 * handlers open the Bluetooth printer picker and the about page, and open verify-code screens for
 * password change and phone binding behind LoginInterceptor. Clearing the cache and logging out
 * each start from a ConfirmDialog. Clearing resets stored home, category and guide data, then
 * empties the image cache directory in an AsyncTask; logout calls the user service before wiping
 * the stored session.
 */
package com.obtaren.dealer.ui.setting

import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.common.event.EventMessage
import app.common.view.gone
import app.common.view.visible
import app.account.AccountConfig
import app.dialog2.ConfirmDialog
import app.member.session.MemberSession
import app.state.SharedIntState
import app.ui.ids.ViewIds
import app.util.NumberFormatUtils
import app.util.PrefsUtils
import app.util.StatsReporter
import app.util.ToastUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.lazyee.login.interceptor.LoginInterceptor
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiDefParams
import com.obtaren.api.base.ApiResult
import com.obtaren.api.bean.BaseApiDataBean
import com.obtaren.api.util.ApiUtils
import com.obtaren.api.cache.ApiCache
import com.obtaren.app.AppConfig
import com.obtaren.common.base.ZegoActivity
import com.obtaren.common.widget.guide.UserGuideBarView
import com.obtaren.common.widget.guide.UserGuidePrefs
import com.obtaren.dealer.R
import com.obtaren.im.config.ImConfig
import com.obtaren.printer.BluetoothDeviceListActivity
import com.obtaren.printer.prefs.PrinterPrefs
import com.obtaren.user.ui.login.InputVerifyCodeActivity
import org.greenrobot.eventbus.EventBus
import java.io.File

@Suppress("SpellCheckingInspection")
@Route(path = "/app/setting")
class SettingActivity : ZegoActivity() {

    /**
     * Resolved on first use through UserServiceProvider, so the service is only looked up when
     * logout runs.
     */
    private val userService by lazy(UserServiceProvider)
    /**
     * Filled from the member details in setupViews only when logged in. The verify-code handlers
     * read it with !!, so they expect a logged-in member.
     */
    private var mobile: String? = null


    /**
     * Called from every onResume, so the phone number, Bluetooth label and exit button follow the
     * current session each time the screen returns. setOnClickListener replaces the earlier
     * listeners instead of stacking them.
     */
    private fun setupViews() {
        if (MemberSession.isLoggedIn()) {
            mobile = MemberSession.getMemberDetails().mobile
        }
        //蓝牙连接状态
        val connState = PrinterPrefs.isConnected()
        val tvBluetoothState: TextView = this.findViewById(ViewIds.tvBluetoothState)
        // isConnected is compared with true, so a null or false result leaves the label empty.
        tvBluetoothState.text = if (connState == true) getString(R.string.connected) else ""
        if (MemberSession.isLoggedIn()) {
            findViewById<Button>(ViewIds.btnExitLogin).visible()
            findViewById<Button>(ViewIds.btnExitLogin).setText(R.string.exitLogin)
        }

        // The label is blanked before the picker opens. onActivityResult sets it again, and so
        // does the next onResume, both from PrinterPrefs.
        findViewById<LinearLayout>(ViewIds.llConnBluetooth).setOnClickListener {
            val tvBluetoothStatePrf: TextView = this.findViewById(ViewIds.tvBluetoothState)
            tvBluetoothStatePrf.text = ""
            val intent = Intent(this@SettingActivity, BluetoothDeviceListActivity::class.java)
            startActivityForResult(intent, requestCode)
        }

        findViewById<LinearLayout>(ViewIds.llClearCache).setOnClickListener {
            showClearCacheConfirm()
        }

        findViewById<LinearLayout>(ViewIds.llAboutUs).setOnClickListener {
            openActivity(AboutUSActivity::class.java)
        }
        //修改密码
        findViewById<LinearLayout>(ViewIds.llModifyPassword)
            .setOnClickListener {
                //进行登录拦截
                LoginInterceptor.create(this)?.intercept {
                    InputVerifyCodeActivity.Starter
                        .start(this.getActivity(), 3, mobile!!, "", "", 0)
                }

            }
        //绑定手机号
        findViewById<LinearLayout>(ViewIds.llBindMobile)
            .setOnClickListener {
                //进行登录拦截
                LoginInterceptor.create(this)?.intercept {
                    // Same flow as the password change, except that the second argument passed to
                    // the starter is 5 instead of 3.
                    InputVerifyCodeActivity.Starter
                        .start(this.getActivity(), 5, mobile!!, "", "", 0)
                }
            }
        //退出登录
        findViewById<Button>(ViewIds.btnExitLogin).setOnClickListener {
            showLogoutConfirm()
        }
    }

    private fun showLogoutConfirm() {
        val dialog = ConfirmDialog(this.getActivity())
        dialog.setMessage(getString(R.string.string_logout_confirm))
        dialog.setConfirmListener(object : ConfirmDialog.OnConfirmListener {
            override fun onConfirm() {
                logout()
            }
        })
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        setupViews()
        refreshCacheSize()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        viewHelper.setTitle(R.string.com_obtaren_shop_ui_mine_settingactivity0)
    }

    override fun updateStatusBar(): String {
        return "设置"
    }

    /**
     * Runs only after the user confirms. It blanks the stored home and category version strings
     * and the category JSON, clears the cached home data and sets the register guide flag to true.
     * The per-mobile guide values are removed only when member details exist.
     */
    private fun clearAppData() {
        PrefsUtils.putString("home_version", "")
        ApiCache.clearByKey("KEY_DEALER_HOME_DATA_JSON")
        PrefsUtils.putString("category_version", "")
        PrefsUtils.putString("category_data_json", "")
        UserGuidePrefs.saveFlag("GUIDE_HOW_TO_REGISTER", true)
        if (MemberSession.getMemberDetails() != null) {
            UserGuidePrefs.removeValues("GUIDE_HOW_TO_BUY", MemberSession.getMobile())
            UserGuidePrefs.removeValues("GUIDE_DISTRIBUTION", MemberSession.getMobile())
            UserGuidePrefs.removeValues("GUIDE_DISTRIBUTION_NEW_FLAG", MemberSession.getMobile())
        }
        //更新引导条的情况
        EventBus.getDefault().post(EventMessage(UserGuideBarView.getEventName()))
        val dirCache = File(AppConfig.imageCacheDir)
        // If the image cache directory does not exist, nothing is deleted, and no toast or size
        // refresh follows.
        if (dirCache.exists()) {
            // Deletion runs off the main thread. onPostExecute runs back on the UI thread, where
            // it refreshes the size label and shows a toast based on the Boolean from
            // deleteDirectoryContents.
            object : AsyncTask<File, Void, Boolean>() {
                override fun doInBackground(vararg params: File): Boolean? {
                    return deleteDirectoryContents(dirCache)
                }

                override fun onPostExecute(success: Boolean) {
                    refreshCacheSize()
                    ToastUtils.showToast(
                        this@SettingActivity, if (success) {
                            R.string.clearCacheSuccess
                        } else {
                            R.string.clearCacheFail
                        }
                    )
                }
            }.execute(dirCache)
        }
    }

    private fun showClearCacheConfirm() {
        val dialog = ConfirmDialog(this.getActivity())
        val message = resources.getString(R.string.sureClearCache)
        dialog.setMessage(message)
        dialog.setConfirmListener(object : ConfirmDialog.OnConfirmListener {
            override fun onConfirm() {
                clearAppData()
            }
        })
        dialog.show()
    }

    /**
     * Shows a loading dialog, then calls the user service's logout with an empty argument. Both
     * callbacks dismiss the dialog first.
     */
    private fun logout() {
        showLoadingDialog()
        ApiUtils.request(
            this, //
            userService.logout(""), //
            object : ApiCallback<BaseApiDataBean> {
                override fun onFail(errCode: Int, result: ApiResult<BaseApiDataBean>?, t: Throwable?) {
                    dismissDialogs()
                    // On failure the toast text comes from ApiUtils.getRequestMsg on the result,
                    // which may be null, and all local session data is kept.
                    ToastUtils.showToast(this@SettingActivity, ApiUtils.getRequestMsg(result))
                }

                override fun onSuccess(result: ApiResult<BaseApiDataBean>) {
                    dismissDialogs()
                    // Local credentials are cleared only after the server accepts the logout. The
                    // stored token and member fields are blanked, and the token default parameter
                    // is dropped for both the account and IM base URLs.
                    PrefsUtils.putString("token", "")
                    PrefsUtils.putString("memberID", "")
                    PrefsUtils.putString("memberName", "")
                    PrefsUtils.putString("avatar", "")
                    ApiDefParams.clearParamByKey(AccountConfig.apiUrl, "token")
                    ApiDefParams.clearParamByKey(ImConfig.getConfigUrl(), "token")
                    // Session and shared state are cleared before EVENT_LOGOUT is posted, so any
                    // subscriber that reads MemberSession on the event finds it already cleared.
                    MemberSession.clear()

                    SharedIntState.clear()
                    EventBus.getDefault().post(
                        EventMessage(
                            "EVENT_LOGOUT"
                        )
                    )//通知登录状态改变，需要更新页面状态
                    finish()
                }
            })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_BLUETOOTH) {
                //蓝牙连接状态
                 val connState = PrinterPrefs.isConnected()
                if (connState == true) {
                    findViewById<TextView>(ViewIds.tvBluetoothState).setText(R.string.str_conn_state_connected)
                } else {
                    findViewById<TextView>(ViewIds.tvBluetoothState).text = ""
                }
            }
        }
    }

    companion object {
        private const val REQUEST_CODE_BLUETOOTH = 1
        private const val BYTES_PER_KB = 1024L
        private const val BYTES_PER_MB = BYTES_PER_KB * 1024L
        private const val BYTES_PER_GB = BYTES_PER_MB * 1024L
        private const val BYTES_PER_TB = BYTES_PER_GB * 1024L

        /**
         * Exposes REQUEST_CODE_BLUETOOTH for the picker launch, so the launch code matches the
         * check in onActivityResult.
         */
        val requestCode: Int
            get() = REQUEST_CODE_BLUETOOTH

        /**
         * Picks the first unit, from largest to smallest, whose byte count the size reaches, and
         * divides by it with integer division, so any fraction is dropped. Example: 1,572,864
         * bytes fails the TB and GB checks, meets BYTES_PER_MB and gives 1 with MB. Example: 500
         * bytes only meets level 1 and gives 500 with B. Zero or negative sizes return 0KB.
         */
        fun formatSize(sizeBytes: Long): String? {
            val levels = longArrayOf(BYTES_PER_TB, BYTES_PER_GB, BYTES_PER_MB, BYTES_PER_KB, 1)
            val units = arrayOf("TB", "GB", "MB", "KB", "B")
            if (sizeBytes < 1) {
                return "0KB"
            }

            for (index in levels.indices) {
                if (sizeBytes >= levels[index]) {
                    val divisor = levels[index]
                    val scaledSize = if (divisor > 1) sizeBytes / divisor else sizeBytes
                    return "${NumberFormatUtils.formatWholeNumber(scaledSize)}${units[index]}"
                }
            }
            return null
        }

        /**
         * Recursively deletes every plain file below the directory but keeps the directory and its
         * subdirectories. Returns false for null or non-directory input, and true once the walk
         * ends, whatever each delete call returned.
         */
        fun deleteDirectoryContents(directory: File?): Boolean {
            if (directory == null || !directory.isDirectory) {
                return false
            }
            val files = directory.listFiles()
            for (file in files) {
                if (file.isFile) {
                    file.delete()
                } else if (file.isDirectory) {
                    deleteDirectoryContents(file)
                }
            }
            return true
        }

        /**
         * Sums file lengths recursively. For each subdirectory it adds that directory's own
         * length() as well as the size of its contents. Null input, non-directory input or a null
         * listing adds 0 for that level.
         */
        fun calculateDirSize(directory: File?): Long {
            if (directory == null || !directory.isDirectory) {
                return 0
            }

            var size: Long = 0
            val files = directory.listFiles()
            if (files != null) {
                for (file in files) {
                    if (file.isFile) {
                        size += file.length()
                    } else if (file.isDirectory) {
                        size += file.length()
                        size += calculateDirSize(file)
                    }
                }
            }
            return size
        }
    }

    /**
     * The size is measured and formatted on a new thread. The result is applied on the UI thread,
     * where the size text is shown and the progress bar hidden.
     */
    private fun refreshCacheSize() {
        Thread(object : Runnable {
            override fun run() {
                val cacheSize = calculateDirSize(File(AppConfig.imageCacheDir))
                val display = formatSize(cacheSize)
                StatsReporter.recordError(className, "size")
                runOnUiThread(object : Runnable {
                    override fun run() {
                        findViewById<TextView>(ViewIds.tvCache).visible()
                        findViewById<ProgressBar>(ViewIds.pbCache).gone()
                        val tvCache: TextView = this@SettingActivity.findViewById(ViewIds.tvCache)
                        tvCache.text = display
                    }
                })
            }
        }).start()
    }
}
