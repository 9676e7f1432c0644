/*
 * Stand-in for the shop's API server: CategoryService (category/*). The classic menu and its sub
 * categories come from the seed's categoryTree, the label trees (dealer, ZegoMart, each store's)
 * from categoryLabels, and the goods of a label from categoryGoods (each naming its labels and
 * store). A label tree carries a version: when the app sends the version it has cached, the answer
 * holds the version alone and the app shows its cached tree. Lists answer one page (page numbers
 * from 1, pageSize entries, 10 unless asked otherwise) with hasMore telling whether more follow.
 */
package stub.shop;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CategoryRoutes {

    static void register(ShopServer server) {
        ShopState state = server.state;
        server.route("category/getFirstCategory", r -> {
            JSONObject tree = state.data.getJSONObject("categoryTree");
            JSONArray menus = new JSONArray();
            for (Object m : tree.getJSONArray("menuList")) {
                JSONObject menu = (JSONObject) ((JSONObject) m).clone();
                menu.remove("items");
                menus.add(menu);
            }
            JSONObject answer = new JSONObject();
            answer.put("version", tree.getIntValue("version"));
            answer.put("menuList", menus);
            return answer;
        });
        server.route("category/getCategoryContent", r -> {
            JSONObject tree = state.data.getJSONObject("categoryTree");
            String menuId = r.required("menuId");
            JSONObject menu = null;
            for (Object m : tree.getJSONArray("menuList")) {
                if (menuId.equals(((JSONObject) m).getString("menuId"))) {
                    menu = (JSONObject) m;
                }
            }
            if (menu == null) {
                throw new ShopServer.ApiError(400, "no such menu");
            }
            List<Object> items = menu.getJSONArray("items");
            JSONObject list = new JSONObject();
            list.put("list", page(r, items));
            list.put("apiPageEntity", pageEntity(r, items.size()));
            JSONObject answer = new JSONObject();
            answer.put("version", tree.getIntValue("version"));
            answer.put("menuItemList", list);
            return answer;
        });
        server.route("category/getZegoDealerLabelData", r -> labels(state, r, "dealer"));
        server.route("category/getZegomartLabelData", r -> labels(state, r, "zegomart"));
        server.route("category/getZegowholesalesLabelData", r -> labels(state, r, "store:" + r.required("storeId")));
        server.route("category/getZegoDealerLabelGoodsList", r -> {
            List<Object> goods = goods(state, r, null);
            JSONObject page = new JSONObject();
            page.put("list", page(r, goods));
            page.put("apiPageEntity", pageEntity(r, goods.size()));
            JSONObject answer = new JSONObject();
            answer.put("version", tree(state, "dealer").getIntValue("version"));
            answer.put("pageEntity", page);
            return answer;
        });
        server.route("category/getZegomartLabelGoodsList", r -> martGoods(state, r, "zegomart", null));
        server.route("category/getZegowholesalesLabelGoodsList", r -> {
            String storeId = r.required("storeId");
            return martGoods(state, r, "store:" + storeId, storeId);
        });
    }

    private static JSONObject tree(ShopState state, String name) {
        JSONObject tree = state.data.getJSONObject("categoryLabels").getJSONObject(name);
        if (tree == null) {
            throw new ShopServer.ApiError(400, "no categories");
        }
        return tree;
    }

    /** The tree, or only its version when the app already holds that version. */
    private static JSONObject labels(ShopState state, ShopServer.Request r, String name) {
        JSONObject tree = tree(state, name);
        JSONObject answer = new JSONObject();
        answer.put("version", tree.getIntValue("version"));
        if (r.intParam("version", 0) != tree.getIntValue("version")) {
            JSONObject labelList = new JSONObject();
            labelList.put("groupList", tree.getJSONArray("groupList"));
            answer.put("labelList", labelList);
        }
        return answer;
    }

    private static JSONObject martGoods(ShopState state, ShopServer.Request r, String tree, String storeId) {
        List<Object> goods = goods(state, r, storeId);
        JSONObject answer = new JSONObject();
        answer.put("version", tree(state, tree).getIntValue("version"));
        answer.put("goodsList", page(r, goods));
        answer.put("pageEntity", pageEntity(r, goods.size()));
        return answer;
    }

    /** The goods under the label (and of the store, when one is named). */
    private static List<Object> goods(ShopState state, ShopServer.Request r, String storeId) {
        String labelId = r.required("labelId");
        List<Object> goods = new ArrayList<>();
        for (Object g : state.data.getJSONArray("categoryGoods")) {
            JSONObject entry = (JSONObject) g;
            if (entry.getJSONArray("labelIds").contains(labelId)
                    && (storeId == null || storeId.equals(entry.getString("storeId")))) {
                goods.add(entry);
            }
        }
        return goods;
    }

    private static List<Object> page(ShopServer.Request r, List<Object> all) {
        int size = r.intParam("pageSize", 10);
        int from = Math.max(0, (r.intParam("page", 1) - 1) * size);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    private static JSONObject pageEntity(ShopServer.Request r, int total) {
        int size = r.intParam("pageSize", 10);
        JSONObject entity = new JSONObject();
        entity.put("hasMore", r.intParam("page", 1) * size < total);
        entity.put("totalPage", (total + size - 1) / size);
        return entity;
    }
}
