package com.obtaren.api.bean;

/**
 * A cached copy of server data with the version it was fetched at.
 */
public class ApiDataCacheBean<T> {
    private int version;
    private T cache;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public T getCache() {
        return cache;
    }

    public void setCache(T cache) {
        this.cache = cache;
    }
}
