/*
 * Routed payment web page at /webview/zegopayCenter. It hides its title, fits content to the
 * system windows and loads the injected URL with a null header map. A null or empty URL loads
 * nothing. Every finish opens the order detail for orderId before the activity closes.
 */
package com.obtaren.webview;

import android.os.Bundle;
import android.text.TextUtils;

import app.common.countdown.RouteNavigator;
import app.util.StatsReporter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;

@Route(path = "/webview/zegopayCenter")
public class ZegoPayCenterActivity extends BaseWebViewActivity {

    @Autowired(name = "url", required = true)
    public String url;

    @Autowired(name = "orderId")
    public String orderId;

    @Override
    public void finish() {
        StatsReporter.recordError(className, "finish");
        // Runs even when no page was loaded, and orderId is null when its extra was absent.
        RouteNavigator.toOrderDetail(orderId);
        super.finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideTitleView();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();
        if(TextUtils.isEmpty(url)){
            return;
        }
        loadUrl(url,null);
    }

    @Override
    public String updateStatusBar() {
        // A fixed label, independent of the loaded URL.
        return "SamplePay钱包页";
    }
}
