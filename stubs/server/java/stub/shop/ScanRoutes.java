/*
 * Stand-in for the shop's API server: the paths of ScanService. A bar code is looked up in the
 * seed's goods; a coupon is claimed by the signed-in member at the path of its type, once, and the
 * member then holds a voucher of its template (the coupon list shows it).
 */
package stub.shop;

import com.alibaba.fastjson.JSONObject;

class ScanRoutes {

    static void register(ShopServer server) {
        ShopState state = server.state;
        server.route("goods/barCode", r -> {
            JSONObject goods = state.find("goods", "barCode", r.required("barCode"));
            if (goods == null) {
                throw new ShopServer.ApiError(400, "No goods have this bar code");
            }
            JSONObject answer = new JSONObject(true);
            answer.put("commonId", goods.getString("commonId"));
            return answer;
        });
        server.route("coupon/receivePlatform", r -> claim(state, r, "platform", false));
        server.route("coupon/receiveStore", r -> claim(state, r, "store", false));
        server.route("coupon/receiveRecharge", r -> claim(state, r, "recharge", r.intParam("autoOpen", 0) == 1));
    }

    private static Object claim(ShopState state, ShopServer.Request r, String type, boolean open) {
        int member = state.member(r);
        JSONObject coupon = state.find("coupons", "couponNo", r.required("couponNo"));
        if (coupon == null || !type.equals(coupon.getString("type"))) {
            throw new ShopServer.ApiError(400, "There is no such coupon");
        }
        String key = member + "/" + coupon.getString("couponNo");
        if (state.claims.containsKey(key)) {
            throw new ShopServer.ApiError(400, "You have already received this coupon");
        }
        state.claims.put(key, open);
        ListRoutes.hold(state, member, coupon.getString("templateId"));
        return new JSONObject();
    }
}
