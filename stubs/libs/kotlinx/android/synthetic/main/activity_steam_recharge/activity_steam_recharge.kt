// Stand-in for the synthetic view accessors of layout activity_steam_recharge (the Kotlin Android
// Extensions plugin is gone from Kotlin 1.9): each name looks its view up by id.
package kotlinx.android.synthetic.main.activity_steam_recharge

import android.app.Activity
import com.obtaren.dealer.R

val Activity.svContent: androidx.core.widget.NestedScrollView get() = findViewById(R.id.svContent)
val Activity.rvGoods: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rvGoods)
val Activity.rvGame: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rvGame)
val Activity.btnGamePay: android.widget.Button get() = findViewById(R.id.btnGamePay)
