/*
 * Glide RequestBuilder subclass that overrides the inherited chainable methods so each returns
 * MyRequestBuilder, letting a chain keep the subtype from start to finish. Every override forwards
 * its arguments unchanged to the inherited method of the same name. Most cast the inherited return
 * value, while b(float), the Uri, File, Object and String overloads, a(TransitionOptions) and
 * a(RequestListener) discard it and return this. Instances are created by MyRequestManager.
 */
package com.obtaren.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

public class MyRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Package-private: only classes in com.obtaren.glide can construct it, as MyRequestManager
     * does.
     */
    MyRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public MyRequestBuilder<TranscodeType> b(@Nullable RequestListener<TranscodeType> requestListener) {
        // The cast checks only the raw class at run time and leaves the generic argument
        // unchecked. If the inherited method returned a different RequestBuilder type, the call
        // would fail with ClassCastException.
        return (MyRequestBuilder<TranscodeType>) super.b(requestListener);
    }

    /**
     * The FloatRange annotation limits sizeMultiplier to 0.0 through 1.0 for lint at call sites;
     * nothing here checks it at run time.
     */
    @Override
    @NonNull
    @CheckResult
    public MyRequestBuilder<TranscodeType> a(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (MyRequestBuilder<TranscodeType>) super.a(sizeMultiplier);
    }


    /**
     * Unlike a(float), this overload carries no range annotation, and it returns this instead of
     * the inherited result.
     */
    @Override
    @NonNull
    @CheckResult
    public MyRequestBuilder<TranscodeType> b(float sizeMultiplier) {
        super.b(sizeMultiplier);
        return this;
    }

    /**
     * IntRange lets lint flag negative timeout literals; the value reaches the inherited method
     * unchanged.
     */
    @Override
    @CheckResult
    @NonNull
    public MyRequestBuilder<TranscodeType> c(@IntRange(from = 0) int timeout) {
        return (MyRequestBuilder<TranscodeType>) super.c(timeout);
    }

    /**
     * a(int) and b(int) both take a DrawableRes id and differ only in which inherited method
     * receives it.
     */
    @Override
    @CheckResult
    @NonNull
    public MyRequestBuilder<TranscodeType> a(@DrawableRes int resourceId) {
        return (MyRequestBuilder<TranscodeType>) super.a(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public MyRequestBuilder<TranscodeType> b(@DrawableRes int resourceId) {
        return (MyRequestBuilder<TranscodeType>) super.b(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public MyRequestBuilder<TranscodeType> c() {
        return (MyRequestBuilder<TranscodeType>) super.c();
    }

    @Override
    @CheckResult
    @NonNull
    public MyRequestBuilder<TranscodeType> d() {
        return (MyRequestBuilder<TranscodeType>) super.d();
    }

    @Override
    @CheckResult
    @NonNull
    public MyRequestBuilder<TranscodeType> H() {
        return (MyRequestBuilder<TranscodeType>) super.H();
    }

    @Override
    @CheckResult
    @NonNull
    public MyRequestBuilder<TranscodeType> I() {
        return (MyRequestBuilder<TranscodeType>) super.I();
    }

    @Override
    @CheckResult
    @NonNull
    public MyRequestBuilder<TranscodeType> J() {
        return (MyRequestBuilder<TranscodeType>) super.J();
    }

    /**
     * Y binds value to the option's type at compile time, so a mismatched pair does not compile.
     */
    @Override
    @NonNull
    @CheckResult
    public <Y> MyRequestBuilder<TranscodeType> a(@NonNull Option<Y> option, @NonNull Y value) {
        return (MyRequestBuilder<TranscodeType>) super.a(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public MyRequestBuilder<TranscodeType> a(@NonNull Priority priority) {
        return (MyRequestBuilder<TranscodeType>) super.a(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public MyRequestBuilder<TranscodeType> a(@NonNull Key signature) {
        return (MyRequestBuilder<TranscodeType>) super.a(signature);
    }

    /**
     * b(boolean) and a(boolean) reach different inherited methods; mixing them up still compiles,
     * since both take a boolean.
     */
    @Override
    @NonNull
    @CheckResult
    public MyRequestBuilder<TranscodeType> b(boolean skip) {
        return (MyRequestBuilder<TranscodeType>) super.b(skip);
    }

    @Override
    @NonNull
    @CheckResult
    public MyRequestBuilder<TranscodeType> a(@NonNull Class<?> decodeClass) {
        return (MyRequestBuilder<TranscodeType>) super.a(decodeClass);
    }

    @Override
    @NonNull
    @CheckResult
    public MyRequestBuilder<TranscodeType> a(boolean skip) {
        return (MyRequestBuilder<TranscodeType>) super.a(skip);
    }

    @Override
    @NonNull
    @CheckResult
    public MyRequestBuilder<TranscodeType> a(@NonNull BaseRequestOptions<?> requestOptions) {
        return (MyRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    @Override
    @NonNull
    @CheckResult
    public MyRequestBuilder<TranscodeType> a(@NonNull DiskCacheStrategy strategy) {
        return (MyRequestBuilder<TranscodeType>) super.a(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public MyRequestBuilder<TranscodeType> a(@NonNull DecodeFormat decodeFormat) {
        return (MyRequestBuilder<TranscodeType>) super.a(decodeFormat);
    }

    @Override
    @NonNull
    @CheckResult
    public MyRequestBuilder<TranscodeType> a(@NonNull DownsampleStrategy downsampleStrategy) {
        return (MyRequestBuilder<TranscodeType>) super.a(downsampleStrategy);
    }

    @Override
    @NonNull
    @CheckResult
    public MyRequestBuilder<TranscodeType> a(@NonNull Transformation<Bitmap> transformation) {
        return (MyRequestBuilder<TranscodeType>) super.a(transformation);
    }

    /**
     * Arguments go through in width, height order; swapping them compiles because both are int.
     */
    @Override
    @NonNull
    @CheckResult
    public MyRequestBuilder<TranscodeType> a(int width, int height) {
        return (MyRequestBuilder<TranscodeType>) super.a(width, height);
    }

    /**
     * The cast succeeds only if the inherited clone returns an object whose runtime class is
     * MyRequestBuilder.
     */
    @Override
    @CheckResult
    public MyRequestBuilder<TranscodeType> clone() {
        return (MyRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * The Uri, File, Object and String overloads call the matching inherited overload and ignore
     * its result, so the chain continues on this builder itself.
     */
    @NonNull
    @CheckResult
    @Override
    public MyRequestBuilder<TranscodeType> a(@Nullable Uri uri) {
        super.a(uri);
        return this;
    }

    @NonNull
    @CheckResult
    @Override
    public MyRequestBuilder<TranscodeType> a(@Nullable File file) {
        super.a(file);
        return this;
    }

    /**
     * Overloads are chosen by static type, so a String or File held in an Object variable reaches
     * this a(Object) rather than its own overload.
     */
    @NonNull
    @CheckResult
    @Override
    public MyRequestBuilder<TranscodeType> a(@Nullable Object model) {
        super.a(model);
        return this;
    }

    @NonNull
    @CheckResult
    @Override
    public MyRequestBuilder<TranscodeType> a(@Nullable String string) {
        super.a(string);
        return this;
    }

    @NonNull
    @CheckResult
    @Override
    public MyRequestBuilder<TranscodeType> a(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        super.a(transitionOptions);
        return this;
    }

    /**
     * a(RequestListener) returns this, while b(RequestListener) above returns the cast inherited
     * result; both forward the listener unchanged.
     */
    @NonNull
    @CheckResult
    @Override
    public MyRequestBuilder<TranscodeType> a(@Nullable RequestListener<TranscodeType> requestListener) {
        super.a(requestListener);
        return this;
    }
}
