// Stand-in for JumpingBeans (not served): appends three dots to a TextView's text, the dots that
// the library animates.
package net.frakbot.jumpingbeans;

import android.widget.TextView;

public final class JumpingBeans {
    private final TextView textView;
    private final CharSequence text;

    private JumpingBeans(TextView textView, CharSequence text) {
        this.textView = textView;
        this.text = text;
    }

    public static Builder with(TextView textView) {
        return new Builder(textView);
    }

    /** Puts the text back as it was before the dots. */
    public void stopJumping() {
        textView.setText(text);
    }

    public static class Builder {
        private final TextView textView;
        private boolean dots;

        Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder appendJumpingDots() {
            dots = true;
            return this;
        }

        public JumpingBeans build() {
            CharSequence text = textView.getText();
            if (dots && !text.toString().endsWith("...")) {
                textView.setText(text + "...");
            }
            return new JumpingBeans(textView, text);
        }
    }
}
