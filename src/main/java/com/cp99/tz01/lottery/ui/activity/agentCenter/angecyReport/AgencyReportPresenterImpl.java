/*
 * Sends a team report query for a date range and an optional user code, then passes the returned
 * cells to the view or shows a toast. Each request's subscription is gathered in a composite.
 * onDestroy uses it to cancel whatever is still running before the view reference is dropped. The
 * other lifecycle callbacks do nothing.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.angecyReport;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.agent.AgencyReportEntity;
import com.cp99.tz01.lottery.entity.request.TeamReportRequest;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the team report: queries the report cells for a date range and an optional user
 * code, and hands them to the grid.
 */
public class AgencyReportPresenterImpl implements AgencyReportContract.Presenter {

    private final Context context;
    private AgencyReportContract.View view;
    /**
     * Holds every request subscription, so a request still unanswered when the screen closes is
     * disposed here.
     */
    private CompositeDisposable disposables;

    public AgencyReportPresenterImpl(Context context, AgencyReportContract.View view) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void queryReports(String begin, String end, String query) {
        TeamReportRequest request = new TeamReportRequest();
        // The begin date fills the lower buy-time bound and the end date fills the upper one.
        request.setGtBuyTime(begin);
        request.setLtBuyTime(end);
        request.setUserCode(query);
        // Headers are signed anew for each request. The call runs on the io scheduler and its
        // results come back on the main thread, where the view and toasts may be touched.
        ApiManager.getInstance().getApiService()
                .queryTeamReport(RequestHeaders.buildSignedHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<AgencyReportEntity>>(context) {
                    @Override
                    public void onHandleSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onHandleSuccess(List<AgencyReportEntity> data) {
                        // An empty answer still clears the grid by showing an empty list, so
                        // results of an earlier query do not stay on screen.
                        if (data == null || data.isEmpty()) {
                            ToastUtils.showCenteredResource(R.string.no_data_respond, context);
                            view.showReports(new ArrayList<AgencyReportEntity>());
                        } else {
                            view.showReports(data);
                        }
                    }

                    @Override
                    public void onHandleError(String msg) {
                        // The server's own message is shown when there is one; otherwise a generic
                        // network error is shown.
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(msg, context);
                        }
                    }

                    @Override
                    public void onHandleComplete() {

                    }
                });
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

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
        // clear disposes every pending request, so no callback can reach the view once it is set
        // to null.
        disposables.clear();
        view = null;
    }
}
