/*
 * Reads and writes the IM server addresses in preferences, falling back to ServerDefaults when a
 * stored value is missing or empty.
 */
package com.obtaren.im.config;

import android.text.TextUtils;

import app.util.PrefsUtils;

import com.obtaren.im.defaults.ServerDefaults;

public class ImConfig {
    public static String getApiUrl() {
        // An empty stored string counts as unset, so storing "" restores the default.
        String url = PrefsUtils.getString("KEY_IM_API", "");
        return TextUtils.isEmpty(url) ? ServerDefaults.apiUrl : url;
    }

    public static void setApiUrl(String url) {
        PrefsUtils.putString("KEY_IM_API", url);
    }

    public static String getWebsocketUrl() {
        String url = PrefsUtils.getString("KEY_IM_WEBSOCKET", "");
        return TextUtils.isEmpty(url) ? ServerDefaults.websocketUrl : url;
    }

    public static void setWebsocketUrl(String url) {
        PrefsUtils.putString("KEY_IM_WEBSOCKET", url);
    }

    /** The IM server's URL, the key its default request parameters are kept under. */
    public static String getConfigUrl() {
        return getApiUrl();
    }
}
