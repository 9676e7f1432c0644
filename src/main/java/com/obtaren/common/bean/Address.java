/*
 * Parcelable address record with API fields plus non-API display fields. Name, address and
 * area-info setters each also store a toDisplayText form, while setDisplayInfo stores given
 * display strings as they are. The transient fields stay out of field-based serialization but are
 * still parceled, and realNameTextViewWidth caches a width that returns to 0 whenever isDefault or
 * telPhone is set.
 */
package com.obtaren.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.AppUtils;

public class Address implements Parcelable {
    /**
     * Android unparcels through this public static CREATOR field, so its name must stay.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
    private String address;
    private String addressId;
    private String mobPhone;
    private String realName;
    private String telPhone;
    private String areaInfo;
    private int isDefault;
    private int areaId;
    private int areaId1;
    private int areaId2;
    private int areaId3;
    private int areaId4;
    private int memberId;

    //非Api字段
    private transient int realNameTextViewWidth = 0;
    private transient String displayRealName;
    private transient String displayAddress;
    private transient String displayAreaInfo;

    public Address() {
    }

    /**
     * Reads in the exact order writeToParcel writes, which is not declaration order: addressId,
     * memberId, realName, areaId1 to areaId4, areaId, then the strings, isDefault, the three
     * display strings and the width.
     */
    protected Address(Parcel in) {
        addressId = in.readString();
        memberId = in.readInt();
        realName = in.readString();
        areaId1 = in.readInt();
        areaId2 = in.readInt();
        areaId3 = in.readInt();
        areaId4 = in.readInt();
        areaId = in.readInt();
        areaInfo = in.readString();
        address = in.readString();
        mobPhone = in.readString();
        telPhone = in.readString();
        isDefault = in.readInt();
        displayRealName = in.readString();
        displayAddress = in.readString();
        displayAreaInfo = in.readString();
        realNameTextViewWidth = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressId() {
        return addressId;
    }

    public int getAreaId() {
        return areaId;
    }

    public int getAreaId1() {
        return areaId1;
    }

    public int getAreaId2() {
        return areaId2;
    }

    public int getAreaId3() {
        return areaId3;
    }

    public int getAreaId4() {
        return areaId4;
    }

    public String getAreaInfo() {
        return areaInfo;
    }

    /**
     * Returns the first nonzero id checking areaId4, areaId3, areaId2, areaId1, then areaId; e.g.
     * areaId1 11, areaId2 1102, others 0 gives 1102, and all zero gives 0.
     */
    public int getAvailableAreaId() {
        if (areaId4 != 0) return areaId4;
        if (areaId3 != 0) return areaId3;
        if (areaId2 != 0) return areaId2;
        if (areaId1 != 0) return areaId1;
        if (areaId != 0) return areaId;
        return 0;
    }

    public String getDisplayAddress() {
        return displayAddress;
    }

    public String getDisplayAreaInfo() {
        return displayAreaInfo;
    }

    public String getDisplayRealName() {
        return displayRealName;
    }

    /**
     * Plain concatenation with no separator; a null part shows as the text null, e.g. areaInfo "A"
     * and address null give "Anull".
     */
    public String getFullAddress() {
        return areaInfo + address;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getMobPhone() {
        return mobPhone;
    }

    public String getRealName() {
        return realName;
    }

    public int getRealNameTextViewWidth() {
        return realNameTextViewWidth;
    }

    public String getTelPhone() {
        return telPhone;
    }

    /**
     * Also refreshes displayAddress, so raw and display text stay consistent.
     */
    public void setAddress(String address) {
        this.address = address;
        setDisplayAddress(address);
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setAreaId1(int areaId1) {
        this.areaId1 = areaId1;
    }

    public void setAreaId2(int areaId2) {
        this.areaId2 = areaId2;
    }

    public void setAreaId3(int areaId3) {
        this.areaId3 = areaId3;
    }

    public void setAreaId4(int areaId4) {
        this.areaId4 = areaId4;
    }

    /**
     * Also refreshes displayAreaInfo from the raw value.
     */
    public void setAreaInfo(String areaInfo) {
        this.areaInfo = areaInfo;
        setDisplayAreaInfo(areaInfo);
    }

    /**
     * Takes the raw address and stores its toDisplayText form, so already-converted input is
     * converted again.
     */
    public void setDisplayAddress(String address) {
        displayAddress = AppUtils.toDisplayText(address);
    }

    public void setDisplayAreaInfo(String areaInfo) {
        displayAreaInfo = AppUtils.toDisplayText(areaInfo);
    }

    /**
     * Stores the three display strings as passed, without toDisplayText, and leaves the raw fields
     * unchanged.
     */
    public void setDisplayInfo(String displayRealName, String displayAddress, String displayAreaInfo) {
        this.displayRealName = displayRealName;
        this.displayAddress = displayAddress;
        this.displayAreaInfo = displayAreaInfo;
    }

    public void setDisplayRealName(String realName) {
        displayRealName = AppUtils.toDisplayText(realName);
    }

    /**
     * Setting the default flag clears the cached name width to 0.
     */
    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
        this.realNameTextViewWidth = 0;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setMobPhone(String mobPhone) {
        this.mobPhone = mobPhone;
    }

    /**
     * Also derives displayRealName from the raw name.
     */
    public void setRealName(String realName) {
        this.realName = realName;
        setDisplayRealName(realName);
    }

    public void setRealNameTextViewWidth(int realNameTextViewWidth) {
        this.realNameTextViewWidth = realNameTextViewWidth;
    }

    /**
     * Setting the phone also clears the cached name width to 0.
     */
    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
        this.realNameTextViewWidth = 0;
    }

    /**
     * Order must mirror the Parcel constructor; the transient display fields and width are written
     * too, so they survive parceling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addressId);
        dest.writeInt(memberId);
        dest.writeString(realName);
        dest.writeInt(areaId1);
        dest.writeInt(areaId2);
        dest.writeInt(areaId3);
        dest.writeInt(areaId4);
        dest.writeInt(areaId);
        dest.writeString(areaInfo);
        dest.writeString(address);
        dest.writeString(mobPhone);
        dest.writeString(telPhone);
        dest.writeInt(isDefault);
        dest.writeString(displayRealName);
        dest.writeString(displayAddress);
        dest.writeString(displayAreaInfo);
        dest.writeInt(realNameTextViewWidth);
    }
}
