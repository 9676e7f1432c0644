/*
 * Carries getUserInfo's answer for the mine screen as a flat holder of independent fields; nothing
 * here derives one value from another. The counts are primitives that default to 0, and
 * isNewMessage defaults to false, so an absent count reads as zero rather than as missing.
 */
package com.obtaren.user.api.bean;

import com.obtaren.api.bean.BaseApiDataBean;
import com.obtaren.user.bean.MemberDetailsInfo;

/**
 * The mine screen's answer: the member's details, the dealer's storehouse, the order counts by
 * state, the usable vouchers, whether a new message waits and the dealer-joining page.
 */
public class ApiIndexMineDataBean extends BaseApiDataBean {
    private MemberDetailsInfo memberInfo;
    /**
     * Sits beside memberInfo, which has its own storehouseId; they are separate fields and nothing
     * here keeps them equal.
     */
    private String storehouseId;
    /**
     * The three order counts are kept apart by state: to be paid, processing and awaiting comment.
     */
    private int ordersStateToBePaidCount;
    private int ordersStateProcessingCount;
    private int ordersStateCommentCount;
    private int voucherCount;
    /**
     * The field is named isNewMessage, but its accessors are isNewMessage() and setNewMessage(),
     * so a tool going by JavaBeans property names sees this property as newMessage.
     */
    private boolean isNewMessage;
    private String dealerJoiningAD;

    public MemberDetailsInfo getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberDetailsInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    public String getStorehouseId() {
        return storehouseId;
    }

    public void setStorehouseId(String storehouseId) {
        this.storehouseId = storehouseId;
    }

    public int getOrdersStateToBePaidCount() {
        return ordersStateToBePaidCount;
    }

    public void setOrdersStateToBePaidCount(int ordersStateToBePaidCount) {
        this.ordersStateToBePaidCount = ordersStateToBePaidCount;
    }

    public int getOrdersStateProcessingCount() {
        return ordersStateProcessingCount;
    }

    public void setOrdersStateProcessingCount(int ordersStateProcessingCount) {
        this.ordersStateProcessingCount = ordersStateProcessingCount;
    }

    public int getOrdersStateCommentCount() {
        return ordersStateCommentCount;
    }

    public void setOrdersStateCommentCount(int ordersStateCommentCount) {
        this.ordersStateCommentCount = ordersStateCommentCount;
    }

    public int getVoucherCount() {
        return voucherCount;
    }

    public void setVoucherCount(int voucherCount) {
        this.voucherCount = voucherCount;
    }

    public boolean isNewMessage() {
        return isNewMessage;
    }

    public void setNewMessage(boolean newMessage) {
        isNewMessage = newMessage;
    }

    public String getDealerJoiningAD() {
        return dealerJoiningAD;
    }

    public void setDealerJoiningAD(String dealerJoiningAD) {
        this.dealerJoiningAD = dealerJoiningAD;
    }
}
