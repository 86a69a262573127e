package com.cp99.tz01.lottery.base;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide options subclass whose chained calls return AppRequestOptions, through casts of the
 * superclass results.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public RequestOptions a() {
        return cloneOptions();
    }

    @Override
    public RequestOptions a(int resourceId) {
        return placeholder(resourceId);
    }

    @Override
    public RequestOptions a(com.bumptech.glide.i priority) {
        return priority(priority);
    }

    @Override
    public RequestOptions a(com.bumptech.glide.load.d.a.j strategy) {
        return decodeTransform(strategy);
    }

    @Override
    public RequestOptions a(Transformation transformation) {
        return transform(transformation);
    }

    @Override
    public RequestOptions a(boolean skip) {
        return skipMemoryCache(skip);
    }

    @Override
    public RequestOptions b(com.bumptech.glide.load.b.i strategy) {
        return downsample(strategy);
    }

    @Override
    public RequestOptions b(com.bumptech.glide.load.g decodeFormat) {
        return decodeOption(decodeFormat);
    }

    @Override
    public RequestOptions b(boolean useAnimationPool) {
        return useAnimationPool(useAnimationPool);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // clone returns a copy made by cloneOptions and never throws.
        return cloneOptions();
    }

    @Override
    public RequestOptions d() {
        return dontAnimate();
    }

    @Override
    public RequestOptions e() {
        return dontTransform();
    }

    @Override
    public RequestOptions f() {
        return onlyRetrieveFromCache();
    }

    @Override
    public RequestOptions g() {
        return disallowHardwareConfig();
    }

    @Override
    public RequestOptions h() {
        return autoClone();
    }

    @Override
    public RequestOptions i() {
        return centerCrop();
    }

    @Override
    public final AppRequestOptions sizeMultiplier(float sizeMultiplier) {
        // Each cast depends on the superclass returning this instance or a copy of it that is
        // still an AppRequestOptions.
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    public final AppRequestOptions skipMemoryCache(boolean skip) {
        return (AppRequestOptions) super.a(skip);
    }

    public final AppRequestOptions downsample(com.bumptech.glide.load.b.i strategy) {
        return (AppRequestOptions) super.b(strategy);
    }

    public final AppRequestOptions priority(com.bumptech.glide.i priority) {
        return (AppRequestOptions) super.a(priority);
    }

    public final AppRequestOptions placeholder(int resourceId) {
        return (AppRequestOptions) super.a(resourceId);
    }


    public final AppRequestOptions useAnimationPool(boolean useAnimationPool) {
        return (AppRequestOptions) super.b(useAnimationPool);
    }


    @Override
    public final AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }


    public final AppRequestOptions decodeOption(com.bumptech.glide.load.g decodeFormat) {
        return (AppRequestOptions) super.b(decodeFormat);
    }

    public final AppRequestOptions cloneOptions() {
        return (AppRequestOptions) super.a();
    }

    @Override
    public final <T> AppRequestOptions set(Option<T> option,
                                           T value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    public final AppRequestOptions decode(Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    public final AppRequestOptions decodeTransform(com.bumptech.glide.load.d.a.j strategy) {
        return (AppRequestOptions) super.a(strategy);
    }


    public final AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.d();
    }

    public final AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.e();
    }

    public final AppRequestOptions onlyRetrieveFromCache() {
        return (AppRequestOptions) super.f();
    }

    public final AppRequestOptions transform(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.a(transformation);
    }

    public final AppRequestOptions disallowHardwareConfig() {
        return (AppRequestOptions) super.g();
    }

    @Override
    public final AppRequestOptions apply(RequestOptions o) {
        return (AppRequestOptions) super.apply(o);
    }

    public final AppRequestOptions autoClone() {
        return (AppRequestOptions) super.h();
    }

    public final AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.i();
    }
}
