/*
 * Stand-in for the shop's API server: the paths of GoodsService (goods/*) that the goods detail
 * calls, and the cart, store-voucher paths it calls. A goods is an entry of the seed's
 * `goodsDetails` (its goods with SKUs, stock and prices, store, images, description, reviews and
 * questions; goodsStatus 0 is expired); favourites go to the seed's `favoriteGoods`, the cart to
 * `state.cartLines`; their SKUs join `orderGoods`, so the buy step and the orders sell them.
 */
package stub.shop;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

class GoodsRoutes {

    static final int PAGE = 10;

    static void register(ShopServer server) {
        ShopState state = server.state;
        // Each SKU of the goods is an order line the order routes sell, at its price, in its store.
        for (Object o : state.data.getJSONArray("goodsDetails")) {
            JSONObject entry = (JSONObject) o;
            JSONObject goods = entry.getJSONObject("goodsDetail");
            for (Object s : goods.getJSONArray("goodsList")) {
                JSONObject line = new JSONObject(true);
                line.put("goodsId", ((JSONObject) s).getString("goodsId"));
                line.put("commonId", goods.getString("commonId"));
                line.put("goodsName", goods.getString("goodsName"));
                line.put("goodsPrice", ((JSONObject) s).getLongValue("displayPrice"));
                line.put("goodsFullSpecs", ((JSONObject) s).getString("goodsFullSpecs"));
                line.put("storeId", goods.getString("storeId"));
                line.put("storeName", entry.getJSONObject("storeInfo").getString("storeName"));
                state.data.getJSONArray("orderGoods").add(line);
            }
        }
        server.route("goods/getGoodsDetail", r -> {
            JSONObject entry = entry(state, r);
            JSONObject goods = entry.getJSONObject("goodsDetail");
            if (!goods.containsKey("goodsItems")) {
                goods.put("goodsItems", goods.getJSONArray("goodsList"));
            }
            JSONObject answer = new JSONObject(true);
            for (String key : new String[]{"goodsDetail", "storeInfo", "share", "isAppearGoodPrompt", "bundlingList", "comboGoodsVoList"}) {
                answer.put(key, entry.get(key));
            }
            return answer;
        });
        server.route("goods/getGoodsInfo", r -> {
            JSONObject answer = new JSONObject();
            answer.put("goodsMobileBodyVoList", entry(state, r).getJSONArray("desc"));
            return answer;
        });
        server.route("goods/getExtendsGoodsDetail", r -> {
            JSONObject entry = entry(state, r);
            JSONArray evaluates = list(entry, "evaluates");
            JSONObject answer = new JSONObject(true);
            answer.put("consultList", list(entry, "consults").stream().limit(3).toList());
            answer.put("goodsCommonCount", state.data.getJSONArray("goodsDetails").stream()
                    .filter(e -> storeId(entry).equals(storeId((JSONObject) e))).count());
            answer.put("evaluateGoodsTotal", evaluates.size());
            answer.put("evaluateGoodsVoList", evaluates.stream().limit(1).toList());
            answer.put("storeCommendList", list(entry, "storeCommendList"));
            answer.put("storeRankingsList", list(entry, "storeRankingsList"));
            return answer;
        });
        server.route("goods/getGoodsBrowseList", r -> {
            int member = state.member(r);
            List<Object> browse = new ArrayList<>();
            for (Object o : state.data.getJSONArray("browseHistory")) {
                JSONObject seen = (JSONObject) o;
                JSONObject goods = state.find("goods", "commonId", seen.getString("commonId"));
                if (seen.getIntValue("memberId") == member && goods != null) {
                    JSONObject item = new JSONObject(true);
                    item.put("commonId", goods.getString("commonId"));
                    item.put("displayGoodsName", goods.getString("goodsName"));
                    item.put("displayImageUrl", goods.getString("imageSrc"));
                    item.put("displayPrice", goods.getLongValue("displayPrice"));
                    item.put("goodsCommon", goods);
                    browse.add(item);
                }
            }
            JSONObject answer = new JSONObject();
            answer.put("browseList", browse);
            return answer;
        });
        server.route("goods/getFreight", r -> freight(state, r));
        server.route("goods/getDealerFreight", r -> freight(state, r));
        server.route("goods/isFavorite", r -> favoriteState(state, r));
        server.route("goods/isGoodsFavorite", r -> favoriteState(state, r));
        server.route("goods/addFavorite", r -> {
            int member = state.member(r);
            JSONObject goods = entry(state, r).getJSONObject("goodsDetail");
            if (!isFavorite(state, member, goods.getString("commonId"))) {
                JSONObject favorite = new JSONObject(true);
                favorite.put("memberId", member);
                favorite.put("commonId", goods.getString("commonId"));
                favorite.put("favGoodsPrice", goods.getLongValue("displayPrice"));
                favorite.put("daysAgo", 0);
                state.data.getJSONArray("favoriteGoods").add(favorite);
            }
            return new JSONObject();
        });
        server.route("goods/delFavorite", r -> {
            int member = state.member(r);
            String commonId = r.required("commonId");
            state.data.getJSONArray("favoriteGoods").removeIf(o -> ((JSONObject) o).getIntValue("memberId") == member
                    && commonId.equals(((JSONObject) o).getString("commonId")));
            return new JSONObject();
        });
        server.route("goods/getGoodsEvaluateList", r -> {
            String level = r.param("evalLv") == null ? "all" : r.param("evalLv");
            Predicate<JSONObject> keep = switch (level) {
                case "1" -> e -> e.getIntValue("scores") >= 4;
                case "2" -> e -> e.getIntValue("scores") == 3;
                case "3" -> e -> e.getIntValue("scores") <= 2;
                case "4" -> e -> !list(e, "image1FullList").isEmpty();
                default -> e -> true;
            };
            List<Object> evaluates = list(entry(state, r), "evaluates").stream()
                    .filter(o -> keep.test((JSONObject) o)).toList();
            return page(r, "evaluateGoodsVoList", evaluates);
        });
        server.route("goods/getGoodsFAQList", r -> page(r, "consultList", list(entry(state, r), "consults")));
        server.route("goods/getGoodsFAQCategory", r -> {
            JSONObject answer = new JSONObject();
            answer.put("consultClassList", state.data.getJSONArray("goodsFaqClasses"));
            return answer;
        });
        server.route("goods/commitFAQ", r -> {
            int member = state.member(r);
            String content = r.required("consultContent").trim();
            if (content.isEmpty()) {
                throw new ShopServer.ApiError(400, "Please type your question");
            }
            JSONObject consult = new JSONObject(true);
            consult.put("consultContent", content);
            consult.put("memberNameFinal", state.members.get(member).getString("memberName"));
            consult.put("addTime", "2026-12-16");
            consult.put("consultReplyState", 0);
            consult.put("classId", r.required("classId"));
            list(entry(state, r), "consults").add(0, consult);
            return new JSONObject();
        });
        // A take-out buy now (not from the cart) sends its buy lines as a list: the confirm step
        // takes them as the goods of one store list.
        ShopServer.Handler confirm = server.handler("member/buy/confirm");
        server.route("member/buy/confirm", r -> {
            String data = r.param("buyData");
            if (data != null && data.trim().startsWith("[") && !"1".equals(r.param("isCart"))) {
                JSONObject store = new JSONObject();
                store.put("goodsList", JSON.parseArray(data));
                JSONObject buy = new JSONObject();
                buy.put("storeList", List.of(store));
                r.params.put("buyData", buy.toJSONString());
            }
            return confirm.handle(r);
        });
        server.route("member/cart/addShoppingCart", r -> addToCart(state, r));
        server.route("member/cart/requestShoppingCartCount", r -> cartCount(state, state.member(r)));
    }

