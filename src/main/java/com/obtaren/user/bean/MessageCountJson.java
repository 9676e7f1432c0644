package com.obtaren.user.bean;

/**
 * The member's unread messages: customer-service chat and goods consulting counts, and whether an
 * express, payment or refund notice waits. Public fields, as the screens read them by these names.
 */
public class MessageCountJson {
    public int iMInformationQuantity;
    public int consultingInformationQuantity;
    public boolean isExpressInformation;
    public boolean isPaymentInformation;
    public boolean isRefundInformation;
}
