/*
 * A Parcelable holding a topic response: a Special header, an order count and a list of TopicItem.
 * writeToParcel writes ordersNum, then special, then itemList, which differs from the order the
 * fields are declared in. The parcel constructor must read them in exactly that order.
 */
package com.obtaren.dealer.bean.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.obtaren.api.bean.BaseApiDataBean;
import com.obtaren.common.bean.TopicItem;
import com.obtaren.dealer.bean.Special;

import java.util.List;

public class ApiTopicBean extends BaseApiDataBean implements Parcelable {
    private Special special;
    private int ordersNum;
    private List<TopicItem> itemList;

    public ApiTopicBean() {
    }

    protected ApiTopicBean(Parcel in) {
        ordersNum = in.readInt();
        // Special's class loader is used to locate its CREATOR. A null special written by
        // writeParcelable reads back as null.
        special = in.readParcelable(Special.class.getClassLoader());
        // Each element is rebuilt with TopicItem.CREATOR. A null list written by writeTypedList
        // reads back as null, not as an empty list.
        itemList = in.createTypedArrayList(TopicItem.CREATOR);
    }

    public static final Creator<ApiTopicBean> CREATOR = new Creator<ApiTopicBean>() {
        @Override
        public ApiTopicBean createFromParcel(Parcel in) {
            return new ApiTopicBean(in);
        }

        @Override
        public ApiTopicBean[] newArray(int size) {
            return new ApiTopicBean[size];
        }
    };

    public List<TopicItem> getItemList() {
        return itemList;
    }

    public int getOrdersNum() {
        return ordersNum;
    }

    public Special getSpecial() {
        return special;
    }

    public void setItemList(List<TopicItem> itemList) {
        this.itemList = itemList;
    }

    public void setOrdersNum(int ordersNum) {
        this.ordersNum = ordersNum;
    }

    public void setSpecial(Special special) {
        this.special = special;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordersNum);
        dest.writeParcelable(special, flags);
        // writeTypedList writes each TopicItem through its own writeToParcel, so that method must
        // stay in step with TopicItem.CREATOR for the read above to work.
        dest.writeTypedList(itemList);
    }
}
