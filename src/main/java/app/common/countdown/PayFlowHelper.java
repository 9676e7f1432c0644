/*
 * Starts a payment through PayManager and routes the app according to the outcome. payWithOrder
 * and its two id-based wrappers first copy the token, return URL, pay type, order and ticket flag
 * into static fields. They then build a callback whose methods read those fields when they fire,
 * so every callback sees the values of the most recent payWithOrder call. Each outcome opens a
 * screen (order detail, pay result or pay web view) and finishes the calling activity, except
 * onStart on a ticket order. payWithCallback skips the saved state and uses the caller's key and
 * callback.
 */
package app.common.countdown;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.obtaren.common.api.bean.ApiCreateOrderBean;
import com.obtaren.common.ui.pay.PayResultActivity;
import com.obtaren.pay.bean.PayInfo;
import com.obtaren.pay.bean.TicketParams;
import com.obtaren.pay.widget.PayToast;

import app.common.StringIds;
import app.drawable2.PayManager;
import app.pay.callback.PayCallback;
import app.pay.callback.PayCallbackExtended;
import app.pay.ticket.CashOnDeliveryTicketRequest;
import app.pay.ticket.ZegoPayMethod;

public class PayFlowHelper {

  /**
   * Shared across all payments and written only by saveState.
   */
  private static String token;
  private static String returnUrl;
  private static int payType;
  private static ApiCreateOrderBean order;
  private static boolean ticketOrder;


  private static PayCallback createPayCallback(Activity activity) {
    // Every callback method reads order, so saveState must run before PayManager can fire any of
    // them.
    return new PayCallbackExtended() {
      @Override
      public void onStart() {
        if (!isTicketOrder()) {
          RouteNavigator.toOrderDetail(order.getOrdersId());
          activity.finish();
        }
      }

      @Override
      public void onPayInfoReady(PayInfo payInfo) {
        PayFlowHelper.handlePayInfo(activity, payInfo, order.getOrdersId(), isTicketOrder());
        activity.finish();
      }

      @Override
      public void onFinish() {
        // Passes status 1 with no pay type or pay info, whereas onSuccess passes 0 with both.
        PayResultActivity.Companion.start(activity, token, 1, order.getOrdersId(), order.getPayId(), null, returnUrl, null, null);
        activity.finish();
      }

      @Override
      public void onSuccess(PayInfo payInfo) {
        PayResultActivity.Companion.start(activity, token, 0, order.getOrdersId(), order.getPayId(), payType, returnUrl, payInfo, null);
        activity.finish();
      }

      @Override
      public void onPayInfoFailed(PayInfo payInfo) {
        PayFlowHelper.openPayWebView(activity, payInfo, order.getOrdersId(), isTicketOrder());
        activity.finish();
      }
    };
  }

  public static void payWithOrder(Activity activity,
                                  String token,
                                  String returnUrl,
                                  int payType,
                                  ApiCreateOrderBean order,
                                  boolean appOfflineTicket,
                                  Boolean ticketOrder){
    // ticketOrder is unboxed here, so a null Boolean throws NullPointerException before any
    // payment starts.
    saveState(token, returnUrl, payType, order, ticketOrder);
    TicketParams params = new TicketParams();
    params.setPayId(order.getPayId());
    PayCallback callback = createPayCallback(activity);
    // appOfflineTicket selects CashOnDeliveryTicketRequest, otherwise ZegoPayMethod. The key is
    // the JSON of a TicketParams that carries only the pay id.
    PayManager.INSTANCE
      .createPayMethod(appOfflineTicket ? CashOnDeliveryTicketRequest.class : ZegoPayMethod.class)
      .setKey(JSON.toJSONString(params))
      .putExtra("token", token)
      .setCallback(callback)
      .show(activity);
  }

  public static void payWithIds(Activity activity,
                                String token,
                                String returnUrl,
                                int payType,
                                String payId, String ordersId, Boolean ticketOrder){
    // Builds an order holding only the two ids and always uses the non-offline pay method.
    ApiCreateOrderBean bean = new ApiCreateOrderBean();
    bean.setPayId(payId);
    bean.setOrdersId(ordersId);
    payWithOrder(activity, token, returnUrl, payType, bean, false, ticketOrder);
  }

  public static void payWithIdsFlag(Activity activity,
                                String token,
                                String returnUrl,
                                int payType,
                                String payId, String ordersId, boolean appOfflineTicket, Boolean ticketOrder){
    ApiCreateOrderBean bean = new ApiCreateOrderBean();
    bean.setPayId(payId);
    bean.setOrdersId(ordersId);
    payWithOrder(activity, token, returnUrl, payType, bean, appOfflineTicket, ticketOrder);
  }

  public static void payWithCallback(Activity activity,
                                     String token,
                                     String key,
                                     PayCallbackExtended callback) {
    PayManager.INSTANCE
        .createPayMethod(ZegoPayMethod.class)
        .setKey(key)
        .putExtra("token", token)
        .setCallback(callback)
        .show(activity);
  }

  private static void navigateByJumpType(Context context, String jumpType, String ordersId) {
    // Switching on a String throws NullPointerException when jumpType is null, and any unlisted
    // value shows the pay-error toast.
    switch (jumpType) {
      case "orderDetail":
        RouteNavigator.toOrderDetail(ordersId);
        break;

      case "orderList":
        ARouter.getInstance()
            .build("/order/list")
            .withString("STATUS", "")
            .navigation();
        break;

      case "shopCart":
        ARouter.getInstance()
            .build("/app/index")
            .withInt("index", 2)
            .navigation();
        break;

      case "profile":
        ARouter.getInstance()
            .build("/app/index")
            .withInt("index", 3)
            .navigation();
        break;

      default:
        PayToast.showFailed(context, context.getResources().getString(StringIds.string_pay_error));
    }
  }

  private static void saveState(String token,
                                String returnUrl,
                                int payType,
                                ApiCreateOrderBean order,
                                boolean ticketOrder) {
    PayFlowHelper.token = token;
    PayFlowHelper.returnUrl = returnUrl;
    PayFlowHelper.payType = payType;
    PayFlowHelper.order = order;
    PayFlowHelper.ticketOrder = ticketOrder;
  }

  public static void handlePayInfo(Context context, PayInfo payInfo, String ordersId, Boolean ticketOrder) {
    // A pay code of 500 goes straight to the order detail and ignores the jump type.
    if (payInfo.getPayCode() == 500) {
      RouteNavigator.toOrderDetail(ordersId);
      return;
    }
    // Jump types other than 1 and 2 do nothing.
    switch (payInfo.getJumpType()) {
      case 1: { //跳转收银台
        openPayWebView(context, payInfo, ordersId, ticketOrder);
        break;
      }
      case 2: { //APP内跳转
        navigateByJumpType(context, payInfo.getJumpAppType(), ordersId);
      }
    }
  }

  private static void openPayWebView(Context context, PayInfo payInfo, String ordersId, Boolean ticketOrder) {
    Postcard postcard = ARouter.getInstance()
        .build("/webview/zegopayCenter")
        .withString("url", payInfo.getPayUrl());
    // Ticket orders open the web view with the URL alone, without an orderId extra.
    if (!ticketOrder) {
      postcard.withString("orderId", ordersId);
    }
    postcard.navigation();
  }


  static boolean isTicketOrder() {
    return ticketOrder;
  }
}
