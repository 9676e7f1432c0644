/*
 * Configures the app-wide Glide instance. Image fetches for GlideUrl models go through an OkHttp
 * client from GlideHttpClient. The builder receives a sized bitmap pool, memory cache and disk
 * cache, fresh source and disk-cache executors, a log level, and default request options that
 * prefer RGB_565 decoding.
 */
package com.obtaren.glide;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.obtaren.app.AppConfig;

import java.io.InputStream;

import okhttp3.OkHttpClient;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        OkHttpClient mClient = GlideHttpClient.getClient();
        // replace, not append, so the OkHttp loader supersedes whatever loader was registered for
        // GlideUrl to InputStream.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(mClient));
    }

    @SuppressLint("CheckResult")
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        super.applyOptions(context, builder);
        // 150 * 1024 * 1024 = 157,286,400 bytes. It is computed in int before widening to long and
        // still fits under Integer.MAX_VALUE.
        long maxMemory = 150 * 1024 * 1024;
        //设置图片池与内存缓存大小为 150M
        builder.setBitmapPool(new LruBitmapPool(maxMemory));
        builder.setMemoryCache(new LruResourceCache(maxMemory));
        // The disk cache limit is 200 * 1024 * 1024 = 209,715,200 bytes, stored in
        // AppConfig.imageCacheDir.
        builder.setDiskCache(new DiskLruCacheFactory(AppConfig.imageCacheDir, 200 * 1024 * 1024));
        builder.setSourceExecutor(GlideExecutor.newSourceExecutor());
        builder.setDiskCacheExecutor(GlideExecutor.newDiskCacheExecutor());
        // 日志级别 4 即 Log.INFO
        builder.setLogLevel(4);
        // 使用 RGB_565 解码，内存占用是 ARGB_8888 的一半
        RequestOptions requestOptions = new RequestOptions();
        // The return value of format is discarded, which is what the CheckResult lint suppression
        // on this method covers.
        requestOptions.format(DecodeFormat.PREFER_RGB_565);
        builder.setDefaultRequestOptions(requestOptions);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        //表示不需要做清单里的 GlideModule 解析
        return false;
    }
}
