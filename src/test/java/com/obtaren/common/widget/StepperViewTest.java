/*
 * Drives StepperView's count. The plus and minus icons step it between 1 and the maximum, and a
 * toast is shown when a step is refused. Text typed into etCount is cleaned and, when the limit
 * flag is set, capped. Every accepted change, tapped or typed, is appended to counts through the
 * listener set in setUp, so the assertions check the whole order of reports.
 */
package com.obtaren.common.widget;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.obtaren.base.BaseApplication;
import com.obtaren.dealer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.StringIds;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class StepperViewTest {
    private AppCompatActivity activity;
    private StepperView stepper;
    private EditText etCount;
    /**
     * Each count reported by the stepper, in order; it is filled by the listener set in setUp.
     */
    private final List<Integer> counts = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        stepper = new StepperView(activity);
        activity.setContentView(stepper);
        etCount = stepper.findViewById(R.id.etCount);
        stepper.setOnCountUpdateListener(counts::add);
    }

    private void click(int id, int times) {
        for (int i = 0; i < times; i++) {
            stepper.findViewById(id).performClick();
        }
    }

    @Test
    public void plusAndMinusStayBetweenOneAndMaxAndTheTypedCountIsReported() {
        // The third argument is the flag that caps typed text at the maximum, as the second test
        // shows.
        stepper.setMaxCount(3, false, true);
        // Starting from 1, the first two taps give 2 and 3. The third is refused with the
        // maximum-stock toast and reports nothing.
        click(R.id.ivPlus, 3);
        assertEquals("3", etCount.getText().toString());
        assertEquals(activity.getString(StringIds.string_the_maximum_stock_of_this_product_has_been_reached),
                ShadowToast.getTextOfLatestToast());

        // Counting down from 3 gives 2 and 1, and the third tap is refused with the at-least-one
        // toast. That leaves counts as [2, 3, 2, 1].
        click(R.id.ivMinus, 3);
        assertEquals("1", etCount.getText().toString());
        assertEquals(activity.getString(StringIds.string_select_at_least_one_item), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(2, 3, 2, 1), counts);

        // Typed text is reported as well, adding 2 to the list.
        etCount.setText("2");
        assertEquals(2, stepper.getCount());
        assertEquals(Arrays.asList(2, 3, 2, 1, 2), counts);
    }

    @Test
    public void typedTextDropsLeadingZerosAndIsCappedAtMaxOnlyWhenLimited() {
        stepper.setMaxCount(50, false, true);
        // "0" becomes "1", and "007" loses its leading zeros and becomes "7".
        etCount.setText("0");
        assertEquals("1", etCount.getText().toString());
        etCount.setText("007");
        assertEquals("7", etCount.getText().toString());
        // With the cap on, 75 is cut to 50, and 50 is what gets reported.
        etCount.setText("75");
        assertEquals("50", etCount.getText().toString());
        assertEquals(50, (int) counts.get(counts.size() - 1));

        // With the third argument false, the typed 75 is kept as it is.
        stepper.setMaxCount(50, false, false);
        etCount.setText("75");
        assertEquals("75", etCount.getText().toString());
        assertEquals(75, stepper.getCount());
    }
}
