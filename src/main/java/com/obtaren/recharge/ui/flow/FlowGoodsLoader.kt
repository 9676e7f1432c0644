/*
 * Fetches four goods-detail requests, one per AccountConfig type code, and zips their results into
 * one list that a FlowCallback receives on the Android main thread. GoodsServiceProvider supplies
 * the service lazily, and GoodsDetailCombiner merges the four ApiResult responses in argument
 * order. It skips any response whose goodsDetail is null. The subscription's Disposable is handed
 * to ApiManager under this loader. An error, or a completion with no emitted list, ends in
 * onRefresh instead of onGoodsLoaded.
 */
package com.obtaren.recharge.ui.flow

import app.account.AccountConfig
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiManager
import com.obtaren.api.base.ApiResult
import com.obtaren.base.presenter.BaseModel
import com.obtaren.common.bean.GoodsVo
import com.obtaren.goods.api.GoodsService
import com.obtaren.goods.api.bean.ApiGoodsDetailDataBean
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function4

/**
 * 流量商品
 * @description  流量接口相关的
 */
class FlowGoodsLoader : BaseModel() {

    /**
     * The service is built only when goodsService is first read, which is the first loadGoods
     * call.
     */
    private val goodsServiceLazy = lazy(GoodsServiceProvider)

    private val goodsService by goodsServiceLazy

    fun loadGoods(listener: FlowCallback) {
        // zip waits for one emission from each request, so one failing request errors the whole
        // stream. If all four details are null, an empty list is still delivered.
        val goodsObservable: Observable<List<GoodsVo>> = Observable.zip(goodsService.getGoodsDetail(AccountConfig.typeCodeBonus),
            goodsService.getGoodsDetail(AccountConfig.typeCodeCoupon),
            goodsService.getGoodsDetail(AccountConfig.typeCodeRefund),
            goodsService.getGoodsDetail(AccountConfig.typeCodeGift),
            GoodsDetailCombiner
        )

        // Subscribes on a new thread but delivers callbacks on the main thread, so the listener
        // may update views directly.
        goodsObservable.subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<GoodsVo>> {
                // Keeps the zipped list until onComplete. It stays null if zip completes without
                // emitting, for example when one source emits nothing.
                private var goodDetails: List<GoodsVo>? = null

                override fun onNext(goodDetailVos: List<GoodsVo>) {
                    this.goodDetails = goodDetailVos
                }

                override fun onComplete() {
                    if (goodDetails == null) {
                        listener.onRefresh()
                    } else {
                        // 成功加载商品列表
                        listener.onGoodsLoaded(goodDetails!!)
                    }
                }

                // Failures from any of the four requests, or from the combiner, all arrive here.
                override fun onError(e: Throwable) {
                    // 加载商品列表时出现错误
                    listener.onRefresh()
                }

                override fun onSubscribe(d: Disposable) {
                    ApiManager.getInstance()
                        .add(this@FlowGoodsLoader, d)
                }
            })

    }

    private object GoodsServiceProvider : () -> GoodsService {
        override fun invoke(): GoodsService {
            return API.getInstance(GoodsService::class.java)
        }
    }

    /**
     * Output order follows the zip arguments: bonus, coupon, refund, gift. For example, a null
     * coupon detail gives [bonus, refund, gift].
     */
    private object GoodsDetailCombiner : Function4<ApiResult<ApiGoodsDetailDataBean>, ApiResult<ApiGoodsDetailDataBean>, ApiResult<ApiGoodsDetailDataBean>,
            ApiResult<ApiGoodsDetailDataBean>, List<GoodsVo>> {

        override fun apply(
            apiResult: ApiResult<ApiGoodsDetailDataBean>,
            apiResult2: ApiResult<ApiGoodsDetailDataBean>,
            apiResult3: ApiResult<ApiGoodsDetailDataBean>,
            apiResult4: ApiResult<ApiGoodsDetailDataBean>
        ): List<GoodsVo> {

            val goods = mutableListOf<GoodsVo>()
            if (apiResult.response.goodsDetail != null) {
                goods.add(apiResult.response.goodsDetail)
            }

            if (apiResult2.response.goodsDetail != null) {
                goods.add(apiResult2.response.goodsDetail)
            }
            if (apiResult3.response.goodsDetail != null) {
                goods.add(apiResult3.response.goodsDetail)
            }
            if (apiResult4.response.goodsDetail != null) {
                goods.add(apiResult4.response.goodsDetail)
            }
            return goods
        }
    }

}
