/*
 * Maps a numeric order status code to a tip string resource and puts it into a TextView, and tells
 * whether a state code is the to-pay one. The methods are static and stateless; a null view is
 * simply ignored.
 */
package com.obtaren.order.status;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obtaren.order.OrderStringResources;

public class OrderStatusTips {
    // Shows the tip text for an order status code; unknown codes clear the text.
    public static void setStatusTip(@Nullable TextView tvStatusTip, int statusCode) {
        if (tvStatusTip == null) {
            return;
        }
        int strId;
        switch (statusCode) {
            case 1020:
                strId = OrderStringResources.order_status_tip_pending;
                break;
            case 10:
                strId = OrderStringResources.order_status_tip_to_pay;
                break;
            case 20:
                strId = OrderStringResources.order_status_tip_to_ship;
                break;
            case 30:
                strId = OrderStringResources.order_status_tip_to_receive;
                break;
            case 351:
                strId = OrderStringResources.order_status_tip_partial_in_delivery;
                break;
            case 31:
                strId = OrderStringResources.order_status_tip_partial_shipment;
                break;
            case 40:
                strId = OrderStringResources.order_status_tip_completed;
                break;
            case 35:
                strId = OrderStringResources.order_status_tip_delivery_in_progress;
                break;
            case 0:
                strId = OrderStringResources.order_status_tip_cancelled;
                break;
            default:
                // -1 marks an unmatched code, so setText(int), which looks up a string resource,
                // is only called with a mapped id; otherwise the text is set to "".
                strId = -1;
                break;
        }
        if (strId == -1) {
            tvStatusTip.setText("");
        } else {
            tvStatusTip.setText(strId);
        }
    }

    public static boolean isToPay(int orderStateCode) {
        // Code 10 is the same value that setStatusTip maps to the to-pay tip.
        return orderStateCode == 10;
    }
}
