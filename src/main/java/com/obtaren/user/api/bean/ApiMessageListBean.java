/*
 * Wraps a list of member messages in a BaseApiDataBean, and the list stays null until it is set.
 * Each MemberMessageListBean holds ids, a read state, an add time, the content, a URL, an sn value
 * and a template class and code, all through plain accessors. Only the message content and the
 * template code pass through AppUtils.sanitize when set. Every other field, the URL included, is
 * stored as given.
 */
package com.obtaren.user.api.bean;

import app.util.AppUtils;

import com.obtaren.api.bean.BaseApiDataBean;

import java.util.List;

public class ApiMessageListBean extends BaseApiDataBean {
    private List<MemberMessageListBean> memberMessageList;

    public List<MemberMessageListBean> getMemberMessageList() {
        return memberMessageList;
    }

    public void setMemberMessageList(List<MemberMessageListBean> memberMessageList) {
        this.memberMessageList = memberMessageList;
    }

    public static class MemberMessageListBean {
        /**
         * addTime is kept as the raw string; nothing here parses it.
         */
        private String addTime;
        /**
         * The read state is kept as an int exactly as given, and nothing here checks its value.
         */
        private int isRead;
        private int memberId;
        private String messageContent;
        private int messageId;
        private String messageUrl;
        private String sn;
        private int tplClass;
        private String tplCode;

        public String getAddTime() {
            return addTime;
        }

        public int getIsRead() {
            return isRead;
        }

        public int getMemberId() {
            return memberId;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public int getMessageId() {
            return messageId;
        }

        public String getMessageUrl() {
            return messageUrl;
        }

        public String getSn() {
            return sn;
        }

        public int getTplClass() {
            return tplClass;
        }

        public String getTplCode() {
            return tplCode;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public void setMessageContent(String messageContent) {
            // Content is sanitized on entry, so getMessageContent returns the sanitized form and
            // never the raw input.
            this.messageContent = AppUtils.sanitize(messageContent);
        }

        public void setMessageId(int messageId) {
            this.messageId = messageId;
        }

        public void setMessageUrl(String messageUrl) {
            this.messageUrl = messageUrl;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setTplClass(int tplClass) {
            this.tplClass = tplClass;
        }

        public void setTplCode(String tplCode) {
            this.tplCode = AppUtils.sanitize(tplCode);
        }
    }
}
