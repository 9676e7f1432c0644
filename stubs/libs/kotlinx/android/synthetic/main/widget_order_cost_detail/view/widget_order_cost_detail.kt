// Stand-in for the synthetic view accessors of layout widget_order_cost_detail (the Kotlin Android Extensions
// plugin is gone from Kotlin 1.9): each name looks its view up by id.
package kotlinx.android.synthetic.main.widget_order_cost_detail.view

import android.view.View
import com.obtaren.dealer.R

/**
 * Gives each view of the order cost breakdown layout as a property of its parent view, found again
 * by id every time the property is read.
 */
val View.rlSubTotal: android.widget.RelativeLayout get() = findViewById(R.id.rlSubTotal)
val View.tvSubTotal: android.widget.TextView get() = findViewById(R.id.tvSubTotal)
val View.rlYunFei: android.widget.RelativeLayout get() = findViewById(R.id.rlYunFei)
val View.tvFreightTip: android.widget.TextView get() = findViewById(R.id.tvFreightTip)
val View.tvYunFei: android.widget.TextView get() = findViewById(R.id.tvYunFei)
val View.rlZheKou_cuXiao: android.widget.RelativeLayout get() = findViewById(R.id.rlZheKou_cuXiao)
val View.tvZheKou_cuXiao: android.widget.TextView get() = findViewById(R.id.tvZheKou_cuXiao)
val View.rlZheKou_dianPu_youHui: android.widget.RelativeLayout get() = findViewById(R.id.rlZheKou_dianPu_youHui)
val View.tvZheKou_dianPu_youHui: android.widget.TextView get() = findViewById(R.id.tvZheKou_dianPu_youHui)
val View.rlZheKou_pinTai_youHui: android.widget.RelativeLayout get() = findViewById(R.id.rlZheKou_pinTai_youHui)
val View.tvZheKou_pinTai_youHui: android.widget.TextView get() = findViewById(R.id.tvZheKou_pinTai_youHui)
val View.rlJiFenDiKou: android.widget.RelativeLayout get() = findViewById(R.id.rlJiFenDiKou)
val View.tvJiFenDiKou: android.widget.TextView get() = findViewById(R.id.tvJiFenDiKou)
val View.rlXiaoFeiSui: android.widget.RelativeLayout get() = findViewById(R.id.rlXiaoFeiSui)
val View.tvXiaoFeiSui: android.widget.TextView get() = findViewById(R.id.tvXiaoFeiSui)
val View.rlShangPinSui: android.widget.RelativeLayout get() = findViewById(R.id.rlShangPinSui)
val View.tvShangPinSui: android.widget.TextView get() = findViewById(R.id.tvShangPinSui)
val View.tvTotal: android.widget.TextView get() = findViewById(R.id.tvTotal)
