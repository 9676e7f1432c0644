// Stand-in for the synthetic view accessors of layout activity_input_verify_code (the Kotlin Android Extensions
// plugin is gone from Kotlin 1.9): each name looks its view up by id.
package kotlinx.android.synthetic.main.activity_input_verify_code

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.obtaren.common.widget.verify.VerifyCodeLayout
import com.obtaren.dealer.R
import com.obtaren.pay.widget.PayPasswordInputLayout

val Activity.llStep: LinearLayout get() = findViewById(R.id.llStep)
val Activity.tvTitle: TextView get() = findViewById(R.id.tvTitle)
val Activity.llKeyboard: LinearLayout get() = findViewById(R.id.llKeyboard)
val Activity.llCode: LinearLayout get() = findViewById(R.id.llCode)
val Activity.ivClose: ImageView get() = findViewById(R.id.ivClose)
val Activity.tvGetVerifyCode: TextView get() = findViewById(R.id.tvGetVerifyCode)
val Activity.verifyCodeLayout: VerifyCodeLayout get() = findViewById(R.id.verifyCodeLayout)
val Activity.payPasswordInputLayout: PayPasswordInputLayout get() = findViewById(R.id.payPasswordInputLayout)
val Activity.svVerifyCode: ScrollView get() = findViewById(R.id.svVerifyCode)
val Activity.tvPhone: TextView get() = findViewById(R.id.tvPhone)
