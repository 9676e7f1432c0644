/*
 * Records what an ApiCallback was given, so a test can wait on done and then read the success
 * result, or the failure code and result.
 */
package com.obtaren.api;

import com.obtaren.api.base.ApiCallback;
import com.obtaren.api.base.ApiResult;

/** Keeps what a request delivered. */
public class RecordingCallback<T> implements ApiCallback<T> {
    public ApiResult<T> success;
    public ApiResult<T> failure;
    public int failCode;
    /**
     * Set by either method; tests poll it through ShopServerRule.await.
     */
    public boolean done;

    @Override
    public void onSuccess(ApiResult<T> result) {
        success = result;
        done = true;
    }

    @Override
    public void onFail(int code, ApiResult<T> result, Throwable throwable) {
        failCode = code;
        failure = result;
        done = true;
    }
}
