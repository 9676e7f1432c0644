/*
 * A flash-goods list entry: a list of GoodsVo plus a spike id, session, state, state text and
 * three long time values, all set and read through plain accessors. It implements MultiItemEntity
 * so a multi-type list adapter can give it its own view type, which is taken from HashCodeCache
 * for the TYPE string.
 */
package com.obtaren.topic.bean;

import app.util.HashCodeCache;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obtaren.common.bean.GoodsVo;

import java.util.List;

public class ApiFlashGoodsBean implements MultiItemEntity {
    /**
     * Key for the view type. Changing it changes the int that getItemType returns, so an adapter
     * registration made with the old key would stop matching.
     */
    public final static String TYPE = "home11";

    /**
     * Null until setGoodsCommonList is called. The getter returns this same list object, so a
     * caller's changes to it show up here.
     */
    private List<GoodsVo> goodsCommonList;

    private long spikeCountdown;

    private long spikeEndTime;


    private int spikeId;

    private String spikeSession;

    private long spikeStartTime;

    private String spikeState;

    private String spikeStateText;


    public List<GoodsVo> getGoodsCommonList() {
        return goodsCommonList;
    }

    /**
     * Every instance returns the same value, because it depends only on the constant TYPE and not
     * on any field.
     */
    @Override
    public int getItemType() {
        return HashCodeCache.getHashCode(TYPE);
    }

    public long getSpikeCountdown() {
        return spikeCountdown;
    }

    public long getSpikeEndTime() {
        return spikeEndTime;
    }

    public int getSpikeId() {
        return spikeId;
    }

    public String getSpikeSession() {
        return spikeSession;
    }

    public long getSpikeStartTime() {
        return spikeStartTime;
    }

    public String getSpikeState() {
        return spikeState;
    }

    public String getSpikeStateText() {
        return spikeStateText;
    }

    public void setGoodsCommonList(List<GoodsVo> goodsCommonList) {
        this.goodsCommonList = goodsCommonList;
    }

    public void setSpikeCountdown(long spikeCountdown) {
        this.spikeCountdown = spikeCountdown;
    }

    public void setSpikeEndTime(long spikeEndTime) {
        this.spikeEndTime = spikeEndTime;
    }

    public void setSpikeId(int spikeId) {
        this.spikeId = spikeId;
    }

    public void setSpikeSession(String spikeSession) {
        this.spikeSession = spikeSession;
    }

    public void setSpikeStartTime(long spikeStartTime) {
        this.spikeStartTime = spikeStartTime;
    }

    public void setSpikeState(String spikeState) {
        this.spikeState = spikeState;
    }

    public void setSpikeStateText(String spikeStateText) {
        this.spikeStateText = spikeStateText;
    }
}
