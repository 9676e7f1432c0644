/*
 * EditText for chat input that owns an EmojiSpanner built from its context and can delete text as
 * a key press would. Every constructor creates the parser, so getEmojiParser does not return null
 * once the view exists.
 */
package com.obtaren.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.obtaren.im.widget.emoji.parser.EmojiSpanner;

public class IMEditText extends AppCompatEditText {

    //表情解析器
    private EmojiSpanner emojiParser;

    public IMEditText(Context context) {
        super(context);
        initEmojiParser();
    }

    public IMEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEmojiParser();
    }

    public IMEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initEmojiParser();
    }

    private void initEmojiParser() {
        emojiParser = new EmojiSpanner(getContext());
    }

    /**
     * 模拟输入器退格
     */
    public void backspace() {
        // Feeding both a down and an up delete event through the view's own key handling edits the
        // text the same way a real delete-key press would.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        KeyEvent event1 = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
        onKeyDown(KeyEvent.KEYCODE_DEL, event);
        onKeyUp(KeyEvent.KEYCODE_DEL, event1);
    }

    public EmojiSpanner getEmojiParser() {
        return emojiParser;
    }
}
