package com.cp99.tz01.lottery.base;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideHelper {
    public static GlideRequests getRequestManager(Context context) {
        // The cast works because Glide's generated GlideRequests is in use (see MyAppGlideModule).
        return (GlideRequests) Glide.with(context);
    }
}
