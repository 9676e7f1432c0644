/*
 * Carries a payment result between Android components as a Parcelable: a jump type and jump app
 * type, a balance, a code and message, two pay links and a button label. The Parcel constructor
 * and writeToParcel handle the eight fields in one fixed order, and that order must match on both
 * sides. getPayUrl prefers newPayUrl over payUrl. The display getters pass stored text through
 * AppUtils.toDisplayText, while the plain getters return it unchanged.
 */
package com.obtaren.pay.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util.AppUtils;

public class PayInfo implements Parcelable {

    private int jumpType;
    private int balance; //余额
    private int payCode;
    private String jumpAppType;
    private String payMsg;
    private String newPayUrl; //支付链接
    private String payUrl; //支付链接
    private String buttonName;


    /**
     * Reads in exactly the order writeToParcel writes, which is not the declaration order; moving
     * a read or a write on one side alone would shift every later value into the wrong field.
     */
    protected PayInfo(Parcel in) {
        jumpType = in.readInt();
        jumpAppType = in.readString();
        balance = in.readInt();
        payMsg = in.readString();
        payUrl = in.readString();
        newPayUrl = in.readString();
        payCode = in.readInt();
        buttonName = in.readString();
    }

    public static final Creator<PayInfo> CREATOR = new Creator<PayInfo>() {
        @Override
        public PayInfo createFromParcel(Parcel in) {
            return new PayInfo(in);
        }

        @Override
        public PayInfo[] newArray(int size) {
            return new PayInfo[size];
        }
    };

    public PayInfo() {
        super();
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpAppType() {
        return jumpAppType;
    }

    public void setJumpAppType(String jumpAppType) {
        this.jumpAppType = jumpAppType;
    }

    /**
     * Sets only the fallback link: while newPayUrl is non-empty, getPayUrl returns that link
     * instead of this value.
     */
    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    /**
     * TextUtils.isEmpty treats null and empty alike, so a null or empty newPayUrl falls back to
     * payUrl, which may itself be null; e.g. newPayUrl unset and payUrl "x" gives "x".
     */
    public String getPayUrl() {
        if (!TextUtils.isEmpty(newPayUrl)) {
            return newPayUrl;
        }
        return payUrl;
    }

    public int getPayCode() {
        return payCode;
    }

    public void setPayCode(int payCode) {
        this.payCode = payCode;
    }

    public String getPayMsg() {
        return payMsg;
    }

    public void setPayMsg(String payMsg) {
        this.payMsg = payMsg;
    }

    public String getDisplayPayMsg() {
        return AppUtils.toDisplayText(payMsg);
    }

    public String getNewPayUrl() {
        return newPayUrl;
    }

    public void setNewPayUrl(String newPayUrl) {
        this.newPayUrl = newPayUrl;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getDisplayButtonName() {
        return AppUtils.toDisplayText(buttonName);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(jumpType);
        dest.writeString(jumpAppType);
        dest.writeInt(balance);
        dest.writeString(payMsg);
        dest.writeString(payUrl);
        dest.writeString(newPayUrl);
        dest.writeInt(payCode);
        dest.writeString(buttonName);
    }
}
