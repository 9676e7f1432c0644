/*
 * Stand-in for the shop's API server: the paths of FlashSalesService. The seed's sessions start at
 * minutes from the server's start and run for their minutes; their state and countdown are
 * computed from the clock. Their goods come 20 a page. Both answers carry the sale service's own
 * envelope inside the shop's, as the app reads them.
 */
package stub.shop;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

class FlashSalesRoutes {
    static final String ENDED = "已结束";
    static final String ON = "进行中";
    static final String COMING = "即将开始";

    static void register(ShopServer server) {
        ShopState state = server.state;
        long started = System.currentTimeMillis();
        server.route("spike/session", r -> {
            JSONArray sessions = new JSONArray();
            for (Object o : state.data.getJSONArray("spikeSessions")) {
                sessions.add(session((JSONObject) o, started));
            }
            return inner(sessions);
        });
        server.route("spike/goods", r -> {
            JSONObject seed = state.find("spikeSessions", "spikeId", r.required("spikeId"));
            if (seed == null) {
                throw new ShopServer.ApiError(400, "There is no such session");
            }
            JSONArray ids = seed.getJSONArray("goods");
            int page = r.intParam("page", 1);
            JSONArray list = new JSONArray();
            int from = (page - 1) * 20;
            int to = Math.min(ids.size(), page * 20);
            for (int i = from; i < to; i++) {
                JSONObject goods = state.find("spikeGoods", "commonId", ids.getString(i));
                JSONObject vo = new JSONObject(true);
                vo.put("commonId", goods.getString("commonId"));
                vo.put("displayGoodsName", goods.getString("goodsName"));
                vo.put("displayPrice", goods.getLongValue("price"));
                vo.put("appPrice0", goods.getLongValue("price"));
                vo.put("originPrice", goods.getLongValue("originPrice"));
                vo.put("displayDiscountRate", "-" + (100 - goods.getLongValue("price") * 100 / goods.getLongValue("originPrice")) + "%");
                list.add(vo);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("goodsCommonList", list);
            answer.put("spikeStateText", session(seed, started).getString("spikeStateText"));
            return inner(answer);
        });
    }

    static JSONObject session(JSONObject seed, long started) {
        long start = started + seed.getLongValue("startMinutes") * 60_000;
        long end = start + seed.getLongValue("minutes") * 60_000;
        long now = System.currentTimeMillis();
        JSONObject session = new JSONObject(true);
        session.put("spikeId", seed.getString("spikeId"));
        session.put("spikeSession", LocalTime.ofSecondOfDay(Math.floorMod(start / 1000, 86_400))
                .format(DateTimeFormatter.ofPattern("HH:mm")));
        session.put("spikeStateText", now >= end ? ENDED : now >= start ? ON : COMING);
        session.put("spikeCountdown", now >= end ? 0 : now >= start ? end - now : start - now);
        return session;
    }

    static JSONObject inner(Object response) {
        JSONObject envelope = new JSONObject(true);
        envelope.put("code", 200);
        envelope.put("message", "success");
        envelope.put("response", response);
        return envelope;
    }
}
