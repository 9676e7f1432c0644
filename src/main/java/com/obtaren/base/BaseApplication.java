package com.obtaren.base;

import android.annotation.SuppressLint;

import androidx.multidex.MultiDexApplication;

import com.bumptech.glide.Glide;
import com.obtaren.app.AppConfig;

public class BaseApplication extends MultiDexApplication {

    private static BaseApplication instance;

    /**
     * Returns null until onCreate has run. The instance is assigned only after the setup calls
     * above it.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        c.a.a.a.d.a.a(this);
        AppConfig.b(this);
        instance = this;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.a(this).a();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onTrimMemory(int level) {
        // Only the UI-hidden level makes the same call as onLowMemory. Every level still reaches
        // super.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.a(this).a();
        }
        super.onTrimMemory(level);
    }
}
