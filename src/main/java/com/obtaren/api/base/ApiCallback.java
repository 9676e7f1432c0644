package com.obtaren.api.base;

/**
 * Receives the outcome of one request on the main thread: onSuccess for code 200, onFail with the
 * server's code (or the HTTP status, or -1 without an answer), the envelope when there was one,
 * and the error when the request itself failed.
 */
public interface ApiCallback<T> {
    void onSuccess(ApiResult<T> result);

    void onFail(int code, ApiResult<T> result, Throwable throwable);
}
