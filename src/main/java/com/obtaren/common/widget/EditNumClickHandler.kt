package com.obtaren.common.widget

import android.view.View

/**
 * Forwards every click to onEditClick, whichever view was clicked.
 */
internal class EditNumClickHandler(private val listener: StepperView.OnEditClickListener) : View.OnClickListener {
    override fun onClick(v: View) {
        listener.onEditClick()
    }
}
