/*
 * A lifecycle presenter whose only active step is cleanup: onDestroy clears its disposable set and
 * drops the view reference, and every other callback does nothing.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.agent;

import android.content.Context;
import android.os.Bundle;

import io.reactivex.disposables.CompositeDisposable;

public class AgentCenterPresenterImpl implements AgentCenterContract.Presenter {
    private final Context context;
    private CompositeDisposable disposables;
    private AgentCenterContract.View view;

    public AgentCenterPresenterImpl(Context context, AgentCenterContract.View view) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // clear disposes every subscription held so far but, unlike dispose, leaves the composite
        // usable.
        disposables.clear();
        view = null;
    }
}
