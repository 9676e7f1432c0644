/*
 * Builds and shows an update prompt from an AppVersion, with the mode chosen by update being "1".
 * A forced update turns off back and outside-touch cancelling and replaces the positive button's
 * handler after show, so pressing it opens the download URL while the dialog stays open. An
 * optional update has two buttons that each dismiss, the positive one opening the URL first. The
 * dialog is returned even when the activity is finishing and it was not shown.
 */
package app.update

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.obtaren.common.bean.AppVersion
import com.obtaren.dealer.R

class AppUpdate {

    companion object {
        /**
         * ACTION_VIEW with the browsable category hands the URL to a browser; startActivity throws
         * if nothing can handle it.
         */
        private fun openInBrowser(activity: Activity, url: String) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.data = Uri.parse(url)
            activity.startActivity(intent)
        }


        fun showUpdateDialog(context: Activity, appVersion: AppVersion): AlertDialog {
            // Any other value, including null, gives the optional, cancellable dialog.
            val isForceUpdate = appVersion.update == "1"
            val builder = AlertDialog.Builder(context)
            builder.setTitle(context.getString(R.string.com_obtaren_shop_mainfragmentmanager6))
            // Uses content when present, otherwise a resource string followed by the version.
            builder.setMessage(
                    if (appVersion.content != null) appVersion.content else (context.getString(R.string.com_obtaren_shop_mainfragmentmanager3) + appVersion.version)
            )
            builder.setCancelable(!isForceUpdate)
            if (isForceUpdate) {
                // No listener yet: one set through the builder would dismiss the dialog, so the
                // real handler is attached after show.
                builder.setPositiveButton(R.string.com_obtaren_shop_mainfragmentmanager7, null)
            } else {
                builder.setPositiveButton(R.string.com_obtaren_shop_mainfragmentmanager7) { di, _ ->
                    openInBrowser(context, appVersion.url)
                    di.dismiss()
                }
                builder.setNegativeButton(R.string.com_obtaren_shop_mainfragmentmanager8) { di, _ ->
                    di.dismiss()

                }
            }

            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(!isForceUpdate)
            // Skips showing on a finishing activity, whose window could no longer host the dialog;
            // getButton is called only after show, once the buttons exist.
            if (!context.isFinishing) {
                dialog.show()
                if (isForceUpdate) {
                    // A forced update keeps the dialog open after the positive button is pressed
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { openInBrowser(context, appVersion.url) }
                }
            }
            return dialog
        }

    }
}
