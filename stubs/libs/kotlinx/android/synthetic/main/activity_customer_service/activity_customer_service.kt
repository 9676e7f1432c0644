// Stand-in for the synthetic view accessors of layout activity_customer_service (the Kotlin Android
// Extensions plugin is gone from Kotlin 1.9): each name looks its view up by id.
package kotlinx.android.synthetic.main.activity_customer_service

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obtaren.dealer.R
import com.obtaren.im.widget.IMEditText
import com.obtaren.im.widget.emoji.EmojiLayout
import com.obtaren.widget.KeyboardLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Each access here calls findViewById anew, while the plugin kept views found on an Activity in a
 * per-activity cache, so a getter read in a loop repeats the lookup.
 */
val Activity.llContent: LinearLayout get() = findViewById(R.id.llContent)
val Activity.llGoodsInfo: LinearLayout get() = findViewById(R.id.llGoodsInfo)
val Activity.tvGoodsName: TextView get() = findViewById(R.id.tvGoodsName)
val Activity.ivGoods: ImageView get() = findViewById(R.id.ivGoods)
val Activity.tvGoodsPrice: TextView get() = findViewById(R.id.tvGoodsPrice)
val Activity.refreshLayout: SmartRefreshLayout get() = findViewById(R.id.refreshLayout)
val Activity.keyboardLayout: KeyboardLayout get() = findViewById(R.id.keyboardLayout)
val Activity.rvChat: RecyclerView get() = findViewById(R.id.rvChat)
val Activity.etContent: IMEditText get() = findViewById(R.id.etContent)
val Activity.ivEmoji: ImageView get() = findViewById(R.id.ivEmoji)
val Activity.emojiLayout: EmojiLayout get() = findViewById(R.id.emojiLayout)
val Activity.ivSelectImage: ImageView get() = findViewById(R.id.ivSelectImage)
val Activity.btnSend: Button get() = findViewById(R.id.btnSend)
val Activity.rlBottom: RelativeLayout get() = findViewById(R.id.rlBottom)
val Activity.llBottom: LinearLayout get() = findViewById(R.id.llBottom)
val Activity.llBottomConnect: LinearLayout get() = findViewById(R.id.llBottomConnect)
val Activity.tvConnectCustomService: TextView get() = findViewById(R.id.tvConnectCustomService)
