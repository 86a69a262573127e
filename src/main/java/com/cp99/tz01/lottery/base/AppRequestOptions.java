/*
 * A Glide RequestOptions subclass whose methods call the base version and cast the result back, so
 * chained calls keep the AppRequestOptions type. The casts hold because the base methods return
 * this instance or a clone of it, and cloning keeps the runtime class. Several wrappers forward to
 * a base method of a different name, and the base method called is what takes effect.
 */
package com.cp99.tz01.lottery.base;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Goes through cloneOptions, which calls the base clone; the copy is an AppRequestOptions
     * because cloning keeps the runtime class.
     */
    @Override
    public AppRequestOptions clone() {
        return cloneOptions();
    }

    @Override
    public final AppRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    public final AppRequestOptions skipMemoryCache(boolean skip) {
        return (AppRequestOptions) super.skipMemoryCache(skip);
    }

    /**
     * Forwards to diskCacheStrategy, so the argument sets the disk caching strategy.
     */
    public final AppRequestOptions downsample(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    public final AppRequestOptions priority(com.bumptech.glide.Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    public final AppRequestOptions placeholder(int resourceId) {
        return (AppRequestOptions) super.placeholder(resourceId);
    }


    public final AppRequestOptions useAnimationPool(boolean useAnimationPool) {
        return (AppRequestOptions) super.useAnimationPool(useAnimationPool);
    }


    @Override
    public final AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }


    /**
     * Forwards to format, so the argument sets the decode format.
     */
    public final AppRequestOptions decodeOption(com.bumptech.glide.load.DecodeFormat decodeFormat) {
        return (AppRequestOptions) super.format(decodeFormat);
    }

    public final AppRequestOptions cloneOptions() {
        return (AppRequestOptions) super.clone();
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

    /**
     * Forwards to the base downsample with the given DownsampleStrategy.
     */
    public final AppRequestOptions decodeTransform(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }


    public final AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    public final AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.dontTransform();
    }

    /**
     * Always passes true, so this method can only turn cache-only loading on.
     */
    public final AppRequestOptions onlyRetrieveFromCache() {
        return (AppRequestOptions) super.onlyRetrieveFromCache(true);
    }

    public final AppRequestOptions transform(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    public final AppRequestOptions disallowHardwareConfig() {
        return (AppRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    public final AppRequestOptions apply(RequestOptions o) {
        return (AppRequestOptions) super.apply(o);
    }

    public final AppRequestOptions autoClone() {
        return (AppRequestOptions) super.autoClone();
    }

    public final AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }
}
