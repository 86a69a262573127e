/*
 * Posts a notification that, when tapped, opens the activity class cls with the given bundle as
 * intent extras. show picks the route from LotteryApplication.isForeground(). In the foreground,
 * the intent goes straight to the target. In the background, it goes through a back stack with
 * MainActivity beneath the target. Both routes end in postNotification, which fills in a default
 * title, registers a channel on Android O and later, and posts under a random id.
 */
package com.cp99.tz01.lottery.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.app.LotteryApplication;
import com.cp99.tz01.lottery.ui.activity.MainActivity;

public class NotificationHelper {

    /**
     * Used to look up system services, read string resources and build the intents.
     */
    private Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public void show(String content, Class<?> cls, Bundle bundle) {
        // A null title is replaced later by the app name in postNotification.
        show(null, content, cls, bundle);
    }

    public void show(String title, String content, Class<?> cls, Bundle bundle) {
        if (LotteryApplication.isForeground()) {
            showActivityNotification(title, content, cls, bundle);
        } else {
            showBackStackNotification(title, content, cls, bundle);
        }
    }

    private void showActivityNotification(String title, String content, Class<?> cls, Bundle bundle) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent();
        intent.setClass(context, cls);
        intent.putExtras(bundle);
        // A time-based request code gives each notification its own PendingIntent, so its extras
        // are kept even while later notifications are shown.
        PendingIntent contentIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        postNotification(title, content, nm, contentIntent);
    }

    // 打开时先回到主页，再进入目标页面
    private void showBackStackNotification(String title, String content, Class<?> cls, Bundle bundle) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent resultIntent = new Intent();
        Intent mainIntent = new Intent();
        resultIntent.putExtras(bundle);
        resultIntent.setClass(context, cls);
        mainIntent.setClass(context, MainActivity.class);
        // Order matters: MainActivity comes first so it sits beneath the target, and pressing back
        // from the target lands on the main screen.
        Intent[] intents = {mainIntent, resultIntent};
        // Request code 0 with FLAG_UPDATE_CURRENT means notifications for the same target share
        // one PendingIntent, and the latest bundle replaces its extras.
        PendingIntent contentIntent = PendingIntent.getActivities(context, 0, intents, PendingIntent.FLAG_UPDATE_CURRENT);
        postNotification(title, content, nm, contentIntent);
    }

    public void postNotification(String title, String content, NotificationManager nm, PendingIntent contentIntent) {
        // Both null and empty titles fall back to the app name.
        if (TextUtils.isEmpty(title))
            title = context.getString(R.string.app_name);
        // From Android O on, a notification must name a channel. The channel is created on every
        // post; creating one that already exists with the same id is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL = "lottery";
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            // setDefaults(-1) is Notification.DEFAULT_ALL, which turns on the default sound,
            // vibration and lights.
            Notification notification = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setDefaults(-1)
                    .setContentIntent(contentIntent)
                    .build();
            if (nm != null) {
                nm.createNotificationChannel(mChannel);
                // Math.random() is in [0, 1), so the id falls in 1–1000. When two posts draw the
                // same id, the later notification replaces the earlier one.
                nm.notify((int) (Math.random() * 1000 + 1), notification);
            }
        } else {
            // Before Android O, the builder is created without a channel id.
            Notification notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setDefaults(-1)
                    .setContentIntent(contentIntent)
                    .build();
            if (nm != null) {
                nm.notify((int) (Math.random() * 1000 + 1), notification);
            }

        }
    }
}
