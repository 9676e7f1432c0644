/*
 * Stand-in for the shop's API server: the paths of ShoppingCartService (member/cart/*). The
 * member's cart is state.cartLines (memberId, skuId, commonId, storeId, count, selected, and the
 * line's cartId); the goods come from the seed's cartGoods (else orderGoods, so orders and the
 * cart agree), the stores' names and free-shipping thresholds from cartStores. The lines of
 * cartSeedLines are in the cart at the start. A line marked "bundling" is a bundle of the store
 * (cartBundlingVoList). Buy often lists the goods of the member's orders.
 */
package stub.shop;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CartRoutes {

    static void register(ShopServer server) {
        ShopState state = server.state;
        for (Object seed : state.data.getJSONArray("cartSeedLines")) {
            JSONObject line = (JSONObject) seed;
            add(state, line.getIntValue("memberId"), line.getString("skuId"), line.getIntValue("count"));
        }
        server.route("member/cart/getShoppingCartList", r -> list(state, state.member(r)));
        server.route("member/cart/updateSkuCount", r -> updateCount(state, r));
        server.route("member/cart/dealerUpdateSkuCount", r -> updateCount(state, r));
        server.route("member/cart/delShoppingCartSku", r -> delete(state, r));
        server.route("member/cart/dealerDelShoppingCartSku", r -> delete(state, r));
        server.route("member/cart/like", r -> like(state, r));
        server.route("member/cart/freeShippingPrompt", r -> freeShippingPrompt(state, r));
        server.route("member/cart/dealerAddShoppingCart", r -> {
            int member = state.member(r);
            for (Object g : JSON.parseArray(r.required("buyData"))) {
                JSONObject goods = (JSONObject) g;
                String skuId = goods.getString("goodsItemId") != null ? goods.getString("goodsItemId") : goods.getString("goodsId");
                int buyNum = Math.max(1, goods.getIntValue("buyNum"));
                int count = buyNum;
                JSONObject sku = goods(state, skuId);
                for (JSONObject line : lines(state, member)) {
                    if (line.getString("skuId").equals(skuId)) {
                        count += line.getIntValue("count");
                    }
                }
                if (sku != null && count > sku.getIntValue("goodsStorage")) {
                    throw new ShopServer.ApiError(400, "Not enough stock");
                }
                add(state, member, skuId, buyNum);
            }
            return skuCount(state, member);
        });
        server.route("member/cart/getBuyOftenList", r -> buyOften(state, r));
    }

    /** The goods of a SKU: the seed's cartGoods, else its orderGoods; null when neither has it. */
    static JSONObject goods(ShopState state, String skuId) {
        JSONObject goods = state.find("cartGoods", "goodsId", skuId);
        if (goods != null) {
            return goods;
        }
        // A SKU of a goods detail: the goods's fields with the SKU's own.
        for (Object e : state.data.getJSONArray("goodsDetails")) {
            JSONObject detail = ((JSONObject) e).getJSONObject("goodsDetail");
            for (Object sku : detail.getJSONArray("goodsList")) {
                if (skuId.equals(((JSONObject) sku).getString("goodsId"))) {
                    goods = new JSONObject(new java.util.LinkedHashMap<>(detail));
                    goods.remove("goodsList");
                    goods.remove("goodsItems");
                    goods.putAll((JSONObject) sku);
                    return goods;
                }
            }
        }
        JSONObject order = state.find("orderGoods", "goodsId", skuId);
        if (order == null) {
            return null;
        }
        goods = new JSONObject(order);
        goods.putIfAbsent("goodsStorage", 99);
        return goods;
    }

    /** Puts a SKU in the member's cart, or adds the count to its line. */
    public static JSONObject add(ShopState state, int member, String skuId, int count) {
        JSONObject goods = goods(state, skuId);
        if (goods == null) {
            throw new ShopServer.ApiError(400, "No such goods: " + skuId);
        }
        for (JSONObject line : lines(state, member)) {
            if (line.getString("skuId").equals(skuId)) {
                line.put("count", line.getIntValue("count") + count);
                return line;
            }
        }
        JSONObject line = new JSONObject(true);
        long cartId = 7001;
        for (JSONObject other : state.cartLines) {
            cartId = Math.max(cartId, other.getLongValue("cartId") + 1);
        }
        line.put("cartId", cartId);
        line.put("memberId", member);
        line.put("skuId", skuId);
        line.put("commonId", goods.getString("commonId"));
        line.put("storeId", goods.getString("storeId"));
        line.put("count", count);
        line.put("selected", true);
        state.cartLines.add(line);
        return line;
    }

    static List<JSONObject> lines(ShopState state, int member) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject line : state.cartLines) {
            if (line.getIntValue("memberId") == member) {
                mine.add(line);
            }
        }
        return mine;
    }

    private static JSONObject line(ShopState state, int member, String cartId) {
        for (JSONObject line : lines(state, member)) {
            if (line.getString("cartId").equals(cartId)) {
                return line;
            }
        }
        throw new ShopServer.ApiError(400, "No such cart line: " + cartId);
    }

    private static JSONObject skuCount(ShopState state, int member) {
        JSONObject answer = new JSONObject();
        answer.put("skuCount", lines(state, member).size());
        return answer;
    }

    private static JSONObject store(ShopState state, String storeId) {
        JSONObject store = state.find("cartStores", "storeId", storeId);
        return store != null ? store : new JSONObject();
    }

    /** The cart by store, each store's lines grouped by goods (commonId). */
    static JSONObject list(ShopState state, int member) {
        Map<String, Map<String, JSONArray>> stores = new LinkedHashMap<>();
        Map<String, JSONArray> bundlings = new LinkedHashMap<>();
        for (JSONObject line : lines(state, member)) {
            if (line.getBooleanValue("bundling")) {
                JSONObject bundling = new JSONObject(true);
                bundling.put("cartId", line.getIntValue("cartId"));
                bundling.put("buyNum", line.getIntValue("count"));
                bundling.put("isSelect", line.getBooleanValue("selected"));
                bundlings.computeIfAbsent(line.getString("storeId"), k -> new JSONArray()).add(bundling);
                stores.computeIfAbsent(line.getString("storeId"), k -> new LinkedHashMap<>());
                continue;
            }
            stores.computeIfAbsent(line.getString("storeId"), k -> new LinkedHashMap<>())
                    .computeIfAbsent(line.getString("commonId"), k -> new JSONArray()).add(item(state, line));
        }
        JSONArray storeList = new JSONArray();
        for (Map.Entry<String, Map<String, JSONArray>> e : stores.entrySet()) {
            JSONObject seed = store(state, e.getKey());
            JSONObject store = new JSONObject(true);
            store.put("storeId", e.getKey());
            store.put("storeName", seed.getString("storeName"));
            store.put("storehouseId", e.getKey());
            store.put("storehouseName", seed.getString("storeName"));
            JSONObject info = state.find("storeInfos", "storeId", e.getKey());
            store.put("conformList", info != null ? info.getJSONArray("conformList") : new JSONArray());
            store.put("voucherTemplateVoList", info != null ? StoreRoutes.marked(state, member, info.getJSONArray("vouchers")) : new JSONArray());
            if (seed.getLongValue("freeShippingOver") > 0) {
                JSONObject freight = new JSONObject(true);
                freight.put("freightId", "F" + e.getKey());
                freight.put("fullReduction", seed.getLongValue("freeShippingOver"));
                store.put("newCartFreightTemplateVo", freight);
            }
            JSONArray spus = new JSONArray();
            for (JSONArray items : e.getValue().values()) {
                JSONObject spu = new JSONObject();
                spu.put("cartItemVoList", items);
                spus.add(spu);
            }
            store.put("cartSpuVoList", spus);
            store.put("cartBundlingVoList", bundlings.getOrDefault(e.getKey(), new JSONArray()));
            storeList.add(store);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("cartStoreVoList", storeList);
        answer.put("skuCount", lines(state, member).size());
        return answer;
    }

    private static JSONObject item(ShopState state, JSONObject line) {
        JSONObject goods = goods(state, line.getString("skuId"));
        JSONObject item = new JSONObject(true);
        item.put("cartId", line.getIntValue("cartId"));
        item.put("goodsId", line.getString("skuId"));
        item.put("goodsItemId", line.getString("skuId"));
        item.put("commonId", line.getString("commonId"));
        item.put("storeId", line.getString("storeId"));
        item.put("storehouseId", line.getString("storeId"));
        item.put("buyNum", line.getIntValue("count"));
        item.put("goodsStorage", goods.getIntValue("goodsStorage"));
        item.put("limitAmount", goods.getIntValue("limitAmount"));
        item.put("displayPrice", goods.getLongValue("goodsPrice"));
        item.put("appPrice0", goods.getLongValue("goodsPrice"));
        item.put("originPrice", goods.getLongValue("originPrice"));
        item.put("promotionType", goods.getLongValue("originPrice") > goods.getLongValue("goodsPrice") ? 1 : 0);
        item.put("displayGoodsName", goods.getString("goodsName"));
        item.put("goodsFullSpecs", goods.getString("goodsFullSpecs"));
        item.put("imageSrc", goods.getString("imageSrc"));
        return item;
    }

    /** A line's new count: at least 1, at most its stock and its purchase limit. */
    private static Object updateCount(ShopState state, ShopServer.Request r) {
        int member = state.member(r);
        JSONObject line = line(state, member, r.required("cartId"));
        JSONObject goods = goods(state, line.getString("skuId"));
        int count = r.intParam("buyNum", 0);
        int limit = goods.getIntValue("limitAmount");
        if (count < 1) {
            throw new ShopServer.ApiError(400, "The count is at least 1");
        }
        if (count > goods.getIntValue("goodsStorage")) {
            throw refused(state, member, line, goods.getIntValue("goodsStorage"), "Only " + goods.getIntValue("goodsStorage") + " in stock");
        }
        if (limit > 0 && count > limit) {
            throw refused(state, member, line, limit, "At most " + limit + " a member");
        }
        line.put("count", count);
        JSONObject answer = skuCount(state, member);
        answer.put("limitCount", count);
        answer.put("giftVoList", new JSONArray());
        return answer;
    }

    /**
     * A count refused (code 201) with the count the line may have (limitCount; 0: none can be
     * bought), which the line then holds.
     */
    private static ShopServer.ApiError refused(ShopState state, int member, JSONObject line, int limitCount, String message) {
        if (limitCount > 0) {
            line.put("count", limitCount);
        }
        JSONObject answer = skuCount(state, member);
        answer.put("limitCount", limitCount);
        answer.put("giftVoList", new JSONArray());
        return new ShopServer.ApiError(201, message, answer);
    }

    private static Object delete(ShopState state, ShopServer.Request r) {
        int member = state.member(r);
        List<String> ids = Arrays.asList(r.required("cartId").split(","));
        state.cartLines.removeIf(l -> l.getIntValue("memberId") == member && ids.contains(l.getString("cartId")));
        return skuCount(state, member);
    }

    /** Moves the goods to the member's likes (the favourite goods of ListRoutes) and out of the cart. */
    private static Object like(ShopState state, ShopServer.Request r) {
        int member = state.member(r);
        List<String> ids = Arrays.asList(r.required("commonIds").split(","));
        JSONArray likes = state.data.getJSONArray("favoriteGoods");
        for (String id : ids) {
            if (likes.stream().anyMatch(l -> ((JSONObject) l).getIntValue("memberId") == member && id.equals(((JSONObject) l).getString("commonId")))) {
                continue;
            }
            JSONObject like = new JSONObject(true);
            like.put("memberId", member);
            like.put("commonId", id);
            like.put("favGoodsPrice", lines(state, member).stream().filter(l -> id.equals(l.getString("commonId"))).findFirst()
                    .map(l -> goods(state, l.getString("skuId")).getLongValue("goodsPrice")).orElse(0L));
            like.put("daysAgo", 0);
            likes.add(like);
        }
        state.cartLines.removeIf(l -> l.getIntValue("memberId") == member && ids.contains(l.getString("commonId")));
        return new JSONObject();
    }

    /**
     * Before a dealer settles: the first store whose goods stay under its free-shipping threshold
     * is named with the amount still missing (surplus) and its freight; none, no prompt.
     */
    private static Object freeShippingPrompt(ShopState state, ShopServer.Request r) {
        state.member(r);
        JSONObject buy = JSON.parseObject(r.required("buyData"));
        JSONObject reminder = new JSONObject(true);
        reminder.put("appearFreeShippingPrompt", false);
        for (Object s : buy.getJSONArray("storehouseList")) {
            JSONObject store = (JSONObject) s;
            long total = 0;
            for (Object g : store.getJSONArray("goodsList")) {
                JSONObject goods = (JSONObject) g;
                total += goods(state, goods.getString("goodsItemId")).getLongValue("goodsPrice") * goods.getIntValue("buyNum");
            }
            JSONObject seed = store(state, store.getString("storehouseId"));
            long over = seed.getLongValue("freeShippingOver");
            if (over > 0 && total < over) {
                reminder.put("appearFreeShippingPrompt", true);
                reminder.put("name", seed.getString("storeName"));
                reminder.put("goodPriceTotal", total);
                reminder.put("surplus", over - total);
                reminder.put("shippingPrice", 1000);
                break;
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("shippingReminderVo", reminder);
        return answer;
    }

    /** The SKUs of the member's orders, newest first, each once with the count bought; paged. */
    static Object buyOften(ShopState state, ShopServer.Request r) {
        int member = state.member(r);
        Map<String, JSONObject> skus = new LinkedHashMap<>();
        List<JSONObject> orders = new ArrayList<>(state.orders.values());
        java.util.Collections.reverse(orders);
        for (JSONObject order : orders) {
            if (order.getIntValue("memberId") != member || order.getJSONArray("ordersGoodsVoList") == null) {
                continue;
            }
            for (Object g : order.getJSONArray("ordersGoodsVoList")) {
                JSONObject line = (JSONObject) g;
                String skuId = line.getString("goodsId");
                JSONObject sku = skus.get(skuId);
                if (sku == null) {
                    JSONObject goods = goods(state, skuId);
                    sku = new JSONObject(true);
                    sku.put("goodsId", skuId);
                    sku.put("commonId", goods.getString("commonId"));
                    sku.put("displayImageUrl", goods.getString("imageSrc"));
                    sku.put("displayPrice", goods.getLongValue("goodsPrice"));
                    sku.put("goodsStorage", goods.getIntValue("goodsStorage"));
                    sku.put("goodsFullSpecs", goods.getString("goodsFullSpecs"));
                    sku.put("oftenTime", order.getString("createTime"));
                    skus.put(skuId, sku);
                }
                sku.put("purchasedNum", sku.getIntValue("purchasedNum") + line.getIntValue("buyNum"));
            }
        }
        int page = Math.max(1, r.intParam("page", 1));
        int size = Math.max(1, r.intParam("pageSize", 20));
        List<JSONObject> all = new ArrayList<>(skus.values());
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        JSONObject pageEntity = new JSONObject();
        pageEntity.put("hasMore", to < all.size());
        JSONObject answer = new JSONObject(true);
        answer.put("logList", new JSONArray(new ArrayList<>(all.subList(from, to))));
        answer.put("pageEntity", pageEntity);
        return answer;
    }

    /**
     * The buy data of the buy step: a settled cart sends its lines ([{cartId, buyNum}] with isCart
     * "1"), which become the stores' goods; other buy data is read as sent.
     */
    static JSONObject buyData(ShopState state, int member, ShopServer.Request r) {
        String data = r.required("buyData");
        if (!"1".equals(r.param("isCart")) || !data.trim().startsWith("[")) {
            return JSON.parseObject(data);
        }
        Map<String, JSONArray> stores = new LinkedHashMap<>();
        for (Object o : JSON.parseArray(data)) {
            JSONObject sent = (JSONObject) o;
            JSONObject line = line(state, member, sent.getString("cartId"));
            JSONObject goods = new JSONObject(true);
            goods.put("goodsId", line.getString("skuId"));
            goods.put("cartId", line.getString("cartId"));
            goods.put("buyNum", sent.getIntValue("buyNum"));
            stores.computeIfAbsent(line.getString("storeId"), k -> new JSONArray()).add(goods);
        }
        JSONArray storeList = new JSONArray();
        for (JSONArray goodsList : stores.values()) {
            JSONObject store = new JSONObject();
            store.put("goodsList", goodsList);
            storeList.add(store);
        }
        JSONObject buy = new JSONObject(true);
        buy.put("storeList", storeList);
        buy.put("isCart", 1);
        return buy;
    }
}
