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
            hideTitleBar();
        } else {
            try {
                if(gobackEnabled) {
                    setConfirmExit(!gobackEnabled);
                }
                if(!TextUtils.isEmpty(tintColor)) {
                    if (getTitleBar().getIconView() != null) {
                        getTitleBar().getIconView().setColorFilter(Color.parseColor(tintColor));
                    }
                    if(getTitleBar().getTitleView() != null){
                        getTitleBar().getTitleView().setTextColor(Color.parseColor(tintColor));
                    }
                }
                if (!TextUtils.isEmpty(backgroundColor)) {
                    if(getTitleBar().getBackgroundView() != null){
                        getTitleBar().getBackgroundView().setBackgroundColor(Color.parseColor(backgroundColor));
                    }
                    ImmersionBar immersionBar = ImmersionBar.with(this);
                    immersionBar.a(backgroundColor);
                    if("black".equals(statusBarIconStyle)){
                        immersionBar.c(true);
                    } else {
                        immersionBar.c(false);
                    }
                    immersionBar.l();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        HashMap<String, String> header = new HashMap<>();
        header.put("token", MemberSession.getToken2());
        StatsReporter.recordError(TAG, "url:" + url);
        loadUrl2(url, header);
    }

    @Override
    public String getPageTitle() {
        try {
            return new URL(url).getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return super.getPageTitle();
    }
}
