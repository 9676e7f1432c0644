// Stand-in for the synthetic view accessors of layout activity_eload (the Kotlin Android Extensions
// plugin is gone from Kotlin 1.9): each name looks its view up by id.
package kotlinx.android.synthetic.main.activity_eload

import android.app.Activity
import com.obtaren.dealer.R

val Activity.rlContent: android.widget.RelativeLayout get() = findViewById(R.id.rlContent)
val Activity.ivContract: android.widget.ImageView get() = findViewById(R.id.ivContract)
val Activity.etPhone: android.widget.EditText get() = findViewById(R.id.etPhone)
val Activity.llGoFlow: android.widget.LinearLayout get() = findViewById(R.id.llGoFlow)
val Activity.llGoPhone: android.widget.LinearLayout get() = findViewById(R.id.llGoPhone)
val Activity.contactMatchList: com.obtaren.recharge.widget.ContactMatchList get() = findViewById(R.id.contactMatchList)
val Activity.tvName: android.widget.TextView get() = findViewById(R.id.tvName)
val Activity.tvServer: android.widget.TextView get() = findViewById(R.id.tvServer)
