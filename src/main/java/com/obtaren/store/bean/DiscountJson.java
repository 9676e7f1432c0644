/*
 * Carries one discount record (names, explanation, title, start and end time strings, a limit
 * amount and the owning store) and lets Android move it between components as a Parcel. Values
 * come in through the setters, go out through writeToParcel, and come back through the Parcel
 * constructor that CREATOR calls. The write and read sides must list the fields in the same order
 * and with the same types. Only the discount name is passed through AppUtils.sanitize on the way
 * in.
 */
package com.obtaren.store.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.AppUtils;

public class DiscountJson implements Parcelable{

    private String discountExplain;
    private String discountName;
    /**
     * 折扣标题 discountTitleFinal
     */
    private String discountTitleFinal;
    private String endTime;
    private double limitAmount;
    private String startTime;
    private int storeId;
    private String storeName;

    public String getDiscountExplain() {
        return discountExplain;
    }

    public String getDiscountName() {
        return discountName;
    }

    public String getDiscountTitleFinal() {
        return discountTitleFinal;
    }

    public String getEndTime() {
        return endTime;
    }

    public double getLimitAmount() {
        return limitAmount;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setDiscountExplain(String discountExplain) {
        this.discountExplain = discountExplain;
    }

    public void setDiscountName(String discountName) {
        // The only setter that runs its input through AppUtils.sanitize. The Parcel constructor
        // assigns the field directly, so a name set here is written to and read back from the
        // parcel in its sanitized form.
        this.discountName = AppUtils.sanitize(discountName);
    }

    public void setDiscountTitleFinal(String discountTitleFinal) {
        this.discountTitleFinal = discountTitleFinal;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLimitAmount(double limitAmount) {
        this.limitAmount = limitAmount;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    @Override
    public int describeContents() {
        // Zero tells Android that no special objects, such as file descriptors, are in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format. It must match the read order in the Parcel constructor
        // exactly, or every later field is read from the wrong position.
        dest.writeString(this.discountExplain);
        dest.writeString(this.discountName);
        dest.writeString(this.discountTitleFinal);
        dest.writeString(this.endTime);
        dest.writeDouble(this.limitAmount);
        dest.writeString(this.startTime);
        dest.writeInt(this.storeId);
        dest.writeString(this.storeName);
    }

    public DiscountJson() {
    }

    protected DiscountJson(Parcel in) {
        this.discountExplain = in.readString();
        this.discountName = in.readString();
        this.discountTitleFinal = in.readString();
        this.endTime = in.readString();
        this.limitAmount = in.readDouble();
        this.startTime = in.readString();
        this.storeId = in.readInt();
        this.storeName = in.readString();
    }

    public static final Creator<DiscountJson> CREATOR = new Creator<DiscountJson>() {
        @Override
        public DiscountJson createFromParcel(Parcel source) {
            return new DiscountJson(source);
        }

        @Override
        public DiscountJson[] newArray(int size) {
            return new DiscountJson[size];
        }
    };
}
