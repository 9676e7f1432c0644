/*
 * Stand-in for the shop's API server: the paths of the mine screen. UserService's member index
 * (the member's details with its storehouse and points, order counts by state, usable vouchers),
 * message counts and wallet (member and dealer paths alike), and CommonService's guess-you-like
 * goods, paged. Each answer is computed from the seed's mine* lists and guessGoods, and from the
 * members kept in ShopState; the points, vouchers and order counts from the lists their screens
 * read (pointLogs, memberVouchers, the orders made).
 */
package stub.shop;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class MineRoutes {

    static void register(ShopServer server) {
        ShopState state = server.state;
        server.route("member/index", r -> {
            int memberId = state.member(r);
            JSONObject mine = mine(state, memberId);
            JSONObject info = new JSONObject(true);
            info.put("avatarUrl", mine.getString("avatarUrl"));
            info.putAll(state.members.get(memberId));
            info.remove("password");
            info.put("storehouseId", mine.getString("storehouseId"));
            long points = 0;
            for (JSONObject log : of(state, "pointLogs", memberId)) {
                points += log.getLongValue("points");
            }
            info.put("memberPoints", points);
            JSONObject answer = new JSONObject(true);
            answer.put("memberInfo", info);
            answer.put("storehouseId", mine.getString("storehouseId"));
            answer.put("ordersStateToBePaidCount", orders(state, memberId, "noPayOnline"));
            answer.put("ordersStateProcessingCount", orders(state, memberId, "processing"));
            answer.put("ordersStateCommentCount", orders(state, memberId, "noeval"));
            answer.put("voucherCount", of(state, "memberVouchers", memberId).stream().map(v -> ListRoutes.voucher(state, v))
                    .filter(v -> v.getIntValue("voucherState") == 0 && v.getIntValue("voucherExpiredState") == 0).count());
            answer.put("isNewMessage", !unread(state, memberId, null).isEmpty());
            answer.put("dealerJoiningAD", mine.getString("dealerJoiningAD"));
            return answer;
        });
        server.route("member/messageCount", r -> {
            int memberId = state.member(r);
            JSONObject answer = new JSONObject(true);
            answer.put("iMInformationQuantity", unread(state, memberId, "im").size());
            answer.put("consultingInformationQuantity", unread(state, memberId, "consult").size());
            answer.put("isExpressInformation", !unread(state, memberId, "express").isEmpty());
            answer.put("isPaymentInformation", !unread(state, memberId, "payment").isEmpty());
            answer.put("isRefundInformation", !unread(state, memberId, "refund").isEmpty());
            return answer;
        });
        // A wallet not yet activated answers payCode 402; a storehouse given must be the member's.
        ShopServer.Handler wallet = r -> {
            int memberId = state.member(r);
            String storehouseId = r.param("storehouseId");
            if (storehouseId != null && !storehouseId.isEmpty()
                    && !storehouseId.equals(mine(state, memberId).getString("storehouseId"))) {
                throw new ShopServer.ApiError(400, "This is not your storehouse");
            }
            List<JSONObject> wallets = of(state, "mineWallets", memberId);
            if (wallets.isEmpty()) {
                throw new ShopServer.ApiError(400, "You have no wallet");
            }
            JSONObject seed = wallets.get(0);
            String pay = server.url() + "/pay/" + memberId;
            JSONObject payDatas = new JSONObject(true);
            payDatas.put("payCode", seed.getBooleanValue("activated") ? 200 : 402);
            payDatas.put("fbalance", seed.getBigDecimal("balance"));
            payDatas.put("zegopayurl", pay + "/center");
            payDatas.put("b2bRechargeUrl", pay + "/recharge");
            payDatas.put("b2bTransferUrl", pay + "/transfer");
            JSONObject answer = new JSONObject(true);
            answer.put("payDatas", payDatas);
            return answer;
        };
        server.route("member/wallet", wallet);
        server.route("member/dealerWallet", wallet);
        // Pages from 1; hasMore while goods follow the page.
        server.route("goods/guessYouLike", r -> {
            int page = Math.max(1, r.intParam("page", 1));
            int pageSize = Math.max(1, r.intParam("pageSize", 20));
            JSONArray goods = state.data.getJSONArray("guessGoods");
            int from = Math.min(goods.size(), (page - 1) * pageSize);
            int to = Math.min(goods.size(), from + pageSize);
            JSONObject pageEntity = new JSONObject(true);
            pageEntity.put("curPage", page);
            pageEntity.put("totalPage", (goods.size() + pageSize - 1) / pageSize);
            pageEntity.put("hasMore", to < goods.size());
            JSONObject answer = new JSONObject(true);
            answer.put("goodsCommonList", new JSONArray(goods.subList(from, to)));
            answer.put("pageEntity", pageEntity);
            return answer;
        });
    }

    /** The member's entries in the seed's list. */
    private static List<JSONObject> of(ShopState state, String list, int memberId) {
        List<JSONObject> entries = new ArrayList<>();
        for (Object entry : state.data.getJSONArray(list)) {
            if (((JSONObject) entry).getIntValue("memberId") == memberId) {
                entries.add((JSONObject) entry);
            }
        }
        return entries;
    }

    private static JSONObject mine(ShopState state, int memberId) {
        JSONObject mine = state.find("mineMembers", "memberId", String.valueOf(memberId));
        return mine == null ? new JSONObject() : mine;
    }

    /** The member's orders in the order list's state tab. */
    private static long orders(ShopState state, int memberId, String status) {
        return state.orders.values().stream().filter(o -> o.getIntValue("memberId") == memberId && OrderRoutes.inStatus(o, status)).count();
    }

    /** The member's unread messages, of the type or of any type (null). */
    private static List<JSONObject> unread(ShopState state, int memberId, String type) {
        List<JSONObject> messages = new ArrayList<>();
        for (JSONObject message : of(state, "mineMessages", memberId)) {
            if (!message.getBooleanValue("read") && (type == null || type.equals(message.getString("type")))) {
                messages.add(message);
            }
        }
        return messages;
    }
}
