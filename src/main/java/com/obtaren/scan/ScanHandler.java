/*
 * Routes scanned content. Code type 1 is looked up on the server as a barcode and opens goods
 * detail. Any other content is tried as a "coupon:<code>" string, then as a product link, and is
 * otherwise reported as unhandled. One shared instance holds the host (an activity or a fragment)
 * and the callbacks; of() rebinds the host, and reset cancels requests tagged with the handler and
 * clears the host. Call of() before scan or handleCoupon, because the context, toasts and loading
 * dialogs all come from the bound host.
 */
package com.obtaren.scan;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.common.countdown.RouteNavigator;
import app.util.ToastUtils;
import app.analytics.event.AnalyticsEvent;
import app.analytics.event.TrackEvent;
import app.analytics.topic.TopicAnalytics;

import com.lazyee.login.interceptor.LoginInterceptor;
import com.obtaren.api.base.API;
import com.obtaren.api.base.ApiCallback;
import com.obtaren.api.base.ApiManager;
import com.obtaren.api.base.ApiResult;
import com.obtaren.api.bean.BaseApiDataBean;
import com.obtaren.api.util.ApiUtils;
import com.obtaren.base.BaseActivity;
import com.obtaren.base.BaseFragment;
import com.obtaren.scan.api.ScanService;

import kotlin.jvm.functions.Function0;

public class ScanHandler {
    /**
     * After of(), only one of activity and fragment is non-null; after reset, both are null.
     */
    private BaseActivity activity;
    private BaseFragment fragment;
    /**
     * Replaced by each scan call and kept across reset.
     */
    private ScanResultListener scanResultListener;
    /**
     * Single instance shared by every caller; each of() call overwrites its host.
     */
    private static ScanHandler instance;
    /**
     * Receives the coupon outcome; reset clears it.
     */
    private CouponCallback couponCallback;

    /**
     * Shared by all three coupon requests. Either outcome notifies the callback, dismisses loading
     * and resets, so the handler loses its host after every coupon attempt.
     */
    private ApiCallback<BaseApiDataBean> apiCallback = new ApiCallback<BaseApiDataBean>() {
        @Override
        public void onSuccess(ApiResult<BaseApiDataBean> result) {
            ToastUtils.showToast(getContext(), ResourceIds.string_get_coupon_success);
            if (couponCallback != null) {
                couponCallback.onCouponReceived();
            }
            hideLoading();
            // Runs last because the toast and hideLoading both read the host that reset clears.
            reset();
        }

        @Override
        public void onFail(int code, @Nullable ApiResult<BaseApiDataBean> result, @Nullable Throwable throwable) {
            if (couponCallback != null) {
                couponCallback.onCouponFailed();
            }
            ApiUtils.showRequestMsgToast(getContext(), result);
            hideLoading();
            reset();
        }
    };

    /**
     * Binds the shared instance to an activity and drops any fragment.
     */
    public static ScanHandler of(BaseActivity activity) {
        instance = getInstance();
        instance.activity = activity;
        instance.fragment = null;
        return instance;
    }

    /**
     * Binds the shared instance to a fragment and drops any activity.
     */
    public static ScanHandler of(BaseFragment fragment) {
        instance = getInstance();
        instance.activity = null;
        instance.fragment = fragment;
        return instance;
    }


    /**
     * Other codes try coupon first, then product link. Only when neither matches is the content
     * tracked as other and handed to the listener, or to an error screen when there is no
     * listener.
     */
    private void handleScanResult(String content, int codeType) {
        if (codeType == 1) {
            handleBarcode(content);    //条形码
        } else {
            if (handleCouponCode(content)) {
            } else if (handleProductUrl(content)) {
            } else {
                TopicAnalytics.INSTANCE.trackScan(TrackEvent.其他);

                if (scanResultListener == null) {
                    ScanErrorResultActivity.ErrorResultLauncher.launch(getContext(), content);
                } else {
                    scanResultListener.onUnhandled(content);
                }
                // Coupon and product-link paths reset inside their own handlers.
                reset();
            }
        }
    }


