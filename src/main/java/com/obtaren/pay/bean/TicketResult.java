/*
 * Carries an order's token, total fee and PayInfo between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same order (token, total_fee, payDatas),
 * because a Parcel is read back by position and a change on one side only scrambles the fields.
 */
package com.obtaren.pay.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The pay information of an order (amount and the pay state), handed to the pay dialog; the token
 * is the member's, set before paying.
 */
public class TicketResult implements Parcelable {
    /**
     * The Parcelable framework looks up this static CREATOR to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<TicketResult> CREATOR = new Creator<TicketResult>() {
        @Override
        public TicketResult createFromParcel(Parcel in) {
            return new TicketResult(in);
        }

        @Override
        public TicketResult[] newArray(int size) {
            return new TicketResult[size];
        }
    };

    private String token;
    /**
     * Boxed so it can be absent; PayParamsUtils.toMap leaves total_fee out of the request when it
     * is null.
     */
    private Long total_fee;
    private PayInfo payDatas;

    public TicketResult() {
    }

    protected TicketResult(Parcel in) {
        token = in.readString();
        // writeValue records null as well as a Long, so readValue brings a null fee back as null
        // rather than failing.
        total_fee = (Long) in.readValue(Long.class.getClassLoader());
        payDatas = in.readParcelable(PayInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeValue(total_fee);
        dest.writeParcelable(payDatas, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Long getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(Long total_fee) {
        this.total_fee = total_fee;
    }

    public PayInfo getPayDatas() {
        return payDatas;
    }

    public void setPayDatas(PayInfo payDatas) {
        this.payDatas = payDatas;
    }
}
