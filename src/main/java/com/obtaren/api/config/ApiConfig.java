package com.obtaren.api.config;

/**
 * The base URL that the API services are built on.
 */
public class ApiConfig {
    private static String baseUrl;

    public static void init(String url) {
        baseUrl = url;
    }
}