    /**
     * Acts on whichever host is bound; with neither bound, nothing happens.
     */
    private void hideLoading() {
        if (activity != null) {
            activity.dismissDialogs();
        } else if (fragment != null) {
            fragment.dismissDialogs();
        }
    }

    private void showLoading() {
        if (activity != null) {
            activity.showLoadingDialog();
        } else if (fragment != null) {
            fragment.showLoadingDialog();
        }
    }

    /**
     * Prefers the activity, otherwise takes the fragment's activity. A host must be bound, since
     * the fragment is dereferenced when activity is null.
     */
    private Context getContext() {
        Context context = activity == null ? fragment.getActivity() : activity;
        return context;
    }

    /**
     * Creates the instance on first use, without synchronization.
     */
    private static ScanHandler getInstance() {
        ScanHandler result = instance;
        if (result != null) {
            return result;
        }
        instance = new ScanHandler();
        return instance;
    }


    private void showCouponError() {
        ToastUtils.showToast(getContext(), getContext().getString(ResourceIds.string_error_coupon));
    }

    /**
     * Returns false when the prefix is missing, or when nothing follows it: "coupon:" splits to
     * one element. Once a code is read, it returns true even for an unknown code, which shows the
     * coupon error.
     */
    private boolean handleCouponCode(String content) {
        if (content.startsWith("coupon:")) {
            String[] strings = content.split(":");
            if (strings.length < 2) {
                return false;
            }
            String code = strings[1];
            // Each branch below only prepares a deferred request, which runs when intercept
            // invokes the function.
            LoginInterceptor loginInterceptor = LoginInterceptor.create(activity != null ? activity : fragment.getActivity());

            Function0 function;
            // The prefix picks the kind of coupon: 90 platform, 80 store, 70 recharge with
            // auto-open; for example "coupon:7012" sends a recharge request for "7012".
            if (code.startsWith("90")) {
                TopicAnalytics.INSTANCE.trackScan(TrackEvent.优惠码);
                function = () -> {
                    // couponCallback is read when the function runs, not when it is built.
                    receivePlatformCoupon(code, "YOUR_CLIENT_KEY", "YOUR_CLIENT_KEY", couponCallback);
                    return null;
                };
            } else if (code.startsWith("80")) {
                TopicAnalytics.INSTANCE.trackScan(TrackEvent.优惠码);
                function = () -> {
                    receiveStoreCoupon(code, "YOUR_CLIENT_KEY", "YOUR_CLIENT_KEY", couponCallback);
                    return null;
                };
            } else if (code.startsWith("70")) {
                TopicAnalytics.INSTANCE.trackScan(TrackEvent.优惠码);
                function = () -> {
                    receiveRechargeCoupon(code, true, "YOUR_CLIENT_KEY", "YOUR_CLIENT_KEY", couponCallback);
                    return null;
                };
            } else {
                showCouponError();
                return true;
            }
            loginInterceptor.intercept(function);
            return true;
        }
        return false;
    }

    /**
     * Takes everything after the first "product_detail.html?commonId=" marker, otherwise after
     * "/web/goods/". For example, content ending in "/web/goods/123" yields "123"; anything that
     * follows the id stays part of it.
     */
    private boolean handleProductUrl(String content) {

        String productId = "";
        int productIdStart;
        // 商品id紧跟在标记之后，跳过标记本身的长度
        productIdStart = content.indexOf("product_detail.html?commonId=");
        if (productIdStart != -1) {
            productIdStart += 29;
        } else {
            productIdStart = content.indexOf("/web/goods/");
            if (productIdStart != -1) {
                productIdStart += 11;
            }
        }
        if (productIdStart != -1) {
            productId = content.substring(productIdStart);
        }
        // An empty id, such as a marker at the very end, returns false so the caller treats the
        // content as unhandled.
        if (!TextUtils.isEmpty(productId)) {
            TopicAnalytics.INSTANCE.trackScan(TrackEvent.商品二维码);
            RouteNavigator.toGoodsDetail(productId, AnalyticsEvent.二维码_商品详情);

            reset();
        }
        return !(TextUtils.isEmpty(productId));

    }

