package com.cp99.tz01.lottery.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.cp99.tz01.lottery.iMlib.ImManager;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * The application: app-wide start-up (IM client, downloader) and the foreground state that the
 * IM "kicked offline" dialog and the notifications depend on.
 */
public class LotteryApplication extends Application {

    /**
     * This is null until onCreate sets it.
     */
    private static Context appContext;

    /**
     * Activities started and not yet stopped; the app is in the foreground while it is above 0.
     */
    private static int startedActivities;

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean isForeground() {
        return startedActivities > 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // It is assigned before the IM client and downloader start, so getAppContext already
        // answers during their setup.
        appContext = getApplicationContext();
        ImManager.init(this);
        FileDownloader.setup(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // This is paired with the decrement in onActivityStopped. A start with no matching
                // stop would keep the app counted as foreground.
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // the IM dialogs attach to the activity in front
                ImManager.setActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
