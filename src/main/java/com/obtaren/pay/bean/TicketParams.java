/*
 * Holds the parameters of one payment order, among them a fee, trade number, token, goods name,
 * notify URL, merchant and app ids, ticket and sign, and passes them between components as a
 * Parcelable. The Parcel constructor and writeToParcel handle the twelve fields in the same order.
 * The fee is a boxed Long that may be null. Only setGoods_name transforms its input, passing it
 * through AppUtils.toDisplayText before storing; every other setter stores its argument as given.
 */
package com.obtaren.pay.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.AppUtils;

public class TicketParams implements Parcelable {

	private Long total_fee;
	private String out_trade_no;
	private String token;
	private String goods_name;
	private String notify_url;
	private String mch_id;
	private String attach;
	private String appid;
	private String payId;
	private String ticket;
	private String foid;
	private String sign;


	protected TicketParams(Parcel in) {
		// readValue pairs with writeValue in writeToParcel, which writes a type tag before the
		// value, so a null fee comes back as null; readLong here would misread the stream.
		total_fee = (Long) in.readValue(Long.class.getClassLoader());
		out_trade_no = in.readString();
		token = in.readString();
		goods_name = in.readString();
		notify_url = in.readString();
		mch_id = in.readString();
		attach = in.readString();
		appid = in.readString();
		payId = in.readString();
		ticket = in.readString();
		foid = in.readString();
		sign = in.readString();
	}

	public static final Creator<TicketParams> CREATOR = new Creator<TicketParams>() {
		@Override
		public TicketParams createFromParcel(Parcel in) {
			return new TicketParams(in);
		}

		@Override
		public TicketParams[] newArray(int size) {
			return new TicketParams[size];
		}
	};

	public String getAppid() {
		return appid;
	}

	public String getAttach() {
		return attach;
	}

	public String getFoid() {
		return foid;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getMch_id() {
		return mch_id;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public String getPayId() {
		return payId;
	}

	public String getSign() {
		return sign;
	}

	public String getTicket() {
		return ticket;
	}

	public String getToken() {
		return token;
	}

	/**
	 * Returns null when no fee was set or a null fee was parceled.
	 */
	public Long getTotal_fee() {
		return total_fee;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setAttach(String attach) {
		this.attach = attach;
	}

	public void setFoid(String foid) {
		this.foid = foid;
	}

	/**
	 * The stored name is already converted, so getGoods_name and writeToParcel both see the
	 * converted text; the Parcel constructor assigns the field directly, so a name read back is
	 * not converted a second time.
	 */
	public void setGoods_name(String goods_name) {
		this.goods_name = AppUtils.toDisplayText(goods_name);
	}

	public void setMch_id(String mch_id) {
		this.mch_id = mch_id;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public void setPayId(String payId) {
		this.payId = payId;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setTotal_fee(Long total_fee) {
		this.total_fee = total_fee;
	}

	public TicketParams() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(total_fee);
		dest.writeString(out_trade_no);
		dest.writeString(token);
		dest.writeString(goods_name);
		dest.writeString(notify_url);
		dest.writeString(mch_id);
		dest.writeString(attach);
		dest.writeString(appid);
		dest.writeString(payId);
		dest.writeString(ticket);
		dest.writeString(foid);
		dest.writeString(sign);
	}
}
