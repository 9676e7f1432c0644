// Stand-in for the synthetic view accessors of layout activity_register_success (the Kotlin Android Extensions
// plugin is gone from Kotlin 1.9): each name looks its view up by id.
package kotlinx.android.synthetic.main.activity_register_success

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import com.obtaren.dealer.R

val Activity.tvUserName: TextView get() = findViewById(R.id.tvUserName)
val Activity.btnShopping: Button get() = findViewById(R.id.btnShopping)
