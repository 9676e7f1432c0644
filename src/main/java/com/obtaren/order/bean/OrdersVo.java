/*
 * Holds one order's server fields behind getter and setter pairs and turns them into three kinds
 * of printer receipt bean: a card-code receipt, a data-recharge receipt and a phone-recharge
 * receipt. Each builder creates a new bean, copies the order number and creation time, takes the
 * goods name from the first goods line and reads the rest from this order. Calling a builder never
 * changes the order, so the builders can run in any order. Three private helpers carry the shared
 * rules: firstGoods gives a blank line when there are no goods, totalBuyNum adds up the counts of
 * all lines, and amountValue turns the boxed amount into a boxed double.
 */
package com.obtaren.order.bean;

import com.obtaren.printer.bean.MobileRechargePrintBean;
import com.obtaren.printer.bean.FlowRechargePrintBean;
import com.obtaren.printer.bean.CardPasswordPrintBean;
import com.obtaren.common.bean.GoodsGift;
import app.member.session.MemberSession;

import java.util.ArrayList;
import java.util.List;

/** One store order as the server gives it. */
public class OrdersVo {
    private Long ordersId;
    private String ordersSn;
    private String outOrdersSn;
    private int ordersCode;
    private String payId;
    private String storeId;
    private String storeName;
    private String storehouseName;
    private String storePhone;
    private int ordersState;
    private String ordersStateName;
    private int ordersType;
    private String ordersInfoUrl;
    private String rechargeMobile;
    private String shipUrl;
    private String shipSn;
    private String shipCode;
    private String ladingCode;
    /**
     * Starts as an empty string rather than null, though setImages can still store null.
     */
    private String images = "";
    private int parentId;
    private int deleteState;
    private int isChildOrders;
    /**
     * Typed as Number rather than int, so it holds whichever numeric type it is given and can be
     * null.
     */
    private Number isSplit;
    private String childOrdersId;
    private int splitNum;
    private int ordersDeliveryStatus;
    private boolean isCashOnDeliveryOrder;
    private int evaluationState;
    private int evaluationAppendState;
    private String receiverName;
    private String receiverPhone;
    private String receiverAreaInfo;
    private String receiverAddress;
    private String expectedDelivery;
    private String createTime;
    private String paymentTime;
    private String sendTime;
    private String finishTime;
    private String cancelTime;
    private Long mergeOrdersAmount;
    /**
     * Boxed like the other amount fields, so it is null when never set. getCardPasswordPrintBean
     * and amountValue both pass that null on instead of turning it into zero.
     */
    private Long ordersAmount;
    private Long freightAmount;
    private Long conformPrice;
    private Long voucherPrice;
    private Long redPackageAmount;
    private Long payPointsAmount;
    private Long consumptionTax;
    private Long tariff;
    private Long buyItemAmount;
    /**
     * Unlike the other amounts, this is a primitive long, so it reads zero when never set and is
     * never null.
     */
    private long surcharge;
    /**
     * Starts empty. firstGoods and totalBuyNum also accept null here, which setOrdersGoodsVoList
     * can store.
     */
    private List<OrdersGoodsVo> ordersGoodsVoList = new ArrayList<>();
    /**
     * takeawayDate and ordersGiftVoAll have no initializer, so their getters return null until
     * set, while the other list fields start empty.
     */
    private List<TakeOutSpec> takeawayDate;
    private List<GoodsGift> ordersGiftVoAll;
    private List<GoodsGift> ordersGiftVoList = new ArrayList<>();
    /**
     * Orders nested as this same type; nothing in this class reads them.
     */
    private List<OrdersVo> ordersList = new ArrayList<>();

    /**
     * Returns the first goods line, or a fresh OrdersGoodsVo when the list is null or empty. With
     * the fresh line, the receipt builders read a null name and specs and a zero price instead of
     * failing on get(0). The fresh object is not added to the list, and each call on an empty list
     * makes a new one.
     */
    private OrdersGoodsVo firstGoods() {
        return ordersGoodsVoList == null || ordersGoodsVoList.isEmpty() ? new OrdersGoodsVo() : ordersGoodsVoList.get(0);
    }

    /**
     * Sums buyNum over all goods lines: lines of 2 and 3 give 5, and a null or empty list gives 0.
     * It counts every line, while the receipt name comes from the first line only.
     */
    private int totalBuyNum() {
        int n = 0;
        if (ordersGoodsVoList != null) {
            for (OrdersGoodsVo g : ordersGoodsVoList) {
                n += g.getBuyNum();
            }
        }
        return n;
    }

    /**
     * Converts ordersAmount to a boxed Double for the data-recharge receipt, keeping null as null.
     * A Long of 1000 becomes 1000.0.
     */
    private Double amountValue() {
        return ordersAmount == null ? null : ordersAmount.doubleValue();
    }

