/*
 * Holds the answer of both getWallet and getDealerWallet, which share this type; the single wallet
 * sits in payDatas.
 */
package com.obtaren.user.api.bean;

import com.obtaren.api.bean.BaseApiDataBean;
import com.obtaren.user.bean.Wallet;

/**
 * The wallet answer: the member's pay wallet.
 */
public class ApiWalletBean extends BaseApiDataBean {
    private Wallet payDatas;

    public Wallet getPayDatas() {
        return payDatas;
    }

    public void setPayDatas(Wallet payDatas) {
        this.payDatas = payDatas;
    }
}
