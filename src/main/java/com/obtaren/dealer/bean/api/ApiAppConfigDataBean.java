/*
 * Holds the startup configuration returned by AppService.getAppConfig, as a subclass of the API
 * base bean. It carries two 0/1 switches for account-password login and event statistics, and a
 * download URL for the pay app. It also holds ad data as a raw string, display counts for first-
 * and third-level dealers, a list of mobile operator rules, IM page and socket addresses, and one
 * more URL. The nested SplashData and AdDataContent classes are not held by any field here, so
 * nothing in this class fills them.
 */
package com.obtaren.dealer.bean.api;

import com.obtaren.api.bean.BaseApiDataBean;
import com.obtaren.bean.Operator;

import java.util.List;

public class ApiAppConfigDataBean extends BaseApiDataBean {

    //是否开启账号密码登陆（0:不开启；1:开启）
    private int isOpenAccountLogin = 0;
    //是否开启事件统计（0:不开启；1:开启）
    private int isOpenEventStatistical = 0;
    //pay下载地址
    private String zegopayDowloadAndroidUrl = "";
    /**
     * Kept as an unparsed string, so any structure it holds must be parsed by the reader. It has
     * no initializer and stays null when the response omits it, unlike the download URL, which
     * starts as "".
     */
    private String adData;
    // 一级代理显示的数量
    private int dealerOneLevelDisplayNum = 0;
    // 三级代理显示的数量
    private int dealerThreeLevelDisplayNum = 0;
    //移动规则
    private List<Operator> mobileRules;
    //im链接地址
    private String imUrl;
    //im socket地址
    private String imSocketUrl;
    /**
     * Has no initializer, so it is null unless the response or the setter sets it.
     */
    private String obtarenUrl;

    public String getAdData() {
        return adData;
    }

    /**
     * Both display counts start at 0 on a new instance, so a response that leaves them out yields
     * 0.
     */
    public int getDealerOneLevelDisplayNum() {
        return dealerOneLevelDisplayNum;
    }

    public int getDealerThreeLevelDisplayNum() {
        return dealerThreeLevelDisplayNum;
    }

    /**
     * Both IM addresses have no initializer and are returned as stored, so callers get null when
     * the response leaves them out.
     */
    public String getImSocketUrl() {
        return imSocketUrl;
    }

    public String getImUrl() {
        return imUrl;
    }

    /**
     * Returned as the raw int rather than a boolean. A new instance holds 0, off, so a response
     * without this field leaves the feature off; callers decide how to treat values other than 0
     * and 1.
     */
    public int getIsOpenAccountLogin() {
        return isOpenAccountLogin;
    }

    public int getIsOpenEventStatistical() {
        return isOpenEventStatistical;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean. The
     * result is null if the list was never set.
     */
    public List<Operator> getMobileRules() {
        return mobileRules;
    }

    public String getObtarenUrl() {
        return obtarenUrl;
    }

    /**
     * Starts as "" rather than null, so callers can check for an empty string, unless the setter
     * is later given null.
     */
    public String getZegopayDowloadAndroidUrl() {
        return zegopayDowloadAndroidUrl;
    }

    public void setAdData(String adData) {
        this.adData = adData;
    }

    public void setDealerOneLevelDisplayNum(int dealerOneLevelDisplayNum) {
        this.dealerOneLevelDisplayNum = dealerOneLevelDisplayNum;
    }

    public void setDealerThreeLevelDisplayNum(int dealerThreeLevelDisplayNum) {
        this.dealerThreeLevelDisplayNum = dealerThreeLevelDisplayNum;
    }

    public void setImSocketUrl(String imSocketUrl) {
        this.imSocketUrl = imSocketUrl;
    }

    public void setImUrl(String imUrl) {
        this.imUrl = imUrl;
    }

    public void setIsOpenAccountLogin(int isOpenAccountLogin) {
        this.isOpenAccountLogin = isOpenAccountLogin;
    }

    public void setIsOpenEventStatistical(int isOpenEventStatistical) {
        this.isOpenEventStatistical = isOpenEventStatistical;
    }

    public void setMobileRules(List<Operator> mobileRules) {
        this.mobileRules = mobileRules;
    }

    public void setObtarenUrl(String obtarenUrl) {
        this.obtarenUrl = obtarenUrl;
    }

    public void setZegopayDowloadAndroidUrl(String zegopayDowloadAndroidUrl) {
        this.zegopayDowloadAndroidUrl = zegopayDowloadAndroidUrl;
    }

    /**
     * Groups four independent strings: type, image, data and image URL. No value is checked, and
     * each is null until set.
     */
    public static class SplashData {
        private String type;
        private String image;
        private String data;
        private String imageUrl;

        public String getData() {
            return data;
        }

        public String getImage() {
            return image;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getType() {
            return type;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Every field, including IDs and the sort key, is a String. Numeric values must be parsed
     * before they are compared; compared as text, "10" sorts before "2".
     */
    public static class AdDataContent {
        private String itemId;
        private String itemType;
        private String itemTypeText;
        /**
         * The four client fields (ios, android, wap, wechat) each hold a separate value, so each
         * one can be null independently of the others.
         */
        private String ios;
        private String android;
        private String wap;
        private String wechat;
        private String specialId;
        private String itemData;
        private String itemSort;

        public String getAndroid() {
            return android;
        }

        public String getIos() {
            return ios;
        }

        public String getItemData() {
            return itemData;
        }

        public String getItemId() {
            return itemId;
        }

        public String getItemSort() {
            return itemSort;
        }

        public String getItemType() {
            return itemType;
        }

        public String getItemTypeText() {
            return itemTypeText;
        }

        public String getSpecialId() {
            return specialId;
        }

        public String getWap() {
            return wap;
        }

        public String getWechat() {
            return wechat;
        }

        public void setAndroid(String android) {
            this.android = android;
        }

        public void setIos(String ios) {
            this.ios = ios;
        }

        public void setItemData(String itemData) {
            this.itemData = itemData;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setItemSort(String itemSort) {
            this.itemSort = itemSort;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public void setItemTypeText(String itemTypeText) {
            this.itemTypeText = itemTypeText;
        }

        public void setSpecialId(String specialId) {
            this.specialId = specialId;
        }

        public void setWap(String wap) {
            this.wap = wap;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }
    }

}
