/*
 * Carries getAddressList's answer as a plain holder; the getter returns the stored list itself,
 * which is null until set.
 */
package com.obtaren.user.api.bean;

import com.obtaren.api.bean.BaseApiDataBean;
import com.obtaren.common.bean.Address;

import java.util.List;

/**
 * The member's saved addresses.
 */
public class ApiAddressListDataBean extends BaseApiDataBean {
    private List<Address> addressList;

    public List<Address> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<Address> addressList) {
        this.addressList = addressList;
    }
}
