/*
 * Drives the bottom bar of a goods detail screen: a confirm button whose text, background and tap
 * action follow the chosen state, an info icon, and a cart entry with a count badge. Taps on the
 * confirm button and the info icon go to an OnConfirmClickListener set by the host. That listener
 * is read at tap time, so it may be set after a state method runs. The takeOut flag only takes
 * effect through updateConfirmButton, so callers set it first and then call that method; the two
 * stock states show a dialog instead of calling the listener.
 */
package com.obtaren.goods.widget

import com.alibaba.android.arouter.launcher.ARouter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.common.res.R
import app.common.view.colorOf
import app.common.view.drawableOf
import app.common.view.gone
import app.common.view.visible
import com.lazyee.login.interceptor.LoginInterceptor
import com.obtaren.app.UserSessionManager

class GoodsDetailBottomView : LinearLayout {
    /**
     * Only updateConfirmButton and updateConfirmBackground read this, so changing it through
     * setTakeOut alone leaves the current button unchanged.
     */
    private var takeOut = false
    /**
     * Null until setOnClickConfirmBtnListener is called, and the safe calls make taps before then
     * do nothing.
     */
    private var confirmListener: OnConfirmClickListener? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Attaching to this view makes the later findViewById calls find the layout's children on
        // this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.widget_goods_detail_bottom_view, this, true)
        val btnConfirm: LinearLayout = findViewById(R.id.llConfirm)
        btnConfirm.isEnabled = true
        val imID: ImageView = findViewById(R.id.imID)
        imID.setOnClickListener { _ -> confirmListener?.onInfoClick() }
        val cart: RelativeLayout = findViewById(R.id.rlCartID)
        // Cart taps go to a shared singleton listener, not to confirmListener, so the host is
        // never told about them.
        cart.setOnClickListener(CartClickListener)
    }

    /**
     * Take-out gets a solid color and any other state gets the gradient drawable, which replaces
     * the grey set by showNoStock or showShipmentNotice.
     */
    private fun updateConfirmBackground() {
        if (takeOut) {
            findViewById<LinearLayout>(R.id.llConfirm).setBackgroundColor(
                context.colorOf(
                    R.color.color_FF02AF67
                )
            )
        } else {
            findViewById<LinearLayout>(R.id.llConfirm).background =
                context.drawableOf(R.drawable.shape_yellow_gradient_bg)
        }
    }

    private fun showAddToCart() {
        updateConfirmBackground()
        val tvConfirm: TextView = findViewById(R.id.tvConfirm)
        tvConfirm.text = resources.getText(R.string.string_add_shopping_cart)
        findViewById<LinearLayout>(R.id.llConfirm).isEnabled = true
        // Each state method replaces the click listener on the same confirm view, so only the most
        // recent state decides what a tap does.
        findViewById<LinearLayout>(R.id.llConfirm).setOnClickListener {
            confirmListener?.onAddToCart()
        }
    }

    private fun showTakeOutState() {
        val tvConfirm: TextView = findViewById(R.id.tvConfirm)
        tvConfirm.text = context.getText(R.string.string_take_out_buy)
        updateConfirmBackground()
        findViewById<LinearLayout>(R.id.llConfirm).isEnabled = true
        findViewById<LinearLayout>(R.id.llConfirm).setOnClickListener {
            confirmListener?.onTakeOutBuy()
        }
    }

    fun updateConfirmButton() {
        if (takeOut) showTakeOutState() else showAddToCart()
    }

    fun showShipmentNotice() {
        findViewById<LinearLayout>(R.id.llConfirm).isEnabled = true
        findViewById<LinearLayout>(R.id.llConfirm).setBackgroundColor(
            context.colorOf(
                R.color.color_CCCCCC
            )
        )
        val tvConfirm: TextView = findViewById(R.id.tvConfirm)
        tvConfirm.text = resources.getText(R.string.daoHuoTongZhi)
        findViewById<LinearLayout>(R.id.llConfirm).setOnClickListener {

            showMessageDialog(context, R.string.daoHuoTongZhi);
        }
    }

    fun showNoStock() {
        findViewById<LinearLayout>(R.id.llConfirm).isEnabled = true
        findViewById<LinearLayout>(R.id.llConfirm).setBackgroundColor(
            context.colorOf(
                R.color.color_CCCCCC
            )
        )
        val tvConfirm: TextView = findViewById(R.id.tvConfirm)
        tvConfirm.text = resources.getText(R.string.goods_no_storage)
        findViewById<LinearLayout>(R.id.llConfirm).setOnClickListener {

            showMessageDialog(context, R.string.goods_no_storage);
        }
    }

    fun getShoppingCartView(): View {
        val cart: RelativeLayout = findViewById(R.id.rlCartID)
        return cart
    }

    fun setOnClickConfirmBtnListener(listener: OnConfirmClickListener) {
        confirmListener = listener
    }

    /**
     * A count of zero or below hides the badge, while a count of 3 sets the text "3" and shows it.
     */
    fun setShoppingCartCount(count: Int) {
        if (count > 0) {
            findViewById<TextView>(R.id.tvShoppingCartCount).text = count.toString()
            findViewById<TextView>(R.id.tvShoppingCartCount).visible()
        } else {
            findViewById<TextView>(R.id.tvShoppingCartCount).gone()
        }
    }

    fun setTakeOut(takeOut: Boolean) {
        this.takeOut = takeOut
    }

    interface OnConfirmClickListener {
        fun onInfoClick()
        fun onAddToCart()
        fun onTakeOutBuy()
    }

    // Opens the shopping cart once the login check lets the user through
    private object CartClickListener : OnClickListener {
        override fun onClick(v: View?) {
            // The interceptor is built for whichever activity is on top at tap time, and if create
            // returns null no navigation happens.
            LoginInterceptor.create(UserSessionManager.getInstance().getTopActivity())
                ?.intercept {
                    ARouter.getInstance()
                        .build("/shoppingCart/activity/index").navigation()

                }
        }
    }

    companion object {

        /**
         * A null context shows nothing; otherwise it shows a cancelable dialog with the given
         * string and one button that dismisses it.
         */
        fun showMessageDialog(context: Context?, messageId: Int) {
            if (context != null) {
                AlertDialog.Builder(context)
                    .setMessage(context.getResources().getString(messageId))
                    .setCancelable(true)
                    .setPositiveButton(context.getResources().getString(R.string.com_obtaren_shop_ui_good_gooddetailsactivity12)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
                    .show()
            }
        }
    }

}
