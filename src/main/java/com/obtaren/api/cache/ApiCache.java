package com.obtaren.api.cache;

import com.obtaren.api.bean.ApiDataCacheBean;

import app.common.countdown.JsonPrefs;

/**
 * Server data kept in the preferences as JSON, under "API_CACHE_" plus the key.
 */
public class ApiCache {
    private static final String PREFIX = "API_CACHE_";

    public static <T> T get(String key, Class<T> clazz) {
        return JsonPrefs.loadObject(PREFIX + key, clazz);
    }

    public static void put(String key, Object value) {
        JsonPrefs.saveObject(PREFIX + key, value);
    }

    public static void clearByKey(String key) {
        JsonPrefs.saveObject(PREFIX + key, null);
    }

    /**
     * The version of the copy kept under key, 0 when there is none.
     */
    public static int getCacheVersion(String key) {
        ApiDataCacheBean<?> cache = get(key, ApiDataCacheBean.class);
        return cache == null ? 0 : cache.getVersion();
    }
}
