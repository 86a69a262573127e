/*
 * A callback set with one method for each lifecycle stage: create, start, resume, pause, stop and
 * destroy.
 */
package com.cp99.tz01.lottery.base;

import android.os.Bundle;

public interface LifecycleListener {
    void onStart();

    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
