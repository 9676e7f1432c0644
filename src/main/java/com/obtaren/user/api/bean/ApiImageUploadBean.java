package com.obtaren.user.api.bean;

import com.obtaren.api.bean.BaseApiDataBean;

/**
 * An uploaded image: the name the server keeps it under and the URL it is shown from.
 */
public class ApiImageUploadBean extends BaseApiDataBean {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
