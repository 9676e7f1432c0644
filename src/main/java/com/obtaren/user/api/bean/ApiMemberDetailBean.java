package com.obtaren.user.api.bean;

import com.obtaren.api.bean.BaseApiDataBean;
import com.obtaren.user.bean.MemberInfo;

/**
 * The member detail answer: the signed-in member's info, token included.
 */
public class ApiMemberDetailBean extends BaseApiDataBean {
    private MemberInfo memberInfo;

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }
}
