/*
 * Shows the user's browsing history as a swipeable carousel of goods cards in a dialog pinned to
 * the top of the screen. onCreate sets the layout and hides the status bar, then sizes the window
 * and pager. It copies the bean's browse list into goodsList, which both the adapter and the page
 * counter read. Tapping a card sends its commonId to the callback's showMessage and closes the
 * dialog. Each call to show also records a screen view.
 */
package com.obtaren.goods.ui.detail.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import analytics.screen.ScreenTracker
import app.account.AccountConfig
import app.res.LayoutRes
import app.res.StringIds
import app.res.StyleRes as StyleIds
import app.res.ViewIds
import app.util.NumberFormatUtils
import app.common.view.loadThumbWH300
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.makeramen.roundedimageview.RoundedImageView
import com.obtaren.app.AppConfig
import com.obtaren.user.api.bean.ApiGoodsBrowseListBean
import com.obtaren.user.bean.FavoriteGoods

@Suppress("DEPRECATION")
class GoodsFootPrintHistoryDialog(mActivity: Activity, private val goodsListBean: ApiGoodsBrowseListBean, private val onClickGoodsListener: MessageCallback) :
    Dialog(mActivity, StyleIds.GoodsFootPrintDialog), ViewPager.OnPageChangeListener {
    private val activity: Activity = mActivity
    /**
     * Filled once in setupViews. It stays empty when the browse list is null or empty, and the
     * pager then has zero pages.
     */
    private val goodsList: MutableList<FavoriteGoods> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.dialog_goods_footprint_history)
        val helper = ImmersionBar.with(activity, this)
        helper.hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
        helper.init()
        setupViews()
    }

    private fun setupViews() {
        // If there is no window, none of the setup runs, not even attaching the adapter, so the
        // pager shows nothing.
        if (null != window) {
            val wAttrs = window?.attributes
            wAttrs?.width = AppConfig.screenWidth
            // The window is full width and 60% of screen height; on a 1920-pixel-tall screen that
            // is 1152 pixels.
            wAttrs?.height = (AppConfig.screenHeight * 0.6).toInt()
            window?.attributes = wAttrs
            window?.setGravity(Gravity.TOP)

            // The pager is 80% of screen width with a 10% left margin, so it sits centered. On a
            // 1080-pixel screen it is 864 pixels wide and starts at 108.
            val layoutParams = LinearLayout.LayoutParams(
                    (AppConfig.screenWidth * 0.8).toInt(),
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.leftMargin = (AppConfig.screenWidth * 0.1).toInt()
            findViewById<ViewPager>(ViewIds.viewPager).layoutParams = layoutParams
            findViewById<ViewPager>(ViewIds.viewPager).addOnPageChangeListener(this)
            // Keeps up to three pages on each side of the current one attached, instead of
            // recreating them while swiping.
            findViewById<ViewPager>(ViewIds.viewPager).offscreenPageLimit = 3
            // The true flag makes the pager draw its pages in reverse order while the transformer
            // scales and fades them.
            findViewById<ViewPager>(ViewIds.viewPager).setPageTransformer(true, ScalePageTransformer())

            goodsList.clear()

            goodsListBean.browseList?.takeIf { it.isNotEmpty() }?.let {
                goodsList.addAll(it)
            }
            findViewById<ViewPager>(ViewIds.viewPager).adapter = FootPrintPagerAdapter(goodsList)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val tvCount = findViewById<TextView>(ViewIds.tvCount)
        // The position is 0-based and refers to the page at the left of the current scroll. With
        // five goods the first card shows 1/5, and during a swipe the count changes only once the
        // next page reaches the left.
        tvCount.text = "${position + 1}/${goodsList.size}"
    }

    override fun onPageSelected(position: Int) {}

    /**
     * Each page is a newly inflated card. The returned view is also the page's key object, which
     * isViewFromObject matches by equality and destroyItem removes.
     */
    private inner class FootPrintPagerAdapter(private val goodsList: MutableList<FavoriteGoods>) : PagerAdapter() {

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getCount(): Int {
            return goodsList.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Inflated without a parent and then added to the container below, so it is attached
            // to the pager only once.
            val view = LayoutInflater.from(activity).inflate(LayoutRes.template_dialog_goods_footprint_item, null)
            val llGoods = view.findViewById<LinearLayout>(ViewIds.llGoods)
            // The card and its square image are each 55% of screen width; on a 1080-pixel screen
            // that is 594 pixels inside the 864-pixel pager.
            val layoutParams = LinearLayout.LayoutParams(
                    (AppConfig.screenWidth * 0.55).toInt(),
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            llGoods.layoutParams = layoutParams
            val ivGoodsPic = view.findViewById<RoundedImageView>(ViewIds.ivGoodsPic)
            ivGoodsPic.layoutParams = LinearLayout.LayoutParams(
                    (AppConfig.screenWidth * 0.55).toInt(),
                    (AppConfig.screenWidth * 0.55).toInt())
            // 名称
            val tvGoodsName = view.findViewById<TextView>(ViewIds.tvGoodsName)
            tvGoodsName.text = goodsList[position].displayGoodsName
            // 价格
            val tvGoodsPrice = view.findViewById<TextView>(ViewIds.tvGoodsPrice)
            // Dealers see the item's own display image and price, while everyone else sees the
            // image and price from goodsCommon. In both cases the price text is the money_ks
            // string followed by the whole-number formatted price.
            if (AccountConfig.isDealer()) {
                loadThumbWH300(ivGoodsPic, goodsList[position].displayImageUrl)
                tvGoodsPrice.text = activity.getString(StringIds.money_ks) + NumberFormatUtils.formatWholeNumber(goodsList[position].displayPrice)
            } else {
                // 图片
                val gc = goodsList[position].goodsCommon
                loadThumbWH300(ivGoodsPic, gc.imageSrc)
                tvGoodsPrice.text = activity.getString(StringIds.money_ks) + NumberFormatUtils.formatWholeNumber(goodsList[position].goodsCommon.displayPrice)
            }
            // Each page keeps its own position, so a tap reads whatever goods item is at that
            // index in the list at the moment of the tap.
            view.setOnClickListener {
                val commonId = goodsList[position].commonId
                onClickGoodsListener.showMessage(commonId)
                dismiss()
            }
            container.addView(view)
            return view
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

    }

    override fun show() {
        super.show()
        // Recorded on every call to show, under this class's simple name.
        ScreenTracker.trackScreenView("商品详情下拉的弹出的页面", GoodsFootPrintHistoryDialog::class.java.simpleName)
    }
}
