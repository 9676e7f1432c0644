package com.obtaren.api.base;

/**
 * A callback for data that is kept with a version: onNewVersion is told when the server's version
 * differs from the cached one, before the new data arrives.
 */
public abstract class ApiCacheCallback<T> implements ApiCallback<T> {
    public abstract void onNewVersion();
}
