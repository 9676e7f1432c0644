/*
 * Stand-in for the shop's API server: the paths of AppService, FCMService and IndexService.
 */
package stub.shop;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

class AppRoutes {

    static void register(ShopServer server) {
        ShopState state = server.state;
        // The latest release; forced when the caller's versionCode is below the oldest supported.
        server.route("app/android", r -> {
            JSONObject release = state.data.getJSONObject("release");
            JSONObject answer = new JSONObject(true);
            answer.put("version", release.getString("version"));
            answer.put("update", r.intParam("versionCode", 0) < release.getIntValue("minVersionCode") ? "1" : "0");
            answer.put("content", release.getString("content"));
            answer.put("url", release.getString("url"));
            return answer;
        });
        server.route("app/initApplication", r -> state.data.getJSONObject("config"));
        server.route("appInstall", r -> {
            state.installs.put(r.required("machineCode"), r.required("version"));
            return new JSONObject();
        });
        server.route("member/tokenRegistered", r -> {
            int member = state.member(r);
            state.pushTokens.put(member, r.required("fcmToken"));
            return new JSONObject();
        });
        server.route("member/tokenUpdate", r -> {
            String fcmToken = r.required("fcmToken");
            state.pushTokens.values().removeIf(fcmToken::equals);
            return new JSONObject();
        });
        // The tab lists go out as JSON strings, as the app's bean reads them.
        server.route("get/apiSpecalTopic/list", r -> {
            JSONObject answer = new JSONObject(true);
            answer.put("topicList", JSON.toJSONString(state.data.getJSONArray("topicTabs")));
            answer.put("specialTopicList", JSON.toJSONString(state.data.getJSONArray("specialTopicTabs")));
            return answer;
        });
    }
}
