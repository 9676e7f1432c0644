package com.obtaren.api.config;

import app.common.config.AppConfig;

/**
 * The base URL that the API services are built on: the one given to init, else the app's setting
 * (AppConfig.getApiUrl: the stored host plus the API path).
 */
public class ApiConfig {
    private static String baseUrl;

    public static void init(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl != null ? baseUrl : AppConfig.getApiUrl();
    }
}
