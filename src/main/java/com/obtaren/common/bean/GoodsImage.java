package com.obtaren.common.bean;

/** An image of a goods; colour images carry the spec value of their colour. */
public class GoodsImage {
    private String imageSrc;
    private int colorId;
    private int colord;

    public String getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public int getColord() {
        return colord;
    }

    public void setColord(int colord) {
        this.colord = colord;
    }
}
