/*
 * Stand-in for the shop's API server: the paths of TopicService and the user guide. The home
 * topic (member and dealer paths alike) is the seed's topicHome under its version (homeVersion,
 * which a test may raise to publish a new home); specials and store specials are the seed's
 * topicPages by specialId; the flash goods are those of the first spike session on sale (or the
 * next coming), with its countdown, in the sale service's own envelope inside the shop's.
 */
package stub.shop;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class TopicRoutes {
    /** The home topic's version; the seed's until a test raises it. */
    public static int homeVersion;

    static void register(ShopServer server) {
        ShopState state = server.state;
        long started = System.currentTimeMillis();
        JSONObject home = state.data.getJSONObject("topicHome");
        homeVersion = home.getIntValue("version");
        server.route("topic/getHomeDataVersion", r -> {
            JSONObject answer = new JSONObject(true);
            answer.put("version", homeVersion);
            return answer;
        });
        server.route("topic/getHomeData", r -> {
            JSONObject answer = new JSONObject(true);
            answer.put("itemList", home.getJSONArray("itemList"));
            return answer;
        });
        server.route("topic/getDealerTopicIndex", r -> {
            JSONObject answer = new JSONObject(true);
            answer.put("indexVersion", homeVersion);
            answer.put("indexList", home.getJSONArray("itemList"));
            return answer;
        });
        server.route("topic/getSpecialData", r -> page(state, r, false));
        server.route("topic/getDealerSpecialData", r -> page(state, r, false));
        server.route("topic/getStoreSpecialData", r -> page(state, r, true));
        server.route("topic/getFlashGoods", r -> {
            JSONObject chosen = null;
            for (Object o : state.data.getJSONArray("spikeSessions")) {
                JSONObject session = FlashSalesRoutes.session((JSONObject) o, started);
                if (FlashSalesRoutes.ON.equals(session.getString("spikeStateText"))) {
                    chosen = pick(state, (JSONObject) o, session);
                    break;
                }
                if (chosen == null && FlashSalesRoutes.COMING.equals(session.getString("spikeStateText"))) {
                    chosen = pick(state, (JSONObject) o, session);
                }
            }
            return FlashSalesRoutes.inner(chosen);
        });
        server.route("member/userGuide", r -> state.data.getJSONObject("topicUserGuide"));
    }

    private static JSONObject page(ShopState state, ShopServer.Request r, boolean store) {
        JSONObject page = state.find("topicPages", "specialId", r.required("specialId"));
        if (page == null || page.getBooleanValue("store") != store) {
            throw new ShopServer.ApiError(400, "There is no such topic");
        }
        JSONObject special = new JSONObject(true);
        special.put("specialId", page.getString("specialId"));
        special.put("specialDesc", page.getString("specialDesc"));
        JSONObject answer = new JSONObject(true);
        answer.put("special", special);
        answer.put("itemList", page.getJSONArray("itemList"));
        return answer;
    }

    /** The session with its first ten goods, as the home's flash row shows them. */
    private static JSONObject pick(ShopState state, JSONObject seed, JSONObject session) {
        JSONArray list = new JSONArray();
        JSONArray ids = seed.getJSONArray("goods");
        for (int i = 0; i < Math.min(10, ids.size()); i++) {
            JSONObject goods = state.find("spikeGoods", "commonId", ids.getString(i));
            JSONObject vo = new JSONObject(true);
            vo.put("commonId", goods.getString("commonId"));
            vo.put("displayGoodsName", goods.getString("goodsName"));
            vo.put("displayPrice", goods.getLongValue("price"));
            vo.put("appPrice0", goods.getLongValue("originPrice"));
            list.add(vo);
        }
        JSONObject answer = new JSONObject(true);
        answer.putAll(session);
        answer.put("goodsCommonList", list);
        return answer;
    }
}
