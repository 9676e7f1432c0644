// Stand-in for the synthetic view accessors of layout activity_store_index (the Kotlin Android Extensions
// plugin is gone from Kotlin 1.9): each name looks its view up by id.
package kotlinx.android.synthetic.main.activity_store_index

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.cpoopc.scrollablelayoutlib.ScrollableLayout
import com.obtaren.widget.ClearBtnEditText
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.obtaren.dealer.R

/**
 * No view is cached here: each read walks the view tree through findViewById, whereas the plugin
 * stored the views it found per activity.
 */
val Activity.ivStorePic: ImageView get() = findViewById(R.id.ivStorePic)
val Activity.tvStoreName: TextView get() = findViewById(R.id.tvStoreName)
val Activity.tvFanCount: TextView get() = findViewById(R.id.tvFanCount)
val Activity.rlStoreInfo: RelativeLayout get() = findViewById(R.id.rlStoreInfo)
val Activity.llGoodsDiscount: LinearLayout get() = findViewById(R.id.llGoodsDiscount)
val Activity.ivDiscount: ImageView get() = findViewById(R.id.ivDiscount)
val Activity.ivGift: ImageView get() = findViewById(R.id.ivGift)
val Activity.ivfav: ImageView get() = findViewById(R.id.ivfav)
val Activity.ivMore: ImageView get() = findViewById(R.id.ivMore)
val Activity.searchEditText: ClearBtnEditText get() = findViewById(R.id.searchEditText)
val Activity.llVoucher: LinearLayout get() = findViewById(R.id.llVoucher)
val Activity.viewPager: ViewPager get() = findViewById(R.id.viewPager)
val Activity.viewpagerTab: SmartTabLayout get() = findViewById(R.id.viewpagerTab)
val Activity.slContent: ScrollableLayout get() = findViewById(R.id.slContent)
