/*
 * Shows a bottom sheet that shares a ShareParams by copying, SMS, the system share sheet or
 * several social apps, and then reports the dismissal with a cancel flag. showWith stores the
 * params, resets the flag and shows the dialog. On the first show, onCreate sets the layout and
 * setupViews wires each row. Each row acts on the stored params only when they are non-null, and
 * every row dismisses the dialog, which triggers the DismissListener.
 */
package app.share.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.LinearLayout
import android.widget.Toast
import app.share.LayoutRes
import app.share.ResourceIds
import app.share.ShareHelper
import app.share.ShareStyles
import app.ui.clipboard.ClipboardUtils
import com.obtaren.share.bean.ShareParams

class ShareDialog2(
    private val activity: Activity,
    private val onDialogDismissListener: DismissListener
) : Dialog(activity, ShareStyles.share_dialog) {

    /**
     * This is null until showWith runs; while it is null, rows skip their action but still
     * dismiss.
     */
    private var shareParams: ShareParams? = null
    private var isCancel: Boolean = false

    /**
     * 设置Dialog显示在底部
     */
    private fun setupViews() {
        val window = window!!
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)

        findViewById<LinearLayout>(ResourceIds.llCopyInfo).setOnClickListener { //复制分享信息
            if (shareParams != null) {
                ClipboardUtils.copyText(context, shareParams!!.copyInfo)
                Toast.makeText(context, "copy success", Toast.LENGTH_SHORT).show()
            }
            dismiss()
        }

        findViewById<LinearLayout>(ResourceIds.llCopyLink).setOnClickListener { //复制链接
            if (shareParams != null) {
                ClipboardUtils.copyText(context, shareParams!!.copyLink)
                Toast.makeText(context, "copy success", Toast.LENGTH_SHORT).show()
            }
            dismiss()
        }
        (findViewById<View>(ResourceIds.llSMS) as LinearLayout).setOnClickListener { //短信发送
            try {
                if (shareParams != null) {
                    // "smsto:" has no recipient, so the SMS app opens with only the body filled
                    // in.
                    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
                    intent.putExtra("sms_body", shareParams!!.smsBody)
                    activity.startActivity(intent)
                }
            } catch (e: Exception) {
                // A failed launch is only printed, and the dialog is still dismissed below.
                e.printStackTrace()
            }
            dismiss()
        }

        findViewById<LinearLayout>(ResourceIds.llMore).setOnClickListener { //点击更多
            // false is written here again, so the "more" route is never reported as a cancel.
            isCancel = false
            dismiss()
            shareParams?.run { ShareHelper.share(this) }
        }
        findViewById<LinearLayout>(ResourceIds.llPlatformFB).setOnClickListener { //分享到FackBook
            shareParams?.run { ShareHelper.shareFacebook(this) }
            dismiss()
        }
        findViewById<LinearLayout>(ResourceIds.llPlatformFacebookMessenger).setOnClickListener {
            //分享到FacebookMessenger
            shareParams?.run {
                // This changes the stored ShareParams in place, so its url becomes the media URL
                // with the common type. Later taps on the same params see these values.
                mediaUrl = url
                mediaType = ShareParams.MEDIA_TYPE_COMMON
                ShareHelper.shareMessenger(this)
            }
            dismiss()
        }
        findViewById<LinearLayout>(ResourceIds.llPlatformViber).setOnClickListener {
            //分享到Viber
            shareParams?.run {
                // This matches the Messenger row but sets the image media type before calling the
                // Viber share.
                mediaUrl = url
                mediaType = ShareParams.MEDIA_TYPE_IMAGE
                ShareHelper.shareViber(this)
            }
            dismiss()
        }
        findViewById<LinearLayout>(ResourceIds.llInstagram).setOnClickListener { //分享到Instagram
            shareParams?.run { ShareHelper.shareInstagram(this) }
            dismiss()
        }

        findViewById<LinearLayout>(ResourceIds.llCancel).setOnClickListener {
            // This is the only place isCancel becomes true.
            isCancel = true
            dismiss()
        }
        // Reports the last value written to isCancel. Only the cancel and "more" buttons set it.
        // Back, outside touch and the other buttons report false, which showWith sets.
        setOnDismissListener { onDialogDismissListener.onDismiss(isCancel) }
    }

    /**
     * 显示Dialog
     * @param shareParams ShareParams 实例
     */
    fun showWith(shareParams: ShareParams) {
        this.shareParams = shareParams
        // Resetting here keeps an earlier cancel from carrying over when the dialog is shown
        // again.
        isCancel = false
        // onCreate, and so setupViews, runs only on the first show, so the params are read when a
        // row is tapped, not when the dialog is built.
        super.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupViews, because its findViewById calls need the
        // inflated views.
        setContentView(LayoutRes.dialog_share)
        setupViews()
    }

    interface DismissListener {
        fun onDismiss(cancel: Boolean)
    }
}
