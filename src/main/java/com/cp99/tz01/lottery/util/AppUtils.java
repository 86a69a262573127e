/*
 * Static Android helpers that each take a Context and work on their own: soft keyboard control,
 * device and package details, screenshots and saving them to external storage, opening URLs and
 * other apps, clipboard copying, ripple foregrounds and APK installation. Failures are reported in
 * place rather than thrown: marker strings ("NoContext", "UnKnown", "NoPermission", "not found"),
 * 0, "", false or null, or a printed stack trace. copyToClipboard and installApk also show a
 * centered toast through ToastUtils.
 */
package com.cp99.tz01.lottery.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cp99.tz01.lottery.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class AppUtils {
    private static char[] emptyChars = new char[] {};

    /**
     * 先显示再隐藏手机软键盘
     */
    public static void showSoftKeyboard(Context context, View tgtView) {
        // The hide call follows the show call at once with flags 0; if the input method service is
        // missing, nothing is done.
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(tgtView, InputMethodManager.SHOW_FORCED);
            imm.hideSoftInputFromWindow(tgtView.getWindowToken(), 0);
        }
    }

    /**
     * 获取设备id
     */
    public static String getDeviceId(Context context) {
        // Marker strings stand in for a missing context, a missing telephony service or an
        // ungranted READ_PHONE_STATE permission, so only the granted path reaches
        // TelephonyManager.
        if(context == null){
            return "NoContext";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if(tm == null){
            return "UnKnown";
        }
        if ((android.support.v4.app.ActivityCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            return tm.getDeviceId();
        } else {
            return "NoPermission";
        }
    }

    /**
     * 返回当前程序版本名
     */
    public static String getVersionName(Context context) {
        // A failed package lookup falls through to the "not found" string instead of throwing.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
        }
        return "not found";

    }

    /**
     * get App versionCode
     */
    public static int getVersionCode(Context context) {
        // Stays 0 when the package lookup throws, so 0 means the version code could not be read.
        int versionCode = 0;
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {}
        return versionCode;
    }

    /**
     * 截屏
     */
    public static Bitmap captureScreen(Activity ma) {
        View cv = ma.getWindow().getDecorView();
        Bitmap bmp;
        // The drawing cache must be enabled and built before getDrawingCache returns the decor
        // view's rendered bitmap; the cache is left enabled after this method returns.
        cv.setDrawingCacheEnabled(true);
        cv.buildDrawingCache();
        bmp = cv.getDrawingCache();
        return bmp;
    }

    /**
     * 保存图片
     */
    public static boolean saveBitmap(Context context, Bitmap bmp) {
        // Images go into a "lottery" folder at the root of external storage; mkdir creates only
        // that one folder, not missing parents.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "lottery";
        File filepic = new File(path);
        if (!filepic.exists()) {
            filepic.mkdir();
        }
        long currentTime = System.currentTimeMillis();
        // The name is the current time in milliseconds, e.g. 1500000000123.jpg, so two saves in
        // the same millisecond write to the same file.
        String fileName = currentTime + ".jpg";
        File file = new File(filepic, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG quality is 60 out of 100; the returned value is compress's own success flag,
            // and false also comes back when writing throws IOException.
            boolean result = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(file);
            // The scan broadcast asks the media scanner to index the new file so gallery apps can
            // list it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 打开网页
     */
    public static void openUrl(Context ctx, String url) {
        // Catching Throwable covers any failure, such as no installed activity able to view the
        // URI; the error is only printed.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            ctx.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取应用程序进程名字
     *
     * @param context 上下文（保证非空即可）.
     * @return 返回进程的名字.
     */
    public static String getCurrentProcessName(final Context context) {
        // 获取当前进程的ID
        final int pid = android.os.Process.myPid();
        // 获取ActivityManager，来管理所有的服务进程
        final ActivityManager actManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (actManager != null) {
            // 获取系统中所有正在运行的进程
            final List<ActivityManager.RunningAppProcessInfo> processInfoList = actManager
                    .getRunningAppProcesses();

            if (processInfoList != null) {
                // 遍历所有的进程信息列表
                for (final ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                    // The entry whose pid matches this process gives the name; null comes back
                    // when the service or the list is unavailable or no entry matches.
                    if (processInfo.pid == pid) {
                        return processInfo.processName;
                    }
                }
            }
        }

        return null;
    }

    /**
     * 判断app是否安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // Null or empty names return false without a lookup; otherwise the lookup either succeeds
        // or throws NameNotFoundException for an absent package.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 跳转到应用
     */
    public static void launchApp(Context context, String packageName) {
        // The intent is the launch entry the package manager reports for the package, and it is
        // started as is with no catch.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        context.startActivity(intent);
    }

    /**
     * 获取渠道号
     */
    public static String getChannel(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // The value comes from the "channel" meta-data entry of the app's manifest; "" is
            // returned only when the package lookup itself throws.
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            String channel = metaData.getString("channel");
            return channel;
        } catch (PackageManager.NameNotFoundException e) {}
        return "";
    }

    /**
     * 复制到剪贴板
     */
    public static void copyToClipboard(Context context, String content, boolean showToast){
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if(cm != null){
            // "text" is the clip's label; the toast appears only when showToast is true and the
            // clipboard service exists.
            ClipData clipData = ClipData.newPlainText("text", content);
            cm.setPrimaryClip(clipData);
            if(showToast){
                ToastUtils.showCenteredResource(R.string.success_copy_to_clip_board, context);
            }
        }
    }

    /**
     * 6.0以上的view设置ripple
     */
    public static void enableRippleForeground(Context context, View view) {
        // View.setForeground exists only from API 23, hence the gate; on older versions the view
        // is left unchanged and not made clickable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setClickable(true);
            TypedValue outValue = new TypedValue();
            // The theme attribute is first resolved to a resource id, then that style is read to
            // get the actual ripple drawable, and recycle returns the TypedArray to the system.
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            int[] attrs = new int[]{android.R.attr.selectableItemBackground};
            TypedArray ta = context.getTheme().obtainStyledAttributes(outValue.resourceId, attrs);
            view.setForeground(ta.getDrawable(0));
            ta.recycle();
        }
    }

    /**
     * install apk
     */
    public static void installApk(Context context, String apk) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is needed because the context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(context, "com.tg9.xwc.cash.installapk", new File(apk));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(new File(apk)), "application/vnd.android.package-archive");
            }

            context.startActivity(intent);
        } catch (Throwable e) {
            // Any failure, including a provider mismatch or no installer activity, shows the
            // install-failed toast and prints the error.
            ToastUtils.showCenteredResource(R.string.install_failed, context);
            e.printStackTrace();
        }
    }
}
