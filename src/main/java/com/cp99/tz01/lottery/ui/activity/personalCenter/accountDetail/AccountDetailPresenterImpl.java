/*
 * Fetches one page of balance details per requestData call and hands the result to the view. The
 * page number and size are written into the given request. The query runs on the io scheduler with
 * signed headers, and the answer is delivered on the main thread. A success with a list goes to
 * showData. Null data, a null list or an error each become an empty list, so each of these
 * outcomes reaches showData with the caller's loadMore flag. Subscriptions are collected so
 * onDestroy can dispose them.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.accountDetail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.homepage.BalanceDetailPageEntity;
import com.cp99.tz01.lottery.entity.homepage.BalanceDetailEntity;
import com.cp99.tz01.lottery.entity.request.BaseRequest;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AccountDetailPresenterImpl implements AccountDetailContract.AccountDetailPresenter {
    private final Context context;
    private AccountDetailContract.AccountDetailView view;
    /**
     * Holds the subscriptions handed over through onHandleSubscribe, so onDestroy can dispose them
     * together.
     */
    private CompositeDisposable disposables;

    public AccountDetailPresenterImpl(Context context, AccountDetailContract.AccountDetailView view) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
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
        // Disposing first stops pending responses registered here from reaching showData before
        // the view reference is dropped.
        disposables.clear();
        view = null;
    }

    @Override
    public void requestData(int currentPage, int requestSize, final boolean loadMore, BaseRequest baseRequest) {
        // The caller's request object is changed in place; the activity passes either the result
        // of getFilterParams or the request from onConfirm.
        baseRequest.setCurrent(currentPage);
        baseRequest.setSize(requestSize);
        ApiManager.getInstance().getApiService()
                .queryBalanceDetailList(RequestHeaders.buildSignedHeaders(context), baseRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BalanceDetailPageEntity>(context) {
                    @Override
                    public void onHandleSuccess(BalanceDetailPageEntity data) {
                        handleBalanceDetail(data);
                    }

                    @Override
                    public void onHandleSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    public void handleBalanceDetail(BalanceDetailPageEntity data) {
                        if (null != data && null != data.getBalanceDetailList()) {
                            notifyList(data.getBalanceDetailList(), loadMore);
                        } else {
                            notifyEmpty(loadMore);
                        }
                    }

                    @Override
                    public void onHandleError(String message) {
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(message, context);
                        }
                        // Sending an empty list after the toast lets the view clear its refreshing
                        // and loading flags.
                        notifyEmpty(loadMore);
                    }

                    @Override
                    public void onHandleComplete() {

                    }
                });
    }

    private void notifyList(List<BalanceDetailEntity> data, boolean loadMore) {
        view.showData(data, loadMore);
    }

    private void notifyEmpty(boolean loadMore) {
        view.showData(new ArrayList<BalanceDetailEntity>(), loadMore);
    }
}
