/*
 * Stand-in for the shop's API server: the paths of OrderService. Orders are made from the buy
 * data sent (the seed's orderGoods give the names, prices and stores), one order a store, all
 * under one pay id, at the amount the confirm screen showed (the store's promotion and voucher,
 * freight, red packet and points); they belong to the member who made them. Cancel, delete, pay (markPaid, for
 * tests), ship (ship, for tests), finish (finish, for tests) and evaluate move their state: 10 unpaid, 20 paid, 30 shipped,
 * 40 finished, 0 cancelled. Paid game-card orders get their cards; buy again puts the goods back
 * in the member's cart lines.
 */
package stub.shop;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OrderRoutes {
    static final int PAGE = 10;

    static void register(ShopServer server) {
        ShopState state = server.state;
        server.route("member/buy/create", r -> create(state, r, false));
        server.route("member/buy/cashOnDelivery/create", r -> create(state, r, true));
        server.route("member/orders/list", r -> list(state, r));
        server.route("member/buy/confirm", r -> confirm(state, r));
        server.route("member/buy/freight", r -> freight(state, r));
        server.route("member/buy/redPackage", r -> redPackages(state, r));
        server.route("member/buy/redPackage/V2", r -> redPackages(state, r));
        server.route("member/buy/cashOnDelivery/sendCode", r -> {
            state.member(r);
            state.sendCode(r.required("mobile"), r.intParam("sendType", 0));
            JSONObject answer = new JSONObject(true);
            answer.put("authCodeResendTime", state.codeResendSeconds);
            return answer;
        });
        server.route("member/buy/cashOnDelivery/checkCode", r -> {
            state.member(r);
            state.checkCode(r.required("mobile"), r.intParam("sendType", 0), r.required("authCode"), true);
            return new JSONObject();
        });
        server.route("member/orders/detail", r -> detail(state, r));
        server.route("member/orders/master/detail", r -> masterDetail(state, r));
        server.route("member/orders/buyOften", r -> buyOften(state, r));
        server.route("member/orders/detail/V2", r -> detail(state, r));
        server.route("member/orders/cancel", r -> {
            JSONObject order = own(state, r);
            if (order.getIntValue("ordersState") != 10) {
                throw new ShopServer.ApiError(400, "Only an unpaid order can be cancelled");
            }
            order.put("ordersState", 0);
            order.put("ordersCode", 0);
            return new JSONObject();
        });
        server.route("member/orders/delete", r -> {
            JSONObject order = own(state, r);
            int s = order.getIntValue("ordersState");
            if (s != 0 && s != 40) {
                throw new ShopServer.ApiError(400, "Only a cancelled or finished order can be deleted");
            }
            state.orders.remove(order.getString("ordersId"));
            return new JSONObject();
        });
        server.route("member/orders/buyAgain", r -> {
            JSONObject order = own(state, r);
            int member = order.getIntValue("memberId");
            for (Object g : order.getJSONArray("ordersGoodsVoList")) {
                CartRoutes.add(state, order.getIntValue("memberId"), ((JSONObject) g).getString("goodsId"), ((JSONObject) g).getIntValue("buyNum"));
            }
            return new JSONObject();
        });
        server.route("member/orders/express", r -> {
            JSONObject order = own(state, r);
            if (order.getIntValue("ordersState") < 30) {
                throw new ShopServer.ApiError(400, "The order has not been shipped");
            }
            JSONObject answer = new JSONObject(true);
            answer.put("shipSn", order.getString("shipSn"));
            answer.put("ladingCode", order.getString("ladingCode"));
            answer.put("expressVoList", order.getJSONArray("express"));
            return answer;
        });
        server.route("member/orders/evaluate", r -> evaluate(state, r, server.url()));
        server.route("member/orders/evaluate/V2", r -> evaluate(state, r, server.url()));
        server.route("member/orders/evaluate/append", r -> append(state, r));
        server.route("member/orders/evaluate/append/V2", r -> append(state, r));
        server.route("member/orders/evaluate/detail", r -> {
            JSONObject order = own(state, r);
            JSONArray goods = new JSONArray();
            for (Object e : order.getJSONArray("evaluations")) {
                JSONObject evaluation = (JSONObject) e;
                JSONObject vo = new JSONObject(true);
                vo.put("evaluateId", evaluation.getString("evaluateId"));
                vo.put("evaluateContent", evaluation.getString("content"));
                vo.put("goodsId", evaluation.getString("goodsId"));
                vo.put("ordersGoodsId", evaluation.getString("orderGoodsId"));
                vo.put("storeId", order.getString("storeId"));
                vo.put("displayGoodsName", evaluation.getString("goodsName"));
                goods.add(vo);
            }
            JSONObject answer = new JSONObject();
            answer.put("evaluateGoodsOrderVoList", goods);
            return answer;
        });
    }

    /**
     * The first evaluation of a finished order: each of its goods gets a score of 1 to 5 and a
     * text of at most 250 characters (its images are names joined with "_", at most 5); the order
     * is then evaluated (evaluationState 1), and each evaluation joins its goods' reviews.
     */
    private static Object evaluate(ShopState state, ShopServer.Request r, String url) {
        JSONObject json = JSON.parseObject(r.required("evaluateJson"));
        JSONObject order = own(state, r, json.getString("orderId"));
        if (order.getIntValue("ordersState") != 40 || order.getIntValue("evaluationState") != 0) {
            throw new ShopServer.ApiError(400, "Only a finished order that is not evaluated can be evaluated");
        }
        JSONArray evaluations = new JSONArray();
        for (Object e : json.getJSONArray("evaluateData")) {
            JSONObject item = (JSONObject) e;
            JSONObject goods = goodsLine(order, item.getString("orderGoodsId"));
            int score = item.getIntValue("score");
            if (score < 1 || score > 5) {
                throw new ShopServer.ApiError(400, "A score is 1 to 5 stars");
            }
            checkText(item);
            JSONObject evaluation = new JSONObject(true);
            evaluation.put("evaluateId", order.getString("ordersId") + "-" + (evaluations.size() + 1));
            evaluation.put("orderGoodsId", item.getString("orderGoodsId"));
            evaluation.put("goodsId", goods.getString("goodsId"));
            evaluation.put("goodsName", goods.getString("displayGoodsName"));
            evaluation.put("score", score);
            evaluation.put("anonymous", "1".equals(item.getString("isAnonymous")));
            evaluation.put("content", item.getString("content"));
            evaluation.put("image", item.getString("image"));
            evaluations.add(evaluation);
            review(state, order, goods, evaluation, url);
        }
        JSONObject credits = new JSONObject(true);
        for (String key : new String[] {"descriptionCredit", "serviceCredit", "deliveryCredit"}) {
            credits.put(key, json.getIntValue(key));
        }
        order.put("evaluations", evaluations);
        order.put("storeCredits", credits);
        order.put("evaluationState", 1);
        return new JSONObject();
    }

    /** The evaluation as a review of its goods (the goods detail's evaluates), newest first; images by their upload url. */
    private static void review(ShopState state, JSONObject order, JSONObject goods, JSONObject evaluation, String url) {
        JSONArray images = new JSONArray();
        String image = evaluation.getString("image");
        if (image != null && !image.isEmpty()) {
            for (String name : image.split("_")) {
                images.add(url + "/upload/" + name);
            }
        }
        JSONObject review = new JSONObject(true);
        String name = state.members.get(order.getIntValue("memberId")).getString("memberName");
        review.put("memberName", evaluation.getBooleanValue("anonymous") ? "***" : name);
        review.put("evaluateTimeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        review.put("evaluateContent1", evaluation.getString("content"));
        review.put("scores", evaluation.getString("score"));
        review.put("goodsFullSpecs", goods.getString("goodsFullSpecs"));
        review.put("image1FullList", images);
        review.put("image2FullList", new JSONArray());
        for (Object o : state.data.getJSONArray("goodsDetails")) {
            JSONObject entry = (JSONObject) o;
            if (goods.getString("commonId").equals(entry.getJSONObject("goodsDetail").getString("commonId"))) {
                GoodsRoutes.list(entry, "evaluates").add(0, review);
            }
        }
    }

    /** A follow-up to an evaluated order, once (evaluationAppendState 1). */
    private static Object append(ShopState state, ShopServer.Request r) {
        JSONObject json = JSON.parseObject(r.required("evaluateJson"));
        JSONObject order = own(state, r, json.getString("orderId"));
        if (order.getIntValue("evaluationState") == 0 || order.getIntValue("evaluationAppendState") != 0) {
            throw new ShopServer.ApiError(400, "Only an evaluated order can get one follow-up");
        }
        for (Object e : json.getJSONArray("evaluateData")) {
            JSONObject item = (JSONObject) e;
            checkText(item);
            JSONObject evaluation = null;
            for (Object o : order.getJSONArray("evaluations")) {
                if (((JSONObject) o).getString("evaluateId").equals(item.getString("evaluateId"))) {
                    evaluation = (JSONObject) o;
                }
            }
            if (evaluation == null) {
                throw new ShopServer.ApiError(400, "There is no such evaluation");
            }
            evaluation.put("appendContent", item.getString("content"));
            evaluation.put("appendImage", item.getString("image"));
        }
        order.put("evaluationAppendState", 1);
        return new JSONObject();
    }

    private static void checkText(JSONObject item) {
        String content = item.getString("content");
        String image = item.getString("image");
        if (content != null && content.length() > 250) {
            throw new ShopServer.ApiError(400, "An evaluation is at most 250 characters");
        }
        if (image != null && !image.isEmpty() && image.split("_").length > 5) {
            throw new ShopServer.ApiError(400, "An evaluation has at most 5 images");
        }
    }

    private static JSONObject goodsLine(JSONObject order, String ordersGoodsId) {
        for (Object g : order.getJSONArray("ordersGoodsVoList")) {
            if (((JSONObject) g).getString("ordersGoodsId").equals(ordersGoodsId)) {
                return (JSONObject) g;
            }
        }
        throw new ShopServer.ApiError(400, "The goods are not in the order");
    }

    /**
     * The buy step: the stores of the goods sent (buyData's storeList), each goods line priced from
     * the seed's orderGoods, the member's default address, the points the member may use and the
     * buy rules of the seed's "buyRules" (cash on delivery, its code check and limit).
     */
    private static Object confirm(ShopState state, ShopServer.Request r) {
        int member = state.member(r);
        JSONObject buy = CartRoutes.buyData(state, member, r);
        JSONObject rules = state.data.getJSONObject("buyRules");
        JSONObject answer = new JSONObject(true);
        JSONArray stores = new JSONArray();
        for (Object s : buy.getJSONArray("storeList")) {
            JSONArray items = new JSONArray();
            String storeId = null;
            String storeName = null;
            for (Object g : ((JSONObject) s).getJSONArray("goodsList")) {
                JSONObject line = (JSONObject) g;
                String goodsId = line.getString("goodsId") != null ? line.getString("goodsId") : line.getString("goodsItemId");
                JSONObject seed = state.find("orderGoods", "goodsId", goodsId);
                if (seed == null) {
                    throw new ShopServer.ApiError(400, "No such goods: " + goodsId);
                }
                storeId = seed.getString("storeId");
                storeName = seed.getString("storeName");
                JSONObject item = new JSONObject(true);
                item.put("goodsId", goodsId);
                item.put("goodsItemId", goodsId);
                item.put("commonId", seed.getString("commonId"));
                item.put("storeId", storeId);
                item.put("goodsName", seed.getString("goodsName"));
                item.put("displayPrice", seed.getLongValue("goodsPrice"));
                item.put("buyNum", line.getIntValue("buyNum"));
                item.put("cartId", line.getString("cartId"));
                // A take-out line (with its day) comes back with its dates, which the order sends again.
                if (line.containsKey("riceBoxTime")) {
                    item.put("takeawayDate", List.of(line));
                }
                items.add(item);
            }
            JSONObject spu = new JSONObject();
            spu.put("buyGoodsItemVoList", items);
            JSONObject store = new JSONObject(true);
            store.put("storeId", storeId);
            store.put("storehouseId", storeId);
            store.put("storeName", storeName);
            store.put("buyGoodsSpuVoList", new JSONArray(List.of(spu)));
            stores.add(store);
        }
        answer.put("buyStoreVoList", stores);
        answer.put("address", defaultAddress(state, member));
        answer.put("uuid", "buy-" + member + "-" + state.nextOrderId);
        answer.put("payPoints", rules.getLongValue("payPoints"));
        answer.put("isCashOnDelivery", true);
        answer.put("isOpenOfflineVerificationCode", rules.getBooleanValue("codeCheck"));
        answer.put("codMaxAmount", rules.getLong("codMaxAmount"));
        answer.put("isCart", buy.getIntValue("isCart"));
        return answer;
    }

    private static JSONObject defaultAddress(ShopState state, int member) {
        List<JSONObject> list = state.addresses.getOrDefault(member, List.of());
        for (JSONObject a : list) {
            if (a.getIntValue("isDefault") == 1) {
                return a;
            }
        }
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The freight of each store to the address sent (freightTo; goods deliver where the store has
     * a rate) and the store's promotions and vouchers the goods reach (offers): per store for a
     * member, all of them together for a dealer.
     */
    private static Object freight(ShopState state, ShopServer.Request r) {
        int member = state.member(r);
        JSONObject buy = JSON.parseObject(r.required("buyData"));
        JSONObject address = address(state, member, buy.getString("addressId"));
        if (address == null) {
            throw new ShopServer.ApiError(400, "No such address");
        }
        JSONObject rules = state.data.getJSONObject("buyRules");
        JSONArray stores = buy.getJSONArray(buy.containsKey("storehouseList") ? "storehouseList" : "storeList");
        JSONArray answerStores = new JSONArray();
        JSONArray conforms = new JSONArray();
        JSONArray vouchers = new JSONArray();
        for (Object s : stores) {
            JSONObject store = (JSONObject) s;
            String storeId = store.getString("storeId") != null ? store.getString("storeId") : store.getString("storehouseId");
            Long amount = freightTo(state, storeId, address);
            JSONObject one = new JSONObject(true);
            one.put("storeId", storeId);
            one.put("storehouseId", storeId);
            one.put("deliveryTime", rules.getString("deliveryTime"));
            one.put("storeFreightAmount", amount == null ? 0L : amount);
            one.put("surcharge", 0L);
            one.put("cashDeliveryBonus", rules.getLongValue("codBonus"));
            JSONArray goods = new JSONArray();
            long total = 0;
            for (Object g : store.getJSONArray("goodsList")) {
                JSONObject sent = (JSONObject) g;
                String goodsId = sent.getString("goodsId") != null ? sent.getString("goodsId") : sent.getString("goodsItemId");
                JSONObject seed = state.find("orderGoods", "goodsId", goodsId);
                total += seed == null ? 0 : seed.getLongValue("goodsPrice") * sent.getIntValue("buyNum");
                JSONObject line = new JSONObject(true);
                line.put("goodsId", goodsId);
                line.put("allowSend", amount == null ? 0 : 1);
                goods.add(line);
            }
            one.put("goodsList", goods);
            JSONObject offers = offers(state, storeId, total);
            one.putAll(offers);
            conforms.addAll(offers.getJSONArray("conformList"));
            vouchers.addAll(offers.getJSONArray("voucherVoList"));
            answerStores.add(one);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("address", address);
        answer.put("isCashOnDelivery", true);
        answer.put("storeList", answerStores);
        answer.put("conformList", conforms);
        answer.put("voucherVoList", vouchers);
        return answer;
    }

    private static JSONObject address(ShopState state, int member, String addressId) {
        for (JSONObject a : state.addresses.getOrDefault(member, List.of())) {
            if (a.getString("addressId").equals(addressId)) {
                return a;
            }
        }
        return null;
    }

    /**
     * The store's freight to the address: the seed's buyRules freight of the store for the
     * address's region (areaId1), else its default; null when the store has no rates.
     */
    private static Long freightTo(ShopState state, String storeId, JSONObject address) {
        JSONObject rates = state.data.getJSONObject("buyRules").getJSONObject("freight").getJSONObject(storeId);
        if (rates == null) {
            return null;
        }
        Long amount = rates.getLong(address.getString("areaId1"));
        return amount == null ? rates.getLongValue("default") : amount;
    }

    /**
     * The promotions (conformList) and vouchers (voucherVoList) of the store's storeInfos entry
     * whose minimum (limitAmount) the store's goods total reaches.
     */
    private static JSONObject offers(ShopState state, String storeId, long total) {
        JSONObject store = state.find("storeInfos", "storeId", storeId);
        JSONArray conforms = new JSONArray();
        JSONArray vouchers = new JSONArray();
        for (Object c : store == null ? new JSONArray() : store.getJSONArray("conformList")) {
            if (((JSONObject) c).getLongValue("limitAmount") <= total) {
                conforms.add(c);
            }
        }
        for (Object v : store == null ? new JSONArray() : store.getJSONArray("vouchers")) {
            JSONObject template = (JSONObject) v;
            if (template.getLongValue("limitAmount") <= total) {
                JSONObject voucher = new JSONObject(true);
                voucher.put("voucherId", template.getString("templateId"));
                voucher.put("price", template.getLongValue("templatePrice"));
                voucher.put("voucherDescribe", template.getString("templateDescribe"));
                vouchers.add(voucher);
            }
        }
        JSONObject offers = new JSONObject(true);
        offers.put("conformList", conforms);
        offers.put("voucherVoList", vouchers);
        return offers;
    }

    /** The entry of the list whose key has the value, or null. */
    private static JSONObject byKey(JSONArray list, String key, String value) {
        for (Object o : list) {
            if (value != null && value.equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The seed's buyRules red packages whose minimum the goods total (sent as conformId) reaches. */
    private static Object redPackages(ShopState state, ShopServer.Request r) {
        state.member(r);
        long total = Long.parseLong(r.required("conformId"));
        JSONArray list = new JSONArray();
        for (Object p : state.data.getJSONObject("buyRules").getJSONArray("redPackages")) {
            if (((JSONObject) p).getLongValue("minAmount") <= total) {
                list.add(p);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("redPackageVoList", list);
        return answer;
    }

    private static Object create(ShopState state, ShopServer.Request r, boolean cashOnDelivery) {
        int member = state.member(r);
        JSONObject buy = JSON.parseObject(r.required("buyData"));
        JSONArray stores = buy.getJSONArray(buy.containsKey("storehouseList") ? "storehouseList" : "storeList");
        if (stores == null || stores.isEmpty()) {
            throw new ShopServer.ApiError(400, "Nothing to buy");
        }
        String payId = String.valueOf(state.nextOrderId++);
        String first = null;
        JSONObject address = address(state, member, buy.getString("addressId"));
        JSONObject redPackage = byKey(state.data.getJSONObject("buyRules").getJSONArray("redPackages"), "redPackageId", buy.getString("redPackageId"));
        // The red packet and the points are taken off the pay id's orders in turn.
        long redLeft = redPackage == null ? 0 : redPackage.getLongValue("redPackagePrice");
        long pointsLeft = buy.getLongValue("payPoints");
        for (Object s : stores) {
            JSONObject store = (JSONObject) s;
            JSONObject order = new JSONObject(true);
            String id = String.valueOf(state.nextOrderId++);
            first = first == null ? id : first;
            order.put("ordersId", Long.parseLong(id));
            order.put("ordersSn", "SN" + id);
            order.put("payId", payId);
            order.put("memberId", member);
            order.put("ordersState", 10);
            order.put("ordersCode", 10);
            order.put("ordersType", buy.getIntValue("ordersType"));
            order.put("isCashOnDeliveryOrder", cashOnDelivery);
            order.put("createTime", "2026-12-16 10:00:00");
            order.put("rechargeMobile", r.param("rechargeMobile"));
            if (address != null) {
                order.put("receiverName", address.getString("realName"));
                order.put("receiverPhone", address.getString("mobPhone"));
                order.put("receiverAreaInfo", address.getString("areaInfo"));
                order.put("receiverAddress", address.getString("address"));
            }
            long amount = 0;
            JSONArray goodsList = new JSONArray();
            for (Object g : store.getJSONArray("goodsList")) {
                JSONObject line = (JSONObject) g;
                String goodsId = line.getString("goodsId") != null ? line.getString("goodsId") : line.getString("goodsItemId");
                JSONObject seed = state.find("orderGoods", "goodsId", goodsId);
                if (seed == null) {
                    throw new ShopServer.ApiError(400, "There are no such goods");
                }
                order.put("storeId", seed.getString("storeId"));
                order.put("storeName", seed.getString("storeName"));
                order.put("storehouseName", seed.getString("storeName"));
                JSONObject vo = new JSONObject(true);
                vo.put("ordersGoodsId", id + "-" + goodsId);
                vo.put("goodsId", goodsId);
                vo.put("commonId", seed.getLongValue("commonId"));
                vo.put("displayGoodsName", seed.getString("goodsName"));
                vo.put("goodsPrice", seed.getLongValue("goodsPrice"));
                vo.put("goodsFullSpecs", seed.getString("goodsFullSpecs"));
                vo.put("buyNum", line.getIntValue("buyNum"));
                amount += seed.getLongValue("goodsPrice") * line.getIntValue("buyNum");
                goodsList.add(vo);
                // Lines settled from the cart leave it.
                if ("1".equals(buy.getString("isCart"))) {
                    state.cartLines.removeIf(l -> l.getIntValue("memberId") == member && l.getString("cartId").equals(line.getString("cartId")));
                }
            }
            order.put("ordersGoodsVoList", goodsList);
            order.put("images", "");
            order.put("buyItemAmount", amount);
            // The store's promotion and voucher sent (a top-up voucher is the member's rechargeVouchers'),
            // and its freight to the address unless the promotion ships free.
            JSONObject offers = offers(state, order.getString("storeId"), amount);
            JSONObject conform = byKey(offers.getJSONArray("conformList"), "conformId", store.getString("conformId"));
            JSONObject voucher = byKey(offers.getJSONArray("voucherVoList"), "voucherId", store.getString("voucherId"));
            voucher = voucher != null ? voucher : byKey(state.data.getJSONArray("rechargeVouchers"), "voucherId", store.getString("voucherId"));
            Long freight = address == null || (conform != null && conform.getIntValue("isFreeFreight") == 1) ? null : freightTo(state, order.getString("storeId"), address);
            order.put("conformPrice", conform == null ? 0L : conform.getLongValue("conformPrice"));
            order.put("voucherPrice", voucher == null ? 0L : voucher.getLongValue("price"));
            order.put("freightAmount", freight == null ? 0L : freight);
            amount = Math.max(0, amount + order.getLongValue("freightAmount") - order.getLongValue("conformPrice") - order.getLongValue("voucherPrice"));
            order.put("redPackageAmount", Math.min(redLeft, amount));
            redLeft -= order.getLongValue("redPackageAmount");
            order.put("payPointsAmount", Math.min(pointsLeft, amount - order.getLongValue("redPackageAmount")));
            pointsLeft -= order.getLongValue("payPointsAmount");
            order.put("ordersAmount", amount - order.getLongValue("redPackageAmount") - order.getLongValue("payPointsAmount"));
            state.orders.put(id, order);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("ordersId", first);
        answer.put("payId", payId);
        return answer;
    }

    private static Object list(ShopState state, ShopServer.Request r) {
        int member = state.member(r);
        String status = r.param("ordersState");
        String keyword = r.param("keyword");
        List<JSONObject> found = new ArrayList<>();
        Set<String> parents = new HashSet<>();
        for (JSONObject order : state.orders.values()) {
            List<JSONObject> subs = subOrders(state, order);
            if (order.getIntValue("memberId") == member && inStatus(order, status) && matches(order, keyword)
                    && (subs.size() == 1 || parents.add(order.getString("payId")))) {
                found.add(parent(subs));
            }
        }
        int page = r.intParam("page", 1);
        JSONArray payVos = new JSONArray();
        int from = (page - 1) * PAGE;
        int to = Math.min(found.size(), page * PAGE);
        for (int i = from; i < to; i++) {
            JSONObject payVo = new JSONObject();
            payVo.put("ordersVoList", List.of(found.get(i)));
            payVos.add(payVo);
        }
        JSONObject pageEntity = new JSONObject();
        pageEntity.put("hasMore", page * PAGE < found.size());
        pageEntity.put("totalPage", (found.size() + PAGE - 1) / PAGE);
        JSONObject answer = new JSONObject(true);
        answer.put("ordersPayVoList", payVos);
        answer.put("pageEntity", pageEntity);
        return answer;
    }

    static boolean inStatus(JSONObject order, String status) {
        int s = order.getIntValue("ordersState");
        if (status == null || status.isEmpty()) {
            return true;
        }
        switch (status) {
            case "new": return s == 10;
            case "noPayOnline": return s == 10 && !order.getBooleanValue("isCashOnDeliveryOrder");
            case "processing": return s == 20 || s == 30;
            case "pay": return s == 20;
            case "send": return s == 30;
            case "noeval": return s == 40 && order.getIntValue("evaluationState") == 0;
            default: return false;
        }
    }

    private static boolean matches(JSONObject order, String keyword) {
        if (keyword == null || keyword.isEmpty() || order.getString("ordersSn").contains(keyword)) {
            return true;
        }
        for (Object g : order.getJSONArray("ordersGoodsVoList")) {
            if (((JSONObject) g).getString("displayGoodsName").toLowerCase().contains(keyword.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The orders shown together with this one: the unpaid orders of its pay id when it is unpaid
     * (several stores make a parent order of them), else the order alone.
     */
    private static List<JSONObject> subOrders(ShopState state, JSONObject order) {
        List<JSONObject> subs = new ArrayList<>();
        for (JSONObject o : state.orders.values()) {
            if (order.getIntValue("ordersState") == 10 && o.getIntValue("ordersState") == 10 && o.getString("payId").equals(order.getString("payId"))) {
                subs.add(named(o));
            }
        }
        return subs.size() > 1 ? subs : List.of(named(order));
    }

    /** One order as it is; several as their parent (parentId 1): all their goods and their merged amount. */
    private static JSONObject parent(List<JSONObject> subs) {
        if (subs.size() == 1) {
            return subs.get(0);
        }
        JSONObject parent = new JSONObject(true);
        parent.putAll(subs.get(0));
        JSONArray goods = new JSONArray();
        long amount = 0;
        for (JSONObject sub : subs) {
            goods.addAll(sub.getJSONArray("ordersGoodsVoList"));
            amount += sub.getLongValue("ordersAmount");
        }
        parent.put("parentId", 1);
        parent.put("ordersGoodsVoList", goods);
        parent.put("mergeOrdersAmount", amount);
        parent.put("ordersAmount", amount);
        return parent;
    }

    private static Object detail(ShopState state, ShopServer.Request r) {
        List<JSONObject> subs = subOrders(state, own(state, r));
        JSONObject order = parent(subs);
        JSONObject answer = new JSONObject(true);
        answer.put("mainOrder", order);
        answer.put("ordersVoList", subs);
        answer.put("pwd", order.getString("cardCodes"));
        answer.put("pwdDeadline", order.getString("cardDeadline"));
        return answer;
    }

    private static final String[] STATE_NAMES = {"Cancelled", "To pay", "To ship", "Shipped", "Finished"};

    /** The order with the name of its state (the dealers' list and detail show it). */
    private static JSONObject named(JSONObject order) {
        order.put("ordersStateName", STATE_NAMES[order.getIntValue("ordersState") / 10]);
        return order;
    }

    /**
     * The parent order of a pay id: its sub-orders (the orders made under it), the totals of
     * their goods, freight and amounts, the amounts of the cancelled ones, and what was paid for
     * the others (nothing while unpaid).
     */
    private static Object masterDetail(ShopState state, ShopServer.Request r) {
        JSONObject parent = own(state, r);
        JSONArray payVos = new JSONArray();
        JSONArray cancels = new JSONArray();
        long goods = 0;
        long freight = 0;
        long amount = 0;
        long paid = 0;
        for (JSONObject order : state.orders.values()) {
            if (!parent.getString("payId").equals(order.getString("payId"))) {
                continue;
            }
            JSONObject payVo = new JSONObject();
            payVo.put("ordersVoList", List.of(named(order)));
            payVos.add(payVo);
            goods += order.getLongValue("buyItemAmount");
            freight += order.getLongValue("freightAmount");
            amount += order.getLongValue("ordersAmount");
            if (order.getIntValue("ordersState") == 0) {
                JSONObject cancel = new JSONObject();
                cancel.put("cancelAmount", order.getLongValue("ordersAmount"));
                cancels.add(cancel);
            } else if (order.getIntValue("ordersState") >= 20) {
                paid += order.getLongValue("ordersAmount");
            }
        }
        JSONObject main = new JSONObject(true);
        main.put("ordersSn", "P" + parent.getString("payId"));
        main.put("createTime", parent.getString("createTime"));
        main.put("paymentTime", parent.getString("paymentTime"));
        main.put("goodsPrice", goods);
        main.put("freightAmount", freight);
        main.put("ordersAmount", amount);
        JSONObject answer = new JSONObject(true);
        answer.put("ordersResult", payVos);
        answer.put("mainOrders", main);
        answer.put("refund", new JSONArray());
        answer.put("cancel", cancels);
        answer.put("payAmount", paid);
        return answer;
    }

    /** The goods the member bought most (by the count bought, cancelled orders left out), a page of them. */
    private static Object buyOften(ShopState state, ShopServer.Request r) {
        int member = state.member(r);
        java.util.Map<String, JSONObject> bought = new java.util.LinkedHashMap<>();
        for (JSONObject order : state.orders.values()) {
            if (order.getIntValue("memberId") != member || order.getIntValue("ordersState") == 0) {
                continue;
            }
            for (Object g : order.getJSONArray("ordersGoodsVoList")) {
                JSONObject goods = (JSONObject) g;
                JSONObject log = bought.computeIfAbsent(goods.getString("goodsId"), id -> {
                    JSONObject l = new JSONObject(true);
                    l.put("goodsId", id);
                    l.put("goodsName", goods.getString("displayGoodsName"));
                    l.put("goodsImage", "http://127.0.0.1/img/" + id + ".png");
                    l.put("buyCount", 0);
                    return l;
                });
                log.put("buyCount", log.getIntValue("buyCount") + goods.getIntValue("buyNum"));
            }
        }
        List<JSONObject> logs = new ArrayList<>(bought.values());
        logs.sort((a, b) -> b.getIntValue("buyCount") - a.getIntValue("buyCount"));
        int size = r.intParam("pageSize", PAGE);
        int page = r.intParam("page", 1);
        JSONObject answer = new JSONObject(true);
        answer.put("logList", logs.subList(Math.min(logs.size(), (page - 1) * size), Math.min(logs.size(), page * size)));
        return answer;
    }

    private static JSONObject own(ShopState state, ShopServer.Request r) {
        return own(state, r, r.required("ordersId"));
    }

    private static JSONObject own(ShopState state, ShopServer.Request r, String ordersId) {
        int member = state.member(r);
        JSONObject order = ordersId == null ? null : state.orders.get(ordersId);
        if (order == null || order.getIntValue("memberId") != member) {
            throw new ShopServer.ApiError(400, "The order does not exist or has been deleted");
        }
        return order;
    }

    /** The wallet's answer that a test sets: the orders of the pay id are paid. */
    public static void markPaid(ShopState state, String payId) {
        for (JSONObject order : state.orders.values()) {
            if (payId.equals(order.getString("payId")) && order.getIntValue("ordersState") == 10) {
                order.put("ordersState", 20);
                order.put("ordersCode", 20);
                order.put("paymentTime", "2026-12-16 10:05:00");
                int type = order.getIntValue("ordersType");
                if (type == 9 || type == 11) {
                    issueCards(order);
                }
            }
        }
    }

    /**
     * A paid game-card order (type 9 or 11) gets one card a unit bought: "Card No.:..;PIN:.." in a
     * JSON array, with the date it expires.
     */
    private static void issueCards(JSONObject order) {
        JSONArray cards = new JSONArray();
        for (Object g : order.getJSONArray("ordersGoodsVoList")) {
            for (int i = 0; i < ((JSONObject) g).getIntValue("buyNum"); i++) {
                String no = order.getString("ordersId") + (cards.size() + 1);
                cards.add("Card No.:" + no + ";PIN:" + Long.toString(Long.parseLong(no) * 7919 % 1_000_000_007L, 36).toUpperCase());
            }
        }
        order.put("cardCodes", cards.toJSONString());
        order.put("cardDeadline", "2027-12-16");
    }

    /** The member receives the shipped order: it is finished and may be evaluated. */
    public static void finish(ShopState state, String ordersId) {
        JSONObject order = state.orders.get(ordersId);
        order.put("ordersState", 40);
        order.put("ordersCode", 40);
        order.put("finishTime", "2026-12-16 12:00:00");
    }

    /** The store ships the order: it gets a shipping number, a pick-up code and tracking steps. */
    public static void ship(ShopState state, String ordersId, String... steps) {
        JSONObject order = state.orders.get(ordersId);
        order.put("ordersState", 30);
        order.put("ordersCode", 30);
        order.put("shipSn", "SHIP" + ordersId);
        order.put("shipCode", "zego");
        order.put("ladingCode", "PK" + ordersId);
        JSONArray express = new JSONArray();
        for (int i = 0; i < steps.length; i++) {
            JSONObject step = new JSONObject(true);
            step.put("context", steps[i]);
            step.put("time", "2026-12-16 1" + i + ":00:00");
            express.add(step);
        }
        order.put("express", express);
    }
}
