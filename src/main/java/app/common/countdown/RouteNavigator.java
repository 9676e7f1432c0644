/*
 * Wraps ARouter navigation to order, goods and store screens, passing the id as a string extra.
 * Every method except toGoodsDetail silently returns when the id is null or empty, so callers need
 * no checks of their own.
 */
package app.common.countdown;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;

import app.analytics.event.AnalyticsEvent;
import app.analytics.product.ProductAnalytics;
import app.account.AccountConfig;

public class RouteNavigator {
  public static void toOrderMasterDetail(@Nullable String orderId) {
    if (TextUtils.isEmpty(orderId)) return;
    ARouter.getInstance()
            .build("/order/master/detail")
            .withString("orderId", orderId)
            .navigation();
  }

  public static void toGoodsDetail(@Nullable String goodsId, @Nullable AnalyticsEvent event) {
    // Tracks the event before navigating, and a null goodsId is still passed on.
    if (event != null) ProductAnalytics.INSTANCE.trackEvent(event);
    ARouter.getInstance()
            .build("/goods/detail")
            .withString("commonId", goodsId)
            .navigation();
  }

  public static void toOrderDetail(@Nullable String ordersId) {
    if (TextUtils.isEmpty(ordersId)) return;
    ARouter.getInstance().build("/order/detail").withString("orderId", ordersId).navigation();
  }

  public static void toStoreIndex(@Nullable String storeId) {
    if (TextUtils.isEmpty(storeId)) return;
    // A store id of "1" is also skipped.
    if (AccountConfig.isFlagOne(storeId)) return;
    ARouter.getInstance().build("/store/index").withString("storeId", storeId).navigation();
  }
}
