/*
 * Turns a topic item into in-app navigation. RouteTo dispatches on the item's type string, usually
 * records the target as analytics data and tracks a jump event, then builds an ARouter path or
 * calls RouteNavigator with data.data as an id, URL, keyword or condition. It returns false for a
 * null item, an unknown type, or a missing target in the branches that check for one. Otherwise it
 * returns true, even when a branch ends up not navigating. Cart, setting and one goods case run
 * only through the login interceptor built from the top activity.
 */
package com.obtaren.topic.route

import com.alibaba.android.arouter.launcher.ARouter
import app.analytics.event.TrackEvent
import app.analytics.topic.TopicAnalytics
import app.account.AccountConfig
import app.common.countdown.RouteNavigator
import app.common.countdown.SearchBundles
import app.member.session.MemberSession
import app.util.StatsReporter
import com.lazyee.login.interceptor.LoginInterceptor
import com.obtaren.app.UserSessionManager
import com.obtaren.common.bean.TopicItemData

class TopicNavigator {

    companion object {
        /**
         * Apart from each branch's own checks, data.data may be null; branches such as keyword,
         * jumpURL and zegowholesales forward it as is.
         */
        fun RouteTo(data: TopicItemData?): Boolean {
            if (data == null) {
                return false
            }
            // Logged for every non-null item before dispatch, including types that later return
            // false.
            StatsReporter.recordError("TopicUtil", "专题模块类型【type】:${data.type},【data】:${data.data}")
            val target = data.data
            // Read once up front. Cart, setting and the typeCodeDirect recharge only navigate
            // inside intercept on this value, so when it is null those branches do nothing.
            val session: LoginInterceptor? =
                LoginInterceptor.create(UserSessionManager.getInstance().getTopActivity())
            // Matching is exact and case-sensitive, so "category" and "oldcategory" reach
            // different branches.
            when (data.type) {
                "category" -> {
                    // A null or empty target opens the main index at tab 1; any other target
                    // becomes the category id of a search with searchUserAction 3.
                    if (target.isNullOrEmpty()) {
                        TopicAnalytics.trackAdJump(TrackEvent.分类)
                        ARouter.getInstance().build("/app/index")
                            .withInt("index", 1)
                            .navigation()
                    } else {
                        TopicAnalytics.setData(target)
                        TopicAnalytics.trackAdJump(TrackEvent.条件搜索)
                        ARouter.getInstance().build("/search/result")
                            .withBundle(
                                "bundle",
                                SearchBundles.buildSearchBundle(cateId = target, searchUserAction = 3)
                            )
                            .navigation()
                    }
                }

                "oldcategory" -> {
                    // Passes the whole TopicItemData as an object extra rather than only the
                    // target string.
                    ARouter.getInstance().build("/legend/activity/category")
                        .withObject("data", data)
                        .navigation()
                }

                "storeList" -> {
                    TopicAnalytics.trackAdJump(TrackEvent.店铺列表)
                    ARouter.getInstance().build("/search/result")
                        .withBundle(
                            "bundle",
                            SearchBundles.buildSearchBundle(isSearchStore = true, searchUserAction = 3)
                        )
                        .navigation()
                }

                "store" -> {
                    // Unlike goods, special and storeSpecial, which check only for null, store
                    // also rejects an empty string.
                    if (target.isNullOrEmpty()) {
                        return false
                    }
                    TopicAnalytics.setData(target)
                    TopicAnalytics.trackAdJump(TrackEvent.店铺详情)
                    RouteNavigator.toStoreIndex(target)
                }

                "home" -> {
                    TopicAnalytics.trackAdJump(TrackEvent.首页)
                    // Same /app/index route as category, cart and my; only the index extra differs
                    // (0 here, 1 category, 2 cart, 3 my).
                    ARouter.getInstance().build("/app/index")
                        .withInt("index", 0)
                        .navigation()
                }

                "my" -> {
                    TopicAnalytics.trackAdJump(TrackEvent.个人中心)
                    ARouter.getInstance().build("/app/index")
                        .withInt("index", 3)
                        .navigation()
                }

                "cart" -> {
                    // True is returned whether or not intercept runs the block, and also when
                    // session is null.
                    session?.let {
                        it.intercept {
                            TopicAnalytics.trackAdJump(TrackEvent.购物车)
                            ARouter.getInstance().build("/app/index")
                                .withInt("index", 2)
                                .navigation()
                        }
                    }
                }

                "zegopay" -> {
                    // With no wallet nothing happens, but RouteTo still returns true.
                    if (MemberSession.getWallet() != null) {
                        TopicAnalytics.trackAdJump(TrackEvent.ZegoPay)
                        ARouter.getInstance().build("/webview/zegopayCenter")
                            .withString("url", MemberSession.getWallet().zegopayurl)
                            .navigation()
                    }
                }

                "zegowholesales" -> {
                    // The target goes out as storeId without a null check.
                    TopicAnalytics.setData(target)
                    TopicAnalytics.trackAdJump(TrackEvent.ZegoWholesale)
                    ARouter.getInstance().build("/category/store/activity")
                        .withString("storeId", target)
                        .navigation()
                }

                "zegomall" -> {
                    TopicAnalytics.trackAdJump(TrackEvent.ZegoMart)
                    ARouter.getInstance().build("/zegomart/category").navigation()
                }

                "goods" -> {
                    if (target != null) {
                        // Goods targets split three ways: this literal id opens the eload
                        // recharge, a match on AccountConfig.typeCodeDirect opens the web recharge
                        // behind login, and any other id opens goods detail.
                        if (target == "1026983") {
                            TopicAnalytics.setData(target)
                            TopicAnalytics.trackAdJump(TrackEvent.话费充值)
                            ARouter.getInstance().build("/recharge/eload").navigation()
                        } else if (target == AccountConfig.typeCodeDirect) {
                            session?.let {
                                it.intercept {
                                    TopicAnalytics.setData(target)
                                    TopicAnalytics.trackAdJump(TrackEvent.代理商话费充值)
                                    ARouter.getInstance().build("/recharge/webEload").navigation()
                                }
                            }
                        } else {
                            // Analytics data here is the event name joined to the goods id with an
                            // underscore, e.g. an id of "123" gives name + "_123", while other
                            // branches record the bare target.
                            TopicAnalytics.setData(TrackEvent.商品详情.name + "_" + target)
                            TopicAnalytics.trackAdJump(TrackEvent.商品详情)
                            RouteNavigator.toGoodsDetail(target, null)
                        }
                    } else {
                        return false
                    }
                }

                "jumpOrURL", "jumpURL" -> {
                    TopicAnalytics.setData(target)
                    // jumpURL is tracked as the internal-link event and sets the "boolean" extra
                    // to true; jumpOrURL gets the external-link event and false.
                    TopicAnalytics
                        .trackAdJump(if (data.type == "jumpURL") TrackEvent.内部链接 else TrackEvent.外部链接)
                    ARouter.getInstance().build("/webview/jumpUrl")
                        .withString("url", target)
                        .withBoolean(
                            "boolean",
                            data.type == "jumpURL"
                        )
                        .navigation()
                }

                "keyword" -> {
                    TopicAnalytics.setData(target)
                    TopicAnalytics.trackAdJump(TrackEvent.关键字搜索)
                    // The target is passed as the first positional argument of buildSearchBundle,
                    // whereas the category and condition branches name it cateId or
                    // searchCondition.
                    ARouter.getInstance().build("/search/result")
                        .withBundle(
                            "bundle",
                            SearchBundles.buildSearchBundle(target, searchUserAction = 3)
                        )
                        .navigation()
                }

                "condition", "conditionSearch" -> {
                    TopicAnalytics.setData(target)
                    TopicAnalytics.trackAdJump(TrackEvent.条件搜索)
                    ARouter.getInstance().build("/search/result")
                        .withBundle(
                            "bundle",
                            SearchBundles.buildSearchBundle(searchCondition = target, searchUserAction = 3)
                        )
                        .navigation()
                }

                "special" -> {
                    if (target != null) {
                        TopicAnalytics.setData(target)
                        TopicAnalytics.trackAdJump(TrackEvent.专题)
                        // special and storeSpecial share the /topic/singlePage route and differ
                        // only in the IS_STORE extra.
                        ARouter.getInstance().build("/topic/singlePage")
                            .withString("topicId", target)
                            .withBoolean("IS_STORE", false)
                            .navigation()
                    } else {
                        return false
                    }
                }

                "storeSpecial" -> {
                    if (target != null) {
                        TopicAnalytics.setData(target)
                        TopicAnalytics.trackAdJump(TrackEvent.店铺专题)
                        ARouter.getInstance().build("/topic/singlePage")
                            .withString("topicId", target)
                            .withBoolean("IS_STORE", true)
                            .navigation()
                    } else {
                        return false
                    }
                }

                "setting" -> {
                    session?.let { it.intercept {
                        TopicAnalytics.trackAdJump(TrackEvent.设置)
                        ARouter.getInstance().build("/app/setting").navigation()
                    }}
                }

                "gameRecharge" -> {
                    TopicAnalytics.trackAdJump(TrackEvent.游戏充值)
                    ARouter.getInstance().build("/recharge/steam").navigation()
                }

                else -> return false
            }
            // Reached by every matched branch that did not return early, including those whose
            // session or wallet check skipped navigation.
            return true
        }
    }
}
