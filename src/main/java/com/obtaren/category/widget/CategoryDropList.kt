/*
 * Implements a drop-down overlay that shows either top-level groups or third-level children in a
 * three-column grid, with animated show and dismiss. A caller first passes data to
 * setFirstCategoryData or setThirdCategoryData, which set the mode, size the list and attach the
 * matching adapter; show and dismiss then run the in and out animations. A shared animating flag
 * makes show and dismiss ignore calls while an animation runs. Tapping an item or the background
 * dismisses the overlay, and item listeners are notified after a short delay. The mode flag also
 * decides which analytics events are sent and which display counter in CategoryCache is updated.
 */
package com.obtaren.category.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.event.TrackEvent
import app.analytics.group.GroupAnalytics
import app.drawable.AnimResources
import app.drawable.LayoutRes
import app.drawable.ViewIds
import category.cache.CategoryCache
import app.common.view.gone
import app.common.view.loadThumb
import app.common.view.visible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.DisplayTextUtils
import com.obtaren.app.AppConfig
import com.obtaren.category.common.bean.ApiLabelDataBean
import kotlin.math.ceil

/**
 * Each constructor inflates the layout and wires listeners through initViews, so the child views
 * exist whichever constructor the inflater uses.
 */
class CategoryDropList : LinearLayout {

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    /**
     * The animation instances are created once and reused on every show and dismiss, so the
     * listeners attached in initViews stay in effect.
     */
    private val animBgIn by lazy {
        AnimationUtils.loadAnimation(
            context,
            AnimResources.anim_popup_category_bg_in
        )
    }
    private val animBgOut by lazy {
        AnimationUtils.loadAnimation(
            context,
            AnimResources.anim_popup_category_bg_out
        )
    }
    private val animListIn by lazy {
        AnimationUtils.loadAnimation(
            context,
            AnimResources.anim_popup_category_list_in
        )
    }
    private val animListOut by lazy {
        AnimationUtils.loadAnimation(
            context,
            AnimResources.anim_popup_category_list_out
        )
    }
    private val paddingTotalWidth by lazy {
        DisplayTextUtils.dpToPx(context, 8F)
    }
    /**
     * Worked example: screenWidth 1080 with 8dp equal to 24 px gives (1080 - 24) / 3 = 352 px per
     * column.
     */
    private val categoryItemSize by lazy {
        (AppConfig.screenWidth - paddingTotalWidth) / 3
    }


    /**
     * Worked example with the same numbers: 352 - 18 (6dp) = 334 px wide, and the height below
     * becomes (334 * 0.6).toInt() = 200 px.
     */
    private val firstCategoryImageWidth by lazy {
        (AppConfig.screenWidth - paddingTotalWidth) / 3 - DisplayTextUtils.dpToPx(context, 6F)
    }
    private val firstCategoryImageHeight by lazy {
        (firstCategoryImageWidth * 0.6).toInt()
    }

    /**
     * Worked example: 1080 - 270 (90dp) = 810 px, giving an item width of (810 - 24) / 3 = 262 and
     * an image size of 270 - 18 = 252.
     */
    private val thirdCategoryPopupWindowWidth by lazy {
        AppConfig.screenWidth - DisplayTextUtils.dpToPx(context, 90F)
    }


    private val thirdCategoryItemWidth: Int by lazy {
        (thirdCategoryPopupWindowWidth - paddingTotalWidth) / 3
    }

    private val thirdCategoryImageSize by lazy {
        thirdCategoryPopupWindowWidth / 3 - DisplayTextUtils.dpToPx(context, 6F)
    }

    var source: TrackEvent? = null
    var storeId: String? = null


    var onSelectFirstCategoryListener: FirstCategoryListener? = null

    var onSelectThirdCategoryListener: ThirdCategoryListener? = null

    var onDismissListener: DismissListener? = null

    /**
     * Set while a list animation runs, and read by show and dismiss so that overlapping animations
     * are not started.
     */
    private var animating = false

    private var firstCategoryMode = false

    /**
     * Both values are loaded by the setData methods and compared in show to decide whether to
     * raise the stored display count.
     */
    private var cacheLimitBefore = 0
    private var cacheLimitAfter = 0


    /**
     * Time of the last reported slide event, used to limit slide analytics to one event per 30
     * seconds.
     */
    private var lastScrollTime: Long = 0


    /**
     * Created on first lookup and never cleared, so each view id is searched in the hierarchy at
     * most once after it is found.
     */
    private var viewCache: HashMap<Int, View>? = null


