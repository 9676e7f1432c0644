/*
 * Builds one Retrofit per base URL, all sharing a single OkHttpClient whose interceptor adds
 * ApiDefParams' defaults to each request. getInstance always uses ApiConfig's current base URL, so
 * a changed URL gets a Retrofit of its own. Response intercepts are kept in a list that ApiUtils
 * consults before a failure reaches a callback.
 */
package com.obtaren.api.base;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.obtaren.api.config.ApiConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the Retrofit services on the current base URL (ApiConfig), each request carrying the
 * default parameters of its base URL (ApiDefParams), and holds the response intercepts.
 */
public class API {
    private static final Map<String, Retrofit> RETROFITS = new HashMap<>();
    /**
     * Consulted in the order added; nothing in this class removes an entry.
     */
    private static final List<ResponseIntercept> INTERCEPTS = new ArrayList<>();
    private static OkHttpClient client;

    public interface ResponseIntercept {
        /**
         * Returns true when it has handled the response, which then reaches no callback.
         */
        boolean intercept(int code, String message);
    }

    public static <T> T getInstance(Class<T> service) {
        return retrofit(ApiConfig.getBaseUrl()).create(service);
    }

    public static synchronized Retrofit retrofit(String baseUrl) {
        // Retrofit's builder rejects a base URL whose path does not end in a slash, so one is
        // appended before the lookup and the build.
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        Retrofit retrofit = RETROFITS.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client())
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            RETROFITS.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    public static synchronized void addApiResponseIntercepts(ResponseIntercept intercept) {
        INTERCEPTS.add(intercept);
    }

    public static synchronized boolean intercept(int code, String message) {
        // The first intercept that returns true ends the loop, so later ones are not asked; with
        // none registered the answer is false.
        for (ResponseIntercept i : INTERCEPTS) {
            if (i.intercept(code, message)) {
                return true;
            }
        }
        return false;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(API::addDefaultParams)
                    .build();
        }
        return client;
    }

    /**
     * Form posts get the default parameters as fields, other requests as query parameters; a
     * parameter the request already names is left as it is.
     */
    private static okhttp3.Response addDefaultParams(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // getParams returns a copy, so removing names from it below leaves the stored defaults
        // untouched.
        Map<String, String> params = ApiDefParams.getParams(request.url().toString());
        if (params.isEmpty()) {
            return chain.proceed(request);
        }
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            FormBody.Builder builder = new FormBody.Builder();
            // Existing fields are copied in their encoded form and their names struck from the
            // defaults, so a field the caller sent wins: a form with version=2 keeps 2 and gains
            // only the other defaults.
            for (int i = 0; i < body.size(); i++) {
                builder.addEncoded(body.encodedName(i), body.encodedValue(i));
                params.remove(body.name(i));
            }
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Null values are skipped here and in the query branch, so a default with no value
                // is never sent.
                if (e.getValue() != null) {
                    builder.add(e.getKey(), e.getValue());
                }
            }
            return chain.proceed(request.newBuilder().method(request.method(), builder.build()).build());
        }
        // Any request whose body is not a form, a GET or a POST with another body alike, gets the
        // defaults as query parameters: "?version=9" with defaults version and app keeps version=9
        // and adds app.
        HttpUrl.Builder url = request.url().newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null && request.url().queryParameter(e.getKey()) == null) {
                url.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        return chain.proceed(request.newBuilder().url(url.build()).build());
    }
}
