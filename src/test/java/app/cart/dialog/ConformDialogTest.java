/*
 * Robolectric test for ConformDialog. It builds three Conform entries that carry only their names
 * and shows the dialog over an AppCompatActivity. It then checks that the RecyclerView has one row
 * per entry, in order. Only the first row's discount icon is visible and the others are INVISIBLE.
 * Finally it checks that the close icon dismisses the dialog.
 */
package app.cart.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.res4.ViewIds;
import com.obtaren.base.BaseApplication;
import com.obtaren.common.bean.Conform;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ConformDialogTest {

    @Test
    public void listsThePromotionsWithTheDiscountIconOnTheFirstRowOnlyAndCloses() {
        List<Conform> conforms = new ArrayList<>();
        for (String name : new String[] {"Save 10 on 100", "Free gift on 50", "Save 5 on 30"}) {
            Conform conform = new Conform();
            conform.setConformName(name);
            conforms.add(conform);
        }
        ConformDialog dialog = new ConformDialog(Robolectric.setupActivity(AppCompatActivity.class), conforms);
        dialog.show();
        // The RecyclerView lays out its rows through messages on the main looper. Idling the
        // looper runs them before getChildCount is read; otherwise the rows may not exist yet.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.findViewById(ViewIds.recyclerView);
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(conforms.get(i).getConformName(),
                    ((TextView) row.findViewById(ViewIds.tvConform)).getText().toString());
            // The expected hidden state is INVISIBLE, which keeps the icon's space. Hiding the
            // icon with GONE would fail this check.
            assertEquals(i == 0 ? View.VISIBLE : View.INVISIBLE,
                    row.findViewById(ViewIds.ivDiscount).getVisibility());
        }

        dialog.findViewById(ViewIds.ivClose).performClick();
        assertFalse(dialog.isShowing());
    }
}
