/*
 * A Glide transformation that crops bitmaps to a circle through TransformationUtils.circleCrop.
 * equals, hashCode and updateDiskCacheKey all depend only on the class ID. So every instance
 * counts as the same transformation, and all instances share cached results in memory and on disk.
 */
package com.cp99.tz01.lottery.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;
import java.nio.charset.Charset;

/**
 * 圆形裁剪（头像等）。
 */
public class CircleCropTransform extends BitmapTransformation {

    private static final String ID = "com.cp99.tz01.lottery.util.CircleCropTransform";
    /**
     * Encoded once, so each disk-cache key update only feeds in the stored bytes.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    public CircleCropTransform(Context context) {
        super();
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, which matches the single hashCode, so Glide treats their
        // memory-cache keys as the same.
        return o instanceof CircleCropTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Adds the ID to the disk-cache key, so circle-cropped results are cached apart from the
        // same image under other transformations.
        messageDigest.update(ID_BYTES);
    }
}
