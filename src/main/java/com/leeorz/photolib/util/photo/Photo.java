package com.leeorz.photolib.util.photo;

/**
 * A photo taken or picked, as a file on this device.
 */
public class Photo {
    private String url;

    public Photo(String url) {
        this.url = url;
    }

    /** The path of the photo's file. */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
