/*
 * One tracking step: a context text and its time, both kept as unparsed strings.
 */
package com.obtaren.order.bean;

/** One step of a shipment's tracking path. */
public class OrderDeliverInfoItemBean {
    private String context;
    private String time;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
