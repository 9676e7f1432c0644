/*
 * Launches MainActivity with Robolectric, mostly through the package's launcher intent, and drives
 * its bottom tabs, topic pager, badges, banner and back handling against the server that
 * ShopServerRule holds. tap waits out a delayed press animation before a tab switch is checked.
 * shown reads the fragment manager by a tag made from the tab index, and it treats a hidden tab as
 * absent. Logged-in cases call Home.logIn before the start, and each navigation is checked through
 * the intent that Home.nextIntent reports. The double-tap case registers the test on the default
 * EventBus only around its touches, so events holds just what those touches post.
 */
package com.obtaren.dealer.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obtaren.api.ShopServerRule;
import com.obtaren.category.zegodealer.DealerCategoryFragment;
import com.obtaren.dealer.Home;
import com.obtaren.dealer.R;
import com.obtaren.dealer.ui.main.index.IndexFragment;
import com.obtaren.dealer.ui.message.MessageCenterActivity;
import com.obtaren.order.list.OrderListActivity;
import com.obtaren.scan.ScanActivity;
import com.obtaren.search.index.SearchActivity;
import com.obtaren.shoppingcart.ui.zegodealer.ShoppingCartIndexFragment;
import com.obtaren.topic.TopicActivity;
import com.obtaren.user.ui.index.MineFragment;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.common.event.EventMessage;

