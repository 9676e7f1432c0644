/*
 * Holds one voucher's id, price, limitAmount, store name, end-time text and description, and
 * writes them to and reads them back from an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the six fields in the same order. Adding or moving a field on one side
 * only would shift every later value into the wrong field.
 */
package com.obtaren.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A member's voucher for a store: it takes price off an order of at least limitAmount. Parcelable,
 * so that a voucher list travels in a fragment's arguments.
 */
public class Voucher implements Parcelable {
    private String voucherId;
    private long price;
    private long limitAmount;
    private String storeName;
    private String endTimeText;
    private String voucherDescribe;

    /**
     * No-arg constructor; every field starts as null or 0 until set.
     */
    public Voucher() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. Parcel reads go by
     * position, not by name.
     */
    protected Voucher(Parcel in) {
        voucherId = in.readString();
        price = in.readLong();
        limitAmount = in.readLong();
        storeName = in.readString();
        endTimeText = in.readString();
        voucherDescribe = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild a Voucher, or an array of them
     * through newArray, when the Parcel is read.
     */
    public static final Creator<Voucher> CREATOR = new Creator<Voucher>() {
        @Override
        public Voucher createFromParcel(Parcel in) {
            return new Voucher(in);
        }

        @Override
        public Voucher[] newArray(int size) {
            return new Voucher[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString takes null and readString gives null back, so null text fields come through
        // the round trip unchanged.
        dest.writeString(voucherId);
        dest.writeLong(price);
        dest.writeLong(limitAmount);
        dest.writeString(storeName);
        dest.writeString(endTimeText);
        dest.writeString(voucherDescribe);
    }

    public String getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(long limitAmount) {
        this.limitAmount = limitAmount;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getEndTimeText() {
        return endTimeText;
    }

    public void setEndTimeText(String endTimeText) {
        this.endTimeText = endTimeText;
    }

    public String getVoucherDescribe() {
        return voucherDescribe;
    }

    public void setVoucherDescribe(String voucherDescribe) {
        this.voucherDescribe = voucherDescribe;
    }
}
