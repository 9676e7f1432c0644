package com.obtaren.im.bean;

/**
 * One frame of the chat socket. The app sends its kind as "type"; the server names the kind of a
 * frame it sends "message_type". The kinds are the MSG_TYPE_ values.
 */
public class IMMsg {
    public static final String MSG_TYPE_PING = "ping";
    public static final String MSG_TYPE_NOT_LOGIN = "notLogin";
    public static final String MSG_TYPE_WAIT = "wait";
    public static final String MSG_TYPE_SQUEEZE_OUT = "squeezeOut";
    public static final String MSG_TYPE_CONN = "conn";
    public static final String MSG_TYPE_RELINK_MESSAGE = "relinkMessage";
    public static final String MSG_TYPE_HELLO_MESSAGE = "helloMessage";
    public static final String MSG_TYPE_QUESTION_MESSAGE = "questionMessage";
    public static final String MSG_TYPE_CHAT_NESSAGE = "chatMessage";
    public static final String MSG_TYPE_SHOW_RELATED_INFO = "showRelatedInfo";

    private String type;
    private String message_type;
    private Msg data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public Msg getData() {
        return data;
    }

    public void setData(Msg data) {
        this.data = data;
    }
}
