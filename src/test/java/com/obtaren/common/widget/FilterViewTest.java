/*
 * Drives FilterView's sort drop list. Tapping the bar opens a PopupWindow whose RecyclerView lists
 * the items passed to setFilter, in that order. Choosing a row shows its title on the bar, reports
 * the item to the listener and closes the popup. The row of the current choice carries a check
 * mark, and choosing that row again reports nothing. The helpers read the latest popup from the
 * application's shadow, so each opening is checked anew.
 */
package com.obtaren.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obtaren.dealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ui.chooser.filter.FilterItem;

@RunWith(RobolectricTestRunner.class)
public class FilterViewTest {
    /**
     * Each item is made from a key and the title that is shown.
     */
    private final FilterItem popular = new FilterItem("popular", "Most popular");
    private final FilterItem newest = new FilterItem("new", "Newest");
    private final FilterItem cheapest = new FilterItem("price", "Lowest price");

    @Test
    public void choosingASortInTheDropListShowsItsTitleReportsItAndClosesTheList() {
        FilterView filter = filterView();
        List<FilterItem> reported = new ArrayList<>();
        filter.setOnSelectFilterItemListener(reported::add);

        RecyclerView list = openDropList(filter);
        // Row 1 is "Newest", matching the order of the list given to setFilter.
        assertEquals("Newest", ((TextView) list.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());
        list.getChildAt(1).performClick();

        assertEquals("Newest", ((TextView) filter.findViewById(R.id.tvFilter)).getText().toString());
        assertEquals(Collections.singletonList(newest), reported);
        // The popup closes only after the main looper runs, so it is idled before isShowing is
        // checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void theDropListMarksTheChosenSortAndChoosingItAgainReportsNothing() {
        FilterView filter = filterView();
        List<FilterItem> reported = new ArrayList<>();
        filter.setOnSelectFilterItemListener(reported::add);

        RecyclerView list = openDropList(filter);
        // Before any choice, the first item is marked as chosen.
        assertEquals(Arrays.asList(true, false, false), marks(list));
        list.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Opening the list again gives a new latest popup whose rows reflect the choice of "Lowest
        // price".
        list = openDropList(filter);
        assertEquals(Arrays.asList(false, false, true), marks(list));
        list.getChildAt(2).performClick();
        // Only the first choice of "Lowest price" was reported; the repeat added nothing.
        assertEquals(Collections.singletonList(cheapest), reported);
    }

    private FilterView filterView() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        FilterView filter = new FilterView(activity);
        activity.setContentView(filter);
        // Three sorts are given, so the list has three rows and marks reads three values.
        filter.setFilter(Arrays.asList(popular, newest, cheapest));
        return filter;
    }

    private static RecyclerView openDropList(FilterView filter) {
        filter.findViewById(R.id.llFilter).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Idling lets the RecyclerView lay out its rows before the callers read its children.
        ShadowLooper.idleMainLooper();
        return popup.getContentView().findViewById(R.id.rvQuestList);
    }

    private static List<Boolean> marks(RecyclerView list) {
        List<Boolean> marks = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A visible ivGou icon marks a row as the chosen one.
            marks.add(list.getChildAt(i).findViewById(R.id.ivGou).getVisibility() == View.VISIBLE);
        }
        return marks;
    }
}
