/*
 * Puts a GlobalLoadMoreView under a BaseQuickAdapter holding two items and checks the footer row
 * across the adapter's load-more states. Attaching the list and idling the looper binds the footer
 * at position 2 (after "a" and "b", with no header or footer layout). That bind moves the status
 * to loading and posts one page request. loadMoreFail and loadMoreEnd then rebind that same row
 * with the fail and end views.
 */
package com.obtaren.widget.loadmore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.common.IdRes;

@RunWith(RobolectricTestRunner.class)
public class GlobalLoadMoreViewTest {

    @Test
    public void footerRowShowsLoadingThenFailThenEnd() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // With no item animator, notifyItemChanged rebinds the existing view holder instead of
        // swapping in a new one, so the footer view fetched below stays the one on screen for the
        // later checks.
        list.setItemAnimator(null);
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(
                android.R.layout.simple_list_item_1, new ArrayList<>(Arrays.asList("a", "b"))) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };
        int[] pages = {0};
        adapter.setLoadMoreView(new GlobalLoadMoreView());
        adapter.setOnLoadMoreListener(() -> pages[0]++, list);
        list.setAdapter(adapter);
        activity.setContentView(list);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofSeconds(1));

        View footer = list.findViewHolderForAdapterPosition(2).itemView;
        // Only one request is made: the adapter sets loading when it asks, and the later binds in
        // the fail or end status skip asking, so the count stays at 1.
        assertEquals(1, pages[0]);
        assertEquals(View.VISIBLE, footer.findViewById(IdRes.loadingImageView).getVisibility());
        adapter.loadMoreFail();
        looper.idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, footer.findViewById(IdRes.llLoadMoreFail).getVisibility());
        adapter.loadMoreEnd();
        looper.idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, footer.findViewById(IdRes.llLoadMoreEnd).getVisibility());
        assertEquals(View.GONE, footer.findViewById(IdRes.llLoadMoreFail).getVisibility());
    }
}
