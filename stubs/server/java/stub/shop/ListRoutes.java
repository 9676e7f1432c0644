/*
 * Stand-in for the shop's API server: the member's lists of UserService (vouchers, points, questions,
 * browse history, favourite goods and stores). They are kept in the seed's lists, each entry naming
 * its member, and change as the member collects a voucher, clears the history or removes
 * favourites. Ages are kept as days before now ("daysAgo"). A list answers one page (page numbers
 * from 1, 20 entries unless the request names pageSize) with pageEntity.hasMore telling whether
 * entries follow.
 */
package stub.shop;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class ListRoutes {
    private static final long DAY = 24L * 60 * 60 * 1000;

    static void register(ShopServer server) {
        ShopState state = server.state;
        server.route("member/voucher/list", r -> page(r, "voucherList",
                mine(state, r, "memberVouchers").stream().map(v -> voucher(state, v)).toList()));
        server.route("member/voucher/receive", r -> receive(state, r));
        server.route("member/asset", r -> {
            JSONObject asset = new JSONObject();
            asset.put("points", mine(state, r, "pointLogs").stream().mapToInt(e -> e.getIntValue("points")).sum());
            return asset;
        });
        server.route("member/point/log", r -> page(r, "logList", byAge(mine(state, r, "pointLogs")).stream().map(e -> {
            JSONObject log = new JSONObject(true);
            log.put("description", e.getString("description"));
            log.put("operationStageText", e.getString("operationStageText"));
            log.put("addTime", time(e));
            log.put("points", e.getIntValue("points"));
            return log;
        }).toList()));
        server.route("member/consult/list", r -> consults(state, r));
        server.route("member/browse/list", r -> page(r, "browseList",
                byAge(mine(state, r, "browseHistory")).stream().map(e -> listGoods(state, e)).toList()));
        server.route("member/browse/clear", r -> {
            int member = state.member(r);
            state.data.getJSONArray("browseHistory").removeIf(e -> ((JSONObject) e).getIntValue("memberId") == member);
            return new JSONObject();
        });
        server.route("member/favorites/goods/list", r -> favoriteGoods(state, r));
        server.route("member/favorites/goods/dealerList", r -> favoriteGoods(state, r));
        server.route("member/favorites/goods/categoryList", r -> categories(state, r));
        server.route("member/favorites/goods/delete", r -> remove(state, r, "favoriteGoods", "commonId", "commonIds"));
        server.route("member/favorites/store/list", r -> page(r, "storeFavList",
                byAge(mine(state, r, "favoriteStores")).stream().map(e -> favoriteStore(state, e)).toList()));
        server.route("member/favorites/store/delete", r -> remove(state, r, "favoriteStores", "storeId", "storeIds"));
    }

    /** The signed-in member's entries of the named seed list. */
    private static List<JSONObject> mine(ShopState state, ShopServer.Request r, String list) {
        int member = state.member(r);
        List<JSONObject> entries = new ArrayList<>();
        for (Object entry : state.data.getJSONArray(list)) {
            if (((JSONObject) entry).getIntValue("memberId") == member) {
                entries.add((JSONObject) entry);
            }
        }
        return entries;
    }

    /** Newest first. */
    private static List<JSONObject> byAge(List<JSONObject> entries) {
        entries.sort(Comparator.comparingInt(e -> e.getIntValue("daysAgo")));
        return entries;
    }

    private static String time(JSONObject entry) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - entry.getIntValue("daysAgo") * DAY));
    }

    /** The page of the request's page number and size out of all the entries. */
    static JSONObject page(ShopServer.Request r, String key, List<?> all) {
        int page = Math.max(1, r.intParam("page", 1));
        int size = Math.max(1, r.intParam("pageSize", 20));
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        JSONObject pageEntity = new JSONObject(true);
        pageEntity.put("hasMore", to < all.size());
        pageEntity.put("totalPage", (all.size() + size - 1) / size);
        JSONObject answer = new JSONObject(true);
        answer.put(key, new ArrayList<>(all.subList(from, to)));
        answer.put("pageEntity", pageEntity);
        return answer;
    }

    static JSONObject voucher(ShopState state, JSONObject held) {
        JSONObject template = state.find("voucherTemplates", "templateId", held.getString("templateId"));
        JSONObject voucher = new JSONObject(true);
        String storeId = template.getString("storeId");
        if (storeId != null) {
            voucher.put("store", store(state, storeId));
        }
        voucher.put("storeName", template.getString("storeName"));
        voucher.put("endTimeText", template.getString("useEndTime"));
        voucher.put("voucherDescribe", template.getString("templateDescribe"));
        voucher.put("price", template.getDoubleValue("templatePrice"));
        voucher.put("limitAmount", template.getDoubleValue("limitAmount"));
        voucher.put("voucherState", held.getIntValue("used"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        voucher.put("voucherExpiredState", template.getString("useEndTime").compareTo(today) < 0 ? 1 : 0);
        voucher.put("appUsable", 1);
        voucher.put("isShow", 0);
        voucher.put("rechargeVoucher", false);
        return voucher;
    }

    /** Collects the voucher of the template for the member, once; the newest is listed first. */
    private static Object receive(ShopState state, ShopServer.Request r) {
        int member = state.member(r);
        String templateId = r.required("templateId");
        if (state.find("voucherTemplates", "templateId", templateId) == null) {
            throw new ShopServer.ApiError(400, "There is no such voucher");
        }
        for (JSONObject held : mine(state, r, "memberVouchers")) {
            if (held.getString("templateId").equals(templateId)) {
                throw new ShopServer.ApiError(400, "You have already collected this voucher");
            }
        }
        hold(state, member, templateId);
        return new JSONObject();
    }

    /** Gives the member a voucher of the template (a collected voucher, a scanned coupon); newest first. */
    static void hold(ShopState state, int member, String templateId) {
        JSONObject held = new JSONObject(true);
        held.put("memberId", member);
        held.put("templateId", templateId);
        held.put("used", 0);
        state.data.getJSONArray("memberVouchers").add(0, held);
    }

    private static Object consults(ShopState state, ShopServer.Request r) {
        String replyState = r.param("replyState") == null ? "" : r.param("replyState");
        Predicate<JSONObject> shown = switch (replyState) {
            case "" -> e -> true;
            case "replied" -> e -> e.getString("consultReply") != null;
            case "noreply" -> e -> e.getString("consultReply") == null;
            default -> throw new ShopServer.ApiError(400, "Unknown reply state: " + replyState);
        };
        String name = state.members.get(state.member(r)).getString("memberName");
        return page(r, "consultList", byAge(mine(state, r, "consults")).stream().filter(shown).map(e -> {
            JSONObject consult = new JSONObject(true);
            consult.put("commonId", e.getString("commonId"));
            consult.put("goodsCommon", goods(state, e.getString("commonId")));
            consult.put("consultContent", e.getString("consultContent"));
            consult.put("memberName", name);
            consult.put("addTime", time(e));
            consult.put("consultReplyState", e.getString("consultReply") != null ? 1 : 0);
            consult.put("consultReply", e.getString("consultReply"));
            return consult;
        }).toList());
    }

    /** The catalogue's goods as the lists show it. */
    private static JSONObject goods(ShopState state, String commonId) {
        JSONObject entry = state.find("goods", "commonId", commonId);
        JSONObject goods = new JSONObject(true);
        goods.put("commonId", commonId);
        goods.put("storeId", entry.getString("storeId"));
        goods.put("displayGoodsName", entry.getString("goodsName"));
        goods.put("displayPrice", entry.getLongValue("displayPrice"));
        goods.put("displayImageUrl", entry.getString("imageSrc"));
        goods.put("imageSrc", entry.getString("imageSrc"));
        goods.put("is3Days", 0);
        goods.put("promotionType", entry.getIntValue("promotionType"));
        goods.put("isGift", 0);
        return goods;
    }

    /** A browse or favourite entry: the goods' own fields (the dealer's) and the goods beside. */
    private static JSONObject listGoods(ShopState state, JSONObject entry) {
        JSONObject goods = goods(state, entry.getString("commonId"));
        JSONObject item = new JSONObject(true);
        for (String key : Arrays.asList("commonId", "storeId", "displayGoodsName", "displayPrice", "displayImageUrl", "is3Days")) {
            item.put(key, goods.get(key));
        }
        item.put("goodsCommon", goods);
        return item;
    }

    /** Favourites by sort type ("1" all, "2" cheaper than when favoured, "3" on promotion) and category. */
    private static Object favoriteGoods(ShopState state, ShopServer.Request r) {
        String type = r.param("type") == null ? "1" : r.param("type");
        String categoryId = r.param("categoryId");
        List<JSONObject> shown = new ArrayList<>();
        for (JSONObject favorite : byAge(mine(state, r, "favoriteGoods"))) {
            JSONObject item = listGoods(state, favorite);
            JSONObject goods = item.getJSONObject("goodsCommon");
            long favGoodsPrice = favorite.getLongValue("favGoodsPrice");
            boolean typeShown = switch (type) {
                case "1" -> true;
                case "2" -> favGoodsPrice > goods.getLongValue("displayPrice");
                case "3" -> goods.getIntValue("promotionType") == 1;
                default -> throw new ShopServer.ApiError(400, "Unknown type: " + type);
            };
            String category = state.find("goods", "commonId", favorite.getString("commonId")).getString("categoryId");
            if (!typeShown || (categoryId != null && !categoryId.isEmpty() && !categoryId.equals(category))) {
                continue;
            }
            item.put("favGoodsPrice", favGoodsPrice);
            item.put("month", month(favorite.getIntValue("daysAgo")));
            shown.add(item);
        }
        return page(r, "favGoodsList", shown);
    }

    /** The age of a favourite in months, by bucket: 0 this month, 3 within three months, 6 older. */
    static int month(int daysAgo) {
        return daysAgo < 30 ? 0 : daysAgo < 90 ? 3 : 6;
    }

    /** The categories of the member's favourite goods, each with how many it holds. */
    private static Object categories(ShopState state, ShopServer.Request r) {
        Map<String, JSONObject> categories = new LinkedHashMap<>();
        for (JSONObject favorite : mine(state, r, "favoriteGoods")) {
            JSONObject goods = state.find("goods", "commonId", favorite.getString("commonId"));
            JSONObject category = categories.computeIfAbsent(goods.getString("categoryId"), id -> {
                JSONObject c = new JSONObject(true);
                c.put("categoryId", id);
                c.put("categoryName", goods.getString("categoryName"));
                c.put("count", 0);
                return c;
            });
            category.put("count", category.getIntValue("count") + 1);
        }
        JSONObject answer = new JSONObject();
        answer.put("favoritesCategoryVos", new ArrayList<>(categories.values()));
        return answer;
    }

    private static JSONObject store(ShopState state, String storeId) {
        JSONObject entry = state.find("stores", "storeId", storeId);
        JSONObject store = new JSONObject(true);
        store.put("storeId", storeId);
        store.put("storeName", entry.getString("storeName"));
        store.put("storeAvatarUrl", entry.getString("storeAvatarUrl"));
        return store;
    }

    /** A favourite store with its new goods (the catalogue's goods of the store marked new). */
    private static JSONObject favoriteStore(ShopState state, JSONObject favorite) {
        String storeId = favorite.getString("storeId");
        JSONArray newGoods = new JSONArray();
        for (Object entry : state.data.getJSONArray("goods")) {
            JSONObject goods = (JSONObject) entry;
            if (storeId.equals(goods.getString("storeId")) && goods.getBooleanValue("isNew")) {
                newGoods.add(goods(state, goods.getString("commonId")));
            }
        }
        JSONObject item = new JSONObject(true);
        item.put("storeId", storeId);
        item.put("store", store(state, storeId));
        item.put("newGoodsCount", newGoods.size());
        item.put("newGoodsList", newGoods);
        return item;
    }

    /** Removes the member's entries whose key is one of the comma-joined ids. */
    private static Object remove(ShopState state, ShopServer.Request r, String list, String key, String param) {
        int member = state.member(r);
        List<String> ids = Arrays.asList(r.required(param).split(","));
        state.data.getJSONArray(list).removeIf(e -> ((JSONObject) e).getIntValue("memberId") == member
                && ids.contains(((JSONObject) e).getString(key)));
        return new JSONObject();
    }
}
