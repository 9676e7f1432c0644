/*
 * Robolectric test for SingleChooseDialog. Three ChooseItem entries, each a label and a value, are
 * shown as rows in llItems. A tapped row reports its item and dismisses the dialog. Cancel
 * dismisses it and calls the dismiss listener.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.common.R;

@RunWith(RobolectricTestRunner.class)
public class SingleChooseDialogTest {

    @Test
    public void listsTheItemsReportsTheTappedOneAndCancels() {
        // Copied into an ArrayList, so the dialog gets a mutable list rather than List.of's
        // immutable one.
        List<SingleChooseDialog.ChooseItem> items = new ArrayList<>(List.of(
                new SingleChooseDialog.ChooseItem("Newest", "new"),
                new SingleChooseDialog.ChooseItem("Cheapest", "price"),
                new SingleChooseDialog.ChooseItem("Best selling", "sales")));
        List<String> calls = new ArrayList<>();
        SingleChooseDialog dialog = new SingleChooseDialog(Robolectric.setupActivity(AppCompatActivity.class), items);
        dialog.setItemListener(item -> calls.add("chosen " + item.getValue()));
        dialog.setDismissListener(() -> calls.add("dismissed"));
        dialog.show();

        ViewGroup rows = dialog.findViewById(R.id.llItems);
        assertEquals(5, rows.getChildCount()); // three rows, a divider between each two
        assertEquals("Newest", ((TextView) rows.getChildAt(0)).getText().toString());
        // Rows sit at even child indexes 0, 2 and 4, and the dividers at 1 and 3.
        assertEquals("Cheapest", ((TextView) rows.getChildAt(2)).getText().toString());
        assertEquals("Best selling", ((TextView) rows.getChildAt(4)).getText().toString());

        rows.getChildAt(2).performClick();
        assertFalse(dialog.isShowing());
        // Choosing dismisses the dialog without firing the dismiss listener, so only the chosen
        // value is recorded.
        assertEquals(List.of("chosen price"), calls);

        // The same dialog can be shown again after a choice.
        dialog.show();
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("chosen price", "dismissed"), calls);
    }
}
