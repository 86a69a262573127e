/*
 * Fetches the user's bank-card list over the network and hands it to the view. loadBankCards sends
 * a request with signed headers on an IO thread, delivers the result on the main thread, and
 * records each subscription in a shared CompositeDisposable. onCreate triggers the first load, and
 * onDestroy cancels pending subscriptions and drops the view reference. Error messages and a null
 * response body become centered toasts, not view calls.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.myBankCard;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.homepage.UserBankEntity;
import com.cp99.tz01.lottery.entity.homepage.UserBankQuantityEntity;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.util.List;

public class MyBankCardPresenterImpl implements MyBankCardContract.MyBankCardPresenter {

    private MyBankCardContract.MyBankCardView view;
    private final Context context;
    /**
     * This collects every request's subscription so that onDestroy can cancel all in-flight loads
     * at once.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    public MyBankCardPresenterImpl(Context context, MyBankCardContract.MyBankCardView view) {
        this.context = context;
        this.view = view;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        loadBankCards();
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
        // clear cancels the pending requests first, so their callbacks stop before the view is
        // nulled on the next line. Unlike dispose, clear leaves the container usable for later
        // adds.
        disposables.clear();
        view = null;
    }

    @Override
    public void loadBankCards() {
        ApiManager.getInstance().getApiService()
                .queryLotUserBankInfo(RequestHeaders.buildSignedHeaders(context))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onHandleSuccess(Object o) {
                        // The cast assumes the bank-info call delivers a UserBankQuantityEntity;
                        // any other type would throw here.
                        handleResult((UserBankQuantityEntity)o);
                    }

                    @Override
                    public void onHandleSubscribe(io.reactivex.disposables.Disposable d) {
                        // Registering the subscription here is what lets onDestroy cancel this
                        // request.
                        disposables.add(d);
                    }

                    @Override
                    public void onHandleError(String message) {
                        // With no message from the server side, a generic network-error string is
                        // shown instead.
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(message, context);
                        }
                    }

                    @Override
                    public void onHandleComplete() {

                    }

                    // There are three outcomes. A null entity shows the no-data toast and leaves
                    // the view unchanged. A null card list calls showEmpty. Any other list, even
                    // an empty one, is passed through, and the activity shows an empty list the
                    // same way as null.
                    public void handleResult(UserBankQuantityEntity cards){
                        if (cards != null) {
                            if (cards.getLotUserBankList() != null) {
                                showBankCards(cards.getLotUserBankList());
                            } else {
                                //暂无信息
                                showEmpty();
                            }
                        } else {
                            ToastUtils.showCenteredResource(R.string.no_data_respond, context);
                        }
                    }
                });
    }

    private void showBankCards(List<UserBankEntity> cards) {
        view.showBankCards(cards);
    }

    private void showEmpty(){
        // Null stands for "no cards" because the view contract has no separate empty-state method;
        // the activity responds by showing the add-card layout.
        view.showBankCards(null);
    }

}
