/*
 * A Parcelable holding home page data: an order count and a list of ApiSpecialItem. writeToParcel
 * writes the int and then the list. The parcel constructor reads them in the same order into a new
 * ArrayList, using ApiSpecialItem's class loader to restore the elements.
 */
package com.obtaren.dealer.bean.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.obtaren.api.bean.BaseApiDataBean;

import java.util.ArrayList;
import java.util.List;

public class ApiIndexHomeDataBean extends BaseApiDataBean implements Parcelable {
    private int ordersNum;// 订单数量
    private List<ApiSpecialItem> itemList;// 商品数据列表

    protected ApiIndexHomeDataBean(Parcel in) {
        ordersNum = in.readInt();
        itemList = new ArrayList<>();
        // readList appends into the list it is given, so the ArrayList must exist first. A null
        // list written by writeList comes back as an empty list, not null.
        in.readList(itemList, ApiSpecialItem.class.getClassLoader());
    }

    public ApiIndexHomeDataBean() {
    }

    public static final Creator<ApiIndexHomeDataBean> CREATOR = new Creator<ApiIndexHomeDataBean>() {
        @Override
        public ApiIndexHomeDataBean createFromParcel(Parcel in) {
            return new ApiIndexHomeDataBean(in);
        }

        @Override
        public ApiIndexHomeDataBean[] newArray(int size) {
            return new ApiIndexHomeDataBean[size];
        }
    };

    public List<ApiSpecialItem> getItemList() {
        return itemList;
    }

    public int getOrdersNum() {
        return ordersNum;
    }

    public void setItemList(List<ApiSpecialItem> itemList) {
        this.itemList = itemList;
    }

    public void setOrdersNum(int ordersNum) {
        this.ordersNum = ordersNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordersNum);
        // writeList writes each element with Parcel.writeValue, so every item must be a type
        // writeValue accepts, or writing throws at runtime.
        dest.writeList(itemList);
    }
}
