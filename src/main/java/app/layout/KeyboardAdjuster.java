/*
 * Resizes the activity's first content child whenever the window's visible area changes, such as
 * when the soft keyboard opens or closes. attach() builds an instance whose constructor registers
 * a global layout listener, and every layout pass runs adjustContentHeight(). That method measures
 * the visible frame against the root height minus the navigation bar and writes the result into
 * the child's FrameLayout params. previousHeight carries state between passes so the
 * non-full-screen branch only relayouts when the visible height changes.
 */
package app.layout;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.util.AppUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.obtaren.app.AppConfig;

/**
 * 键盘弹出时调整内容区域的高度
 *
 * KeyboardAdjuster.attach(this);
 */

public class KeyboardAdjuster {
    /**
     * Starts at 0, so the first non-full-screen layout pass always applies a size.
     */
    private int previousHeight;

    private View contentView;
    private FrameLayout.LayoutParams contentLayoutParams;
    private Activity activity;

    private KeyboardAdjuster(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        this.activity = activity;
        this.contentView = content.getChildAt(0);

        // The listener stays registered for the life of the view tree; nothing here removes it.
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }
        });
        // The child of android.R.id.content sits in a FrameLayout, so its params can be cast and
        // are changed in place before requestLayout().
        this.contentLayoutParams = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();
    }

    public static KeyboardAdjuster attach(Activity activity) {
        return new KeyboardAdjuster(activity);
    }

    private int getVisibleHeight() {
        Rect userAreaBounds = new Rect();
        this.contentView.getWindowVisibleDisplayFrame(userAreaBounds);
        // Height of the window area not covered by the keyboard or system bars.
        return userAreaBounds.bottom - userAreaBounds.top;
    }

    public void adjustContentHeight() {
        int visibleHeight = getVisibleHeight();
        // In full screen the root size is applied on every pass, without comparing against
        // previousHeight.
        if (AppUtils.isFullScreen(this.activity)) {
            contentLayoutParams.height = this.contentView.getRootView().getHeight();
            contentLayoutParams.width = this.contentView.getRootView().getWidth() - ImmersionBar.getNavigationBarHeight(this.activity);
            contentView.requestLayout();
        } else {

            if (visibleHeight != this.previousHeight) {
                int usableHeight = this.contentView.getRootView().getHeight() - ImmersionBar.getNavigationBarHeight(this.activity);
                int heightDelta = usableHeight - visibleHeight;
                // Example: usable 2000, visible 1200 gives delta 800 > 500, so height 1200;
                // visible 1900 gives delta 100 <= 500, so height stays 2000, treating small gaps
                // as no keyboard.
                if (heightDelta > (usableHeight / 4)) {
                    this.contentLayoutParams.height = usableHeight - heightDelta;
                } else {
                    this.contentLayoutParams.height = usableHeight;
                }

                this.contentLayoutParams.width = AppConfig.contentWidth;
                contentView.requestLayout();
                // Recording the height stops the layout triggered by requestLayout() from resizing
                // again with the same value.
                this.previousHeight = visibleHeight;
            }
        }
    }
}
