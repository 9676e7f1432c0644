/*
 * Carries one chat message, both as parsed from the server and as built by ChatSocket for sending,
 * and serves as a list item through MultiItemEntity. Sender, recipient, agent and content fields
 * are plain properties. Two fields are derived: displayContent from content through
 * AppUtils.toDisplayText, and formatTime from sendTime through DateUtils.formatDate. Every time
 * setter stores milliseconds in sendTime and then refreshes formatTime, so the two always agree
 * after any of them runs.
 */
package com.obtaren.im.bean;

import app.util.AppUtils;
import app.util.DateUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Msg implements MultiItemEntity {
    private String from_id;
    private String from_token;
    private String from_avatar;

    private String to_id;
    private String to_name;

    /**
     * Defaults to TYPE_TEXT and takes the TYPE_ values; the ITEM_TYPE_ constants reuse the numbers
     * 1 to 4, so the two sets must not be mixed.
     */
    private int msgType = TYPE_TEXT;

    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_GOODS = 3;
    public static final int TYPE_FAQ = 4;

    public static final int ITEM_TYPE_SENDER = 1;    //item：消息发送方
    public static final int ITEM_TYPE_RECEIVER = 2;    //item：消息接收方
    public static final int ITEM_TYPE_SYSTEM_MSG = 3;    //ITEM: 系统提示消息
    public static final int ITEM_TYPE_TIME_TIP = 4;    //ITEM: 时间间隔提示

    private String id;
    private String name;

    private String formatTime;
    private long sendTime;

    private String type;
    private String content;
    private String displayContent;

    private String avatar;
    private String commonId;

    private String code;
    private String error;

    private String form_name;

    private String kf_id;
    private String kf_name;

    private String imageUrl;
    /**
     * Start at 0 until the setters are called; nothing in this class derives them from imageUrl.
     */
    private int chatImageWidth = 0;
    private int chatImageHeight = 0;

    /**
     * Private so that formatTime only changes together with sendTime; the empty pattern string is
     * passed to DateUtils as is.
     */
    private void setFormatTime(long time) {
        this.formatTime = DateUtils.formatDate(time, "");
    }

    /**
     * Takes seconds, as the multiply shows: 5 becomes 5000 ms in sendTime, which is then
     * formatted.
     */
    public void setTime_line(long time_line) {
        this.sendTime = time_line * 1000;
        setFormatTime(this.sendTime);
    }

    /**
     * The argument is not read: sendTime becomes the current clock time in milliseconds, and
     * formatTime follows it.
     */
    public void setTime(String time) {
        sendTime = System.currentTimeMillis();
        setFormatTime(sendTime);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setForm_name(String form_name) {
        this.form_name = form_name;
    }

    /**
     * Returns 0 whatever the message holds, so every Msg reports the same item type to the
     * adapter.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCode() {
        return code;
    }

    public String getCommonId() {
        return commonId;
    }

    public String getContent() {
        return content;
    }

    public String getDisplayContent() {
        return displayContent;
    }

    public String getError() {
        return error;
    }

    public String getForm_name() {
        return form_name;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public String getFrom_avatar() {
        return from_avatar;
    }

    public String getFrom_id() {
        return from_id;
    }

    public String getFrom_token() {
        return from_token;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getKf_id() {
        return kf_id;
    }

    public String getKf_name() {
        return kf_name;
    }

    public String getName() {
        return name;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getTo_id() {
        return to_id;
    }

    public String getTo_name() {
        return to_name;
    }

    public String getType() {
        return type;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getChatImageWidth() {
        return chatImageWidth;
    }

    public int getChatImageHeight() {
        return chatImageHeight;
    }

    public void setChatImageWidth(int chatImageWidth) {
        this.chatImageWidth = chatImageWidth;
    }

    public void setChatImageHeight(int chatImageHeight) {
        this.chatImageHeight = chatImageHeight;
    }


    /**
     * Converts its argument; setContent passes the raw content here, so calling this with text
     * that is already converted converts it twice.
     */
    public void setDisplayContent(String displayContent) {
        this.displayContent = AppUtils.toDisplayText(displayContent);
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public void setFrom_token(String from_token) {
        this.from_token = from_token;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setKf_id(String kf_id) {
        this.kf_id = kf_id;
    }

    public void setKf_name(String kf_name) {
        this.kf_name = kf_name;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setName(String name) {
        this.name = name;
    }

    //Sets the content as is, without converting it for display
    public void justSetContent(String content) {
        // ChatSocket uses this for outgoing chat text and for goods or order JSON, so the
        // serialized payload is exactly what was passed in.
        this.content = content;
        this.displayContent = content;
    }

    /**
     * Use this for incoming text: content keeps the raw value and displayContent gets the
     * converted form.
     */
    public void setContent(String content) {
        this.content = content;

        setDisplayContent(content);
    }

    /**
     * Expects milliseconds, unlike setTime_line, which takes seconds.
     */
    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;

        setFormatTime(this.sendTime);
    }

    public void setTo_id(String to_id) {
        this.to_id = to_id;
    }

    public void setTo_name(String to_name) {
        this.to_name = to_name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCommonId(String commonId) {
        this.commonId = commonId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFrom_avatar(String from_avatar) {
        this.from_avatar = from_avatar;
    }
}
