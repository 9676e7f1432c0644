/*
 * Reads and writes app settings in PrefsUtils and derives server URLs from a stored host, falling
 * back to AccountConfig's base and API URLs when no host is stored. The host is persisted under
 * KEY_HOST, while apiPath is only a static field that is "/api" at each process start.
 */
package app.common.config;

import android.text.TextUtils;

import app.account.AccountConfig;
import app.util.PrefsUtils;

public class AppConfig {
  public static String apiPath = "/api";

  public static String getApiUrl() {
    String host = PrefsUtils.getString("KEY_HOST", "");
    if (TextUtils.isEmpty(host)) return AccountConfig.apiUrl;
    // Uses the in-memory apiPath, so after a restart a stored host is joined with "/api" unless
    // setApiPath runs again.
    return host + apiPath;
  }

  public static void setAppVersionCode(int versionCode) {
    PrefsUtils.putInt("app_version_code", versionCode);
  }

  public static void setApiPath(String apiPath) {
    AppConfig.apiPath = apiPath;
  }

  public static void setOpenAccountLogin(boolean open) {
    PrefsUtils.putBoolean("KEY_OPEN_ACCOUNT_LOGIN", open);
  }

  public static int getAppVersionCode() {
    return PrefsUtils.getInt("app_version_code", 0);
  }

  public static void setHost(String host) {
    PrefsUtils.putString("KEY_HOST", host);
  }

  public static void setRejectReadContact(boolean rejectReadContact) {
    PrefsUtils.putBoolean("KEY_REJECT_READ_CONTACT", rejectReadContact);
  }

  public static String getHostOrDefault() {
    String host = PrefsUtils.getString("KEY_HOST", "");
    if (TextUtils.isEmpty(host)) return AccountConfig.baseUrl;
    return host;
  }

  /**
   * The base URL of the remote-config API (app/initApplication): the host plus "/api".
   */
  public static String getConfigUrl() {
    // Appends "/api" directly instead of apiPath, so a path set through setApiPath does not reach
    // this URL.
    return getHostOrDefault() + "/api";
  }

  public static boolean isRejectReadContact() {
    return PrefsUtils.getBoolean("KEY_REJECT_READ_CONTACT", false);
  }
}
