/*
 * Keeps debug-environment settings in static fields backed by PrefsUtils and serialised with
 * fastjson. The settings are a custom server environment, the selected environment, a list of
 * DebugLoginBean entries keyed by type, and a custom UUID. Selecting an environment also pushes
 * its host and IM URLs into AppConfig and ImConfig. The login list and the UUID are loaded from
 * preferences on first use and then served from memory, and every change is written back at once.
 */
package com.obtaren.debug.cache;

import android.text.TextUtils;

import app.common.config.AppConfig;
import app.util.PrefsUtils;

import com.alibaba.fastjson.JSON;
import com.obtaren.debug.bean.DebugApiBean;
import com.obtaren.debug.bean.DebugLoginBean;
import com.obtaren.im.config.ImConfig;

import java.util.ArrayList;
import java.util.List;

public class DebugCache {
    private static List<DebugLoginBean> debugLogins;
    private static DebugApiBean selectedApi;
    private static String customUuid = "";

    public static DebugApiBean getCustomApi() {
        String cacheJson = PrefsUtils.getString("KEY_CUSTOM_API", "");
        if (TextUtils.isEmpty(cacheJson)) {
            return null;
        }
        return JSON.parseObject(cacheJson, DebugApiBean.class);
    }

    /**
     * selectedApi is assigned and written to preferences before the config updates, so a null api
     * is kept and then throws NullPointerException at getHost.
     */
    public static void setSelectedApi(DebugApiBean api) {
        selectedApi = api;
        PrefsUtils.putString("KEY_SELECTED_API", JSON.toJSONString(selectedApi));
        AppConfig.setHost(api.getHost());
        ImConfig.setApiUrl(api.getImApi());
        ImConfig.setWebsocketUrl(api.getImWS());
    }

    public static void removeLogin(String dataType) {
        DebugLoginBean bean = findLogin(dataType);
        if (bean == null) {
            return;
        }
        getLogins().remove(bean);
        saveLogins();
    }

    /**
     * Only stores the environment under KEY_CUSTOM_API; setSelectedApi must be called separately
     * to make it the active one.
     */
    public static void saveCustomApi(String serverHost, String serverImApi, String serverImWs) {
        DebugApiBean debugApiBean = new DebugApiBean();
        debugApiBean.setType(DebugApiBean.TYPE_CUSTOM);
        debugApiBean.setHost(serverHost);
        debugApiBean.setImApi(serverImApi);
        debugApiBean.setImWS(serverImWs);
        PrefsUtils.putString("KEY_CUSTOM_API", JSON.toJSONString(debugApiBean));
    }

    /**
     * Linear scan that returns the first entry whose type equals dataType. With duplicate types,
     * removeLogin drops only that first entry. A null dataType throws once the list is non-empty.
     */
    public static DebugLoginBean findLogin(String dataType) {
        for (int i = 0; i < getLogins().size(); i++) {
            if (dataType.equals(getLogins().get(i).getType())) {
                return getLogins().get(i);
            }
        }

        return null;
    }

    public static String getCustomUuid() {
        // An empty value counts as not loaded, so while the stored UUID is empty, preferences are
        // read again on each call.
        if (TextUtils.isEmpty(customUuid)) {
            customUuid = PrefsUtils.getString("KEY_CUSTOM_UUID", "");
        }
        return customUuid;
    }

    private static List<DebugLoginBean> getLogins() {
        if (debugLogins == null) {
            List<DebugLoginBean> list;
            // Parsed once and then cached, so writes to DEBUG_CACHE made outside this class are
            // not seen by getLogins afterwards.
            list = JSON.parseArray(PrefsUtils.getString("DEBUG_CACHE", ""), DebugLoginBean.class);
            if (list == null) {
                list = new ArrayList<>();
            }
            debugLogins = list;
        }
        return debugLogins;
    }

    public static void setCustomUuid(String customUuid) {
        DebugCache.customUuid = customUuid;
        PrefsUtils.putString("KEY_CUSTOM_UUID", customUuid);
    }

    private static void saveLogins() {
        PrefsUtils.putString("DEBUG_CACHE", JSON.toJSONString(getLogins()));
    }
}
