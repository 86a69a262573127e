/*
 * Loads images from URLs into ImageViews through a Glide request manager that GlideHelper supplies
 * for the context. It can load with or without an error drawable, or as a bitmap with a
 * circle-crop transform. It also greys out an ImageView through a colour filter.
 */
package com.cp99.tz01.lottery.util;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

import com.cp99.tz01.lottery.base.GlideHelper;

/**
 * 图片加载工具类
 */
public class ImageUtils {
    /**
     * dontAnimate turns off Glide's transition, and errImg is the resource shown if the load
     * fails.
     */
    public static void loadImage(ImageView imageView, String url, int errImg, Context context) {
        GlideHelper.getRequestManager(context)
                .load(url)
                .dontAnimate()
                .error(errImg)
                .into(imageView);
    }

    /**
     * Same as the overload above, but with no error drawable.
     */
    public static void loadImage(ImageView imageView, String url, Context context) {
        GlideHelper.getRequestManager(context)
                .load(url)
                .dontAnimate()
                .into(imageView);
    }

    public static void loadCircleImage(ImageView imageView, String url, int errImg, Context context) {
        // Builds the request from asBitmap() rather than load(url) directly, then applies a circle crop
        // through request options.
        com.bumptech.glide.RequestBuilder<android.graphics.Bitmap> requestBuilder = GlideHelper.getRequestManager(context).asBitmap()
                .load(url)
                .error(errImg);
        // The options carry only the CircleCropTransform and are applied to the bitmap request
        // before it targets the view.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        options.transform(new CircleCropTransform(context));
        requestBuilder.apply(options).into(imageView);
    }

    public static void toGrayscale(ImageView imageView) {
        ColorMatrix cm = new ColorMatrix();
        // A saturation of 0 maps every colour to grey. Only the view's filter changes, so clearing
        // the colour filter restores the image.
        cm.setSaturation(0);
        imageView.setColorFilter(new ColorMatrixColorFilter(cm));
    }
}
