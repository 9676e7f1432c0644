package com.obtaren.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obtaren.api.ShopServerRule;
import com.obtaren.robolectric.ScreenStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The flash sales screen, opened by its route, against the shop stand-in's sessions. */
@RunWith(RobolectricTestRunner.class)
public class FlashSalesActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * Waits until a route or click has recorded a started activity, then removes and returns it,
     * so the next call sees the following start.
     */
    private static Intent nextScreen() {
        ShopServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Activity open() {
        // Registers /goods/detail with ScreenStandIn before navigating, so the later click on a
        // goods row yields an intent that nextScreen can catch.
        ScreenStandIn.route("/goods/detail");
        // The route only records an intent; buildActivity then starts the screen from that intent
        // and makes it visible.
        ARouter.getInstance().build("/act/index").navigation();
        return Robolectric.buildActivity(FlashSalesActivity.class, nextScreen()).setup().visible().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RecyclerView goods(Activity screen) {
        return screen.findViewById(R.id.rvGoodsList);
    }

    @Test
    public void theRunningSessionShowsItsGoodsPageByPage() {
        Activity screen = open();
        RecyclerView sessions = screen.findViewById(R.id.rvFlashSalesSession);
        // Waits until the goods adapter exists and all three session rows are laid out.
        ShopServerRule.await(() -> goods(screen).getAdapter() != null && sessions.getChildCount() == 3);
        assertEquals("On sale now", text(sessions.getChildAt(1), R.id.tvSessionTip));
        assertEquals("Ends in", text(screen.getWindow().getDecorView(), R.id.tvTip));
        assertEquals(20, goods(screen).getAdapter().getItemCount() - 1); // and the load-more row

        // Scrolling to the load-more row fetches the next page, and the item count grows from 21
        // to 23.
        goods(screen).scrollToPosition(20);
        ShopServerRule.await(() -> goods(screen).getAdapter().getItemCount() == 23);
        goods(screen).scrollToPosition(0);
        // Idling lays the rows out again after the scroll back, so child 0 is the first goods row.
        shadowOf(Looper.getMainLooper()).idle();
        View first = goods(screen).getChildAt(0);
        assertEquals("Sunflower oil 1 L", text(first, R.id.tvGoodName));
        assertEquals("Buy now", text(first, R.id.tvBuyNow));
        first.performClick();
        // The goods row passes its commonId, 3001 here, to the detail route.
        assertEquals("3001", nextScreen().getStringExtra("commonId"));
    }

    @Test
    public void eachSessionTellsItsState() {
        Activity screen = open();
        RecyclerView sessions = screen.findViewById(R.id.rvFlashSalesSession);
        ShopServerRule.await(() -> goods(screen).getAdapter() != null && sessions.getChildCount() == 3);
        // The running one counts down to its end: 2 h from 30 min before the start, so 01:29:xx.
        assertEquals("01", text(screen.getWindow().getDecorView(), R.id.tvHour));
        assertEquals("29", text(screen.getWindow().getDecorView(), R.id.tvMinute));

        // Taps the upcoming session; the tip turns to Starts in and the countdown keeps running.
        sessions.getChildAt(2).findViewById(R.id.llBackground).performClick();
        ShopServerRule.await(() -> "Starts in".equals(text(screen.getWindow().getDecorView(), R.id.tvTip)));
        assertEquals("01", text(screen.getWindow().getDecorView(), R.id.tvHour));

        sessions.getChildAt(0).findViewById(R.id.llBackground).performClick();
        ShopServerRule.await(() -> "Ended".equals(text(screen.getWindow().getDecorView(), R.id.tvTip)));
        // An ended session hides the countdown.
        assertEquals(View.GONE, screen.findViewById(R.id.llCountDown).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        View ended = goods(screen).getChildAt(0);
        // Goods of an ended session hide the buy button but still show their price, ending in
        // 1,000.
        assertEquals(View.GONE, ended.findViewById(R.id.tvBuyNow).getVisibility());
        assertTrue(text(ended, R.id.tvGoodPrice).endsWith("1,000"));
    }
}
