/*
 * Keeps the lottery type and preloaded list that the view sets, and pushes that list to the view
 * when it loads. On refresh it asks the API for the lotteries of that type on an IO thread, then
 * on the main thread either shows the first type's list or shows an error toast. Every network
 * subscription, its own and those the view passes in through addSubscription, goes into one
 * CompositeDisposable. onDestroy clears it before dropping the view reference, so cleared requests
 * stop delivering results.
 */
package com.cp99.tz01.lottery.ui.fragment.buyLotCategory;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.betting.BetLotteryTypeResult;
import com.cp99.tz01.lottery.entity.betting.BuyLotteryDetailEntity;
import com.cp99.tz01.lottery.entity.request.LotteryTypeRequest;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class BuyLotCategoryPresenter implements BuyLotCategoryContract.Presenter {

    private final Context context;
    private BuyLotCategoryContract.View2 view;
    private String lotteryType;
    private ArrayList<BuyLotteryDetailEntity> lotteryList;
    /**
     * Holds the refresh request and the view's countdown requests together; clearing it in
     * onDestroy disposes each one it holds.
     */
    private CompositeDisposable disposables;

    public BuyLotCategoryPresenter(Context context, BuyLotCategoryContract.View2 view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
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
        // Clearing comes before the view is nulled, so pending responses are cancelled rather than
        // arriving at a null view.
        disposables.clear();
        view = null;
    }

    @Override
    public void addSubscription(Disposable subscription) {
        disposables.add(subscription);
    }

    @Override
    public void setLotteryList(ArrayList<BuyLotteryDetailEntity> list) {
        lotteryList = list;
    }

    @Override
    public void setLotteryType(String type) {
        lotteryType = type;
    }

    @Override
    public void loadLotteries() {
        // Shows whatever list was set, which is null when the fragment had no arguments; the view
        // treats null as an empty list and clears its cards.
        view.showLotteries(lotteryList);
    }

    @Override
    public void refresh() {
        // The request carries only the stored type, so it is sent as null if setLotteryType was
        // never called.
        LotteryTypeRequest input = new LotteryTypeRequest();
        input.setLotteryType(lotteryType);
        ApiManager.getInstance().getApiService()
                .queryLotteryList(RequestHeaders.buildHeaders(context), input)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onHandleSuccess(Object o) {
                        handleLotteryTypes((BetLotteryTypeResult) o);
                    }

                    @Override
                    public void onHandleComplete() {

                    }

                    @Override
                    public void onHandleError(String errorMsg) {
                        view.hideLoading();
                        // A null or empty message falls back to the generic network error string.
                        if (TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(errorMsg, context);
                        }
                    }

                    @Override
                    public void onHandleSubscribe(Disposable d) {
                        // Registering here lets onDestroy cancel the request if the screen closes
                        // before the reply comes.
                        disposables.add(d);
                    }

                    // Only the first entry of the returned type list is shown. A null or empty
                    // result still stops the spinner but leaves the current cards in place.
                    public void handleLotteryTypes(BetLotteryTypeResult result) {
                        view.hideLoading();
                        if (result != null && result.getLotteryTypeList() != null && result.getLotteryTypeList().size() > 0) {
                            view.showLotteries(result.getLotteryTypeList().get(0).getLotteryList());
                        }
                    }
                });
    }
}
