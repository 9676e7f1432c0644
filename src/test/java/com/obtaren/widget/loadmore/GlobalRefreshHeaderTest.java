/*
 * Hangs a GlobalRefreshHeader on a SmartRefreshLayout around a plain TextView and checks that an
 * automatic refresh calls the listener once and runs the header's frame animation until
 * finishRefresh. The drawable is fetched once before refreshing, so the test expects the header's
 * image to keep the same AnimationDrawable throughout. Any other drawable type fails the cast at
 * once.
 */
package com.obtaren.widget.loadmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.common.IdRes;

@RunWith(RobolectricTestRunner.class)
public class GlobalRefreshHeaderTest {

    @Test
    public void pullToRefreshAnimatesTheHeaderUntilTheRefreshFinishes() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        GlobalRefreshHeader header = new GlobalRefreshHeader(activity);
        layout.setRefreshHeader(header);
        layout.addView(new TextView(activity));
        activity.setContentView(layout);
        int[] refreshes = {0};
        layout.setOnRefreshListener(refreshLayout -> refreshes[0]++);
        AnimationDrawable animation = (AnimationDrawable) ((ImageView) header.findViewById(IdRes.refreshImageView)).getDrawable();

        layout.autoRefresh();
        // The main looper is advanced two seconds so that the layout's posted and animated refresh
        // steps run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, refreshes[0]);
        assertTrue(animation.isRunning());

        layout.finishRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(animation.isRunning());
    }
}
