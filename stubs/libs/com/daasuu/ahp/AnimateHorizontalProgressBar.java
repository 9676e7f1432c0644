/*
 * Stand-in for AnimateHorizontalProgressBar (com.daasuu:animateHorizontalProgressBar, not served):
 * a horizontal progress bar whose setProgressWithAnim moves to the new progress.
 */
package com.daasuu.ahp;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AnimateHorizontalProgressBar extends ProgressBar {
    public AnimateHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setProgressWithAnim(int progress) {
        ObjectAnimator.ofInt(this, "progress", getProgress(), progress).setDuration(300).start();
    }
}
