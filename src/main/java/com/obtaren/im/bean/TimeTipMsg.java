package com.obtaren.im.bean;

/** The time shown above a row after a gap. */
public class TimeTipMsg extends Msg {
    public TimeTipMsg(long sendTime) {
        setSendTime(sendTime);
    }

    @Override
    public int getItemType() {
        return ITEM_TYPE_TIME_TIP;
    }
}
