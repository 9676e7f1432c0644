/*
 * Fetches the home page's top topic tabs; the JSON strings in the returned bean are parsed by its
 * getList.
 */
package com.obtaren.dealer.api;

import com.obtaren.api.base.ApiResult;
import com.obtaren.dealer.bean.api.ApiIndexTopSpecialTabListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface IndexService {

    @GET("get/apiSpecalTopic/list")
    Observable<ApiResult<ApiIndexTopSpecialTabListBean>> getIndexTopTabList();
}
