/*
 * Checks that a ContainerLayout moves between its loading, empty and request-fail states, and that
 * tapping retry calls the reload listener and returns to loading. A newly built container is
 * expected to show its loading view before any state is set.
 */
package com.obtaren.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.IdRes;

@RunWith(RobolectricTestRunner.class)
public class ContainerLayoutTest {

    @Test
    public void showsLoadingEmptyAndRequestFailStatesAndReloads() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        ContainerLayout container = new ContainerLayout(activity);
        activity.setContentView(container);
        assertEquals(View.VISIBLE, container.getLoadingView().getVisibility());

        container.showEmpty(0, "No orders", "Orders you place show here");
        assertEquals(View.GONE, container.getLoadingView().getVisibility());
        assertEquals("No orders", ((TextView) container.findViewById(IdRes.tvEmptyTitle)).getText().toString());
        assertEquals(View.VISIBLE, container.findViewById(IdRes.emptyView).getVisibility());

        // A one-element array lets the lambda below count calls, since Java lambdas can only
        // capture effectively final locals.
        int[] reloads = {0};
        container.setOnClickReLoadBtnListener(() -> reloads[0]++);
        container.showRequestFail();
        assertEquals(View.GONE, container.findViewById(IdRes.emptyView).getVisibility());
        View retry = container.findViewById(IdRes.llRefresh);
        // isShown is true only if the view and every ancestor are visible, so this also proves
        // that the views enclosing the retry row are shown.
        assertTrue(retry.isShown());

        retry.performClick();
        assertEquals(1, reloads[0]);
        assertEquals(View.VISIBLE, container.getLoadingView().getVisibility());
    }
}
