/*
 * Parcelable description of one server environment used for debug switching. It holds a type code,
 * the main host, the IM API and websocket URLs, an optional DebugLoginBean and a display title.
 * The constructors that take a type derive the title from it through setTitle, which maps the six
 * TYPE_ constants to Chinese labels. writeToParcel and the Parcel constructor walk the fields in
 * the same fixed order, and DebugCache also stores these beans as JSON.
 */
package com.obtaren.debug.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DebugApiBean implements Parcelable {
    public static final String TYPE_RELEASE = "RELEASE";
    public static final String TYPE_PRE = "PRE";
    public static final String TYPE_BETA = "BETA";
    public static final String TYPE_TEST_GZ = "TEST_GZ";
    public static final String TYPE_TEST_GZ_IP = "TEST_GZ_IP";
    public static final String TYPE_CUSTOM = "CUSTOM";

    private DebugLoginBean debugLoginBean;

    /**
     * The string fields start as empty strings, so a bean from the no-argument constructor returns
     * "" rather than null until a field is set; debugLoginBean starts null.
     */
    private String type = "";
    private String host = "";
    private String imApi = "";
    private String imWS = "";
    private String title = "";

    public DebugApiBean() {
    }

    public DebugApiBean(String type, String host, String imApi, String imWS) {
        this.type = type;
        this.setTitle(type);
        this.host = host;
        this.imApi = imApi;
        this.imWS = imWS;
    }

    public DebugApiBean(String type, String host, String imApi, String imWS, DebugLoginBean debugLoginBean) {
        this.type = type;
        this.setTitle(type);
        this.host = host;
        this.imApi = imApi;
        this.imWS = imWS;
        this.debugLoginBean = debugLoginBean;
    }

    /**
     * Reads in exactly the order writeToParcel writes: type, host, imApi, imWS, debugLoginBean,
     * title. Adding or reordering a field on only one side corrupts every later read.
     */
    protected DebugApiBean(Parcel in) {
        type = in.readString();
        host = in.readString();
        imApi = in.readString();
        imWS = in.readString();
        debugLoginBean = in.readParcelable(DebugLoginBean.class.getClassLoader());
        title = in.readString();
    }

    public static final Creator<DebugApiBean> CREATOR = new Creator<DebugApiBean>() {
        @Override
        public DebugApiBean createFromParcel(Parcel in) {
            return new DebugApiBean(in);
        }

        @Override
        public DebugApiBean[] newArray(int size) {
            return new DebugApiBean[size];
        }
    };

    public DebugLoginBean getDebugLoginBean() {
        return debugLoginBean;
    }

    public void setDebugLoginBean(DebugLoginBean debugLoginBean) {
        this.debugLoginBean = debugLoginBean;
    }

    public String getHost() {
        return host;
    }

    public String getImApi() {
        return imApi;
    }

    public String getImWS() {
        return imWS;
    }

    public String getType() {
        return type;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setImApi(String imApi) {
        this.imApi = imApi;
    }

    public void setImWS(String imWS) {
        this.imWS = imWS;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The argument is a type code, not a label: for example setTitle(TYPE_BETA) stores the label
     * for BETA, not the text "BETA". A code outside the six constants leaves title as it was, and
     * null throws NullPointerException from the string switch.
     */
    public void setTitle(String title) {
        switch (title) {
            case TYPE_RELEASE:
                this.title = "正式环境";
                break;
            case TYPE_PRE:
                this.title = "预生产环境";
                break;
            case TYPE_BETA:
                this.title = "灰度环境";
                break;
            case TYPE_TEST_GZ:
                this.title = "广州(域名)环境";
                break;
            case TYPE_TEST_GZ_IP:
                this.title = "广州(IP)环境";
                break;
            case TYPE_CUSTOM:
                this.title = "自定义环境";
                break;
        }
    }

    /**
     * Changes only type and leaves title at its old value, so a bean built with setType alone, as
     * in DebugCache.saveCustomApi, keeps an empty title.
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(host);
        dest.writeString(imApi);
        dest.writeString(imWS);
        dest.writeParcelable(debugLoginBean, flags);
        dest.writeString(title);
    }
}
