// Stand-in for the synthetic view accessors of layout dialog_verify_code (the Kotlin Android Extensions
// plugin is gone from Kotlin 1.9): each name looks its view up by id.
package kotlinx.android.synthetic.main.dialog_verify_code

import android.app.Dialog
import com.obtaren.dealer.R

val Dialog.ivClose: android.widget.ImageView get() = findViewById(R.id.ivClose)
val Dialog.tvVerifyCodeTip: android.widget.TextView get() = findViewById(R.id.tvVerifyCodeTip)
val Dialog.pbLoading: android.widget.ProgressBar get() = findViewById(R.id.pbLoading)
val Dialog.llVerifyCode: android.widget.LinearLayout get() = findViewById(R.id.llVerifyCode)
val Dialog.verifyCodeLayout: com.obtaren.common.widget.verify.VerifyCodeLayout get() = findViewById(R.id.verifyCodeLayout)
val Dialog.tvCountDownTime: android.widget.TextView get() = findViewById(R.id.tvCountDownTime)
val Dialog.payPasswordInputLayout: com.obtaren.pay.widget.PayPasswordInputLayout get() = findViewById(R.id.payPasswordInputLayout)