    private fun initViews() {
        LayoutInflater.from(context).inflate(LayoutRes.widget_category_drop_list, this)

        (findCachedView(ViewIds.llCategory) as LinearLayout).setOnClickListener { dismiss() }
        (findCachedView(ViewIds.llBg) as LinearLayout).setOnClickListener { dismiss() }

        (findCachedView(ViewIds.rvCategory) as RecyclerView).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the start of a drag counts, and the check against lastScrollTime drops any
                // further drags within 30 seconds of the last report.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (System.currentTimeMillis() - lastScrollTime > 30 * 1000) {
                        lastScrollTime = System.currentTimeMillis()
                        //打点 上下滑
                        if (firstCategoryMode) {
                            GroupAnalytics.trackExpandedGroupSlide(
                                source,
                                storeId
                            )
                        } else {
                            GroupAnalytics.trackExpandedLevel3Slide(
                                source,
                                storeId
                            )
                        }
                    }
                }
            }
        })

        animListIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                animating = true
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

            // Clearing the flag here is the only way show or dismiss can run again after an
            // animated show.
            override fun onAnimationEnd(animation: Animation?) {
                animating = false
            }
        })
        animListOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                animating = true
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

            // The overlay is hidden only when the list animation ends, and onDismiss runs after
            // that, so listeners see the view already gone.
            override fun onAnimationEnd(animation: Animation?) {
                animating = false
                gone(this@CategoryDropList)
                onDismissListener?.onDismiss()
            }
        })
    }

    // Wraps the list when its rows fit into the given number of item heights, otherwise caps its height
    private fun updateListHeight(count: Int, itemSize: Int, ratio: Float) {
        // Worked example with ratio 3.5: 7 items give 3 rows, 3.5 > 3, so the list wraps its
        // content; 12 items give 4 rows, so the height is fixed at 3.5 item heights. An empty list
        // gives 0 rows and also wraps.
        val rowCount = ceil(count / (3 * 1.0F))

        val itemTotalHeight = itemSize.toFloat()

        if (itemTotalHeight * ratio > rowCount * itemTotalHeight) {
            (findCachedView(ViewIds.rvCategory) as RecyclerView).layoutParams =
                    LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    )
        } else {
            (findCachedView(ViewIds.rvCategory) as RecyclerView).layoutParams =
                    LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        (itemTotalHeight * ratio).toInt()
                    )
        }
    }

    /**
     * Returns null when the id is not found, and a miss is not stored, so a later call searches
     * the hierarchy again.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        val cachedView = viewCache!![id]

        if (cachedView != null) {
            return cachedView
        }

        val targetView = findViewById<View>(id)

        if (targetView != null) {
            viewCache!![id] = targetView
        }

        return targetView
    }

    /**
     * Sets the mode and loads both counters before attaching the adapter; show reads them later.
     * Each row is counted as image height plus 38dp, and the list is capped at 3.5 rows.
     */
    fun setFirstCategoryData(data: List<ApiLabelDataBean.Group>) {
        this.firstCategoryMode = true
        this.cacheLimitBefore = CategoryCache.getFirstCategoryAutoDisplayCount()
        this.cacheLimitAfter = CategoryCache.getFirstCategoryDisplayCount()
        val categoryAdapter = FirstCategoryAdapter2(data)
        (findCachedView(ViewIds.rvCategory) as RecyclerView).layoutManager = GridLayoutManager(context, 3)
        updateListHeight(data.size, firstCategoryImageHeight + DisplayTextUtils.dpToPx(context, 38F), 3.5F)
        (findCachedView(ViewIds.rvCategory) as RecyclerView).adapter = categoryAdapter
    }

    /**
     * Does the same work for third-level children with a 2.5-row cap, and returns this so calls
     * can be chained.
     */
    fun setThirdCategoryData(data: List<ApiLabelDataBean.Child>): CategoryDropList {
        this.firstCategoryMode = false
        this.cacheLimitBefore = CategoryCache.getThirdCategoryAutoDisplayCount()
        this.cacheLimitAfter = CategoryCache.getThirdCategoryDisplayCount()
        val categoryAdapter = ThirdCategoryAdapter2(data)
        (findCachedView(ViewIds.rvCategory) as RecyclerView).layoutManager = GridLayoutManager(context, 3)
        updateListHeight(data.size, thirdCategoryImageSize + DisplayTextUtils.dpToPx(context, 38F), 2.5F)
        (findCachedView(ViewIds.rvCategory) as RecyclerView).adapter = categoryAdapter
        return this@CategoryDropList
    }

    /**
     * Ignored while any animation runs or when already hidden. onDismissStart fires at once, and
     * onDismiss fires later from the out-animation listener.
     */
    fun dismiss() {
        if (animating) {
            return
        }

        if (visibility == GONE) {
            return
        }

        onDismissListener?.onDismissStart()

        (findCachedView(ViewIds.rvCategory) as RecyclerView).startAnimation(animListOut)
        (findCachedView(ViewIds.llCategory) as LinearLayout).startAnimation(animBgOut)
        (findCachedView(ViewIds.llBg) as LinearLayout).startAnimation(animBgOut)
    }

    /**
     * Sends the expand event and resets the list to the top on every call, including non-animated
     * ones. In that case animating stays false and no animation listener runs.
     */
    fun show(animate: Boolean) {
        if (animating) {
            return
        }

        if (firstCategoryMode) {
            GroupAnalytics.trackGroupExpand(source, storeId)
        } else {
            GroupAnalytics.trackLevel3Expand(source, storeId)
        }

        visible(this@CategoryDropList)

        (findCachedView(ViewIds.rvCategory) as RecyclerView).scrollToPosition(0)

        if (animate) {
            // The flag is set before startAnimation so that a show or dismiss arriving before
            // onAnimationStart is still rejected.
            animating = true
            (findCachedView(ViewIds.rvCategory) as RecyclerView).startAnimation(animListIn)
            (findCachedView(ViewIds.llBg) as LinearLayout).startAnimation(animBgIn)
            (findCachedView(ViewIds.llCategory) as LinearLayout).startAnimation(animBgIn)
        }

        // Raises the stored display count by one while it is below the auto-display count.
        // Example: before 3 and after 1 stores 2. Because cacheLimitAfter is read only in the
        // setData methods, repeated shows without new data keep writing the same value.
        if (cacheLimitBefore > cacheLimitAfter) {
            if (firstCategoryMode) {
                CategoryCache.setFirstCategoryDisplayCount(cacheLimitAfter + 1)
            } else {
                CategoryCache.setThirdCategoryDisplayCount(cacheLimitAfter + 1)
            }
        }
    }

    /**
     * Only VISIBLE counts as showing, so an INVISIBLE overlay reports false.
     */
    fun isShowing(): Boolean {
        return visibility == VISIBLE
    }

    inner class ThirdCategoryAdapter2(data: List<ApiLabelDataBean.Child>) :
        BaseQuickAdapter<ApiLabelDataBean.Child, BaseViewHolder>(
            LayoutRes.template_popup_category_item,
            data
        ) {

        override fun convert(helper: BaseViewHolder, child: ApiLabelDataBean.Child?) {
            if (child != null) {
                val ivCategory = helper.getView<ImageView>(ViewIds.ivCategory)
                val tvName = helper.getView<TextView>(ViewIds.tvName)
                val llItem = helper.getView<LinearLayout>(ViewIds.llItem)

                // The item and image sizes are applied on every bind, so recycled holders always
                // take this mode's dimensions.
                llItem.layoutParams = LayoutParams(thirdCategoryItemWidth, LayoutParams.WRAP_CONTENT)

                ivCategory.layoutParams = LayoutParams(thirdCategoryImageSize, thirdCategoryImageSize)

                loadThumb(ivCategory, child.imageUrl, 350, 350)

                tvName.text = child.displayLabelName

                // The dismiss animation starts at once, and the selection is delivered 300 ms
                // later. adapterPosition is read when the delayed call runs, not at the time of
                // the click.
                llItem.setOnClickListener {
                    llItem.postDelayed( {
                        onSelectThirdCategoryListener?.onThirdCategorySelected(
                            child,
                            helper.adapterPosition
                        )
                    }
                        , 300)
                    dismiss()
                }
            }
        }
    }

    private inner class FirstCategoryAdapter2(data: List<ApiLabelDataBean.Group>) :
        BaseQuickAdapter<ApiLabelDataBean.Group, BaseViewHolder>(LayoutRes.template_popup_category_item, data) {

        override fun convert(helper: BaseViewHolder, group: ApiLabelDataBean.Group?) {
            if (group != null) {
                val ivCategory = helper.getView<ImageView>(ViewIds.ivCategory)
                val tvName = helper.getView<TextView>(ViewIds.tvName)
                val llItem = helper.getView<LinearLayout>(ViewIds.llItem)

                llItem.layoutParams = LayoutParams(categoryItemSize, LayoutParams.WRAP_CONTENT)

                ivCategory.layoutParams = LayoutParams(firstCategoryImageWidth, firstCategoryImageHeight)

                loadThumb(ivCategory, group.imageUrl, 350, 350)

                tvName.text = group.displayGroupName

                // Same pattern as the third-level adapter: dismiss now, and notify the group
                // listener after 300 ms.
                llItem.setOnClickListener {
                    llItem.postDelayed ( {
                        onSelectFirstCategoryListener?.onFirstCategorySelected(
                            group
                        ) }, 300)
                    dismiss()
                }
            }
        }
    }

    interface ThirdCategoryListener {
        fun onThirdCategorySelected(child: ApiLabelDataBean.Child, index: Int)
    }

    interface FirstCategoryListener {
        fun onFirstCategorySelected(group: ApiLabelDataBean.Group)
    }

    /**
     * onDismissStart marks the start of the out-animation, and onDismiss marks its end after the
     * view is set to gone.
     */
    interface DismissListener {
        fun onDismissStart()
        fun onDismiss()
    }
}
