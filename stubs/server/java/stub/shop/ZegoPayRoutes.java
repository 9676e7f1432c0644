/*
 * Stand-in for the ZegoPay wallet as the shop's API server passes it on (ZegoPayService). The pay
 * info of a pay id is the unpaid amount of its orders. A payment answers unpaid (pay code 300,
 * "not paid") unless a test has set the pay id paid (paidIds, its own call), then 200 and the
 * orders are paid. The payment names no pay id: it pays the member's last pay info. The password
 * arrives encrypted and is not read.
 */
package stub.shop;

import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.Set;

public class ZegoPayRoutes {
    /** The pay ids a test has set paid. */
    public static final Set<String> paidIds = new HashSet<>();
    private static final java.util.Map<Integer, String> lastTicket = new java.util.HashMap<>();

    static void register(ShopServer server) {
        ShopState state = server.state;
        paidIds.clear();
        lastTicket.clear();
        server.route("member/zegopay/getZegoPayInfo", r -> ticket(state, r));
        server.route("member/zegopay/getZegoPayInfo/V2", r -> ticket(state, r));
        server.route("member/zegopay/pay", r -> pay(state, r));
        server.route("member/zegopay/pay/V2", r -> pay(state, r));
    }

    private static Object ticket(ShopState state, ShopServer.Request r) {
        int member = state.member(r);
        String payId = r.required("payId");
        long total = 0;
        boolean found = false;
        for (JSONObject order : state.orders.values()) {
            if (payId.equals(order.getString("payId")) && order.getIntValue("ordersState") == 10) {
                total += order.getLongValue("ordersAmount");
                found = true;
            }
        }
        if (!found) {
            throw new ShopServer.ApiError(400, "Nothing to pay under this pay id");
        }
        lastTicket.put(member, payId);
        JSONObject answer = new JSONObject(true);
        answer.put("token", r.param("token"));
        answer.put("total_fee", total);
        answer.put("payId", payId);
        answer.put("payDatas", payInfo(200, "Enter your pay password"));
        return answer;
    }

    private static Object pay(ShopState state, ShopServer.Request r) {
        String payId = lastTicket.get(state.member(r));
        r.required("password");
        JSONObject answer = new JSONObject();
        if (payId != null && paidIds.contains(payId)) {
            OrderRoutes.markPaid(state, payId);
            answer.put("payDatas", payInfo(200, "Paid"));
        } else {
            answer.put("payDatas", payInfo(300, "The payment was not made"));
        }
        return answer;
    }

    static JSONObject payInfo(int code, String message) {
        JSONObject info = new JSONObject(true);
        info.put("payCode", code);
        info.put("payMsg", message);
        return info;
    }
}