/** The home screen as the launcher opens it, against the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFlowTest {
    /**
     * Each test gets its own server from the rule. The retry test replaces shop.server after a
     * restart, so later reads must go through this field rather than a saved reference.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();
    /**
     * Filled by onEvent only while this object is registered on the default EventBus, and only the
     * cart double-tap test registers it.
     */
    private final List<String> events = new ArrayList<>();

    private static ActivityController<MainActivity> launch(Intent intent) {
        // setup() runs the activity through create, start and resume, and visible() then attaches
        // its window, so views can report being shown and can take clicks.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().visible();
    }

    private static MainActivity start() {
        // Uses the launch intent the package manager resolves for the app's own package, so the
        // screen gets what the launcher would send rather than an empty intent.
        return launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())).get();
    }

    /** A tab tapped: its switch runs when the 80 ms press animation ends. */
    private static void tap(MainActivity home, int id) {
        home.findViewById(id).performClick();
        // Idling 100 ms runs past the 80 ms animation. A shorter wait would leave the old tab
        // shown when the assertion runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static Fragment shown(MainActivity home, int tab) {
        // Tab fragments are tagged with their index as text, so tab 2 is found under the tag "2".
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(String.valueOf(tab));
        // A fragment that exists but is hidden counts as not shown. After a switch to tab 3, the
        // home fragment still sits under "0", but this returns null.
        return fragment != null && !fragment.isHidden() ? fragment : null;
    }

    @Test
    public void theStartShowsTheHomeTopicsTheBadgeTheUpdateAndEachTab() {
        // Points the order-list path at OrderListActivity before anything navigates, so the later
        // tap on all orders resolves to that class.
        com.obtaren.robolectric.ScreenStandIn.route("/order/list", OrderListActivity.class);
        Home.logIn(shop.server);
        MainActivity home = start();
        // The pager gets its adapter only once the topics arrive, so the test waits for it before
        // reading page titles.
        ShopServerRule.await(() -> ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter() != null);
        assertTrue(shown(home, 0) instanceof IndexFragment);
        assertEquals("Home", ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter().getPageTitle(0));
        ShopServerRule.await(() -> home.findViewById(R.id.tvCount).getVisibility() == View.VISIBLE);
        assertEquals("3", ((TextView) home.findViewById(R.id.tvCount)).getText().toString());
        // The dialog shows up on its own some time after the start, so the test waits for it
        // instead of expecting it at once.
        ShopServerRule.await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        tap(home, R.id.llCategory);
        assertTrue(shown(home, 1) instanceof DealerCategoryFragment);
        tap(home, R.id.rlShoppingCart);
        assertTrue(shown(home, 2) instanceof ShoppingCartIndexFragment);
        tap(home, R.id.rlMine);
        assertTrue(shown(home, 3) instanceof MineFragment);
        assertNull(shown(home, 0));
        // The all-orders entry lives in the mine tab's own view, so it is looked up there and not
        // in the activity.
        shown(home, 3).requireView().findViewById(R.id.llAllOrder).performClick();
        assertEquals(OrderListActivity.class.getName(), Home.nextIntent().getComponent().getClassName());
    }

    @Test
    public void withTheServerStoppedTheHomeOffersARetryThatLoadsTheTopicsOnceItIsBack() {
        // With the server down, the first topic request fails, which brings up the fail view with
        // its refresh entry.
        shop.server.stop();
        MainActivity home = start();
        // The fail view is looked up on every poll and may not exist before the failure, hence the
        // null check.
        ShopServerRule.await(() -> home.findViewById(R.id.requestFailView) != null && home.findViewById(R.id.requestFailView).isShown());
        // restart hands back the server to use from here on, so it is stored back into the rule's
        // field.
        shop.server = shop.server.restart();
        home.findViewById(R.id.llRefresh).performClick();
        ShopServerRule.await(() -> ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter() != null);
        assertFalse(home.findViewById(R.id.requestFailView).isShown());
    }

    @Test
    public void loggedOutTheCartTabAsksForLoginAndBackTwiceLeaves() {
        // There is no Home.logIn here, so the member starts logged out.
        MainActivity home = start();
        tap(home, R.id.rlShoppingCart);
        // A logged-out tap on the cart opens a login screen instead of switching tabs, so tab 2 is
        // never shown.
        assertTrue(Home.nextIntent().getComponent().getClassName().contains("Login"));
        assertNull(shown(home, 2));

        ShopServerRule.await(() -> ShadowDialog.getLatestDialog() != null);
        // The dialog is closed first so that the back presses reach the activity itself.
        ShadowDialog.getLatestDialog().dismiss();
        // The first back press only warns with a toast. The second press finishes the activity.
        home.onBackPressed();
        assertEquals("Press back again to leave", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theIndexExtraPicksTheTabAtStartAndOnANewIntent() {
        ActivityController<MainActivity> controller = launch(new Intent().putExtra("index", 1));
        // The same 100 ms that tap uses lets the delayed switch to the starting index run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(shown(controller.get(), 1) instanceof DealerCategoryFragment);
        // newIntent delivers a second index to the running activity, which moves it to the mine
        // tab without a restart.
        controller.newIntent(new Intent().putExtra("index", 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(controller.get(), 3) instanceof MineFragment);
    }

    @Test
    public void theHomeTabShowsTheUnreadCountAndOpensSearchMessagesAndScan() {
        com.obtaren.robolectric.ScreenStandIn.route("/search/index", SearchActivity.class);
        Home.logIn(shop.server);
        MainActivity home = start();
        ShopServerRule.await(() -> home.findViewById(R.id.tvMsgCount).getVisibility() == View.VISIBLE);
        assertEquals("2", ((TextView) home.findViewById(R.id.tvMsgCount)).getText().toString());

        // Search and messages sit in the activity's layout, while the scan button is inside the
        // home fragment's own view.
        home.findViewById(R.id.llSearch).performClick();
        assertEquals(SearchActivity.class.getName(), Home.nextIntent().getComponent().getClassName());
        home.findViewById(R.id.llMessage).performClick();
        assertEquals(MessageCenterActivity.class.getName(), Home.nextIntent().getComponent().getClassName());
        shown(home, 0).requireView().findViewById(R.id.ivScan).performClick();
        assertEquals(ScanActivity.class.getName(), Home.nextIntent().getComponent().getClassName());

        // The home topic's first banner slide opens its special topic.
        ShopServerRule.await(() -> banner(home.getWindow().getDecorView()) != null);
        // The first slide is the banner's first child, and clicking it opens the topic screen.
        banner(home.getWindow().getDecorView()).getChildAt(0).performClick();
        assertEquals(TopicActivity.class.getName(), Home.nextIntent().getComponent().getClassName());
    }

    /**
     * Walks the view tree depth first and returns the first Banner that already holds a slide. An
     * empty Banner is passed over, so the await above keeps polling until slides are bound.
     */
    private static Banner banner(View view) {
        if (view instanceof Banner && ((Banner) view).getChildCount() > 0) {
            return (Banner) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Banner found = banner(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Subscribe
    public void onEvent(EventMessage event) {
        // Records the name of each EventMessage posted while the test is registered.
        events.add(event.getEventName());
    }

    @Test
    public void aDoubleTapOnTheShownCartTabScrollsTheCartToTop() {
        Home.logIn(shop.server);
        MainActivity home = start();
        tap(home, R.id.rlShoppingCart);
        // The overlay belongs to the cart tab, and the assertion below checks it is visible before
        // any touch.
        View overlay = home.findViewById(R.id.shoppingCartDoubleClickView);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Registering after the tab switch keeps events posted during the switch out of the list.
        EventBus.getDefault().register(this);
        try {
            for (int i = 0; i < 2; i++) {
                // The two downs share the same zero timestamps, so they count as one quick double
                // tap. The expected list holds one name, so the pair must post the scroll event
                // exactly once.
                overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            }
        } finally {
            // Unregistering in finally keeps the test object off the shared bus even when a
            // dispatch throws.
            EventBus.getDefault().unregister(this);
        }
        assertEquals(List.of("EVENT_SHOPPING_CART_SCROLL_TOP"), events);
    }
}
