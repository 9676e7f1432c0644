/*
 * Callback with two events: a list of contacts has loaded, and a member's recharge-voucher data
 * has loaded.
 */
package com.obtaren.recharge.ui.eload;

import com.obtaren.bean.Contact;
import com.obtaren.user.api.bean.ApiMemberRechargeVoucherBean;

import java.util.List;

public interface ELoadCallback {
    void onContactsLoaded(List<? extends Contact> contacts);
    void onRechargeVoucherLoaded(ApiMemberRechargeVoucherBean bean);
}
