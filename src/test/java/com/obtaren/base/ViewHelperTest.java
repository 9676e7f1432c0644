/*
 * Checks the screen states of ViewHelper on a BaseActivity. The activity's layout holds a plain
 * content view next to a ContainerLayout that carries the containerLayout id. Loading, empty and
 * error each hide the content and show their own view in the container, and hideLoading brings the
 * content back. A click on the error view's refresh row calls the reload listener and shows
 * loading again.
 */
package com.obtaren.base;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtaren.widget.ContainerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.common.IdRes;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ViewHelperTest {

    @Test
    public void screenStatesHideTheContentUntilTheDataArrivesAndRetryReloads() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        TextView content = new TextView(activity);
        ContainerLayout container = new ContainerLayout(activity);
        container.setId(IdRes.containerLayout);
        root.addView(content);
        root.addView(container);
        activity.setContentView(root);
        ViewHelper helper = activity.getViewHelper();
        int[] reloads = {0};
        // The content view is what each state hides and hideLoading shows again.
        helper.setContentLayout(content);
        helper.setOnReloadListener(() -> reloads[0]++);

        helper.showLoading();
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.VISIBLE, container.getLoadingView().getVisibility());

        helper.hideLoading();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, container.getLoadingView().getVisibility());

        helper.showEmpty(0, "Nothing here", "");
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.VISIBLE, container.findViewById(IdRes.emptyView).getVisibility());

        helper.showError();
        // Showing the error replaces the empty view rather than stacking on it.
        assertEquals(View.GONE, container.findViewById(IdRes.emptyView).getVisibility());
        container.findViewById(IdRes.llRefresh).performClick();
        assertEquals(1, reloads[0]);
        // A retry also switches the container back to its loading view.
        assertEquals(View.VISIBLE, container.getLoadingView().getVisibility());
    }
}
