/*
 * A click listener that ignores every click; once set on a view, it makes the view clickable so
 * taps stop there.
 */
package com.obtaren.shoppingcart.widget

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) = Unit
}
