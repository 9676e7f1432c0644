// Stand-in for the synthetic view accessors of layout activity_update_password (the Kotlin Android Extensions
// plugin is gone from Kotlin 1.9): each name looks its view up by id.
package kotlinx.android.synthetic.main.activity_update_password

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.obtaren.dealer.R
import com.obtaren.widget.security.PasswordEditText

val Activity.btnConfirm: Button get() = findViewById(R.id.btnConfirm)
val Activity.etPwd: PasswordEditText get() = findViewById(R.id.etPwd)
val Activity.etSurePwd: PasswordEditText get() = findViewById(R.id.etSurePwd)
val Activity.llStep: LinearLayout get() = findViewById(R.id.llStep)
val Activity.tvTitle: TextView get() = findViewById(R.id.tvTitle)
