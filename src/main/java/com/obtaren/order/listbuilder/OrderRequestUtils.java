/*
 * Assembles buy and order request payloads: a tiered unit price lookup, single and cart BuyData
 * entries, and a full order request for one goods item in one store. Each call builds fresh beans
 * and serialises them with fastjson, either as a JSON string or under "buyData" in a parameter
 * map. Nothing is kept between calls.
 */
package com.obtaren.order.listbuilder;

import android.text.TextUtils;

import app.account.AccountConfig;
import app.account.OrderStatusHelper;
import app.util.DateUtils;

import com.alibaba.fastjson.JSON;
import com.obtaren.common.bean.BaseGoodsBean;
import com.obtaren.common.bean.BuyData;
import com.obtaren.common.bean.GoodsSku;
import com.obtaren.order.bean.OrderRequestObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderRequestUtils {

    /**
     * Goods with modal 2 use tiered prices, checked from the highest tier down, and a batch
     * threshold of 0 or less turns that tier off. With batchNum1 10 and batchNum2 50, a num of 60
     * gives appPrice2, 20 gives appPrice1 and 5 gives appPrice0. Any other modal returns the
     * display price whatever num is.
     */
    public static long getUnitPriceByNum(BaseGoodsBean goods, int num) {
        if (goods.getGoodsModal() == 2) {
            if (num >= goods.getBatchNum2() && goods.getBatchNum2() > 0) {
                return goods.getAppPrice2();
            } else if (num >= goods.getBatchNum1() && goods.getBatchNum1() > 0) {
                return goods.getAppPrice1();
            } else {
                return goods.getAppPrice0();
            }
        } else {
            return goods.getDisplayPrice();
        }
    }

    public static BuyData buildBuyData(String goodsId, int count) {
        BuyData buyData = new BuyData();
        buyData.setBuyNum(count);
        // Dealer accounts identify the goods by item id, others by goods id; only one of the two
        // is set.
        if (AccountConfig.isDealer()) {
            buyData.setGoodsItemId(goodsId);
        } else {
            buyData.setGoodsId(goodsId);
        }
        return buyData;
    }

    public static String buildOrderRequestJson(int orderType,
                                               String storeId, String goodsId, int buyCount, String voucherId) {
        // An empty goodsId or a count of zero or less yields "" instead of JSON, so callers must
        // treat an empty string as no request.
        if (TextUtils.isEmpty(goodsId) || buyCount <= 0) { //判断buyData参数，必须是正整数
            return "";
        }
        OrderRequestObj orderRequestObj = new OrderRequestObj();
        orderRequestObj.setOrdersType(orderType);
        orderRequestObj.setAddressId("0");
        orderRequestObj.setIsCart("0");
        orderRequestObj.setPaymentTypeCode("online");
        orderRequestObj.setIsExistBundling("0");
        orderRequestObj.setStoreList(buildStoreList(storeId, goodsId, buyCount, voucherId));
        orderRequestObj.setPayPoints(0);
        orderRequestObj.setIsGame(OrderStatusHelper.isStatusGroupA(orderType) ? "1" : "0");
        return JSON.toJSONString(orderRequestObj);
    }

    public static List<BuyData> buildCartBuyDataList(GoodsSku goodsSku, int buyCount, long goodsStartTime) {
        // The spec value ids need at least one '#', because the second segment is used; the goods
        // id fills both id arguments.
        String[] specValueIds = goodsSku.getSpecValueIds().split("#");
        List<BuyData> buyDataList = new ArrayList<>();
        BuyData buyData = BuyData.getShoppingCartTakeOutBuyData("" + goodsSku.getGoodsId(), "" + goodsSku.getGoodsId()
                , buyCount, DateUtils.formatDate(goodsStartTime, "yyyy-MM-dd"), specValueIds[1]);
        buyDataList.add(buyData);
        return buyDataList;
    }

    private static List<OrderRequestObj.Store> buildStoreList(String storeId, String goodsId, int buyCount, String voucherId) {
        List<OrderRequestObj.Store> stores = new ArrayList<>();
        OrderRequestObj.Store store = new OrderRequestObj.Store();
        List<OrderRequestObj.Goods> goodsList = new ArrayList<>();
        OrderRequestObj.Goods goods = new OrderRequestObj.Goods();
        goods.setGoodsId(goodsId);
        goods.setBuyNum(buyCount);
        goodsList.add(goods);
        store.setVoucherId(voucherId);
        store.setGoodsList(goodsList);
        store.setStoreId(storeId);
        stores.add(store);
        return stores;
    }

    public static HashMap<String, Object> buildCartBuyDataParams(GoodsSku goodsSku, int buyCount, long goodsStartTime) {
        HashMap<String, Object> params = new HashMap<>();
        List<BuyData> buyDataList = buildCartBuyDataList(goodsSku, buyCount, goodsStartTime);
        params.put("buyData", JSON.toJSONString(buyDataList));
        return params;
    }

    public static HashMap<String, Object> buildBuyDataParams(String goodsId, int count) {
        HashMap<String, Object> params = new HashMap<>();
        BuyData buyData = buildBuyData(goodsId, count);
        // Wrapping the single entry in an array makes buyData a JSON array, the same shape the
        // cart builder gets from serialising its list.
        params.put("buyData", JSON.toJSONString(new BuyData[]{buyData}));
        return params;
    }
}
