/*
 * Holds one history keyword together with layout numbers that a view can store on it: a text
 * width, right padding and margin, and two flags for an expand icon and its state. Nothing here
 * computes them; they are plain fields that start at 0 and false.
 */
package com.obtaren.search.bean;

/**
 * One search keyword, as kept in the search history.
 */
public class SearchKeyWordBean {
    private String keyword;
    private int textWidth;
    private int paddingRight;
    private int marginRight;
    private boolean expandIcon;
    private boolean expanded;

    /**
     * Leaves keyword null and every other field at its default.
     */
    public SearchKeyWordBean() {
    }

    /**
     * Sets only the keyword; the layout numbers stay 0 and both flags false.
     */
    public SearchKeyWordBean(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getTextWidth() {
        return textWidth;
    }

    public void setTextWidth(int textWidth) {
        this.textWidth = textWidth;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public boolean isExpandIcon() {
        return expandIcon;
    }

    public void setExpandIcon(boolean expandIcon) {
        this.expandIcon = expandIcon;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
