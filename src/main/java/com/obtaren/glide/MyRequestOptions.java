/*
 * RequestOptions subclass whose overrides return MyRequestOptions, so chains started from it keep
 * the subtype. Every override forwards its arguments unchanged to the inherited method of the same
 * name and casts the result. G() is the exception: it discards the inherited result and returns
 * this. MyRequestManager wraps plain RequestOptions into this type through the
 * a(BaseRequestOptions) overload.
 */
package com.obtaren.glide;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Because the class is final, instances are exactly MyRequestOptions, which is the class the casts
 * below test for.
 */
public final class MyRequestOptions extends RequestOptions implements Cloneable {

    /**
     * FloatRange limits sizeMultiplier to 0.0 through 1.0 for lint only; no run-time check happens
     * here.
     */
    @Override
    @NonNull
    @CheckResult
    public MyRequestOptions a(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (MyRequestOptions) super.a(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public MyRequestOptions a(@NonNull DecodeFormat decodeFormat) {
        return (MyRequestOptions) super.a(decodeFormat);
    }

    @Override
    @NonNull
    @CheckResult
    public MyRequestOptions a(@NonNull DownsampleStrategy downsampleStrategy) {
        return (MyRequestOptions) super.a(downsampleStrategy);
    }

    /**
     * IntRange asks for a timeout of zero or more; the value is not checked here.
     */
    @Override
    @NonNull
    @CheckResult
    public MyRequestOptions c(@IntRange(from = 0) int timeout) {
        return (MyRequestOptions) super.c(timeout);
    }

    /**
     * a(int) and b(int) both take a DrawableRes id and differ only in the inherited method they
     * reach.
     */
    @Override
    @NonNull
    @CheckResult
    public MyRequestOptions a(@DrawableRes int resourceId) {
        return (MyRequestOptions) super.a(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public MyRequestOptions a(@NonNull Transformation<Bitmap> transformation) {
        return (MyRequestOptions) super.a(transformation);
    }

    /**
     * b() and G() lack the CheckResult annotation that the other overrides carry, so lint does not
     * flag calls that ignore their result.
     */
    @Override
    @NonNull
    public MyRequestOptions b() {
        return (MyRequestOptions) super.b();
    }

    @Override
    @NonNull
    @CheckResult
    public MyRequestOptions c() {
        return (MyRequestOptions) super.c();
    }

    @Override
    @NonNull
    @CheckResult
    public MyRequestOptions d() {
        return (MyRequestOptions) super.d();
    }

    /**
     * Returns this rather than the inherited result, so the object G() was called on is always
     * what comes back.
     */
    @Override
    @NonNull
    public MyRequestOptions G() {
        super.G();
        return this;
    }

    @Override
    @NonNull
    @CheckResult
    public MyRequestOptions H() {
        return (MyRequestOptions) super.H();
    }

    @Override
    @NonNull
    @CheckResult
    public MyRequestOptions I() {
        return (MyRequestOptions) super.I();
    }

    @Override
    @NonNull
    @CheckResult
    public MyRequestOptions J() {
        return (MyRequestOptions) super.J();
    }

    /**
     * T ties value to the option's type at compile time.
     */
    @Override
    @NonNull
    @CheckResult
    public <T> MyRequestOptions a(@NonNull Option<T> option, @NonNull T value) {
        return (MyRequestOptions) super.a(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public MyRequestOptions a(@NonNull Priority priority) {
        return (MyRequestOptions) super.a(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public MyRequestOptions a(@NonNull Key signature) {
        return (MyRequestOptions) super.a(signature);
    }

    @Override
    @NonNull
    @CheckResult
    public MyRequestOptions b(boolean skip) {
        return (MyRequestOptions) super.b(skip);
    }

    @Override
    @NonNull
    @CheckResult
    public MyRequestOptions b(@DrawableRes int resourceId) {
        return (MyRequestOptions) super.b(resourceId);
    }

    /**
     * Width comes first, then height; both are int, so swapping them still compiles.
     */
    @Override
    @NonNull
    @CheckResult
    public MyRequestOptions a(int width, int height) {
        return (MyRequestOptions) super.a(width, height);
    }

    @Override
    @CheckResult
    public @NonNull
    MyRequestOptions a(@NonNull Class<?> resourceClass) {
        return (MyRequestOptions) super.a(resourceClass);
    }

    /**
     * MyRequestManager uses this overload when wrapping: it receives the other options, and its
     * result is cast back to MyRequestOptions.
     */
    @Override
    @NonNull
    @CheckResult
    public MyRequestOptions a(@NonNull BaseRequestOptions<?> other) {
        return (MyRequestOptions) super.a(other);
    }

    @Override
    @NonNull
    @CheckResult
    public MyRequestOptions a(@NonNull DiskCacheStrategy strategy) {
        return (MyRequestOptions) super.a(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public MyRequestOptions a(boolean skip) {
        return (MyRequestOptions) super.a(skip);
    }

    /**
     * The cast needs the inherited clone to keep the runtime class; unlike the other overrides,
     * clone is not annotated NonNull.
     */
    @Override
    @CheckResult
    public MyRequestOptions clone() {
        return (MyRequestOptions) super.clone();
    }
}
