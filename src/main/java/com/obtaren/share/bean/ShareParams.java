/*
 * Holds what a share action sends: title, subtitle, content, link and quote, a list of image URLs,
 * one media URL with its kind, and separate texts for copying and for an SMS body. Every field
 * starts null except mediaType, which starts at 0, equal to MEDIA_TYPE_COMMON, so a caller that
 * never sets it gets the common kind.
 */
package com.obtaren.share.bean;

import java.util.List;

/**
 * What a share sends: the texts for copy and SMS, the link, and the images or media for the
 * platforms.
 */
public class ShareParams {
    /**
     * The two kinds mediaType may hold; setMediaType stores any int without checking it against
     * these.
     */
    public static final int MEDIA_TYPE_COMMON = 0;
    public static final int MEDIA_TYPE_IMAGE = 1;

    private String title;
    private String subTitle;
    private String content;
    private String url;
    private String quote;
    /**
     * Null until set; the setter stores the list it is given.
     */
    private List<String> imageUrlList;
    private int mediaType;
    private String mediaUrl;
    private String copyInfo;
    private String copyLink;
    private String smsBody;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getQuote() {
        return quote;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getCopyInfo() {
        return copyInfo;
    }

    public void setCopyInfo(String copyInfo) {
        this.copyInfo = copyInfo;
    }

    public String getCopyLink() {
        return copyLink;
    }

    public void setCopyLink(String copyLink) {
        this.copyLink = copyLink;
    }

    public String getSmsBody() {
        return smsBody;
    }

    public void setSmsBody(String smsBody) {
        this.smsBody = smsBody;
    }
}
