/*
 * Holds one entry of ApiFAQGoodsListBean's consultList as plain fields with matching getters and
 * setters; no field depends on another.
 */
package com.obtaren.user.bean;

import com.obtaren.common.bean.GoodsVo;

/**
 * A question the member asked about goods: the goods, the question, who asked and when, and the
 * reply (consultReplyState 1 when there is one).
 */
public class FAQGoodsBean {
    /**
     * Sits beside goodsCommon; this class does not check that the two name the same goods.
     */
    private String commonId;
    private GoodsVo goodsCommon;
    private String consultContent;
    private String memberName;
    /**
     * Kept as the text the answer gives, not parsed into a date.
     */
    private String addTime;
    /**
     * An int that defaults to 0, so an entry whose state is never set reads as unreplied, since
     * only 1 marks a reply.
     */
    private int consultReplyState;
    /**
     * Null until set; nothing here ties it to consultReplyState.
     */
    private String consultReply;

    public String getCommonId() {
        return commonId;
    }

    public void setCommonId(String commonId) {
        this.commonId = commonId;
    }

    public GoodsVo getGoodsCommon() {
        return goodsCommon;
    }

    public void setGoodsCommon(GoodsVo goodsCommon) {
        this.goodsCommon = goodsCommon;
    }

    public String getConsultContent() {
        return consultContent;
    }

    public void setConsultContent(String consultContent) {
        this.consultContent = consultContent;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public int getConsultReplyState() {
        return consultReplyState;
    }

    public void setConsultReplyState(int consultReplyState) {
        this.consultReplyState = consultReplyState;
    }

    public String getConsultReply() {
        return consultReply;
    }

    public void setConsultReply(String consultReply) {
        this.consultReply = consultReply;
    }
}
