package com.obtaren.user.bean;

/**
 * The member's wallet, kept by MemberSession: payCode 200 for an open wallet, 402 for one not yet
 * activated; the balance, and the pages of the pay centre, top-up and transfer.
 */
public class Wallet {
    private int payCode;
    private Double fbalance;
    private String zegopayurl;
    private String b2bRechargeUrl;
    private String b2bTransferUrl;

    public int getPayCode() {
        return payCode;
    }

    public void setPayCode(int payCode) {
        this.payCode = payCode;
    }

    public Double getFbalance() {
        return fbalance;
    }

    public void setFbalance(Double fbalance) {
        this.fbalance = fbalance;
    }

    public String getZegopayurl() {
        return zegopayurl;
    }

    public void setZegopayurl(String zegopayurl) {
        this.zegopayurl = zegopayurl;
    }

    public String getB2bRechargeUrl() {
        return b2bRechargeUrl;
    }

    public void setB2bRechargeUrl(String b2bRechargeUrl) {
        this.b2bRechargeUrl = b2bRechargeUrl;
    }

    public String getB2bTransferUrl() {
        return b2bTransferUrl;
    }

    public void setB2bTransferUrl(String b2bTransferUrl) {
        this.b2bTransferUrl = b2bTransferUrl;
    }
}
