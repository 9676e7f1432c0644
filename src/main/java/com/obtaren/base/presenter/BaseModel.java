/*
 * Base model whose cancelRequests passes itself to ApiManager's cancel, which
 * BasePresenter.detachView calls.
 */
package com.obtaren.base.presenter;

import com.obtaren.api.base.ApiManager;

public class BaseModel {
    /**
     * 完全取消Api请求
     */
    void cancelRequests() {
        ApiManager.getInstance().cancel(this);
    }
}
