/*
 * Marks the app's Glide module for annotation processing and turns off the lookup of modules
 * declared in the manifest.
 */
package com.cp99.tz01.lottery.base;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        // 不去检测清单文件注册好的注册模块
        return false;
    }
}
