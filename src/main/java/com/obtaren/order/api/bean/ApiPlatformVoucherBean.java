/*
 * Wraps the platform red packets on offer as RedPackageVo entries. The list starts empty, so the
 * getter gives null only if null is set.
 */
package com.obtaren.order.api.bean;

import com.obtaren.order.bean.RedPackageVo;

import java.util.ArrayList;
import java.util.List;

/** The platform red packets the member may use. */
public class ApiPlatformVoucherBean {
    private List<RedPackageVo> redPackageVoList = new ArrayList<>();

    public List<RedPackageVo> getRedPackageVoList() {
        return redPackageVoList;
    }

    public void setRedPackageVoList(List<RedPackageVo> redPackageVoList) {
        this.redPackageVoList = redPackageVoList;
    }
}
