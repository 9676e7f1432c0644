/*
 * Opens goods detail for the tapped browse-history item's commonId, passing the browse-history
 * analytics event.
 */
package com.obtaren.user.ui.browse

import android.view.View
import app.analytics.event.AnalyticsEvent
import app.common.countdown.RouteNavigator
import com.obtaren.user.bean.FavoriteGoods

class GoodsDetailClickListener(private val goods: FavoriteGoods) : View.OnClickListener{
    override fun onClick(v: View?) {
        RouteNavigator.toGoodsDetail(goods.commonId, AnalyticsEvent.浏览历史_商品详情)
    }

}
