/*
 * Holds the user guide settings that UserGuidePrefs saves and loads as fastjson text. It carries
 * the show-guide switch, a rebate-view flag, and a title and URL for each of three cases: not
 * logged in, logged in and rebate operating. The getDisplay... methods pass each stored title
 * through AppUtils.toDisplayText on every call, while the plain getters and setters read and write
 * the raw fields.
 */
package com.obtaren.common.widget.guide.bean;

import app.util.AppUtils;

import com.obtaren.api.bean.BaseApiDataBean;

public class UserGuideBean extends BaseApiDataBean {

    private boolean isShowGuide;
    private String noLoginTitle;
    private String noLoginUrl;
    private String loginTitle;
    private String loginUrl;
    private String rebateOperatingTitle;
    private String rebateOperatingUrl;

    private boolean isRebateOperatingView;

    /**
     * The field is converted on each call rather than when it is set, so setLoginTitle changes
     * what this returns, and the raw value stays available from getLoginTitle.
     */
    public String getDisplayLoginTitle() {
        return AppUtils.toDisplayText(loginTitle);
    }

    public String getDisplayNoLoginTitle() {
        return AppUtils.toDisplayText(noLoginTitle);
    }

    public String getDisplayRebateOperatingTitle() {
        return AppUtils.toDisplayText(rebateOperatingTitle);
    }

    /**
     * The getter and setter keep the "Is" in their names, unlike isRebateOperatingView below. JSON
     * mapping follows these method names, so renaming either one can change how stored guide data
     * is read back.
     */
    public boolean getIsShowGuide() {
        return isShowGuide;
    }

    public void setIsShowGuide(boolean isShowGuide) {
        this.isShowGuide = isShowGuide;
    }

    public String getLoginTitle() {
        return loginTitle;
    }

    public void setLoginTitle(String loginTitle) {
        this.loginTitle = loginTitle;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public String getNoLoginTitle() {
        return noLoginTitle;
    }

    public void setNoLoginTitle(String noLoginTitle) {
        this.noLoginTitle = noLoginTitle;
    }

    public String getNoLoginUrl() {
        return noLoginUrl;
    }

    public void setNoLoginUrl(String noLoginUrl) {
        this.noLoginUrl = noLoginUrl;
    }

    public String getRebateOperatingTitle() {
        return rebateOperatingTitle;
    }

    public void setRebateOperatingTitle(String rebateOperatingTitle) {
        this.rebateOperatingTitle = rebateOperatingTitle;
    }

    public String getRebateOperatingUrl() {
        return rebateOperatingUrl;
    }

    public void setRebateOperatingUrl(String rebateOperatingUrl) {
        this.rebateOperatingUrl = rebateOperatingUrl;
    }

    public boolean isRebateOperatingView() {
        return isRebateOperatingView;
    }

    public void setRebateOperatingView(boolean rebateOperatingView) {
        isRebateOperatingView = rebateOperatingView;
    }
}