    /**
     * On success with a non-empty commonId it opens goods detail; other successful results stop
     * silently. Failure still opens goods detail, with an empty id. Neither outcome resets the
     * handler.
     */
    private void handleBarcode(String content) {
        ScanService scanService = API.getInstance(ScanService.class);
        showLoading();
        // The request is tagged with this handler, so reset cancels it.
        ApiUtils.request(this, scanService.searchBarCodeContent(content),
                new ApiCallback<BaseApiDataBean>() {
                    @Override
                    public void onSuccess(ApiResult<BaseApiDataBean> result) {
                        hideLoading();
                        if (result == null) {
                            return;
                        }
                        if (result.getResponse() == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(result.getResponse().getCommonId())) {
                            return;
                        }
                        TopicAnalytics.INSTANCE.trackScan(TrackEvent.商品条形码);
                        RouteNavigator.toGoodsDetail(result.getResponse().getCommonId(), AnalyticsEvent.条形码_商品详情);
                    }

                    @Override
                    public void onFail(int code, @Nullable ApiResult<BaseApiDataBean> result, @Nullable Throwable throwable) {
                        hideLoading();

                        RouteNavigator.toGoodsDetail("", AnalyticsEvent.二维码_商品详情);
                    }
                }
        );
    }

    /**
     * scanResultListener is kept. The requests belong to the handler, not to its host, so that
     * they outlive the scan screen that closes after handing over; reset ends them.
     */
    public void reset() {
        ApiManager.getInstance().cancel(this);
        // Afterwards any method that reads the context needs of() to be called again.
        couponCallback = null;
        fragment = null;
        activity = null;
    }

    /**
     * Replaces both callbacks, then dispatches; it needs a host bound by of().
     */
    public void scan(String content, int codeType, CouponCallback couponCallback, ScanResultListener scanResultListener) {
        this.couponCallback = couponCallback;
        this.scanResultListener = scanResultListener;
        handleScanResult(content, codeType);
    }

    /**
     * Coupon-only entry: content that is not a coupon shows the coupon error and skips the
     * product-link and fallback paths. scanResultListener is left untouched.
     */
    public void handleCoupon(String content, CouponCallback couponCallback) {
        this.couponCallback = couponCallback;
        if (!handleCouponCode(content)) {
            showCouponError();
        }
    }

    /**
     * Stores the callback, shows loading and sends the request with autoOpen mapped to 1 or 0; the
     * shared apiCallback completes it.
     */
    public void receiveRechargeCoupon(String couponNo, Boolean autoOpen,
                                      String clientId,
                                      String clientSecret, CouponCallback couponCallback) {
        this.couponCallback = couponCallback;
        ScanService scanService = API.getInstance(ScanService.class);
        showLoading();
        ApiUtils.request(this,
                scanService.receiveRechargeCoupons(
                        couponNo,
                        autoOpen ? 1 : 0,
                        clientId,
                        clientSecret), apiCallback);
    }

    /**
     * Same flow as the recharge variant, without the auto-open flag.
     */
    public void receivePlatformCoupon(String couponNo,
                                      String clientId,
                                      String clientSecret, CouponCallback couponCallback) {
        this.couponCallback = couponCallback;

        ScanService scanService = API.getInstance(ScanService.class);
        showLoading();
        ApiUtils.request(this,
                scanService.receivePlatformCoupons(
                        couponNo, clientId, clientSecret
                ), apiCallback);
    }

    /**
     * Same flow as the platform variant, sent to the store-coupon request.
     */
    public void receiveStoreCoupon(String couponNo, String clientId,
                                   String clientSecret, CouponCallback couponCallback) {
        this.couponCallback = couponCallback;

        ScanService scanService = API.getInstance(ScanService.class);
        showLoading();
        ApiUtils.request(this,
                scanService.receiveStoreCoupons(
                        couponNo, clientId, clientSecret
                ), apiCallback);
    }

    /**
     * onUnhandled receives content that no path matched, and takes the place of the error screen.
     */
    public interface ScanResultListener {
        void onScanned(String content);

        void onUnhandled(String content);
    }

    /**
     * The shared response handler calls onCouponReceived on success and onCouponFailed on failure.
     */
    public interface CouponCallback {
        void onCouponReceived();

        void onCouponFailed();
    }
}
