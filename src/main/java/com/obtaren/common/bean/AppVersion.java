/*
 * Carries the newest release the server reports: its version string, an update flag, the release
 * notes and the download url. All four are strings and stay null until set.
 */
package com.obtaren.common.bean;

/**
 * The latest release as the server reports it; update "1" means the update is forced.
 */
public class AppVersion {
    private String version;
    /**
     * A string, so compare it to the flag value with equals rather than parsing it as a number.
     */
    private String update;
    private String content;
    private String url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
