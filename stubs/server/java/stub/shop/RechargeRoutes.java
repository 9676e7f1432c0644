/*
 * Stand-in for the shop's API server: the top-ups. The seed's rechargeGoods are the goods the
 * top-up screens look up (the mobile amounts, whose SKUs pair an operator with an amount, and the
 * operators' data bundles), rechargeGame the game cards and games, rechargeVouchers the members'
 * vouchers per store. Their SKUs are sold by the order routes like the seed's orderGoods: orders
 * are made from the buy data the screens send.
 */
package stub.shop;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class RechargeRoutes {

    static void register(ShopServer server) {
        ShopState state = server.state;
        sell(state, state.data.getJSONArray("rechargeGoods"));
        JSONObject game = state.data.getJSONObject("rechargeGame");
        JSONArray gameCards = new JSONArray();
        gameCards.add(game.getJSONObject("goodsDetail"));
        sell(state, gameCards);
        for (Object g : game.getJSONArray("goodsList")) {
            JSONObject sku = (JSONObject) g;
            state.data.getJSONArray("orderGoods").add(orderGoods(sku, sku.getString("displayGoodsName"), sku.getLongValue("appPrice0")));
        }
        server.route("recharge/getGameGoods", r -> game);
        server.route("member/dealerAccessKey", r -> {
            // The third-party top-up page of this server, with a key issued for the member (the mobile
            // may be left for the page to ask).
            String key = state.member(r) + "-" + java.util.UUID.randomUUID();
            JSONObject answer = new JSONObject(true);
            answer.put("url", server.url() + "/web/eload?key=" + key + "&type=" + r.required("type")
                    + "&mobile=" + (r.param("mobile") == null ? "" : r.param("mobile")) + "&flang=" + r.required("flang"));
            return answer;
        });
        server.route("member/voucher/rechargeList", r -> {
            int member = state.member(r);
            String storeId = r.required("storeId");
            JSONArray vouchers = new JSONArray();
            for (Object v : state.data.getJSONArray("rechargeVouchers")) {
                JSONObject voucher = (JSONObject) v;
                if (voucher.getIntValue("memberId") == member && storeId.equals(voucher.getString("storeId"))) {
                    vouchers.add(voucher);
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("voucherList", vouchers);
            return answer;
        });
    }

    /** Each SKU of the goods becomes an order line the order routes can sell, at its price. */
    private static void sell(ShopState state, JSONArray goodsList) {
        for (Object g : goodsList) {
            JSONObject goods = (JSONObject) g;
            for (Object s : goods.getJSONArray("goodsList")) {
                JSONObject sku = (JSONObject) s;
                state.data.getJSONArray("orderGoods").add(orderGoods(sku, goods.getString("goodsName"), sku.getLongValue("displayPrice")));
            }
        }
    }

    private static JSONObject orderGoods(JSONObject sku, String name, long price) {
        JSONObject line = new JSONObject(true);
        line.put("goodsId", sku.getString("goodsId"));
        line.put("commonId", sku.getString("commonId"));
        line.put("goodsName", name);
        line.put("goodsPrice", price);
        line.put("goodsFullSpecs", sku.getString("goodsFullSpecs"));
        line.put("storeId", "1");
        line.put("storeName", "Top-ups");
        return line;
    }
}
