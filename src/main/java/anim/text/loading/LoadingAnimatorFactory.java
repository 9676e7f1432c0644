/*
 * Drives a TextView's trailing dots from an int ValueAnimator. start strips any dots already
 * there, so "Loading..." becomes "Loading", and remembers the text. Each frame then appends up to
 * three dots, and stop cancels the animator and puts the remembered text back.
 */
package anim.text.loading;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Animates a "loading" text: the text's trailing dots count 0 to 3 over and over while it runs;
 * stop puts the text back as it was.
 */
public class LoadingAnimatorFactory {

    public static LoadingAnimator create(TextView textView) {
        return new LoadingAnimator(textView);
    }

    public static class LoadingAnimator {
        private final TextView textView;
        private final ValueAnimator animator = ValueAnimator.ofInt(0, 4);
        private CharSequence text;
        private CharSequence original;

        LoadingAnimator(TextView textView) {
            this.textView = textView;
            animator.setDuration(1200);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(a -> {
                // The animated value reaches 4 only at the very end of each 1200 ms pass, so the
                // clamp keeps the dots between 0 and 3.
                int dots = Math.min(3, (Integer) a.getAnimatedValue());
                textView.setText(text + "...".substring(0, dots));
            });
        }

        public void start() {
            // Only the first start records original. A repeated start restarts the pass, but stop
            // still restores the text from before the first start.
            if (!animator.isStarted()) original = textView.getText();
            text = textView.getText().toString().replaceAll("\\.+$", "");
            animator.start();
        }

        public void stop() {
            if (animator.isStarted()) {
                animator.cancel();
                textView.setText(original);
            }
        }
    }
}
