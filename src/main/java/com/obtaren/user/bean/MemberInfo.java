/*
 * Carries four strings of a member record across Android parcels. writeToParcel writes token,
 * mobile, member name and url in that order, and CREATOR reads them back in the same order into a
 * fresh instance. CREATOR builds that instance with the no-argument constructor and fills the
 * fields directly, so only these four fields survive the trip.
 */
package com.obtaren.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The login and register answer: the member's session token, mobile and name, and the url a
 * dealer's registration may answer with. Parcelable, as the register screens pass it on.
 */
public class MemberInfo implements Parcelable {
    private String token;
    private String mobile;
    private String memberName;
    private String url;

    public MemberInfo() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in createFromParcel. Reordering one side
     * alone shifts every value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(mobile);
        dest.writeString(memberName);
        dest.writeString(url);
    }

    /**
     * Android looks up a Parcelable's factory by this exact public static field name, CREATOR, so
     * the field must keep that name.
     */
    public static final Creator<MemberInfo> CREATOR = new Creator<MemberInfo>() {
        @Override
        public MemberInfo createFromParcel(Parcel in) {
            MemberInfo info = new MemberInfo();
            info.token = in.readString();
            info.mobile = in.readString();
            info.memberName = in.readString();
            info.url = in.readString();
            return info;
        }

        @Override
        public MemberInfo[] newArray(int size) {
            return new MemberInfo[size];
        }
    };
}
