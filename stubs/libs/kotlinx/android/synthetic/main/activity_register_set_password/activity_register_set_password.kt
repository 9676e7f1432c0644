// Stand-in for the synthetic view accessors of layout activity_register_set_password (the Kotlin Android Extensions
// plugin is gone from Kotlin 1.9): each name looks its view up by id.
package kotlinx.android.synthetic.main.activity_register_set_password

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import com.obtaren.dealer.R
import com.obtaren.widget.security.PasswordEditText

val Activity.btnRegister: Button get() = findViewById(R.id.btnRegister)
val Activity.tvAgreement: TextView get() = findViewById(R.id.tvAgreement)
val Activity.tvRegisterTip: TextView get() = findViewById(R.id.tvRegisterTip)
val Activity.etPwd: PasswordEditText get() = findViewById(R.id.etPwd)