    /** The receipt of a game card order: one line a card code. */
    public CardPasswordPrintBean getCardPasswordPrintBean(GameJson gameJson) {
        CardPasswordPrintBean bean = new CardPasswordPrintBean();
        bean.setOrderSn(ordersSn);
        bean.setCreateTime(createTime);
        // Only the first goods line names the receipt, so an order with several lines still prints
        // one name.
        bean.setGoodsName(firstGoods().getDisplayGoodsName());
        // The amount goes in as its decimal text with no unit conversion, so 1000 becomes "1000".
        // A null amount stays null rather than becoming the text null.
        bean.setValue(ordersAmount == null ? null : String.valueOf(ordersAmount));
        bean.setBuyCount(totalBuyNum());
        // A null gameJson leaves the card field null; otherwise the bean takes whatever getPwd
        // returns.
        bean.setCard(gameJson == null ? null : gameJson.getPwd());
        // The member name comes from MemberSession when the receipt is built, not from any field
        // of this order.
        bean.setMemberName(MemberSession.getMemberName());
        return bean;
    }

    /**
     * Builds the data-recharge receipt. The name comes from the first goods line, the data and
     * description are parsed from that line's specs, the value comes through amountValue and the
     * mobile from rechargeMobile. This receipt carries no buy count.
     */
    public FlowRechargePrintBean getRechargeFlowPrintBean() {
        FlowRechargePrintBean bean = new FlowRechargePrintBean();
        bean.setOrderSn(ordersSn);
        bean.setCreateTime(createTime);
        bean.setGoodsName(firstGoods().getDisplayGoodsName());
        // The goods' specs are "Data：1 GB|7 days|1000": the data after the colon, then its description.
        String[] specs = String.valueOf(firstGoods().getGoodsFullSpecs()).split("\\|");
        // indexOf finds the first full-width colon. When there is none it returns -1, so the +1
        // makes substring start at 0 and the whole first piece becomes the data.
        bean.setData(specs[0].substring(specs[0].indexOf('\uFF1A') + 1));
        // Specs without a bar give a single piece, so the description is left empty.
        bean.setDesc(specs.length > 1 ? specs[1] : "");
        // The value here is the order amount as a double, not the first line's price that the
        // phone-recharge receipt uses.
        bean.setValue(amountValue());
        bean.setMobile(rechargeMobile);
        return bean;
    }

    /**
     * Builds the phone-recharge receipt from the first line's name and unit price, rechargeMobile,
     * and the count summed over every line.
     */
    public MobileRechargePrintBean getRechargeMobilePrintBean() {
        MobileRechargePrintBean bean = new MobileRechargePrintBean();
        bean.setOrderSn(ordersSn);
        bean.setCreateTime(createTime);
        bean.setGoodsName(firstGoods().getDisplayGoodsName());
        // The receipt multiplies the value by the count: the value is the unit price.
        bean.setValue((double) firstGoods().getGoodsPrice());
        // The mobile is copied as stored, with no check that it is set.
        bean.setMobile(rechargeMobile);
        bean.setBuyCount(totalBuyNum());
        return bean;
    }

    public Long getOrdersId() {
        return ordersId;
    }

    public void setOrdersId(Long ordersId) {
        this.ordersId = ordersId;
    }

    public String getOrdersSn() {
        return ordersSn;
    }

    public void setOrdersSn(String ordersSn) {
        this.ordersSn = ordersSn;
    }

    public String getOutOrdersSn() {
        return outOrdersSn;
    }

    public void setOutOrdersSn(String outOrdersSn) {
        this.outOrdersSn = outOrdersSn;
    }

    public int getOrdersCode() {
        return ordersCode;
    }

