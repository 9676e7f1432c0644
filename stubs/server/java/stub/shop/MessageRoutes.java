/*
 * Stand-in for the shop's API server: the member's notices (UserService's member/message/list).
 * A push type names the kind (1001 payment, 1002 refund, 1003 express); the notices are the seed's
 * mineMessages of that kind (the ones member/messageCount counts), newest first, 20 a page, and
 * listing a page marks its notices read.
 */
package stub.shop;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class MessageRoutes {
    static final Map<String, String> KINDS = Map.of("1001", "payment", "1002", "refund", "1003", "express");

    static void register(ShopServer server) {
        ShopState state = server.state;
        server.route("member/message/list", r -> {
            int memberId = state.member(r);
            String kind = KINDS.get(r.required("type"));
            if (kind == null) {
                throw new ShopServer.ApiError(400, "Unknown message type");
            }
            List<JSONObject> mine = new ArrayList<>();
            for (Object entry : state.data.getJSONArray("mineMessages")) {
                JSONObject message = (JSONObject) entry;
                if (message.getIntValue("memberId") == memberId && kind.equals(message.getString("type"))) {
                    mine.add(message);
                }
            }
            mine.sort(Comparator.comparing((JSONObject m) -> String.valueOf(m.getString("addTime"))).reversed());
            int page = Math.max(1, r.intParam("page", 1));
            JSONArray list = new JSONArray();
            int from = (page - 1) * 20;
            int to = Math.min(mine.size(), page * 20);
            for (int i = from; i < to; i++) {
                JSONObject message = mine.get(i);
                JSONObject row = new JSONObject(true);
                row.put("messageId", state.data.getJSONArray("mineMessages").indexOf(message) + 1);
                row.put("memberId", memberId);
                row.put("tplClass", Integer.parseInt(r.param("type")));
                row.put("messageContent", message.getString("content"));
                row.put("addTime", message.getString("addTime"));
                row.put("isRead", message.getBooleanValue("read") ? 1 : 0);
                list.add(row);
                message.put("read", true);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("memberMessageList", list);
            return answer;
        });
    }
}
