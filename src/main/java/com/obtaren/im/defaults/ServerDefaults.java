/*
 * Holds the built-in server addresses and lets callers replace them while the app runs.
 */
package com.obtaren.im.defaults;

import android.text.TextUtils;

import com.obtaren.im.config.ImConfig;

public class ServerDefaults {
    public static String apiUrl = "http://service.im.example:34567";
    public static String websocketUrl = "ws://service.im.example:8282";

    /**
     * Always writes both values to preferences, but replaces an in-memory default only when the
     * new value is non-empty. An empty argument therefore clears the stored override, and ImConfig
     * falls back to the current default.
     */
    public static void setServers(String apiUrl, String websocketUrl) {
        ImConfig.setApiUrl(apiUrl);
        if (!TextUtils.isEmpty(apiUrl))
            ServerDefaults.apiUrl = apiUrl;

        ImConfig.setWebsocketUrl(websocketUrl);
        if (!TextUtils.isEmpty(websocketUrl))
            ServerDefaults.websocketUrl = websocketUrl;
    }
}
