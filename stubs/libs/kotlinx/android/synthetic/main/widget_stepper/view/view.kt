// Stand-in for the synthetic view accessors of layout widget_stepper (the Kotlin Android Extensions
// plugin is gone from Kotlin 1.9): each name looks its view up by id.
package kotlinx.android.synthetic.main.widget_stepper.view

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.obtaren.dealer.R

val View.ivMinus: ImageView get() = findViewById(R.id.ivMinus)
val View.ivPlus: ImageView get() = findViewById(R.id.ivPlus)
val View.etCount: EditText get() = findViewById(R.id.etCount)
val View.mask: View get() = findViewById(R.id.mask)
val View.editNumClickView: View get() = findViewById(R.id.editNumClickView)
