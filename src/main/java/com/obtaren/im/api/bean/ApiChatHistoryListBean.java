package com.obtaren.im.api.bean;

import com.obtaren.im.bean.Msg;

import java.util.List;

/** A page of the member's chat history; isAutomatik is false while an agent chat is open. */
public class ApiChatHistoryListBean {
    private List<Msg> chatList;
    private boolean isAutomatik;

    public List<Msg> getChatList() {
        return chatList;
    }

    public void setChatList(List<Msg> chatList) {
        this.chatList = chatList;
    }

    public boolean isAutomatik() {
        return isAutomatik;
    }

    public void setAutomatik(boolean automatik) {
        isAutomatik = automatik;
    }
}
