package com.cp99.tz01.lottery.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 吐司工具类
 */
public class ToastUtils {
    /**
     * One shared Toast is reused so a new message replaces the current one instead of queueing
     * behind it.
     */
    private static Toast toast;

    /**
     * 短暂的时间来显示Toast的给定本文
     *
     * @param text 要显示的字符串
     */
    public static void show(CharSequence text, Context context) {
        // The toast is created with the first caller's context and kept for later calls; passing
        // an Activity here keeps it alive.
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    /**
     * Show the system-wide Toast with the given resource used in text,
     * and with a short time to display
     *
     * @param resId 要显示的字符串的资源ID
     */
    public static void showResource(int resId, Context context) {
        show(context.getText(resId), context);
    }

    /**
     * Show the system-wide Toast with the given text and located on center of the screen,
     * and with a short time to display
     *
     * @param text 要显示的字符串
     */
    public static void showCentered(CharSequence text, Context context) {
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        // Gravity set here stays on the shared toast, so later show() calls also appear centered.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Show the system-wide Toast with the given text, time and located on center of the screen
     *
     * @param text    要显示的字符串
     * @param context
     */
    public static void showWithDuration(CharSequence text, int duration, Context context) {
        // duration is only applied when the toast is first created; a reused toast keeps its
        // earlier duration.
        if (toast == null) {
            toast = Toast.makeText(context, text, duration);
        } else {
            toast.setText(text);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Show the system-wide Toast with the given resource used in text,
     * located on center of the screen and with a short time to display
     *
     * @param resId 要显示的字符串的资源ID
     */
    public static void showCenteredResource(int resId, Context context) {
        if (toast == null) {
            toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(resId);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
