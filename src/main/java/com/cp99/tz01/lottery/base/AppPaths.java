package com.cp99.tz01.lottery.base;

import android.os.Environment;

import com.cp99.tz01.lottery.app.LotteryApplication;

import java.io.File;

/**
 * Files the app writes.
 */
public final class AppPaths {

    /**
     * The downloaded update APK, in the app's own download folder on external storage (shared
     * with the installer through the FileProvider's external path).
     */
    public static String savePath = new File(LotteryApplication.getAppContext()
            .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "lottery.apk").getPath();

    private AppPaths() {
    }
}
