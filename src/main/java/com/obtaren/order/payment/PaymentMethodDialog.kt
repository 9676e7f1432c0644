/*
 * Shows a full-width dialog at the bottom of the screen for choosing how to pay for an order, and
 * reports the choice to a PaymentListener. The chosen option lives only in the isSelected flags of
 * the five option rows. Each option's click handler first runs clearSelections and then selects
 * its own row, and the confirm button later reads those flags. The confirm button's label follows
 * the chosen option: it shows the order total, and for cash on delivery it adds the fee unless the
 * bonus already covers it. Zego pay starts selected.
 */
package com.obtaren.order.payment

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.view.gone
import app.common.view.visible
import app.util.NumberFormatUtils
import app.util.ToastUtils
import com.obtaren.app.AppConfig
import com.obtaren.base.BaseDialog
import com.obtaren.order.R

/**
 * totalAmount and cashOnDeliveryFee are Long amounts shown through formatWholeNumber.
 * bonusIncluded and cashOnDeliveryEnabled decide whether the fee row and the cash-on-delivery
 * option appear.
 */
class PaymentMethodDialog(private val activity: Activity,
                          private val totalAmount: Long,
                          private val cashOnDeliveryFee: Long,
                          private val bonusIncluded: Boolean,
                          private val cashOnDeliveryEnabled: Boolean,
                          private val listener: PaymentListener)
    : BaseDialog(activity, R.style.CommonDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_choose_payment_method)
        setupViews()
    }

    private fun setupViews() {
        // All setup, including every click listener, runs inside this block, so if the dialog has
        // no window, none of the rows react to taps.
        window?.let {
            val layoutParams = it.attributes
            layoutParams?.width = AppConfig.screenWidth
            it.attributes = layoutParams
            it.setGravity(Gravity.BOTTOM)

            // The fee row appears only when there is a positive fee that the bonus does not
            // already include; a fee of 0 or an included bonus hides it.
            if (cashOnDeliveryFee > 0 && !bonusIncluded) {
                findViewById<LinearLayout>(R.id.llCashOnDeliveryBonus).visible()
                findViewById<TextView>(R.id.tvCashOnDeliveryBonus).text =
                    "Decrease " + context.getString(R.string.money_ks) + NumberFormatUtils.formatWholeNumber(
                        cashOnDeliveryFee
                    )
            } else {
                findViewById<LinearLayout>(R.id.llCashOnDeliveryBonus).gone()
            }

            // Zego pay is selected by default
            findViewById<LinearLayout>(R.id.llZegoPay).isSelected = true
            // Choosing Zego pay resets the label to the plain total, which undoes the fee added if
            // cash on delivery was chosen before.
            findViewById<LinearLayout>(R.id.llZegoPay).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    clearSelections()
                    findViewById<LinearLayout>(R.id.llZegoPay).isSelected = true
                    findViewById<Button>(R.id.btnConfirmOrder).text =
                        context.getString(R.string.choose_payment_go_pay) + " " + context.getString(
                            R.string.money_ks
                        ) + " " + NumberFormatUtils.formatWholeNumber(totalAmount)
                }
            })

            findViewById<LinearLayout>(R.id.llCashOnDelivery).visibility =
                if (cashOnDeliveryEnabled) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.llCashOnDelivery).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    clearSelections()
                    findViewById<LinearLayout>(R.id.llCashOnDelivery).isSelected = true
                    // This uses the same condition as the fee row. With totalAmount 10000, a fee
                    // of 1500 and no bonus, the label shows 11500; with the bonus included, it
                    // shows 10000.
                    if (cashOnDeliveryFee > 0 && !bonusIncluded) {
                        findViewById<Button>(R.id.btnConfirmOrder).text =
                            context.getString(R.string.choose_payment_confirm_order) + " " + context.getString(
                                R.string.money_ks
                            ) + " " + NumberFormatUtils.formatWholeNumber(totalAmount + cashOnDeliveryFee)
                    } else {
                        findViewById<Button>(R.id.btnConfirmOrder).text =
                            context.getString(R.string.choose_payment_confirm_order) + " " + context.getString(
                                R.string.money_ks
                            ) + " " + NumberFormatUtils.formatWholeNumber(totalAmount)
                    }

                }
            })

            // Selecting this row, like the two rows below it, leaves the button label as the
            // previous choice set it.
            findViewById<LinearLayout>(R.id.llOnePay).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    clearSelections()
                    findViewById<LinearLayout>(R.id.llOnePay).isSelected = true
                }
            })

            findViewById<LinearLayout>(R.id.llMyTelPay).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    clearSelections()
                    findViewById<LinearLayout>(R.id.llMyTelPay).isSelected = true
                }
            })

            findViewById<LinearLayout>(R.id.llMPTMoney).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    clearSelections()
                    findViewById<LinearLayout>(R.id.llMPTMoney).isSelected = true
                }
            })

            findViewById<ImageView>(R.id.ivClose).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    dismiss()
                }
            })

            //default zegopay
            findViewById<Button>(R.id.btnConfirmOrder).text =
                context.getString(R.string.choose_payment_go_pay) + " " + context.getString(
                    R.string.money_ks
                ) + " " + NumberFormatUtils.formatWholeNumber(totalAmount)
            findViewById<Button>(R.id.btnConfirmOrder).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The dialog is dismissed before the listener runs, and Zego pay is checked
                    // before cash on delivery.
                    dismiss()
                    if (findViewById<LinearLayout>(R.id.llZegoPay).isSelected) {
                        listener.onZegoPaySelected()
                    } else if (findViewById<LinearLayout>(R.id.llCashOnDelivery).isSelected) {
                        listener.onCashOnDeliverySelected()
                    } else {
                        ToastUtils.showToast(activity, "not implemented")
                    }
                }

            })
        }
    }

    /**
     * Clears all five rows, so the row selected right after this is the only one the confirm
     * button can find selected.
     */
    private fun clearSelections() {
        findViewById<LinearLayout>(R.id.llZegoPay).isSelected = false
        findViewById<LinearLayout>(R.id.llCashOnDelivery).isSelected = false
        findViewById<LinearLayout>(R.id.llMyTelPay).isSelected = false
        findViewById<LinearLayout>(R.id.llMPTMoney).isSelected = false
        findViewById<LinearLayout>(R.id.llOnePay).isSelected = false
    }

    /**
     * Receives the confirmed choice; each confirm tap calls at most one of these methods, never
     * both.
     */
    interface PaymentListener {
        fun onZegoPaySelected()
        fun onCashOnDeliverySelected()
    }
}
