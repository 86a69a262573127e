/*
 * Returns the full physical display width in pixels, computed once and cached in static fields
 * along with the WindowManager.
 */
package com.cp99.tz01.lottery.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

/**
 * 屏幕工具类
 */
public class ScreenUtils {
    private static int screenWidth;
    private static WindowManager windowManager;
    private static Point displaySize;

    /**
     * getRealSize needs API 17 and includes the area of the system bars.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static int getScreenWidth(Context context) {
        // After the first nonzero result, the cached width is returned even if the orientation
        // changes later.
        if (screenWidth == 0) {
            if (displaySize == null) {
                displaySize = new Point();
            }
            // The application context is used so the cached WindowManager does not hold onto an
            // activity.
            Context ctx = context.getApplicationContext();
            getWindowManager(ctx).getDefaultDisplay().getRealSize(displaySize);

            screenWidth = displaySize.x;
        }
        return screenWidth;
    }

    private static WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }
}
