/*
 * Robolectric tests for MoreMenu.showDropDown. Each test opens the popup against a bare view in an
 * AppCompatActivity and reads it back as Robolectric's latest PopupWindow. The first test checks
 * the four rows' labels. It then checks that Home, Category and Mine each start the /app/index
 * screen, routed to ScreenStandIn, with their tab index and close the menu. The second test runs
 * the cart row through LoginInterceptor with no provider, a logged-out provider and a logged-in
 * one.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lazyee.login.interceptor.LoginInterceptor;
import com.lazyee.login.interceptor.LoginProvider;
import com.obtaren.base.BaseApplication;
import com.obtaren.dealer.R;
import com.obtaren.robolectric.ScreenStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MoreMenuTest {
    private AppCompatActivity activity;
    private View anchor;

    /**
     * An empty activity whose class the test provider returns, so the started intent can be
     * matched by class name.
     */
    public static class LoginScreen extends Activity {
    }

    @Before
    public void setUp() {
        // Routes /app/index to ScreenStandIn before any navigation, so startedIndexTab can expect
        // that class.
        ScreenStandIn.route("/app/index");
        activity = Robolectric.setupActivity(AppCompatActivity.class);
        anchor = new View(activity);
        // Attaches the anchor to the activity's window, which showing a popup against it requires.
        activity.setContentView(anchor);
    }

    /** The gate's provider is static and has no unset (the real Application sets it once): each test puts back the one it found. */
    private LoginProvider found;

    @Before
    public void clearLoginProvider() {
        // Saves whichever provider an earlier test or the application left, then clears it, so the
        // no-provider case starts from null.
        found = ReflectionHelpers.getStaticField(LoginInterceptor.class, "loginProvider");
        ReflectionHelpers.setStaticField(LoginInterceptor.class, "loginProvider", null);
    }

    @After
    public void restoreLoginProvider() {
        ReflectionHelpers.setStaticField(LoginInterceptor.class, "loginProvider", found);
    }

    @Test
    public void showsTheFourTabsAndHomeCategoryAndMineOpenTheirTabOfTheIndexScreen() {
        // Pairs of row id and label string; the label is the row's first child.
        int[][] labels = {{R.id.llHome, R.string.tab_home}, {R.id.llCategory, R.string.tab_category},
                {R.id.llShoppingCart, R.string.tab_shopping_cart}, {R.id.llMine, R.string.tab_mine}};
        PopupWindow menu = open();
        for (int[] label : labels) {
            ViewGroup row = menu.getContentView().findViewById(label[0]);
            assertTrue(row.isShown());
            assertEquals(activity.getString(label[1]), ((TextView) row.getChildAt(0)).getText().toString());
        }

        // The cart, tab 2, is left out here because it goes through the login gate tested below.
        int[][] tabs = {{R.id.llHome, 0}, {R.id.llCategory, 1}, {R.id.llMine, 3}};
        for (int[] tab : tabs) {
            // A fresh popup is opened for each tab, because a click dismisses the one shown.
            menu = open();
            menu.getContentView().findViewById(tab[0]).performClick();
            assertEquals(tab[1], startedIndexTab());
            assertFalse(menu.isShowing());
        }
    }

    @Test
    public void cartOpensTheLoginScreenUntilTheMemberIsLoggedInAndNothingWithoutALoginProvider() {
        open().getContentView().findViewById(R.id.llShoppingCart).performClick();
        // Without a provider the cart click starts nothing at all, not even the index screen.
        assertNull(shadowOf(app()).getNextStartedActivity());

        boolean[] loggedIn = {false};
        LoginInterceptor.setLoginProvider(new LoginProvider() {
            @Override public boolean isLogin() { return loggedIn[0]; }
            @Override public boolean interceptLogin(Function0<Unit> action) { return false; }
            @Override public Class<? extends Activity> getLoginActivity() { return LoginScreen.class; }
        });
        open().getContentView().findViewById(R.id.llShoppingCart).performClick();
        assertEquals(LoginScreen.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // Exactly one activity starts, the login screen, and the cart tab does not start behind
        // it.
        assertNull(shadowOf(app()).getNextStartedActivity());

        loggedIn[0] = true;
        open().getContentView().findViewById(R.id.llShoppingCart).performClick();
        // Once isLogin returns true, the cart opens tab 2 directly.
        assertEquals(2, startedIndexTab());
    }

    private PopupWindow open() {
        MoreMenu.showDropDown(activity, anchor);
        return shadowOf(app()).getLatestPopupWindow();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The tab of the /app/index screen the last navigation started. */
    private static int startedIndexTab() {
        Intent started = shadowOf(app()).getNextStartedActivity();
        // Every tab click must target ScreenStandIn. The -1 default stands for an intent without
        // an index extra.
        assertEquals(ScreenStandIn.class.getName(), started.getComponent().getClassName());
        return started.getIntExtra("index", -1);
    }
}
