package com.obtaren.api.base;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Default parameters sent with every request, kept per base URL: version name and code, app,
 * channel and, once logged in, token. A request gets those of the base URL it starts with.
 */
public class ApiDefParams {
    private static final Map<String, Map<String, String>> PARAMS = new LinkedHashMap<>();

    public static synchronized void put(String url) {
        if (url != null && !PARAMS.containsKey(url)) {
            PARAMS.put(url, new LinkedHashMap<String, String>());
        }
    }

    public static void initDefParams(String versionName, int versionCode, String app, String channel) {
        putAll("version", versionName);
        putAll("versionCode", String.valueOf(versionCode));
        putAll("app", app);
        putAll("channel", channel);
    }

    /**
     * Sets the parameter for every base URL.
     */
    public static synchronized void putAll(String key, String value) {
        for (Map<String, String> params : PARAMS.values()) {
            params.put(key, value);
        }
    }

    public static synchronized void clearParamByKey(String key) {
        for (Map<String, String> params : PARAMS.values()) {
            params.remove(key);
        }
    }

    public static synchronized void clearParamByKey(String url, String key) {
        Map<String, String> params = PARAMS.get(url);
        if (params != null) {
            params.remove(key);
        }
    }

    /**
     * The parameters of the longest base URL that url starts with; empty when none matches.
     */
    public static synchronized Map<String, String> getParams(String url) {
        String best = null;
        for (String base : PARAMS.keySet()) {
            if (url.startsWith(base) && (best == null || base.length() > best.length())) {
                best = base;
            }
        }
        return best == null ? new LinkedHashMap<String, String>() : new LinkedHashMap<>(PARAMS.get(best));
    }
}
