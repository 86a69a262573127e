package com.cp99.tz01.lottery.base;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideHelper {
    public static GlideRequestManager getRequestManager(Context context) {
        // The cast only works when Glide's generated GlideRequestManager is in use.
        return (GlideRequestManager) Glide.with(context);
    }
}