    /** The goods of the request's commonId; an unknown id is refused. */
    private static JSONObject entry(ShopState state, ShopServer.Request r) {
        String commonId = r.required("commonId");
        for (Object o : state.data.getJSONArray("goodsDetails")) {
            JSONObject entry = (JSONObject) o;
            if (commonId.equals(entry.getJSONObject("goodsDetail").getString("commonId"))) {
                return entry;
            }
        }
        // The goods the chat and the top-ups name are seeded as bare goods.
        for (String key : new String[]{"imGoods", "rechargeGoods"}) {
            JSONObject goods = state.find(key, "commonId", commonId);
            if (goods != null) {
                JSONObject entry = new JSONObject(true);
                entry.put("goodsDetail", goods);
                return entry;
            }
        }
        throw new ShopServer.ApiError(400, "The goods are no longer on sale");
    }

    private static String storeId(JSONObject entry) {
        return entry.getJSONObject("goodsDetail").getString("storeId");
    }

    static JSONArray list(JSONObject entry, String key) {
        if (entry.getJSONArray(key) == null) {
            entry.put(key, new JSONArray());
        }
        return entry.getJSONArray(key);
    }

    private static Object page(ShopServer.Request r, String key, List<Object> all) {
        int page = Math.max(1, r.intParam("page", 1));
        int from = Math.min(all.size(), (page - 1) * PAGE);
        int to = Math.min(all.size(), from + PAGE);
        JSONObject pageEntity = new JSONObject();
        pageEntity.put("hasMore", to < all.size());
        JSONObject answer = new JSONObject(true);
        answer.put(key, all.subList(from, to));
        answer.put("pageEntity", pageEntity);
        return answer;
    }

