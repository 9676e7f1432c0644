package com.obtaren.im.bean;

/** A row the member sent. */
public class SenderMsg extends Msg {
    @Override
    public int getItemType() {
        return ITEM_TYPE_SENDER;
    }
}
