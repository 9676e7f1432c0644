/*
 * Routed web page at /webview/jumpUrl that styles its title and status bar from intent options,
 * then loads the given URL. The options are read in onCreate after super.onCreate, so injection
 * must have filled them by then. With immersionEnabled false the title view is hidden and no
 * colour option is applied. The status-bar text is the URL's host.
 */
package com.obtaren.webview;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import app.member.session.MemberSession;
import app.util.StatsReporter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

@Route(path = "/webview/jumpUrl")
public class JumpURLActivity extends BaseWebViewActivity {


    @Autowired(name = "url")
    public String url;
    @Autowired(name = "boolean")
    public boolean immersionEnabled = true;
    @Autowired(name = "backgroundColor")
    public String backgroundColor = "";
    @Autowired(name = "statusBarIconStyle")
    public String statusBarIconStyle = "";
    @Autowired(name = "tintColor")
    public String tintColor = "";
    @Autowired(name = "goback_enable")
    public boolean gobackEnabled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!immersionEnabled){
            hideTitleView();
        } else {
            // Color.parseColor throws on an unparsable string. The catch then skips the remaining
            // styling, but the page still loads.
            try {
                // Only a true gobackEnabled calls setConfirmExit, always with false; otherwise the
                // base class setting stays.
                if(gobackEnabled) {
                    setConfirmExit(!gobackEnabled);
                }
                if(!TextUtils.isEmpty(tintColor)) {
                    if (getViewHelper().getBackButton() != null) {
                        getViewHelper().getBackButton().setColorFilter(Color.parseColor(tintColor));
                    }
                    if(getViewHelper().getTitleText() != null){
                        getViewHelper().getTitleText().setTextColor(Color.parseColor(tintColor));
                    }
                }
                if (!TextUtils.isEmpty(backgroundColor)) {
                    if(getViewHelper().getTitleView() != null){
                        getViewHelper().getTitleView().setBackgroundColor(Color.parseColor(backgroundColor));
                    }
                    ImmersionBar immersionBar = ImmersionBar.with(this);
                    immersionBar.statusBarColor(backgroundColor);
                    // Only the exact string "black" selects dark status-bar icons; any other
                    // value, null included, selects light ones. The status bar is styled only when
                    // backgroundColor is non-empty.
                    if("black".equals(statusBarIconStyle)){
                        immersionBar.statusBarDarkFont(true);
                    } else {
                        immersionBar.statusBarDarkFont(false);
                    }
                    immersionBar.init();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        HashMap<String, String> header = new HashMap<>();
        // The session token header is sent only for URLs isAppPage accepts; other pages get an
        // empty header map.
        if (isAppPage(url)) {
            header.put("token", MemberSession.getToken());
        }
        StatsReporter.recordError(className, "url:" + url);
        loadUrl(url, header);
    }

    @Override
    public String updateStatusBar() {
        try {
            // Returns only the host, without scheme, port or path; a malformed URL falls back to
            // the superclass value.
            return new URL(url).getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return super.updateStatusBar();
    }
}
