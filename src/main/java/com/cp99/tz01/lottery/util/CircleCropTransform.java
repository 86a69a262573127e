package com.cp99.tz01.lottery.util;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Crops an image to a circle (Glide's circle crop).
 */
public class CircleCropTransform extends CircleCrop {

    public CircleCropTransform(Context context) {
        super();
    }
}
