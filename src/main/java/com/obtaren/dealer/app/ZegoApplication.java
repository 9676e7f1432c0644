/*
 * Sets up the app's shared services. The static initializer runs once when the class loads. It
 * sets the WebView user-agent value, dark status-bar font and default refresh header. It also
 * installs a login provider for the login interceptor and an API response intercept that turns a
 * 401 into one non-cancelable dialog leading to the login route. onCreate then warms up WebView
 * and configures account, pay, default request parameters, the stored session token, printer
 * prefs, crash reporting and analytics in a fixed order. Both memory callbacks post a
 * release-memory event on EventBus.
 */
package com.obtaren.dealer.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Configuration;
import android.webkit.WebView;

import app.account.AccountConfig;
import app.common.event.EventMessage;
import app.member.session.MemberSession;
import app.drawable2.PayManager;
import app.analytics.event.AnalyticsTracker;
import app.analytics.event.UserProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lazyee.login.interceptor.LoginInterceptor;
import com.lazyee.login.interceptor.LoginProvider;
import com.leeorz.photolib.util.photo.PhotoUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.obtaren.api.base.API;
import com.obtaren.api.base.ApiDefParams;
import com.obtaren.app.AppConfig;
import com.obtaren.app.UserSessionManager;
import com.obtaren.base.BaseActivity;
import com.obtaren.base.BaseApplication;
import com.obtaren.im.config.ImConfig;
import com.obtaren.printer.prefs.PrinterPrefs;
import com.obtaren.user.bean.MemberDetailsInfo;
import com.obtaren.user.ui.login.GuideLoginActivity;
import com.obtaren.webview.storage.ValueHolder;
import com.obtaren.widget.loadmore.GlobalRefreshHeader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

public class ZegoApplication extends BaseApplication implements UserProvider {

  /**
   * Set to true at the end of the static block, so it is true once the class has loaded, before
   * onCreate runs, unless setInitialized changes it.
   */
  private static boolean initialized = false;
  /**
   * Kept static so that a 401 arriving while this dialog is still showing does not open a second
   * one.
   */
  private static AlertDialog unauthorizedDialog;//显示token非法的弹窗

