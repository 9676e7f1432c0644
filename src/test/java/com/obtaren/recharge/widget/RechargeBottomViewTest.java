/*
 * Runs the recharge bottom bar inside a bare Robolectric activity. It feeds the bar two vouchers,
 * changes the quantity and unit amount through updateQuantity, and reads the price and voucher
 * labels back. It then opens the voucher sheet with a click and picks its last row.
 */
package com.obtaren.recharge.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtaren.common.bean.Voucher;
import com.obtaren.dealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The top-ups' bottom bar: the voucher an amount reaches, the price it pays, the voucher sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class RechargeBottomViewTest {

    /**
     * Sets only the two fields the bar reads: the amount a top-up must reach and the amount taken
     * off the price.
     */
    private static Voucher voucher(long limit, long price) {
        Voucher v = new Voucher();
        v.setLimitAmount(limit);
        v.setPrice(price);
        return v;
    }

    /**
     * The cast throws if the id names a view that is not a TextView.
     */
    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theFirstVoucherTheAmountReachesIsTakenAndThePriceNeverGoesBelowNothing() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RechargeBottomView bottom = new RechargeBottomView(screen);
        screen.setContentView(bottom);
        // List order matters: 6000 reaches both limits, and the later asserts show that the first
        // voucher in the list (500 off) is taken, not the larger 2000 off.
        bottom.setVoucherList(Arrays.asList(voucher(5000, 500), voucher(1000, 2000)));

        // 1 x 999 = 999 is under both limits (1000 and 5000), so the full amount shows and no
        // voucher applies.
        bottom.updateQuantity(1, 999);
        assertEquals("Ks999 Recharge", text(bottom, R.id.tvRechargePrice));
        assertEquals("No voucher available", text(bottom, R.id.tvVoucherInfo));
        // 2 x 600 = 1200 reaches only the 1000 limit; 1200 - 2000 would be -800, which is shown as
        // Ks0.
        bottom.updateQuantity(2, 600);
        assertEquals("Ks0 Recharge", text(bottom, R.id.tvRechargePrice));
        // 6000 reaches the 5000 voucher first in the list: 6000 - 500 = 5500.
        bottom.updateQuantity(1, 6000);
        assertEquals("Ks5,500 Recharge", text(bottom, R.id.tvRechargePrice));
        // A zero quantity drops the amount from the label entirely.
        bottom.updateQuantity(0, 6000);
        assertEquals("Recharge", text(bottom, R.id.tvRechargePrice));

        bottom.updateQuantity(1, 6000);
        bottom.findViewById(R.id.llVoucher).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rows = sheet.findViewById(R.id.rvList);
        // Lets posted main-looper work run so the sheet's list has an adapter and laid-out
        // children before they are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // Three rows for two vouchers; clicking the third row's check brings back the full price
        // and "Not used", as the next asserts show.
        assertEquals(3, rows.getAdapter().getItemCount());
        rows.getChildAt(2).findViewById(R.id.ivCheck).performClick();
        assertEquals("Ks6,000 Recharge", text(bottom, R.id.tvRechargePrice));
        assertEquals("Not used", text(bottom, R.id.tvVoucherInfo));
    }
}
