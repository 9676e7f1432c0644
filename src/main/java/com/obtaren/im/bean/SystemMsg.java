package com.obtaren.im.bean;

/** A notice of the chat itself (agent connected, waiting, errors). */
public class SystemMsg extends Msg {
    @Override
    public int getItemType() {
        return ITEM_TYPE_SYSTEM_MSG;
    }
}
