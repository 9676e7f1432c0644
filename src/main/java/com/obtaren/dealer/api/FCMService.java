/*
 * Declares the Retrofit calls for push-token handling. registerFCMToken posts the device IP, FCM
 * token, device identifier and system version as form fields. unregisterFCMToken posts only the
 * token to cancel the subscription.
 */
package com.obtaren.dealer.api;

import com.obtaren.api.base.ApiResult;
import com.obtaren.api.bean.BaseApiDataBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Both calls return an Observable of ApiResult, so with Retrofit's RxJava adapter no request is
 * sent until a subscriber subscribes, and each subscription sends the request again.
 */
public interface FCMService {

    /**
     * 注册fcm
     *
     * @param ip            设备ip地址
     * @param fcmToken      推送token
     * @param mac           设备唯一显示标识
     * @param systemVersion 当前系统版本
     */
    @FormUrlEncoded
    @POST("member/tokenRegistered")
    Observable<ApiResult<BaseApiDataBean>> registerFCMToken(@Field("ip") String ip,
                                                            @Field("fcmToken") String fcmToken,
                                                            @Field("mac") String mac,
                                                            @Field("systemVersion") String systemVersion);


    /**
     * 取消fcm推送订阅
     *
     * @param fcmToken 推送token
     */
    @FormUrlEncoded
    @POST("member/tokenUpdate")
    Observable<ApiResult<BaseApiDataBean>> unregisterFCMToken(@Field("fcmToken") String fcmToken);
}
