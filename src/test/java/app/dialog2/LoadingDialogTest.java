/*
 * Checks, on Robolectric's paused main looper, that LoadingDialog shows only 200 ms after show,
 * starts the AnimationDrawable in its loading image view, and ignores a second show while one is
 * still pending. It also checks that dismiss during the wait cancels the delayed show. Time moves
 * only through idle, which advances the main looper's clock and runs whatever falls due.
 */
package app.dialog2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.IdRes;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    /**
     * Advances the main looper's clock by millis and runs each posted task that falls due, so a
     * delayed show runs only when the test moves time this far.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void showsAfter200msWithItsAnimationRunningAndIgnoresASecondShowWhilePending() {
        LoadingDialog dialog = new LoadingDialog(Robolectric.setupActivity(AppCompatActivity.class));
        dialog.show();
        idle(100);
        dialog.show(); // pending: must post nothing
        // This makes 100 + 99 = 199 ms since the first show, one short of the delay, so the dialog
        // must still be hidden.
        idle(99);
        assertFalse(dialog.isShowing());
        // The 200th ms falls due here, so the show posted by the first call runs.
        idle(1);
        assertTrue(dialog.isShowing());
        ImageView image = dialog.findViewById(IdRes.loadingImageView);
        assertTrue(((AnimationDrawable) image.getDrawable()).isRunning());

        dialog.dismiss();
        assertFalse(dialog.isShowing());
        dialog.show();
        idle(100); // a post from the ignored second show would show it now
        assertFalse(dialog.isShowing());
        // A full 200 ms has now passed since the show that followed dismiss, so its own post falls
        // due.
        idle(100);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void dismissWhilePendingCancelsTheShow() {
        LoadingDialog dialog = new LoadingDialog(Robolectric.setupActivity(AppCompatActivity.class));
        dialog.show();
        dialog.dismiss();
        idle(200);
        assertFalse(dialog.isShowing());
    }
}
