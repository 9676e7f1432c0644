/*
 * Stand-in for the shop's API server: the paths of StoreService (store/*). A store's page is the
 * seed's storeInfos entry (with its promotions and discounts); its fans are its storeCollect plus
 * the members who like it now (kept in the seed's storeFavorites as memberId/storeId, added and
 * removed here). A voucher is marked collected for the member who has collected it.
 */
package stub.shop;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class StoreRoutes {

    static void register(ShopServer server) {
        ShopState state = server.state;
        server.route("store/getStoreInfo", r -> info(state, r));
        server.route("store/getDealerStoreInfo", r -> info(state, r));
        server.route("store/getStoreVoucher", r -> vouchers(state, r));
        server.route("store/getMemberStoreVoucher", r -> vouchers(state, r));
        server.route("store/addStoreFav", r -> favorite(state, r, true));
        server.route("store/cancelStoreFav", r -> favorite(state, r, false));
    }

    private static JSONObject store(ShopState state, ShopServer.Request r) {
        JSONObject store = state.find("storeInfos", "storeId", r.required("storeId"));
        if (store == null) {
            throw new ShopServer.ApiError(400, "No such store");
        }
        return store;
    }

    private static JSONArray favorites(ShopState state) {
        JSONArray list = state.data.getJSONArray("storeFavorites");
        if (list == null) {
            list = new JSONArray();
            state.data.put("storeFavorites", list);
        }
        return list;
    }

    private static boolean likes(ShopState state, Integer member, String storeId) {
        return member != null && favorites(state).stream().anyMatch(f -> ((JSONObject) f).getIntValue("memberId") == member
                && ((JSONObject) f).getString("storeId").equals(storeId));
    }

    static int fans(ShopState state, JSONObject store) {
        String storeId = store.getString("storeId");
        return store.getIntValue("storeCollect") + (int) favorites(state).stream()
                .filter(f -> ((JSONObject) f).getString("storeId").equals(storeId)).count();
    }

    /** The store's page; a signed-in member also learns whether they like it. */
    private static Object info(ShopState state, ShopServer.Request r) {
        JSONObject store = store(state, r);
        Integer member = state.tokens.get(r.param("token"));
        JSONObject info = new JSONObject(true);
        for (String key : store.keySet()) {
            if (!key.equals("conformList") && !key.equals("vouchers") && !key.equals("discountList")) {
                info.put(key, store.get(key));
            }
        }
        info.put("storeCollect", fans(state, store));
        JSONObject answer = new JSONObject(true);
        answer.put("storeInfo", info);
        answer.put("isFavorite", likes(state, member, store.getString("storeId")) ? 1 : 0);
        answer.put("conformList", store.getJSONArray("conformList"));
        answer.put("discountList", store.containsKey("discountList") ? store.getJSONArray("discountList") : new JSONArray());
        return answer;
    }

    private static Object vouchers(ShopState state, ShopServer.Request r) {
        // The store page's vouchers, and those the goods detail offers for the store.
        String storeId = r.required("storeId");
        JSONObject store = state.find("storeInfos", "storeId", storeId);
        com.alibaba.fastjson.JSONArray list = new com.alibaba.fastjson.JSONArray();
        if (store != null && store.getJSONArray("vouchers") != null) {
            list.addAll(store.getJSONArray("vouchers"));
        }
        for (Object o : state.data.getJSONArray("goodsStoreVouchers")) {
            if (storeId.equals(((JSONObject) o).getString("storeId"))) {
                list.add(o);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("voucherTemplateList", marked(state, state.tokens.get(r.param("token")), list));
        return answer;
    }

    /** Copies of the vouchers, each with memberIsReceive 1 when the member has collected it. */
    static JSONArray marked(ShopState state, Integer member, JSONArray vouchers) {
        JSONArray list = new JSONArray();
        for (Object o : vouchers) {
            JSONObject voucher = (JSONObject) ((JSONObject) o).clone();
            boolean collected = state.data.getJSONArray("memberVouchers").stream().anyMatch(v -> member != null
                    && ((JSONObject) v).getIntValue("memberId") == member
                    && voucher.getString("templateId").equals(((JSONObject) v).getString("templateId")));
            voucher.put("memberIsReceive", collected ? 1 : 0);
            list.add(voucher);
        }
        return list;
    }

    private static Object favorite(ShopState state, ShopServer.Request r, boolean on) {
        int member = state.member(r);
        JSONObject store = store(state, r);
        String storeId = store.getString("storeId");
        favorites(state).removeIf(f -> ((JSONObject) f).getIntValue("memberId") == member
                && ((JSONObject) f).getString("storeId").equals(storeId));
        if (on) {
            JSONObject f = new JSONObject();
            f.put("memberId", member);
            f.put("storeId", storeId);
            favorites(state).add(f);
        }
        JSONObject answer = new JSONObject();
        answer.put("fansNumber", fans(state, store));
        return answer;
    }
}
