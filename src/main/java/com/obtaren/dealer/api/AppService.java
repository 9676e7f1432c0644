/*
 * Declares the app-level Retrofit endpoints, each returning an Observable of ApiResult: a version
 * check, the startup configuration that fills ApiAppConfigDataBean, and a form-encoded report of
 * the machine code and installed version.
 */
package com.obtaren.dealer.api;

import com.obtaren.api.base.ApiResult;
import com.obtaren.api.bean.BaseApiDataBean;
import com.obtaren.common.bean.AppVersion;
import com.obtaren.dealer.bean.api.ApiAppConfigDataBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AppService {

    /**
     * The paths are relative, so Retrofit resolves them against the base URL of the instance that
     * creates this service.
     */
    @GET("app/android")
    Observable<ApiResult<AppVersion>> checkAppVersion();

    @GET("app/initApplication")
    Observable<ApiResult<ApiAppConfigDataBean>> getAppConfig();

    /**
     * 用来收集用户安装的APP
     *
     * @param machineCode 机器码
     * @param version     安装的版本
     */
    @FormUrlEncoded
    @POST("appInstall")
    Observable<ApiResult<BaseApiDataBean>> sendAppInstallInfo(@Field("machineCode") String machineCode, @Field("version") String version);
}
