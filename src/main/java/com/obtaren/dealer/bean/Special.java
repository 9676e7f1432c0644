/*
 * A Parcelable topic record holding an int ID and a description. The parcel constructor reads the
 * int and then the string, in the same order writeToParcel writes them. Changing one order without
 * the other shifts the fields and corrupts the result.
 */
package com.obtaren.dealer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.AppUtils;

public class Special implements Parcelable {
    private int specialId;// 专题ID
    private String specialDesc;// 专题名称

    public Special() {
    }

    protected Special(Parcel in) {
        specialId = in.readInt();
        specialDesc = in.readString();
    }

    /**
     * Android finds this public static CREATOR by reflection when rebuilding a Special, as
     * ApiTopicBean's parcel constructor does through readParcelable.
     */
    public static final Creator<Special> CREATOR = new Creator<Special>() {
        @Override
        public Special createFromParcel(Parcel in) {
            return new Special(in);
        }

        @Override
        public Special[] newArray(int size) {
            return new Special[size];
        }
    };

    public String getSpecialDesc() {
        return specialDesc;
    }

    public int getSpecialId() {
        return specialId;
    }

    public void setSpecialDesc(String specialDesc) {
        // The setter stores the converted display text, but the parcel constructor assigns the
        // field directly. Text read back from a parcel therefore keeps whatever form it had when
        // written.
        this.specialDesc = AppUtils.toDisplayText(specialDesc);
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
        dest.writeInt(specialId);
        dest.writeString(specialDesc);
    }
}
