/*
 * Runs Retrofit observables on the io scheduler and hands their outcome to an ApiCallback on the
 * main thread. Envelope code 200 goes to onSuccess; any other code or HTTP error first goes to
 * API's intercepts and then to onFail. Each subscription is registered with ApiManager under the
 * caller's tag. requestDataFromCacheOrServer chains two such requests, a version check and then
 * the data. It stores the data's envelope as JSON in ApiCache with its version and rebuilds it
 * through the callback's generic type when the versions match.
 */
package com.obtaren.api.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.obtaren.api.base.API;
import com.obtaren.api.base.ApiCacheCallback;
import com.obtaren.api.base.ApiCallback;
import com.obtaren.api.base.ApiManager;
import com.obtaren.api.base.ApiResult;
import com.obtaren.api.bean.ApiDataCacheBean;
import com.obtaren.api.cache.ApiCache;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.util.ToastUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * Runs requests off the main thread and delivers their outcome on it, kept under a tag so that
 * ApiManager.cancel(tag) stops the delivery.
 */
public class ApiUtils {

    public static <T> T createService(Class<T> service) {
        return API.getInstance(service);
    }

    public static <T> void request(Object tag, Observable<ApiResult<T>> observable, final ApiCallback<T> callback) {
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> deliver(result, callback), error -> fail(error, callback));
        // A disposed subscription calls neither of the callback's methods.
        ApiManager.getInstance().add(tag, disposable);
    }

    private static <T> void deliver(ApiResult<T> result, ApiCallback<T> callback) {
        // Only the envelope code counts here: an HTTP 200 whose envelope says 401 goes to the
        // intercepts and, if none handles it, to onFail with 401 and the envelope.
        if (result.getCode() == ApiResult.CODE_SUCCESS) {
            callback.onSuccess(result);
        } else if (!API.intercept(result.getCode(), result.getMessage())) {
            callback.onFail(result.getCode(), result, null);
        }
    }

    /**
     * An HTTP error keeps its status as the code and the server's envelope when the body holds
     * one; any other error is code -1.
     */
    @SuppressWarnings("unchecked")
    private static <T> void fail(Throwable error, ApiCallback<T> callback) {
        int code = -1;
        ApiResult<T> result = null;
        if (error instanceof HttpException) {
            code = ((HttpException) error).code();
            try {
                // The error body is parsed as an envelope with no data type; a body that is
                // missing or not JSON leaves result null, and the code stays the HTTP status.
                result = JSON.parseObject(((HttpException) error).response().errorBody().string(), ApiResult.class);
            } catch (Exception ignored) {
            }
            // Only HTTP errors reach the intercepts; a network or parsing error goes straight to
            // onFail with code -1.
            if (API.intercept(code, result == null ? null : result.getMessage())) {
                return;
            }
        }
        callback.onFail(code, result, error);
    }

    public static String getRequestMsg(ApiResult<?> result) {
        return result == null || result.getMessage() == null ? "" : result.getMessage();
    }

    public static void showRequestMsgToast(Context context, ApiResult<?> result) {
        ToastUtils.showToast(context, getRequestMsg(result));
    }

    /**
     * Asks the server for the data's version first: a cached copy of the same version is used
     * without fetching the data; otherwise onNewVersion is told, the data fetched and kept with
     * that version. When the version can't be had, the cached copy is used, or else the data
     * fetched.
     */
    public static <T> void requestDataFromCacheOrServer(final Object tag, Observable<ApiResult<ApiDataCacheBean<String>>> versionObservable,
                                                        final Observable<ApiResult<T>> dataObservable, final String key,
                                                        final ApiCacheCallback<T> callback) {
        // The cache is read once, before the version request, and the same copy serves both of its
        // outcomes.
        final ApiDataCacheBean<?> cached = ApiCache.get(key, ApiDataCacheBean.class);
        request(tag, versionObservable, new ApiCallback<ApiDataCacheBean<String>>() {
            @Override
            public void onSuccess(ApiResult<ApiDataCacheBean<String>> result) {
                Integer version = result.getResponse() == null ? null : result.getResponse().getVersion();
                // With cached version 3, a server answer of 3 skips the data request, while 4
                // calls onNewVersion and then fetches the data, which is kept as version 4. An
                // answer without data counts as no version, so the data is fetched and kept as
                // version 0.
                if (cached != null && version != null && version == cached.getVersion()) {
                    callback.onSuccess(fromCache(cached, callback));
                    return;
                }
                callback.onNewVersion();
                fetch(tag, dataObservable, key, version == null ? 0 : version, callback);
            }

            @Override
            public void onFail(int code, ApiResult<ApiDataCacheBean<String>> result, Throwable throwable) {
                // With a cached copy, the failure stays hidden and the caller gets the old data
                // through onSuccess. Without one, the data is fetched and kept as version 0.
                if (cached != null) {
                    callback.onSuccess(fromCache(cached, callback));
                } else {
                    fetch(tag, dataObservable, key, 0, callback);
                }
            }
        });
    }

    private static <T> void fetch(Object tag, Observable<ApiResult<T>> dataObservable, final String key, final int version,
                                  final ApiCacheCallback<T> callback) {
        request(tag, dataObservable, new ApiCallback<T>() {
            @Override
            public void onSuccess(ApiResult<T> result) {
                ApiDataCacheBean<String> bean = new ApiDataCacheBean<>();
                bean.setVersion(version);
                // The whole envelope, code and message included, is stored as JSON, the form
                // fromCache parses back.
                bean.setCache(JSON.toJSONString(result));
                ApiCache.put(key, bean);
                callback.onSuccess(result);
            }

            @Override
            public void onFail(int code, ApiResult<T> result, Throwable throwable) {
                callback.onFail(code, result, throwable);
            }
        });
    }

    /**
     * Parses the cached envelope with the data type that the callback's class names.
     */
    private static <T> ApiResult<T> fromCache(ApiDataCacheBean<?> cached, ApiCacheCallback<T> callback) {
        Type data = Object.class;
        // The data type is the first type argument of the callback class's direct superclass, such
        // as Foo for new ApiCacheCallback<Foo>() {}. When that superclass is not parameterized,
        // the data is parsed as Object.
        Type superType = callback.getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            data = ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return JSON.parseObject(String.valueOf(cached.getCache()), new ParameterizedTypeImpl(new Type[]{data}, null, ApiResult.class));
    }
}