    /**
     * The goods's freight to the area: refused (allowSend 0) to the areas it names as not
     * delivered, else its amount and delivery time, with the storehouses that can send it.
     */
    private static Object freight(ShopState state, ShopServer.Request r) {
        JSONObject rule = entry(state, r).getJSONObject("freight");
        JSONObject answer = new JSONObject(true);
        boolean refused = rule.getJSONArray("noDeliveryAreaIds") != null
                && rule.getJSONArray("noDeliveryAreaIds").contains(r.intParam("areaId", 0));
        answer.put("allowSend", refused ? 0 : 1);
        answer.put("freightAmount", rule.getLongValue("freightAmount"));
        answer.put("deliveryTime", rule.getString("deliveryTime"));
        answer.put("isShowFreight", true);
        answer.put("isVirtual", 0);
        answer.put("validStorehouse", rule.getJSONArray("validStorehouse"));
        return answer;
    }

    private static boolean isFavorite(ShopState state, int member, String commonId) {
        return state.data.getJSONArray("favoriteGoods").stream().anyMatch(o -> ((JSONObject) o).getIntValue("memberId") == member
                && commonId.equals(((JSONObject) o).getString("commonId")));
    }

    private static Object favoriteState(ShopState state, ShopServer.Request r) {
        JSONObject answer = new JSONObject();
        answer.put("isExist", isFavorite(state, state.member(r), r.required("commonId")) ? 1 : 0);
        return answer;
    }

    /**
     * Each line of the buy data (goodsId or goodsItemId, buyNum) joins the member's cart line of
     * that SKU; more than the SKU's stock is refused.
     */
    private static Object addToCart(ShopState state, ShopServer.Request r) {
        int member = state.member(r);
        for (Object o : JSON.parseArray(r.required("buyData"))) {
            JSONObject buy = (JSONObject) o;
            String skuId = buy.getString("goodsId") != null ? buy.getString("goodsId") : buy.getString("goodsItemId");
            JSONObject goods = null;
            JSONObject sku = null;
            for (Object e : state.data.getJSONArray("goodsDetails")) {
                JSONObject detail = ((JSONObject) e).getJSONObject("goodsDetail");
                for (Object s : detail.getJSONArray("goodsList")) {
                    if (skuId.equals(((JSONObject) s).getString("goodsId"))) {
                        goods = detail;
                        sku = (JSONObject) s;
                    }
                }
            }
            if (sku == null) {
                throw new ShopServer.ApiError(400, "There are no such goods");
            }
            JSONObject line = null;
            for (JSONObject l : state.cartLines) {
                if (l.getIntValue("memberId") == member && skuId.equals(l.getString("skuId"))) {
                    line = l;
                }
            }
            int count = (line == null ? 0 : line.getIntValue("count")) + Math.max(1, buy.getIntValue("buyNum"));
            if (count > sku.getIntValue("goodsStorage")) {
                throw new ShopServer.ApiError(400, "Not enough stock");
            }
            if (line == null) {
                line = new JSONObject(true);
                line.put("memberId", member);
                line.put("skuId", skuId);
                line.put("commonId", goods.getString("commonId"));
                line.put("storeId", goods.getString("storeId"));
                line.put("selected", true);
                state.cartLines.add(line);
            }
            line.put("count", count);
        }
        return cartCount(state, member);
    }

    private static Object cartCount(ShopState state, int member) {
        JSONObject answer = new JSONObject();
        answer.put("skuCount", state.cartLines.stream().filter(l -> l.getIntValue("memberId") == member).count());
        return answer;
    }
}
