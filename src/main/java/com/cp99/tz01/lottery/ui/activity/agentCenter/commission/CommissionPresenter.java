/*
 * Loads an agent's sub-user rebate records for a buy-time window and page, and pushes them to the
 * commission view. loadRebate builds a BuyTimePageQuery and sends it with signed headers on the io
 * scheduler. It handles the reply on the main thread through a BaseObserver, and each subscription
 * is added to a shared CompositeDisposable that onDestroy clears before dropping the view. A
 * result reaches the view as totals plus list; a null result or an error shows a toast and hands
 * the view an empty list. Either way, isRefresh is passed through unchanged.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.commission;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.agent.AgentRebateItem;
import com.cp99.tz01.lottery.entity.agent.AgentRebateResult;
import com.cp99.tz01.lottery.entity.request.BuyTimePageQuery;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CommissionPresenter implements CommissionContract.CommissionPresenterApi {
    private final Context context;
    private CommissionContract.CommissionView view;
    /**
     * Each request's subscription lands here through onHandleSubscribe, so onDestroy can dispose
     * all of them at once.
     */
    private CompositeDisposable disposable;

    public CommissionPresenter(Context context, CommissionContract.CommissionView view) {
        this.context = context;
        this.view = view;
        this.disposable = new CompositeDisposable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        // Disposing comes first so in-flight requests are stopped before view becomes null,
        // because the result callbacks call view methods with no null check.
        this.disposable.clear();
        this.view = null;
    }

    @Override
    public void loadRebate(String gtBuyTime, String ltBuyTime, final int current, int size, final boolean isRefresh) {
        BuyTimePageQuery query = new BuyTimePageQuery();
        query.setGtBuyTime(gtBuyTime);
        query.setLtBuyTime(ltBuyTime);
        query.setCurrent(current);
        query.setSize(size);
        ApiManager.getInstance().getApiService()
                .querySubuserRebate(RequestHeaders.buildSignedHeaders(context), query)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onHandleSuccess(Object baseEntity) {
                        // The reply is cast to AgentRebateResult; a null reply passes the cast and
                        // handleResult treats it as no data.
                        handleResult((AgentRebateResult) baseEntity);
                    }

                    @Override
                    public void onHandleSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    public void handleResult(AgentRebateResult result) {
                        if (result != null) {
                            showRebate(result.getRebateSumTotal(), result.getBuyMoneyTotal(), result.getRebateList(), isRefresh);
                        } else {
                            ToastUtils.showCenteredResource(R.string.no_data_respond, context);
                            showEmptyRebate(isRefresh);
                        }
                    }

                    @Override
                    public void onHandleError(String errorMessage) {
                        // TextUtils.isEmpty covers both null and "", so either falls back to the
                        // generic network error string.
                        if (TextUtils.isEmpty(errorMessage))
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        else
                            ToastUtils.showCentered(errorMessage, context);

                        // An error ends the same way as a null result: an empty list with the
                        // caller's isRefresh flag.
                        showEmptyRebate(isRefresh);
                    }

                    @Override
                    public void onHandleComplete() {

                    }
                });
    }

    private void showRebate(double rebateSumTotal, double buyMoneyTotal, List<AgentRebateItem> rebateList, boolean isRefresh) {
        view.showRebateSummary(rebateSumTotal, buyMoneyTotal, rebateList, isRefresh);
    }

    /**
     * A fresh empty list is built on each call and goes through showRebateList, not
     * showRebateSummary, so no totals are sent.
     */
    private void showEmptyRebate(boolean isRefresh) {
        view.showRebateList(new ArrayList<AgentRebateItem>(), isRefresh);
    }
}
