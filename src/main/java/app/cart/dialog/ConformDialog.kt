/*
 * Shows a bottom-anchored dialog that lists Conform items, each row showing its conform name, with
 * the discount icon shown only on the first row. onCreate inflates the layout, sizes the window to
 * full width and part of the screen height, and then calls initViews. initViews gives the
 * constructor's list straight to the adapter and makes the close icon dismiss the dialog.
 */
package app.cart.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.res4.CartLayouts
import app.res4.CartStyles
import app.res4.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obtaren.app.AppConfig
import com.obtaren.common.bean.Conform

class ConformDialog(context: Context, private val conformsList: List<Conform>) :
    Dialog(context, CartStyles.CommonDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val v = LayoutInflater.from(context).inflate(CartLayouts.dialog_shopping_cart_conforms, null)
        setContentView(v)

        // The height is 60% of AppConfig.screenHeight, cut to an Int, so 2000 px gives 1200 px;
        // the window is then pinned to the bottom.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (AppConfig.screenHeight * 0.6).toInt())
        window?.setGravity(Gravity.BOTTOM)

        initViews()
    }

    private fun initViews() {
        val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerView)
        val adapter = ConformAdapter(conformsList)
        recyclerView.adapter = adapter

        val ivClose = findViewById<ImageView>(ViewIds.ivClose)
        ivClose.setOnClickListener { dismiss() }
    }

    private class ConformAdapter internal constructor(conformsList: List<Conform>) :
        BaseQuickAdapter<Conform, BaseViewHolder>(
            CartLayouts.template_shopping_cart_conforms_item,
            conformsList
        ) {
        override fun convert(helper: BaseViewHolder, item: Conform?) {
            // Null items skip binding, so neither the icon visibility nor the text is set for that
            // row.
            if (item != null) {
                // Only adapter position 0 shows the discount icon, so the first Conform in the
                // list is the one marked.
                helper.setVisible(ViewIds.ivDiscount, helper.adapterPosition == 0)
                helper.setText(ViewIds.tvConform, item.getConformName())
            }
        }
    }
}
