/*
 * Parcelable pair of an int special id and a description. The description passes through
 * AppUtils.sanitize when set through its setter, while the Parcel constructor assigns both fields
 * directly.
 */
package com.obtaren.topic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.AppUtils;

public class Special implements Parcelable {
    private int specialId;

    private String specialDesc;

    public String getSpecialDesc() {
        return specialDesc;
    }

    public int getSpecialId() {
        return specialId;
    }

    public void setSpecialDesc(String specialDesc) {
        this.specialDesc = AppUtils.sanitize(specialDesc);
    }

    public void setSpecialId(int specialId) {
        this.specialId = specialId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the int, then the String. The Parcel constructor reads them back in this same
        // order, and swapping the order on either side would corrupt both fields.
        dest.writeInt(this.specialId);
        dest.writeString(this.specialDesc);
    }

    public Special() {
    }

    protected Special(Parcel in) {
        this.specialId = in.readInt();
        this.specialDesc = in.readString();
    }

    /**
     * Android calls this to rebuild instances, singly or as arrays, from a parcel.
     */
    public static final Creator<Special> CREATOR = new Creator<Special>() {
        @Override
        public Special createFromParcel(Parcel source) {
            return new Special(source);
        }

        @Override
        public Special[] newArray(int size) {
            return new Special[size];
        }
    };
}
