/*
 * Robolectric tests for GoodsTextHelper on a plain TextView. flags() counts the ImageSpans that
 * setGoodsFlag puts in the text before the goods name. The second test checks the dealer-discount
 * label's text and visibility.
 */
package app.common.label

import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoodsTextHelperTest {
    private val view = TextView(RuntimeEnvironment.getApplication())

    /**
     * Gives 0 when the text is not Spanned, as after plain text is set.
     */
    private fun flags() = (view.text as? Spanned)?.let { it.getSpans(0, it.length, ImageSpan::class.java).size } ?: 0

    @Test
    fun goodsFlagsFollowTheDeliveryTimeAndTheTakeAwayStore() {
        // Type 1 with delivery time 1900 adds two flags, and the name stays at the end of the
        // text.
        GoodsTextHelper.setGoodsFlag(view, 1, "1900", "Rice")
        assertEquals(2, flags())
        assertTrue(view.text.endsWith("Rice"))

        GoodsTextHelper.setGoodsFlag(view, 2, "12", "Rice")
        assertEquals(1, flags())

        // With null time and name the result is empty text, not the word null, and no flags.
        GoodsTextHelper.setGoodsFlag(view, 5, null, null)
        assertEquals(0, flags())
        assertEquals("", view.text.toString())
    }

    @Test
    fun dealerDiscountShowsOnlyASaving() {
        // A price of 1000 at 95.0 shows a label ending in 50. At 100.0 nothing is saved and the
        // view is GONE.
        GoodsTextHelper.setDealerDiscountPrice(view, 1000, 95.0)
        assertEquals(View.VISIBLE, view.visibility)
        assertTrue(view.text.endsWith("50"))

        GoodsTextHelper.setDealerDiscountPrice(view, 1000, 100.0)
        assertEquals(View.GONE, view.visibility)
    }
}
