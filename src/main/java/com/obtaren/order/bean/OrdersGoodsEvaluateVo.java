/*
 * Carries one order goods line's evaluation: the evaluation and goods ids, the text fields, the
 * goods image and a list of evaluation images, each behind a getter and setter pair. Nothing here
 * computes or validates. Every setter stores its argument as given, and no call order is needed.
 */
package com.obtaren.order.bean;

import com.obtaren.common.bean.ImageFile;

import java.util.ArrayList;
import java.util.List;

/** An evaluated goods of an order. */
public class OrdersGoodsEvaluateVo {
    private String evaluateId;
    private String comment;
    private String evaluateContent;
    private String goodsId;
    private String ordersGoodsId;
    private String storeId;
    private String displayGoodsName;
    /**
     * Both getGoodsImage and getGoodsFullImage return this one field unchanged, so the two getters
     * always give the same string.
     */
    private String goodsImage;
    private int is3Days;
    /**
     * Starts as an empty list, so a fresh object returns an empty list rather than null.
     * setEvalImageFileList stores whatever reference it is given, null included. The getter hands
     * out that same list, so changes made through it change this object.
     */
    private List<ImageFile> evalImageFileList = new ArrayList<>();

    public String getGoodsFullImage() {
        return goodsImage;
    }

    public String getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(String evaluateId) {
        this.evaluateId = evaluateId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public void setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getOrdersGoodsId() {
        return ordersGoodsId;
    }

    public void setOrdersGoodsId(String ordersGoodsId) {
        this.ordersGoodsId = ordersGoodsId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getDisplayGoodsName() {
        return displayGoodsName;
    }

    public void setDisplayGoodsName(String displayGoodsName) {
        this.displayGoodsName = displayGoodsName;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public int getIs3Days() {
        return is3Days;
    }

    public void setIs3Days(int is3Days) {
        this.is3Days = is3Days;
    }

    public List<ImageFile> getEvalImageFileList() {
        return evalImageFileList;
    }

    public void setEvalImageFileList(List<ImageFile> evalImageFileList) {
        this.evalImageFileList = evalImageFileList;
    }
}
