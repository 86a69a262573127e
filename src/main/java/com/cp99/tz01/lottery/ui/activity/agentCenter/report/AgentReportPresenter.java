/*
 * Fetches agent report summaries for a date range and hands them to the report view. Each query
 * builds a TimeRangeRequest, calls the API with signed headers on an IO thread, and handles the
 * reply on the main thread through an anonymous BaseObserver. The Disposable each observer
 * receives through onHandleSubscribe is added to compositeDisposable, which onDestroy clears
 * before dropping the view. setUserId must run before queryUserReport to report on another user;
 * otherwise the stored own id is used.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.report;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.agent.AgentTotalSummary;
import com.cp99.tz01.lottery.entity.request.TimeRangeRequest;
import com.cp99.tz01.lottery.util.ToastUtils;
import com.cp99.tz01.lottery.util.RequestHeaders;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AgentReportPresenter implements ReportContract.ReportPresenter {

    private final Context context;
    private ReportContract.ReportView view;
    /**
     * Holds the request Disposables of both queries so onDestroy can dispose them together; clear,
     * unlike dispose, leaves the container usable for later adds.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Set by setUserId; null or empty means queryUserReport falls back to the signed-in user's
     * stored id.
     */
    private String userId;

    public AgentReportPresenter(Context context, ReportContract.ReportView view) {
        this.context = context;
        this.view = view;
        this.compositeDisposable = new CompositeDisposable();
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
        // Disposing pending requests first keeps their callbacks from reaching the view after it
        // is released.
        compositeDisposable.clear();
        this.view = null;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void queryUserReport(String start, String end) {
        TimeRangeRequest param = new TimeRangeRequest();
        param.setGtBuyTime(start);
        param.setLtBuyTime(end);
        // Either way the request always carries a user id, so one call serves both the own report
        // and another user's.
        if (!TextUtils.isEmpty(userId)) {
            //查看别人详情
            param.setUserId(userId);
        } else {
            //查看自己详情
            param.setUserId(AppSettings.UserIdPrefs.get(context));
        }
        // subscribeOn moves the network call to the IO scheduler and observeOn brings every
        // callback back to the main thread, where the view and toasts may be touched.
        ApiManager.getInstance().getApiService()
                .querySubuserOneReport(RequestHeaders.buildSignedHeaders(context), param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onHandleSuccess(Object dataBeanList) {
                        // The reply arrives as Object and is cast here; a null body passes the
                        // cast and is handled in showSummary.
                        showSummary((AgentTotalSummary) dataBeanList);
                    }

                    @Override
                    public void onHandleSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onHandleError(String msg) {
                        // With no server text to show, the generic network-error string is used;
                        // otherwise the server's message is shown as is.
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.show(msg, context);
                        }
                    }

                    @Override
                    public void onHandleComplete() {

                    }

                    // A null summary shows a no-data toast instead of updating the view.
                    public void showSummary(AgentTotalSummary summary) {
                        if (summary != null) {
                            view.showReport(summary);
                        } else {
                            ToastUtils.showCenteredResource(R.string.no_data_respond, context);
                        }
                    }
                });
    }

    @Override
    public void queryReport(String start, String end) {
        // Same flow as queryUserReport, but for the team report, and no user id is set on the
        // request, so userId has no effect here.
        TimeRangeRequest param = new TimeRangeRequest();
        param.setGtBuyTime(start);
        param.setLtBuyTime(end);
        ApiManager.getInstance().getApiService()
                .querySubuserTeamReport(RequestHeaders.buildSignedHeaders(context), param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onHandleSuccess(Object dataBeanList) {
                        showSummary((AgentTotalSummary) dataBeanList);
                    }

                    @Override
                    public void onHandleSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onHandleError(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.show(msg, context);
                        }
                    }

                    @Override
                    public void onHandleComplete() {

                    }

                    public void showSummary(AgentTotalSummary summary) {
                        if (summary != null) {
                            view.showReport(summary);
                        } else {
                            ToastUtils.showCenteredResource(R.string.no_data_respond, context);
                        }
                    }
                });
    }
}
