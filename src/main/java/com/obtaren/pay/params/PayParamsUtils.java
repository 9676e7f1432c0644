package com.obtaren.pay.params;

import com.obtaren.pay.bean.TicketResult;

import java.util.HashMap;

/**
 * The form fields of a payment request, from the order's pay information.
 */
public class PayParamsUtils {

    public static HashMap<String, Object> toMap(TicketResult ticket) {
        if (ticket == null) {
            return null;
        }
        HashMap<String, Object> params = new HashMap<>();
        if (ticket.getToken() != null) params.put("token", ticket.getToken());
        if (ticket.getTotal_fee() != null) params.put("total_fee", ticket.getTotal_fee());
        return params;
    }
}