  static {
    //webview ua
    ValueHolder.setValue("dealer.acmeShop.Android/2.1.0");
    BaseActivity.setDarkFont(true);
    SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new GlobalRefreshHeader(context));
    //登录拦截器
    LoginInterceptor.Companion.setLoginProvider(new LoginProvider() {
      @Override
      public boolean isLogin() {
        return MemberSession.isLoggedIn();
      }

      @Override
      public boolean interceptLogin(Function0<Unit> function0) {
        return false;
      }

      @Override
      public Class<? extends Activity> getLoginActivity() {
        return GuideLoginActivity.class;
      }
    });
    // The intercept returns true for a 401 once the dialog is shown or already showing. It returns
    // false for any other code, or when building the dialog throws.
    API.addApiResponseIntercepts(
        (code, message) -> {
          if (code == 401) {
            try {
              // This branch is empty on purpose: while the dialog is visible nothing more is done
              // but true is still returned, so a burst of 401 responses yields one dialog.
              if (unauthorizedDialog != null && unauthorizedDialog.isShowing()) {
              } else {
                // The dialog needs an Activity context, taken from the session manager's top
                // activity. Any exception from this or from show() is caught below, and the
                // intercept then returns false.
                Activity activity = UserSessionManager.getInstance().getTopActivity();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setCancelable(false);
                builder.setMessage(message);
                builder.setPositiveButton("ok", (dialog, which) -> {
                      // The dialog is not cancelable, so this button is the only way to close it.
                      // Pressing it only opens the "/user/login" route through ARouter.
                      ARouter.getInstance().build("/user/login").navigation();
                    }
                );
                unauthorizedDialog = builder.create();
                unauthorizedDialog.show();
              }
              return true;
            } catch (Exception e) {
              e.printStackTrace();
              return false;
            }
          } else {
            return false;
          }
        }
    );
    initialized = true;
  }

  /**
   * Overwrites the flag set by the static initializer; nothing in this class resets it afterwards.
   */
  public static void setInitialized(boolean initialized) {
    ZegoApplication.initialized = initialized;
  }

  public static boolean isInitialized() {
    return initialized;
  }

  public static void initPlaceholder() {
  }

  /**
   * Runs from both onCreate and onConfigurationChanged, so AppConfig is refreshed with the
   * application after every configuration change.
   */
  private void initAppComponents() {
    AppConfig.update(this);
  }

  private void warmUpWebView() {
    // The WebView is created and destroyed at once during startup, so the cost of first creating a
    // WebView is paid here and not when a screen first shows one.
    WebView webView = new WebView(this);
    webView.destroy();
  }

  @Override
  public boolean isLogin() {
    return MemberSession.isLoggedIn();
  }

  @Override
  public int getUserSex() {
    // Returns 0 when no member details are stored, for example when no one is logged in.
    MemberDetailsInfo detailsInfo = MemberSession.getMemberDetails();
    if (detailsInfo != null) {
      return detailsInfo.getMemberSex();
    } else {
      return 0;
    }
  }

  @Override
  public String userId() {
    String userId = MemberSession.getMemberId();
    // Returns an empty string instead of null when no member ID is stored.
    return userId != null ? userId : "";
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    initAppComponents();
  }


  @Override
  public void onCreate() {
    super.onCreate();
    // Runs before the account and API setup below, so the warm-up is done first during startup.
    warmUpWebView();
    initAppComponents();
    // 设置photoUtils的authority
    PhotoUtils.init("com.obtaren.dealer");
    initPlaceholder();

    //帐号配置 apidealer
    AccountConfig.setServerAddress(app.common.config.AppConfig.getHostOrDefault(), "/apidealer");
    // AccountConfig must be initialised and switched to dealer before its pay config and base URL
    // are read below.
    AccountConfig.switchToDealer();
    //支付功能配置
    PayManager.INSTANCE.init(AccountConfig.getPayConfig());
    //配置接口请求公共参数
    ApiDefParams.put(AccountConfig.baseUrl + "/apidealer");
    //云控配置地址
    ApiDefParams.put(app.common.config.AppConfig.getConfigUrl());
    //im配置地址
    ApiDefParams.put(ImConfig.getConfigUrl());
    // Runs after the three URLs above are registered with put, and passes the fixed app values as
    // positional arguments.
    ApiDefParams.initDefParams(
        "2.1.0",
        473,
        "acmedealer",
        "googleplay"
    );
    //如果有登录则将token添加到请求参数中
    if (MemberSession.getMemberInfo() != null) {
      // Only a session saved from an earlier run adds the token here. With no stored member info,
      // no token parameter is set at startup.
      ApiDefParams.putAll("token", MemberSession.getMemberInfo().getToken());
    }
    //打印未启用
    PrinterPrefs.setConnected(false);
    // The printer state is reset on every start: not connected and an empty address, so no printer
    // connection carries over between runs.
    PrinterPrefs.setMacAddress("");
    //bugly配置
    CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
    // Passes this application as both the context and the UserProvider, so the tracker gets the
    // login state, sex and user ID from the overrides above.
    AnalyticsTracker.INSTANCE.initialize(this, this);
  }

  @Override
  public void onLowMemory() {
    // Lets the framework handle low memory first, then tells subscribers to release memory.
    super.onLowMemory();
    // 释放内存
    EventBus.getDefault().post(new EventMessage(EventMessage.releaseMemoryEvent));
  }

  @SuppressLint("MissingSuperCall")
  @Override
  public void onTrimMemory(int level) {
    // Only TRIM_MEMORY_UI_HIDDEN posts the release event; every other level goes straight to
    // super.
    if (level == TRIM_MEMORY_UI_HIDDEN) {
      // 释放内存
      EventBus.getDefault().post(new EventMessage(EventMessage.releaseMemoryEvent));
    }
    // super is still called, after the event is posted, so the lint suppression above only
    // silences the check.
    super.onTrimMemory(level);
  }
}
