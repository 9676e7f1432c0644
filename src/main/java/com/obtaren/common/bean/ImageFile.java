/*
 * Plain holder with no logic: url and name start null, and isAddBtn starts false, so an entry
 * counts as a picture unless setAddBtn(true) is called.
 */
package com.obtaren.common.bean;

/** A picture picked for an evaluation, or the add button. */
public class ImageFile {
    private String url;
    private String name;
    private boolean isAddBtn;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isAddBtn() {
        return isAddBtn;
    }

    public void setAddBtn(boolean isAddBtn) {
        this.isAddBtn = isAddBtn;
    }
}
