/*
 * ImageSpan that draws an emoji drawable inside text and keeps its source string.
 */
package com.obtaren.im.widget.emoji;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class EmojiSpan extends ImageSpan {
    public EmojiSpan(Drawable b, String source) {
        super(b, source);
    }
}
