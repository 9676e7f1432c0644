/*
 * One picker cell: a drawable resource id, the text it stands for, and a deletable flag that marks
 * the backspace cell rather than an emoji.
 */
package com.obtaren.im.widget.emoji;

public class Emoji {

    private int resId;
    private String text;
    private boolean deletable = false;

    public Emoji(int resId, String text) {
        this.resId = resId;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public int getResId() {
        return resId;
    }

    public boolean isDeletable() {
        return deletable;
    }
}
