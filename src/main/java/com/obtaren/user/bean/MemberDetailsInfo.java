/*
 * Holds the member record that ApiIndexMineDataBean carries for the mine screen. Every member is a
 * plain accessor except getDisplayAddressAreaInfo. That method passes the stored area text through
 * AppUtils.toDisplayText for showing, while getAddressAreaInfo keeps the raw value.
 */
package com.obtaren.user.bean;

import app.util.AppUtils;

/**
 * The member's detail record.
 */
public class MemberDetailsInfo {
    private int memberId;
    private String memberName;
    private String mobile;
    private String avatarUrl;
    /**
     * An int that defaults to 0, which is neither of the values updateMemberSex sends (1 or 2).
     */
    private int memberSex;
    private String storehouseId;
    /**
     * A long here, while ApiMemberAssetsBean keeps points as an int.
     */
    private long memberPoints;
    /** "yyyy-MM-dd". */
    private String birthday;
    /** The member's own area: province, city and district names. */
    private String addressAreaInfo;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getMemberSex() {
        return memberSex;
    }

    public void setMemberSex(int memberSex) {
        this.memberSex = memberSex;
    }

    public String getStorehouseId() {
        return storehouseId;
    }

    public void setStorehouseId(String storehouseId) {
        this.storehouseId = storehouseId;
    }

    public long getMemberPoints() {
        return memberPoints;
    }

    public void setMemberPoints(long memberPoints) {
        this.memberPoints = memberPoints;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddressAreaInfo() {
        return addressAreaInfo;
    }

    public void setAddressAreaInfo(String addressAreaInfo) {
        this.addressAreaInfo = addressAreaInfo;
    }

    /**
     * Reads addressAreaInfo at call time, so it reflects the last setAddressAreaInfo; how a null
     * is shown is decided by AppUtils.toDisplayText.
     */
    public String getDisplayAddressAreaInfo() {
        return AppUtils.toDisplayText(addressAreaInfo);
    }
}
