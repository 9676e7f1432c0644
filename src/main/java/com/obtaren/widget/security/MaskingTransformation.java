/*
 * Displays password text as mask characters, briefly revealing a newly typed character.
 * getTransformation attaches a MaskSpan holding a weak reference to the view as a marker and
 * returns a MaskedCharSequence that reads the live text and substitutes maskChar. onTextChanged
 * puts a MaskRemover span over a single inserted character; the wrapper shows characters under a
 * remover only when the owning transformation is itself attached as a span. Each remover queues
 * itself to remove its own span, and new input or focus loss clears pending removers.
 */
package com.obtaren.widget.security;

import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.GetChars;
import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.text.style.UpdateLayout;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 用于密码输入框替换文字
 */
public class MaskingTransformation implements TransformationMethod, TextWatcher {

    public void beforeTextChanged(CharSequence source, int start, int count,
                                  int after) {
    }

    public void onTextChanged(CharSequence source, int start, int before,
                              int count) {
        // Only Spannable text can carry the marker and remover spans.
        if (!(source instanceof Spannable))
            return;

        Spannable text = (Spannable) source;
        int len = text.length();
        MaskSpan[] spans = text.getSpans(0, len, MaskSpan.class);
        if (spans.length == 0)
            return; // transformation not enabled (or not selected yet)

        // Uses the first MaskSpan whose weak reference still holds a view.
        View v = null;
        for (int i = 0; v == null && i < spans.length; ++i) {
            MaskSpan mask = spans[i];
            v = mask.get();
        }
        if (v == null)
            return; // view was discarded

        // count is the number of characters inserted. Typing "a" gives count 1 and a remover over
        // start..start+1; pasting "abc" clears earlier removers and adds none, so all three stay
        // masked. Deletions (count 0) leave pending removers alone.
        if (count > 0) {
            removeMaskSpans(text); // remove all pending remover spans
            if (count == 1) {
                // hide character instantly
                text.setSpan(new MaskRemover(text, this), //
                        start, start + count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public void afterTextChanged(Editable s) {
    }

    public CharSequence getTransformation(CharSequence s, View view) {
        if (s instanceof Spannable) {
            Spannable text = (Spannable) s;

            // Removes markers from earlier calls so that only the one for the current view
            // remains.
            MaskSpan[] spans = text.getSpans(0, text.length(), MaskSpan.class);
            for (int i = 0; i < spans.length; ++i) {
                MaskSpan mask = spans[i];
                text.removeSpan(mask);
            }

            removeMaskSpans(text);
            // A zero-length POINT_POINT span at 0 covers no characters; it only marks the text for
            // onTextChanged.
            text.setSpan(new MaskSpan(view), 0, 0, Spanned.SPAN_POINT_POINT);
        }

        // The wrapper keeps the reference to s, so its reads follow later edits.
        return new MaskedCharSequence(s);
    }

    public void onFocusChanged(View view, CharSequence sourceText,
                               boolean focused, int direction, Rect previouslyFocusedRect) {
        // Losing focus drops removers so that a revealed character is masked again.
        if (!focused && (sourceText instanceof Spannable))
            removeMaskSpans((Spannable) sourceText);
    }

    private static char maskChar = '\u2022';
    /**
     * Characters inside this object's span range are shown unmasked; when it is not attached,
     * getSpanStart and getSpanEnd return -1, which matches no index.
     */
    static final Object maskSpan = new NoCopySpan.Concrete();

    private static void removeMaskSpans(Spannable s) {
        MaskRemover[] maskRemovers = s
                .getSpans(0, s.length(), MaskRemover.class);
        for (int i = 0; i < maskRemovers.length; ++i) {
            MaskRemover remover = maskRemovers[i];
            s.removeSpan(remover);
        }
    }

    /**
     * The span marks a revealed character and the Runnable removes it; as an UpdateLayout span,
     * adding or removing it triggers relayout, so the character redraws masked.
     */
    private static class MaskRemover extends Handler implements UpdateLayout,
            Runnable {
        private Spannable spannable;
        private MaskingTransformation owner;

        public MaskRemover(Spannable sourceText, MaskingTransformation owner) {
            this.spannable = sourceText;
            this.owner = owner;
            // Posted for the current uptime, so it runs when the handler's queue next reaches it,
            // and the character stays clear only until then.
            postAtTime(this, SystemClock.uptimeMillis());
        }

        public void run() {
            spannable.removeSpan(this);
        }
    }

    private static class MaskedCharSequence implements CharSequence, GetChars {
        private CharSequence source;

        public MaskedCharSequence(CharSequence source) {
            this.source = source;
        }

        public char charAt(int index) {
            if (!(source instanceof Spanned))
                return maskChar;

            Spanned text = (Spanned) source;
            int maskStart = text.getSpanStart(maskSpan);
            int maskEnd = text.getSpanEnd(maskSpan);
            if (index >= maskStart && index < maskEnd)
                return source.charAt(index);

            MaskRemover[] maskRemovers = text.getSpans(0, text.length(),
                    MaskRemover.class);
            for (int i = 0; i < maskRemovers.length; ++i) {
                MaskRemover mhide = maskRemovers[i];
                // A remover whose owner is not attached to the text gives -1 here and is skipped.
                if (text.getSpanStart(mhide.owner) < 0)
                    continue;

                int start = text.getSpanStart(mhide);
                int end = text.getSpanEnd(mhide);
                if (index >= start && index < end)
                    return source.charAt(index);
            }

            return maskChar;
        }

        public int length() {
            return source.length();
        }

        public CharSequence subSequence(int start, int end) {
            // Built through getChars, so the result is masked the same way as charAt; plain source
            // "ab" yields two mask characters.
            char[] buffer = new char[end - start];
            getChars(start, end, buffer, 0);
            return new String(buffer);
        }

        @Override
        public String toString() {
            return subSequence(0, length()).toString();
        }

        public void getChars(int start, int end, char[] buffer, int index) {
            // Copies the raw characters first; the loop below overwrites those that must be
            // hidden.
            TextUtils.getChars(source, start, end, buffer, index);

            boolean spanned = source instanceof Spanned;
            // With -1 defaults the marker range matches nothing, so plain text is masked entirely.
            int maskStart = -1;
            int maskEnd = -1;
            int[] starts = null;
            int[] ends = null;

            if (spanned) {
                Spanned text = (Spanned) source;
                maskStart = text.getSpanStart(maskSpan);
                maskEnd = text.getSpanEnd(maskSpan);

                MaskRemover[] maskRemovers = text.getSpans(0, text.length(),
                        MaskRemover.class);

                // Indexed like maskRemovers; skipped removers keep 0 and 0, an empty range.
                // Example: removers over [3,4) plus one skipped give starts {3,0} and ends {4,0},
                // so only index 3 stays clear.
                starts = new int[maskRemovers.length];
                ends = new int[maskRemovers.length];

                for (int i = 0; i < maskRemovers.length; ++i) {
                    MaskRemover mhide = maskRemovers[i];
                    if (text.getSpanStart(mhide.owner) < 0)
                        continue;

                    starts[i] = text.getSpanStart(mhide);
                    ends[i] = text.getSpanEnd(mhide);
                }
            }

            for (int i = start; i < end; ++i) {
                if (i >= maskStart && i < maskEnd)
                    continue;

                boolean mask = true;
                if (spanned) {
                    for (int j = 0; j < starts.length; ++j) {
                        if (i >= starts[j] && i < ends[j]) {
                            mask = false;
                            break;
                        }
                    }
                }

                if (mask)
                    buffer[i - start + index] = maskChar;
            }
        }
    }

    /**
     * A weak reference keeps the text span from holding the view alive, and NoCopySpan keeps the
     * marker out of copies of the text.
     */
    private static class MaskSpan extends WeakReference<View> implements
            NoCopySpan {
        public MaskSpan(View v) {
            super(v);
        }
    }
}
