// Stand-in for the synthetic view accessors of layout activity_language_choose (the Kotlin Android Extensions
// plugin is gone from Kotlin 1.9): each name looks its view up by id.
package kotlinx.android.synthetic.main.activity_language_choose

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obtaren.dealer.R

val Activity.llMM3: LinearLayout get() = findViewById(R.id.llMM3)
val Activity.ivMM3: ImageView get() = findViewById(R.id.ivMM3)
val Activity.tvMM3: TextView get() = findViewById(R.id.tvMM3)
val Activity.llZawgyi: LinearLayout get() = findViewById(R.id.llZawgyi)
val Activity.ivZawgyi: ImageView get() = findViewById(R.id.ivZawgyi)
val Activity.tvZawgyi: TextView get() = findViewById(R.id.tvZawgyi)
val Activity.llEnglish: LinearLayout get() = findViewById(R.id.llEnglish)
val Activity.ivEnglish: ImageView get() = findViewById(R.id.ivEnglish)
val Activity.tvEnglish: TextView get() = findViewById(R.id.tvEnglish)
val Activity.llChinese: LinearLayout get() = findViewById(R.id.llChinese)
val Activity.ivChinese: ImageView get() = findViewById(R.id.ivChinese)
val Activity.tvChinese: TextView get() = findViewById(R.id.tvChinese)
