/*
 * Stand-in for the shop's API server: the paths of SearchService (search/*). Goods come from the
 * seed's searchGoods, filtered by keyword (in the name), category (catId, a sub-category or its
 * parent in searchCategories), attributes (attr "Name:v1,v2;Name:v3"), price ("from-to"), the tags
 * (promotion, voucher, gift, is3Days, express, own = 1), storeId and searchStoreType, then sorted
 * and paged; stores are the seed's storeInfos by keyword. Hot words are searchHotWords.
 */
package stub.shop;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SearchRoutes {
    static final String[] TAGS = {"promotion", "voucher", "gift", "is3Days", "express", "own"};

    static void register(ShopServer server) {
        ShopState state = server.state;
        server.route("search/searchGoods", r -> searchGoods(state, r));
        server.route("search/searchStore", r -> searchStore(state, r));
        server.route("search/getSearchHotWord", r -> {
            JSONObject answer = new JSONObject();
            answer.put("keywordList", state.data.getJSONArray("searchHotWords"));
            return answer;
        });
        server.route("search/getSearchSuggest", r -> {
            String keyword = r.required("keyword").toLowerCase();
            JSONArray suggest = new JSONArray();
            for (JSONObject goods : catalogue(state)) {
                String name = goods.getString("displayGoodsName");
                if (name.toLowerCase().contains(keyword) && suggest.size() < 10) {
                    suggest.add(name);
                }
            }
            JSONObject answer = new JSONObject();
            answer.put("suggestList", suggest);
            return answer;
        });
        server.route("search/getSearchAttribute", r -> {
            List<JSONObject> goods = new ArrayList<>();
            for (JSONObject g : catalogue(state)) {
                if (inCategory(state, g, r.param("catId"))) {
                    goods.add(g);
                }
            }
            JSONObject answer = new JSONObject();
            answer.put("attributeList", attributes(goods));
            return answer;
        });
        server.route("search/getBuyOftenList", r -> CartRoutes.buyOften(state, r));
    }

    static List<JSONObject> catalogue(ShopState state) {
        List<JSONObject> all = new ArrayList<>();
        for (Object o : state.data.getJSONArray("searchGoods")) {
            all.add((JSONObject) o);
        }
        return all;
    }

    /** The goods is in the category or in one of its sub-categories; no category, all goods. */
    static boolean inCategory(ShopState state, JSONObject goods, String catId) {
        if (catId == null || catId.isEmpty() || catId.equals(goods.getString("catId"))) {
            return true;
        }
        for (Object o : state.data.getJSONArray("searchCategories")) {
            JSONObject parent = (JSONObject) o;
            if (parent.getString("categoryId").equals(catId)) {
                for (Object c : parent.getJSONArray("categoryList")) {
                    if (((JSONObject) c).getString("categoryId").equals(goods.getString("catId"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    static boolean matches(ShopState state, JSONObject goods, ShopServer.Request r) {
        String keyword = r.param("keyword");
        if (keyword != null && !goods.getString("displayGoodsName").toLowerCase().contains(keyword.trim().toLowerCase())) {
            return false;
        }
        if (!inCategory(state, goods, r.param("catId"))) {
            return false;
        }
        String storeId = r.param("storeId");
        if (storeId != null && !storeId.isEmpty() && !storeId.equals(goods.getString("storeId"))) {
            return false;
        }
        String storeType = r.param("searchStoreType");
        if (storeType != null && !storeType.isEmpty() && !"ALL".equals(storeType) && !storeType.equals(goods.getString("storeType"))) {
            return false;
        }
        for (String tag : TAGS) {
            if ("1".equals(r.param(tag)) && !goods.getJSONArray("tags").contains(tag)) {
                return false;
            }
        }
        String price = r.param("price");
        if (price != null && price.contains("-")) {
            long from = Long.parseLong(price.substring(0, price.indexOf('-')));
            long to = Long.parseLong(price.substring(price.indexOf('-') + 1));
            long p = goods.getLongValue("displayPrice");
            if (p < from || p > to) {
                return false;
            }
        }
        String attr = r.param("attr");
        if (attr != null && !attr.isEmpty()) {
            for (String part : attr.split(";")) {
                int colon = part.indexOf(':');
                String value = goods.getJSONObject("attrs").getString(part.substring(0, colon));
                if (value == null || !List.of(part.substring(colon + 1).split(",")).contains(value)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static Object searchGoods(ShopState state, ShopServer.Request r) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject goods : catalogue(state)) {
            if (matches(state, goods, r)) {
                found.add(goods);
            }
        }
        Comparator<JSONObject> order = switch (r.param("sort") == null ? "" : r.param("sort")) {
            case "sale_desc" -> Comparator.comparingLong(g -> -g.getLongValue("saleNum"));
            case "price_desc" -> Comparator.comparingLong(g -> -g.getLongValue("displayPrice"));
            case "price_asc" -> Comparator.comparingLong(g -> g.getLongValue("displayPrice"));
            case "comment_desc" -> Comparator.comparingLong(g -> -g.getLongValue("commentNum"));
            case "createTime_desc" -> Comparator.comparing((JSONObject g) -> g.getString("createTime")).reversed();
            default -> (a, b) -> 0;
        };
        found.sort(order);
        JSONArray goodsList = new JSONArray();
        for (JSONObject goods : page(r, found)) {
            JSONObject item = new JSONObject(true);
            for (String key : List.of("commonId", "displayGoodsName", "displayPrice", "storeId")) {
                item.put(key, goods.get(key));
            }
            item.put("displayImageUrl", "");
            item.put("goodsSaleNum", goods.getIntValue("saleNum"));
            goodsList.add(item);
        }
        JSONObject filter = new JSONObject(true);
        filter.put("categoryNavVoList", categories(state, found));
        filter.put("attributeList", attributes(found));
        JSONObject answer = new JSONObject(true);
        answer.put("goodsList", goodsList);
        answer.put("filter", filter);
        answer.put("pageEntity", pageEntity(r, found.size()));
        return answer;
    }

    private static Object searchStore(ShopState state, ShopServer.Request r) {
        String keyword = r.param("keyword") == null ? "" : r.param("keyword").trim().toLowerCase();
        List<JSONObject> found = new ArrayList<>();
        for (Object o : state.data.getJSONArray("storeInfos")) {
            JSONObject store = (JSONObject) o;
            if (store.getString("storeName").toLowerCase().contains(keyword)) {
                found.add(store);
            }
        }
        if ("collect_desc".equals(r.param("sort"))) {
            found.sort(Comparator.comparingInt(s -> -StoreRoutes.fans(state, s)));
        }
        JSONArray stores = new JSONArray();
        for (JSONObject store : page(r, found)) {
            JSONArray goods = new JSONArray();
            for (JSONObject g : catalogue(state)) {
                if (g.getString("storeId").equals(store.getString("storeId"))) {
                    JSONObject vo = new JSONObject(true);
                    vo.put("commonId", g.getString("commonId"));
                    vo.put("imageSrc", "");
                    vo.put("displayPrice", g.getLongValue("displayPrice"));
                    goods.add(vo);
                }
            }
            JSONObject item = new JSONObject(true);
            item.put("storeId", store.getString("storeId"));
            item.put("storeName", store.getString("storeName"));
            item.put("storeAvatarUrl", store.getString("storeAvatarUrl"));
            item.put("storeCollect", StoreRoutes.fans(state, store));
            item.put("goodsCommonCount", goods.size());
            item.put("goodsCommonList", goods);
            stores.add(item);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("storeList", stores);
        answer.put("pageEntity", pageEntity(r, found.size()));
        return answer;
    }

    private static List<JSONObject> page(ShopServer.Request r, List<JSONObject> all) {
        int page = Math.max(1, r.intParam("page", 1));
        int size = Math.max(1, r.intParam("pageSize", 20));
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static JSONObject pageEntity(ShopServer.Request r, int total) {
        int page = Math.max(1, r.intParam("page", 1));
        int size = Math.max(1, r.intParam("pageSize", 20));
        JSONObject pageEntity = new JSONObject();
        pageEntity.put("hasMore", page * size < total);
        return pageEntity;
    }

    /** The categories with the count of the goods found in each (parents count their children's). */
    private static JSONArray categories(ShopState state, List<JSONObject> found) {
        JSONArray nav = new JSONArray();
        for (Object o : state.data.getJSONArray("searchCategories")) {
            JSONObject parent = (JSONObject) o;
            JSONArray children = new JSONArray();
            int total = 0;
            for (Object c : parent.getJSONArray("categoryList")) {
                JSONObject child = new JSONObject(true);
                child.putAll((JSONObject) c);
                int count = (int) found.stream().filter(g -> g.getString("catId").equals(child.getString("categoryId"))).count();
                child.put("totalCount", count);
                total += count;
                children.add(child);
            }
            JSONObject category = new JSONObject(true);
            category.put("categoryId", parent.getString("categoryId"));
            category.put("categoryName", parent.getString("categoryName"));
            category.put("totalCount", total);
            category.put("categoryList", children);
            nav.add(category);
        }
        return nav;
    }

    /** The attributes of the goods, each with its values in the order first met. */
    static JSONArray attributes(List<JSONObject> goods) {
        Map<String, List<String>> values = new LinkedHashMap<>();
        for (JSONObject g : goods) {
            for (Map.Entry<String, Object> e : g.getJSONObject("attrs").entrySet()) {
                List<String> list = values.computeIfAbsent(e.getKey(), k -> new ArrayList<>());
                if (!list.contains(e.getValue().toString())) {
                    list.add(e.getValue().toString());
                }
            }
        }
        JSONArray attributes = new JSONArray();
        for (Map.Entry<String, List<String>> e : values.entrySet()) {
            JSONArray list = new JSONArray();
            for (String v : e.getValue()) {
                JSONObject value = new JSONObject();
                value.put("attributeValueName", v);
                list.add(value);
            }
            JSONObject attribute = new JSONObject(true);
            attribute.put("attributeName", e.getKey());
            attribute.put("attributeValueList", list);
            attributes.add(attribute);
        }
        return attributes;
    }
}
