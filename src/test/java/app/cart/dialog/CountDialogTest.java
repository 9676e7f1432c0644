/*
 * Robolectric tests for CountDialog, the quantity picker. Most tests build the dialog through
 * dialog(), which passes a stock of 10 to setStockInfo(count, stock, maxCount) and adds a listener
 * that records confirm and cancel into calls. The tests press plus, minus, sure and cancel and
 * type into the count field. They then read back the field, the latest toast and calls to check
 * the limits: at least 1, at most the stock, and at most the per-order limit.
 */
package app.cart.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.res4.StringResources;
import app.res4.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class CountDialogTest {
    private AppCompatActivity activity;
    /**
     * JUnit makes a new instance for each test method, so calls starts empty in every test. Both
     * dialogs made within one test record into the same list.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(AppCompatActivity.class);
    }

    /** A shown dialog with stock 10 and a per-order limit of maxCount (0: none), at count. */
    private CountDialog dialog(int count, int maxCount) {
        CountDialog dialog = new CountDialog(activity, "Change the count");
        dialog.setStockInfo(count, 10, maxCount);
        dialog.setListener(new CountDialog.CountListener() {
            @Override public void onConfirm(int c) { calls.add("confirm " + c); }
            @Override public void onCancel() { calls.add("cancel"); }
        });
        dialog.show();
        return dialog;
    }

    private static String count(CountDialog dialog) {
        return ((EditText) dialog.findViewById(ViewIds.etCount)).getText().toString();
    }

    private static void type(CountDialog dialog, String text) {
        ((EditText) dialog.findViewById(ViewIds.etCount)).setText(text);
    }

    @Test
    public void editsTheCountAndReturnsItToTheListener() {
        CountDialog dialog = dialog(2, 0);
        assertEquals("Change the count", ((TextView) dialog.findViewById(ViewIds.tvMsg)).getText().toString());
        // The stock label is the kuCun text followed by the stock, with no space between them, all
        // in parentheses.
        assertEquals("(" + activity.getString(StringResources.kuCun) + "10)",
                ((TextView) dialog.findViewById(ViewIds.tvKuCun)).getText().toString());
        assertEquals("2", count(dialog));

        // Worked count: 2, plus 1 is 3, plus 1 is 4, minus 1 is 3.
        dialog.findViewById(ViewIds.btnAppCommonAdd).performClick();
        dialog.findViewById(ViewIds.btnAppCommonAdd).performClick();
        dialog.findViewById(ViewIds.btnAppCommonMinus).performClick();
        assertEquals("3", count(dialog));
        dialog.findViewById(ViewIds.btnSure).performClick();
        dialog.findViewById(ViewIds.btnCancel).performClick();
        // Sure passes the field's value, 3. Each click reports once, in click order.
        assertEquals(List.of("confirm 3", "cancel"), calls);
    }

    @Test
    public void stepperStopsAtOneAtStockAndAtTheMaxWithAToast() {
        CountDialog dialog = dialog(1, 0);
        // Minus at 1 leaves 1; this is the lower bound.
        dialog.findViewById(ViewIds.btnAppCommonMinus).performClick();
        assertEquals("1", count(dialog));
        type(dialog, "");
        // Plus on an empty field gives 1, so empty text must not throw when it is read as a
        // number.
        dialog.findViewById(ViewIds.btnAppCommonAdd).performClick();
        assertEquals("1", count(dialog));

        type(dialog, "10");
        // At the stock of 10 with no limit (maxCount 0), plus stays at 10 and shows no toast.
        dialog.findViewById(ViewIds.btnAppCommonAdd).performClick();
        assertEquals("10", count(dialog));
        assertNull(ShadowToast.getLatestToast());

        // Here the limit of 5 equals the count, so plus is refused and the limit toast is shown.
        dialog = dialog(5, 5);
        dialog.findViewById(ViewIds.btnAppCommonAdd).performClick();
        assertEquals("5", count(dialog));
        String toast = ShadowToast.getTextOfLatestToast();
        assertEquals(activity.getString(StringResources.actMaxNum, "5"), toast);
        // Checks that the limit really appears in the toast text, not only that both sides format
        // the same string the same way.
        assertTrue(toast.contains("5"));
    }

    @Test
    public void typedCountIsClampedToStockAndZeroBecomesOne() {
        CountDialog dialog = dialog(1, 0);
        // Typed text is clamped as soon as it is set: 11 is above the stock and becomes 10.
        type(dialog, "11");
        assertEquals("10", count(dialog));
        // 99999999999 is too large for an int. It must not crash the read and still ends at the
        // stock, 10.
        type(dialog, "99999999999");
        assertEquals("10", count(dialog));
        // A typed 0 is raised to the minimum of 1.
        type(dialog, "0");
        assertEquals("1", count(dialog));
    }

    @Test
    public void aSoldOutItemOpensWithACountOfZero() {
        CountDialog dialog = new CountDialog(activity, "Change the count");
        // No show() here; setStockInfo alone fills the field. A stock of 0 gives a count of 0 even
        // though 1 was asked for, the one case below the minimum.
        dialog.setStockInfo(1, 0, 0);
        assertEquals("0", count(dialog));
    }

    @Test
    public void sureRefusesACountAboveTheMaxOrOfZero() {
        CountDialog dialog = dialog(1, 5);
        type(dialog, "8");
        // Sure with 8, which is over the limit of 5, puts 5 back in the field, shows the limit
        // toast and calls nothing.
        dialog.findViewById(ViewIds.btnSure).performClick();
        assertEquals("5", count(dialog));
        assertEquals(activity.getString(StringResources.actMaxNum, "5"), ShadowToast.getTextOfLatestToast());

        // Unlike 0, the text 00 is not raised to 1 while typing, as the empty calls list below
        // shows. Sure therefore meets a count of zero and refuses it with its own toast.
        type(dialog, "00");
        dialog.findViewById(ViewIds.btnSure).performClick();
        assertEquals(activity.getString(StringResources.com_obtaren_shop_ui_home_cartshowfragment3),
                ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), calls);
    }
}