    public void setOrdersCode(int ordersCode) {
        this.ordersCode = ordersCode;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStorehouseName() {
        return storehouseName;
    }

    public void setStorehouseName(String storehouseName) {
        this.storehouseName = storehouseName;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public int getOrdersState() {
        return ordersState;
    }

    public void setOrdersState(int ordersState) {
        this.ordersState = ordersState;
    }

    public String getOrdersStateName() {
        return ordersStateName;
    }

    public void setOrdersStateName(String ordersStateName) {
        this.ordersStateName = ordersStateName;
    }

    public int getOrdersType() {
        return ordersType;
    }

    public void setOrdersType(int ordersType) {
        this.ordersType = ordersType;
    }

    public String getOrdersInfoUrl() {
        return ordersInfoUrl;
    }

    public void setOrdersInfoUrl(String ordersInfoUrl) {
        this.ordersInfoUrl = ordersInfoUrl;
    }

    public String getRechargeMobile() {
        return rechargeMobile;
    }

    public void setRechargeMobile(String rechargeMobile) {
        this.rechargeMobile = rechargeMobile;
    }

    public String getShipUrl() {
        return shipUrl;
    }

    public void setShipUrl(String shipUrl) {
        this.shipUrl = shipUrl;
    }

    public String getShipSn() {
        return shipSn;
    }

    public void setShipSn(String shipSn) {
        this.shipSn = shipSn;
    }

    public String getShipCode() {
        return shipCode;
    }

    public void setShipCode(String shipCode) {
        this.shipCode = shipCode;
    }

    public String getLadingCode() {
        return ladingCode;
    }

    public void setLadingCode(String ladingCode) {
        this.ladingCode = ladingCode;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getDeleteState() {
        return deleteState;
    }

    public void setDeleteState(int deleteState) {
        this.deleteState = deleteState;
    }

    public int getIsChildOrders() {
        return isChildOrders;
    }

    public void setIsChildOrders(int isChildOrders) {
        this.isChildOrders = isChildOrders;
    }

    public Number getIsSplit() {
        return isSplit;
    }

    public void setIsSplit(Number isSplit) {
        this.isSplit = isSplit;
    }

    public String getChildOrdersId() {
        return childOrdersId;
    }

    public void setChildOrdersId(String childOrdersId) {
        this.childOrdersId = childOrdersId;
    }

    public int getSplitNum() {
        return splitNum;
    }

    public void setSplitNum(int splitNum) {
        this.splitNum = splitNum;
    }

    public int getOrdersDeliveryStatus() {
        return ordersDeliveryStatus;
    }

    public void setOrdersDeliveryStatus(int ordersDeliveryStatus) {
        this.ordersDeliveryStatus = ordersDeliveryStatus;
    }

    public boolean isCashOnDeliveryOrder() {
        return isCashOnDeliveryOrder;
    }

    public void setCashOnDeliveryOrder(boolean isCashOnDeliveryOrder) {
        this.isCashOnDeliveryOrder = isCashOnDeliveryOrder;
    }

    public int getEvaluationState() {
        return evaluationState;
    }

    public void setEvaluationState(int evaluationState) {
        this.evaluationState = evaluationState;
    }

    public int getEvaluationAppendState() {
        return evaluationAppendState;
    }

    public void setEvaluationAppendState(int evaluationAppendState) {
        this.evaluationAppendState = evaluationAppendState;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getReceiverAreaInfo() {
        return receiverAreaInfo;
    }

    public void setReceiverAreaInfo(String receiverAreaInfo) {
        this.receiverAreaInfo = receiverAreaInfo;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getExpectedDelivery() {
        return expectedDelivery;
    }

    public void setExpectedDelivery(String expectedDelivery) {
        this.expectedDelivery = expectedDelivery;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public Long getMergeOrdersAmount() {
        return mergeOrdersAmount;
    }

    public void setMergeOrdersAmount(Long mergeOrdersAmount) {
        this.mergeOrdersAmount = mergeOrdersAmount;
    }

    public Long getOrdersAmount() {
        return ordersAmount;
    }

    public void setOrdersAmount(Long ordersAmount) {
        this.ordersAmount = ordersAmount;
    }

    public Long getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(Long freightAmount) {
        this.freightAmount = freightAmount;
    }

    public Long getConformPrice() {
        return conformPrice;
    }

    public void setConformPrice(Long conformPrice) {
        this.conformPrice = conformPrice;
    }

    public Long getVoucherPrice() {
        return voucherPrice;
    }

    public void setVoucherPrice(Long voucherPrice) {
        this.voucherPrice = voucherPrice;
    }

    public Long getRedPackageAmount() {
        return redPackageAmount;
    }

    public void setRedPackageAmount(Long redPackageAmount) {
        this.redPackageAmount = redPackageAmount;
    }

    public Long getPayPointsAmount() {
        return payPointsAmount;
    }

    public void setPayPointsAmount(Long payPointsAmount) {
        this.payPointsAmount = payPointsAmount;
    }

    public Long getConsumptionTax() {
        return consumptionTax;
    }

    public void setConsumptionTax(Long consumptionTax) {
        this.consumptionTax = consumptionTax;
    }

    public Long getTariff() {
        return tariff;
    }

    public void setTariff(Long tariff) {
        this.tariff = tariff;
    }

    public Long getBuyItemAmount() {
        return buyItemAmount;
    }

    public void setBuyItemAmount(Long buyItemAmount) {
        this.buyItemAmount = buyItemAmount;
    }

    public long getSurcharge() {
        return surcharge;
    }

    public void setSurcharge(long surcharge) {
        this.surcharge = surcharge;
    }

    public List<OrdersGoodsVo> getOrdersGoodsVoList() {
        return ordersGoodsVoList;
    }

    public void setOrdersGoodsVoList(List<OrdersGoodsVo> ordersGoodsVoList) {
        this.ordersGoodsVoList = ordersGoodsVoList;
    }

    public List<TakeOutSpec> getTakeawayDate() {
        return takeawayDate;
    }

    public void setTakeawayDate(List<TakeOutSpec> takeawayDate) {
        this.takeawayDate = takeawayDate;
    }

    public List<GoodsGift> getOrdersGiftVoAll() {
        return ordersGiftVoAll;
    }

    public void setOrdersGiftVoAll(List<GoodsGift> ordersGiftVoAll) {
        this.ordersGiftVoAll = ordersGiftVoAll;
    }

    public List<GoodsGift> getOrdersGiftVoList() {
        return ordersGiftVoList;
    }

    public void setOrdersGiftVoList(List<GoodsGift> ordersGiftVoList) {
        this.ordersGiftVoList = ordersGiftVoList;
    }

    public List<OrdersVo> getOrdersList() {
        return ordersList;
    }

    public void setOrdersList(List<OrdersVo> ordersList) {
        this.ordersList = ordersList;
    }
}
