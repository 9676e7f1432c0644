/*
 * Drives a ClearBtnEditText inside a Robolectric activity, finding its inner input and clear icon
 * by id and recording each text change and submit that its listener reports. The test walks one
 * sequence (type, submit with the search action, tap clear, then set a keyword in code), so each
 * assertion depends on the state the steps before it left.
 */
package com.obtaren.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.common.IdRes;

@RunWith(RobolectricTestRunner.class)
public class ClearBtnEditTextTest {

    @Test
    public void typingShowsTheClearButtonClearEmptiesAndTheSearchActionSubmits() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ClearBtnEditText search = new ClearBtnEditText(activity);
        activity.setContentView(search);
        List<String> changes = new ArrayList<>();
        List<String> submits = new ArrayList<>();
        search.setOnSearchEditTextListener(new ClearBtnEditText.OnSearchEditTextListener() {
            @Override public void onSearchTextChanged(String text) { changes.add(text); }
            @Override public void onSearchSubmit(String text) { submits.add(text); }
        });
        EditText input = search.findViewById(IdRes.etSearchText);
        View clear = search.findViewById(IdRes.ivClearInput);
        assertEquals(View.GONE, clear.getVisibility());

        input.setText("milk");
        assertEquals(View.VISIBLE, clear.getVisibility());
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Collections.singletonList("milk"), submits);

        clear.performClick();
        assertEquals("", search.getKeyword());
        assertEquals(View.GONE, clear.getVisibility());
        // Exactly two reports are expected, one for typing "milk" and one for clearing to empty;
        // the submit at the search action adds no change report.
        assertEquals(Arrays.asList("milk", ""), changes);

        // Passing true here is expected to update the text and show the clear button without a
        // change report, so the list below stays at the two entries from before.
        search.setKeyword("tea", true);
        assertEquals(View.VISIBLE, clear.getVisibility());
        assertEquals(Arrays.asList("milk", ""), changes);
    }
}
