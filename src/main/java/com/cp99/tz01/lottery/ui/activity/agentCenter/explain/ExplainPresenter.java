/*
 * Receives the explanation screen's lifecycle callbacks and does nothing with them except on
 * destroy. At that point it disposes anything held in its CompositeDisposable and drops its view
 * reference, so the presenter no longer points at the destroyed screen.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.explain;

import android.content.Context;
import android.os.Bundle;

import io.reactivex.disposables.CompositeDisposable;

public class ExplainPresenter implements ExplainContract.ExplainPresenterApi {
    private final Context context;
    private ExplainContract.ExplainView view;
    private CompositeDisposable disposable;

    public ExplainPresenter(Context context, ExplainContract.ExplainView view) {
        this.context = context;
        this.view = view;
        this.disposable = new CompositeDisposable();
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
        this.disposable.clear();
        this.view = null;
    }
}
