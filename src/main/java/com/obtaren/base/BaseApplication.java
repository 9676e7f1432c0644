/*
 * Application that initializes ARouter and AppConfig at startup, exposes itself through a static
 * accessor, and clears Glide's memory cache on low memory or when the UI is hidden.
 */
package com.obtaren.base;

import android.annotation.SuppressLint;

import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.obtaren.app.AppConfig;

public class BaseApplication extends MultiDexApplication {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
        AppConfig.update(this);
        // Assigned after ARouter.init and AppConfig.update, so getInstance returns null during
        // those calls and before onCreate.
        instance = this;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onTrimMemory(int level) {
        // Only this level clears the cache; other levels go straight to super.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        super.onTrimMemory(level);
    }
}
