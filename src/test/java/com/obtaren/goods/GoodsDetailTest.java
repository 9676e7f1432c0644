/*
 * Drives GoodsDetailActivity under Robolectric against the server held by ShopServerRule. It opens
 * the screen from an intent carrying a commonId or from a view link, then waits until the loaded
 * details show. It checks which screen is started next and what the server recorded. Helpers build
 * and open the intent, search the decor view for shown text, and step the main looper while
 * waiting. nextScreen reads the application's queue of started activities.
 */
package com.obtaren.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obtaren.api.ShopServerRule;
import com.obtaren.dealer.R;
import com.obtaren.goods.ui.detail.GoodsDetailActivity;
import com.obtaren.pay.ui.PayDialogActivity;
import com.obtaren.robolectric.ScreenStandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;


/** The goods detail as the lists open it (/goods/detail with a commonId), against the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    /**
     * A new rule instance per test; the tests read and clear its server.state lists (cartLines,
     * orders) to see what the screen sent.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void logIn() {
        // Maps "/im/cs" to ScreenStandIn before any screen opens; the first test expects the chat
        // click to start that class.
        ScreenStandIn.route("/im/cs");
        ShopServerRule.logIn(shop.server);
    }

    static GoodsDetailActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume, so its loading has begun
        // when this returns.
        return Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
    }

    static Intent detail(String commonId) {
        return new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("commonId", commonId);
    }

    static Intent nextScreen() {
        // Peeking waits without consuming the intent; the get below then removes it, so a later
        // call sees the following start.
        ShopServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Whether a shown text view of the tree holds the text. */
    static boolean shows(View view, String text) {
        // isShown is false for views that are gone or sit under a hidden parent, so text on an
        // unshown tab page does not count.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        // Depth-first search; the first match anywhere below ends it.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the main looper a frame at a time (the tabs' pager lays its pages out) until done holds. */
    static void await(java.util.function.BooleanSupplier done) {
        ShopServerRule.await(() -> {
            // Each check first advances the main looper by 16 ms, so the looper only moves forward
            // while ShopServerRule.await keeps asking.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return done.getAsBoolean();
        });
    }

    static View root(GoodsDetailActivity screen) {
        return screen.getWindow().getDecorView();
    }

    @Test
    public void normalGoodsShowNamePriceAndAddTheChosenSkuToTheCartAndOpenTheChat() {
        // Emptied first so that get(0) below is the line this test adds.
        shop.server.state.cartLines.clear();
        GoodsDetailActivity screen = open(detail("2001"));
        await(() -> shows(root(screen), "Instant noodles 5-pack"));
        // The grouped "3,000" matches the 3000 price that the chat intent carries below.
        assertTrue(shows(root(screen), "3,000"));
        assertTrue(shows(root(screen), "120 sold"));

        screen.findViewById(R.id.imID).performClick();
        Intent chat = nextScreen();
        assertEquals(ScreenStandIn.class.getName(), chat.getComponent().getClassName());
        assertEquals("2001", chat.getStringExtra("commonId"));
        assertEquals(3000L, chat.getLongExtra("goodsPrice", 0));

        // Two SKUs (beef is out of stock): the spec dialog opens on chicken, its confirm adds it.
        screen.findViewById(R.id.llConfirm).performClick();
        // The dialog just shown; its own llConfirm is a different view from the screen's llConfirm
        // clicked above.
        Dialog spec = ShadowDialog.getLatestDialog();
        spec.findViewById(R.id.llConfirm).performClick();
        // Lets the work posted by the confirm click run before the server's cart lines are polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        ShopServerRule.await(() -> !shop.server.state.cartLines.isEmpty());
        JSONObject line = shop.server.state.cartLines.get(0);
        assertEquals("6001", line.getString("skuId"));
        assertEquals(1, line.getIntValue("count"));
        // The cart badge updates only after the add succeeds, so it is awaited rather than
        // asserted at once.
        await(() -> "1".equals(((TextView) screen.findViewById(R.id.tvShoppingCartCount)).getText().toString()));
    }

    @Test
    public void aViewLinkOfExpiredGoodsShowsTheExpiredView() {
        // The id travels as a query parameter instead of an extra; setClass sends the link
        // straight to the activity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zegoshop://goods/detail?commonId=2002"));
        link.setClass(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        GoodsDetailActivity screen = open(link);
        await(() -> shows(root(screen), "This goods is no longer on sale"));
    }

    @Test
    public void cardGoodsBuyCreatesTheOrderAndOpensThePayment() {
        GoodsDetailActivity screen = open(detail("2004"));
        // Both checks are needed: btnConfirm may not exist until the card goods layout shows, and
        // may be disabled until it is ready.
        await(() -> screen.findViewById(R.id.btnConfirm) != null && screen.findViewById(R.id.btnConfirm).isEnabled());
        screen.findViewById(R.id.btnConfirm).performClick();
        assertEquals(PayDialogActivity.class.getName(), nextScreen().getComponent().getClassName());
        // Exactly one order, so the single click created the order once before opening the
        // payment.
        assertEquals(1, shop.server.state.orders.size());
    }
}
