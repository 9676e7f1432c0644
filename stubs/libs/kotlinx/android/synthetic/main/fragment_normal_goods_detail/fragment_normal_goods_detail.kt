// Stand-in for the synthetic view accessors of layout fragment_normal_goods_detail (the Kotlin Android Extensions
// plugin is gone from Kotlin 1.9): each name looks its view up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_normal_goods_detail

import androidx.fragment.app.Fragment
import com.obtaren.dealer.R
import kotlinx.android.synthetic.FragmentViews

/**
 * Null without a fragment view, as with the plugin, but each read runs findViewById again instead
 * of using the plugin's per-fragment view cache.
 */
val Fragment.addShoppingCartLoadingView get() = FragmentViews.find<com.obtaren.shoppingcart.widget.AddShoppingCartLoadingView>(this, R.id.addShoppingCartLoadingView)
val Fragment.goodsDetailBottomView get() = FragmentViews.find<com.obtaren.goods.widget.GoodsDetailBottomView>(this, R.id.goodsDetailBottomView)
val Fragment.ivBack get() = FragmentViews.find<android.widget.ImageView>(this, R.id.ivBack)
val Fragment.ivMore get() = FragmentViews.find<android.widget.ImageView>(this, R.id.ivMore)
val Fragment.llTabs get() = FragmentViews.find<android.widget.LinearLayout>(this, R.id.llTabs)
val Fragment.llTitleBg get() = FragmentViews.find<android.widget.LinearLayout>(this, R.id.llTitleBg)
val Fragment.rlContainer get() = FragmentViews.find<android.widget.RelativeLayout>(this, R.id.rlContainer)
val Fragment.rlTabDetail get() = FragmentViews.find<android.widget.RelativeLayout>(this, R.id.rlTabDetail)
val Fragment.rlTabEval get() = FragmentViews.find<android.widget.RelativeLayout>(this, R.id.rlTabEval)
val Fragment.rlTabInfo get() = FragmentViews.find<android.widget.RelativeLayout>(this, R.id.rlTabInfo)
val Fragment.tabDetailLine get() = FragmentViews.find<android.view.View>(this, R.id.tabDetailLine)
val Fragment.tabEvalLine get() = FragmentViews.find<android.view.View>(this, R.id.tabEvalLine)
val Fragment.tabInfoLine get() = FragmentViews.find<android.view.View>(this, R.id.tabInfoLine)
val Fragment.tvItemCode get() = FragmentViews.find<android.widget.TextView>(this, R.id.tvItemCode)
val Fragment.vpFragment get() = FragmentViews.find<com.obtaren.goods.widget.SlideViewPager>(this, R.id.vpFragment)
