/*
 * Shows a full-width drop-down list of filter items below an anchor view, and marks the selected
 * item with a check and accent text color. Showing and closing each run a list animation and a
 * background animation together. A close request only starts the out animations; the window itself
 * is removed when the list-out animation ends, which then fires the FilterListener's onDismiss.
 * The animatingIn and animatingOut flags are set and cleared by the list animations' listeners,
 * and while either is set, show and close requests are ignored. A tap on an item reports it
 * through onConditionClick, moves the check to it and starts the animated close.
 */
package app.ui.chooser.filter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.common.R
import app.util.LocaleUtils
import app.common.view.colorOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obtaren.app.AppConfig

/**
 * 筛选PopuWindow

 */
class FilterPopup(private val context: Context, private val selectedIndex: Int, private val onClickFilterItemListener: FilterListener, private val searchSortConditionList: List<FilterItem>) : PopupWindow(context) {
    /**
     * Lazy so that the lookup waits until initViews has set contentView. Touching it earlier would
     * search a content view that is not there yet and fail.
     */
    private val recyclerView: RecyclerView by lazy {
        contentView.findViewById<RecyclerView>(R.id.rvQuestList)
    }
    private val bgLayout: LinearLayout by lazy {
        contentView.findViewById<LinearLayout>(R.id.llBg)
    }
    private val bgInAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_popup_filter_bg_in)
    }
    private val bgOutAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_popup_filter_bg_out)
    }
    private val listInAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_popup_filter_list_in)
    }
    private val listOutAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_popup_filter_list_out)
    }
    private var animatingIn = false
    private var animatingOut = false
    private var adapter: FilterAdapter? = null

    init {
        initViews()
    }

    /**
     * Does not close the window directly: it starts the out animations, and the list-out listener
     * calls dismissWindow once that animation ends. Requests made while an animation runs are
     * dropped.
     */
    override fun dismiss() {
        if (animatingOut || animatingIn) {
            return
        }
        recyclerView.startAnimation(listOutAnimation)
        bgLayout.startAnimation(bgOutAnimation)
    }

    private fun dismissWindow() {
        super.dismiss()
    }

    override fun showAsDropDown(anchor: View) {
        if (animatingOut || animatingIn) {
            return
        }
        super.showAsDropDown(anchor)
        recyclerView.startAnimation(listInAnimation)
        bgLayout.startAnimation(bgInAnimation)
    }

    fun notifySelected(index: Int) {
        adapter?.updateSelection(index)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        LocaleUtils.setAppLocale(context, AppConfig.locale(context))
        // 设置宽度，全屏
        setWidth(WindowManager.LayoutParams.MATCH_PARENT)
        // 设置高度，包裹 wrap_content
        height = WindowManager.LayoutParams.WRAP_CONTENT
        // 设置背景图片
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_filter_dorp_list))
        // 设置显示视图
        contentView = View.inflate(context, R.layout.popup_filter_drop_list, null)
        adapter = FilterAdapter(searchSortConditionList, selectedIndex, onClickFilterItemListener)
        recyclerView.adapter = adapter
        // Style 0 turns off the window's own transition, so only the view animations started in
        // show and dismiss play.
        animationStyle = 0
        isOutsideTouchable = true
        isFocusable = true

        // Any touch on the background layer starts the animated close. Returning false leaves the
        // event free to reach other handlers.
        bgLayout.setOnTouchListener { _, _ ->
            dismiss()
            false
        }
        setOnDismissListener { onClickFilterItemListener.onDismiss() }
        listOutAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {

            }

            // The only caller of dismissWindow, so this is where the window is really removed,
            // which in turn fires the dismiss listener set above.
            override fun onAnimationEnd(animation: Animation) {
                dismissWindow()
                animatingOut = false
            }

            override fun onAnimationStart(animation: Animation) {
                animatingOut = true
            }
        })
        listInAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                animatingIn = false
            }

            override fun onAnimationStart(animation: Animation) {
                animatingIn = true
            }
        })
    }

    interface FilterListener {
        fun onConditionClick(item: FilterItem)

        fun onDismiss()
    }

    private inner class FilterAdapter(data: List<FilterItem>, private var selectedIndex: Int, private val onClickFilterItemListener: FilterListener) : BaseQuickAdapter<FilterItem, BaseViewHolder>(R.layout.template_popup_filter_item, data) {

        fun updateSelection(index: Int) {
            selectedIndex = index
            notifyDataSetChanged()
        }

        override fun convert(helper: BaseViewHolder, item: FilterItem?) {
            if (item == null) return
            helper.setText(R.id.tvTitle, item.title)
            helper.getView<RelativeLayout>(R.id.rlCondition).setOnClickListener {
                onClickFilterItemListener.onConditionClick(item)
                // The clicked row's position becomes the selection, and the whole list is redrawn
                // so the check and color move to it before the close animation starts.
                selectedIndex = helper.adapterPosition
                this@FilterAdapter.notifyDataSetChanged()
                this@FilterPopup.dismiss()
            }
            helper.setVisible(R.id.ivGou, selectedIndex == helper.adapterPosition)
            helper.setTextColor(R.id.tvTitle, mContext.colorOf(if (selectedIndex == helper.adapterPosition) R.color.colorAccent else R.color.bottom_bar_red_x_2))
        }
    }
}
