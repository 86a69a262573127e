/*
 * Downloads an installer package in a started service, shows its progress in one notification, and
 * then hands the file to the installer. startUpdate packs the version and URL into an intent.
 * onStartCommand builds the notification and starts a download. The download's listener callbacks
 * update, cancel or fail that same notification through the shared manager and builder fields. The
 * download ends in completion, pause or error, and each of these stops the service.
 */
package com.cp99.tz01.lottery.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.AppPaths;
import com.cp99.tz01.lottery.util.AppUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * 后台下载新版本安装包：通知栏显示下载进度，下载完成后安装
 */
public class AppUpdateService extends Service {

    private static final String EXTRA_VERSION = "version";
    private static final String EXTRA_URL = "url";
    private static final String CHANNEL_ID = "update";
    /**
     * One fixed id, so every notify call replaces the same notification instead of adding a new
     * one.
     */
    private static final int NOTIFICATION_ID = 0x5550;

    private NotificationManager notificationManager;
    /**
     * Both fields are set anew on each onStartCommand and are read later by the download
     * callbacks.
     */
    private NotificationCompat.Builder builder;

    /**
     * 开始下载版本version的安装包
     */
    public static void startUpdate(Context context, String version, String url) {
        Intent intent = new Intent(context, AppUpdateService.class);
        intent.putExtra(EXTRA_VERSION, version);
        intent.putExtra(EXTRA_URL, url);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String version = intent.getStringExtra(EXTRA_VERSION);
        String url = intent.getStringExtra(EXTRA_URL);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8 on, a notification posted to a channel that does not exist is not shown,
        // so the channel is created before the first notify. Creating an existing channel again is
        // harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.update_downloading, version))
                .setOngoing(true)
                .setProgress(100, 0, false);
        notificationManager.notify(NOTIFICATION_ID, builder.build());

        final String savePath = AppPaths.savePath;
        FileDownloader.getImpl().create(url)
                .setForceReDownload(true)
                .setPath(savePath)
                .setAutoRetryTimes(3)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // The float cast avoids integer division, which would give 0 until the
                        // end. For example, 2,500,000 of 10,000,000 bytes gives 0.25 × 100 = 25.
                        // An unknown or zero total shows 0.
                        int percent = totalBytes > 0 ? (int) (((float) soFarBytes / totalBytes) * 100) : 0;
                        builder.setProgress(100, percent, false).setContentText(percent + "%");
                        notificationManager.notify(NOTIFICATION_ID, builder.build());
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // The progress notification is removed before the installer opens, and the
                        // service ends since nothing more remains to do.
                        notificationManager.cancel(NOTIFICATION_ID);
                        AppUtils.installApk(AppUpdateService.this, savePath);
                        stopSelf();
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        notificationManager.cancel(NOTIFICATION_ID);
                        stopSelf();
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // Clearing ongoing lets the user dismiss the failure notice, and
                        // setProgress(0, 0, false) removes the bar so only the failure text
                        // remains.
                        builder.setOngoing(false).setProgress(0, 0, false)
                                .setContentText(getString(R.string.update_download_failed));
                        notificationManager.notify(NOTIFICATION_ID, builder.build());
                        stopSelf();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                }).start();
        // If the system kills the service, it is not recreated without a new start request.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
}
