// Stand-in for the synthetic view accessors of layout activity_pay_dialog (the Kotlin Android
// Extensions plugin is gone from Kotlin 1.9): each name looks its view up by id.
package kotlinx.android.synthetic.main.activity_pay_dialog

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obtaren.dealer.R
import com.obtaren.pay.widget.PayErrorView
import com.obtaren.pay.widget.PayPasswordInputLayout
import com.obtaren.pay.widget.PayPasswordPointLayout

val Activity.tvDialogTitle: TextView get() = findViewById(R.id.tvDialogTitle)
val Activity.payErrorView: PayErrorView get() = findViewById(R.id.payErrorView)
val Activity.llContainer: LinearLayout get() = findViewById(R.id.llContainer)
val Activity.llVerifying: LinearLayout get() = findViewById(R.id.llVerifying)
val Activity.payPasswordPointLayout: PayPasswordPointLayout get() = findViewById(R.id.payPasswordPointLayout)
val Activity.payPasswordInputLayout: PayPasswordInputLayout get() = findViewById(R.id.payPasswordInputLayout)
val Activity.tvPayMoney: TextView get() = findViewById(R.id.tvPayMoney)
val Activity.ivClose: ImageView get() = findViewById(R.id.ivClose)
