/*
 * Holds a type, a token and an account, and writes them to and reads them back from an Android
 * Parcel so an entry can be carried in an Intent or Bundle. The Parcel constructor reads the three
 * strings in the same order writeToParcel writes them. Changing the order on one side only would
 * shift values between fields.
 */
package com.obtaren.debug.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A login saved for a debug environment: the environment's type, the token and the account.
 */
public class DebugLoginBean implements Parcelable {
    private String type;
    private String token;
    private String account;

    /**
     * No-arg constructor; all three fields start null.
     */
    public DebugLoginBean() {
    }

    protected DebugLoginBean(Parcel in) {
        type = in.readString();
        token = in.readString();
        account = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild a DebugLoginBean, or an array
     * of them, from a Parcel.
     */
    public static final Creator<DebugLoginBean> CREATOR = new Creator<DebugLoginBean>() {
        @Override
        public DebugLoginBean createFromParcel(Parcel in) {
            return new DebugLoginBean(in);
        }

        @Override
        public DebugLoginBean[] newArray(int size) {
            return new DebugLoginBean[size];
        }
    };

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    @Override
    public int describeContents() {
        // 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(token);
        dest.writeString(account);
    }
}
