/*
 * RequestManager subclass that makes requests produce MyRequestBuilder and carry MyRequestOptions.
 * Only a(Class) constructs a builder, handing the inherited fields c and e together with this
 * manager to the MyRequestBuilder constructor. The other builder-returning overrides cast what the
 * inherited methods return. Options given to a(RequestOptions) are wrapped in MyRequestOptions
 * first, unless they already are one.
 */
package com.obtaren.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class MyRequestManager extends RequestManager {
    public MyRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }


    @Override
    protected void a(@NonNull RequestOptions requestOptions) {
        // 统一包装成 MyRequestOptions
        MyRequestOptions myRequestOptions;
        // A plain RequestOptions is copied onto a new MyRequestOptions through its
        // a(BaseRequestOptions) overload. An existing MyRequestOptions is passed on as is, without
        // a copy.
        if (!(requestOptions instanceof MyRequestOptions)) {
            myRequestOptions = new MyRequestOptions().a(requestOptions);
        } else {
            myRequestOptions = (MyRequestOptions) requestOptions;
        }
        super.a(myRequestOptions);
    }

    @NonNull
    @CheckResult
    @Override
    public MyRequestBuilder<Bitmap> b() {
        // These casts hold only when the inherited method's builder is a MyRequestBuilder, such as
        // one made by a(Class) below; any other builder type throws ClassCastException here.
        return (MyRequestBuilder<Bitmap>) super.b();
    }

    @NonNull
    @CheckResult
    @Override
    public MyRequestBuilder<GifDrawable> e() {
        return (MyRequestBuilder<GifDrawable>) super.e();
    }

    @NonNull
    @CheckResult
    @Override
    public MyRequestBuilder<Drawable> d() {
        return (MyRequestBuilder<Drawable>) super.d();
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> MyRequestBuilder<ResourceType> a(@NonNull Class<ResourceType> resourceClass) {
        // Builds a new MyRequestBuilder on every call instead of calling the inherited a(Class).
        return new MyRequestBuilder<>(c, this, resourceClass, e);
    }

    @NonNull
    @CheckResult
    @Override
    public MyRequestBuilder<Drawable> a(@Nullable String string) {
        return (MyRequestBuilder<Drawable>) super.a(string);
    }

    @NonNull
    @CheckResult
    @Override
    public MyRequestBuilder<Drawable> a(@Nullable Uri uri) {
        return (MyRequestBuilder<Drawable>) super.a(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public MyRequestBuilder<Drawable> a(@Nullable File file) {
        return (MyRequestBuilder<Drawable>) super.a(file);
    }
}
