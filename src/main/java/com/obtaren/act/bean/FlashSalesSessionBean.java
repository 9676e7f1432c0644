/*
 * A flash-sale session as a plain bean whose getters and setters carry the field names, except the
 * selected flag, which is read through isSelected and written through setSelected.
 */
package com.obtaren.act.bean;

/**
 * A flash-sale session: its time, its state text, and the milliseconds until it starts or ends.
 */
public class FlashSalesSessionBean {
    private String spikeId;
    private String spikeSession;
    private String spikeStateText;
    /**
     * A long, because an int of milliseconds tops out at 2,147,483,647, about 24.8 days, and a
     * countdown past that would overflow.
     */
    private long spikeCountdown;
    private boolean isSelected;

    public String getSpikeId() {
        return spikeId;
    }

    public void setSpikeId(String spikeId) {
        this.spikeId = spikeId;
    }

    public String getSpikeSession() {
        return spikeSession;
    }

    public void setSpikeSession(String spikeSession) {
        this.spikeSession = spikeSession;
    }

    public String getSpikeStateText() {
        return spikeStateText;
    }

    public void setSpikeStateText(String spikeStateText) {
        this.spikeStateText = spikeStateText;
    }

    public long getSpikeCountdown() {
        return spikeCountdown;
    }

    public void setSpikeCountdown(long spikeCountdown) {
        this.spikeCountdown = spikeCountdown;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
