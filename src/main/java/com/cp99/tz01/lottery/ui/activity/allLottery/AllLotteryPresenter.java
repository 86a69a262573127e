/*
 * Loads the lottery categories from the API and pads each category's game list so that its size is
 * a multiple of three. loadLotteryTypes subscribes on the IO scheduler, observes on the main
 * thread, and passes a non-null result's category list to the view's showLotteryTypes, or shows a
 * toast on error. Each subscription is added to a shared CompositeDisposable. onDestroy clears it
 * and then drops the view, so responses that arrive after destroy don't reach the view. onDestroy
 * is the only lifecycle callback with a body.
 */
package com.cp99.tz01.lottery.ui.activity.allLottery;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.betting.BetLotteryTypeResult;
import com.cp99.tz01.lottery.entity.betting.BuyLotteryDetailEntity;
import com.cp99.tz01.lottery.entity.betting.LotteryTypeEntity;
import com.cp99.tz01.lottery.entity.request.LotteryTypeRequest;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.util.List;

public class AllLotteryPresenter implements AllLotteryContract.Presenter {

    private final Context context;
    private AllLotteryContract.View2 view;
    /**
     * Holds the subscription of every request this presenter starts, so that all of them can be
     * disposed together.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    public AllLotteryPresenter(Context context, AllLotteryContract.View2 view) {
        this.context = context;
        this.view = view;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void onCreate(Bundle savedState) {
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
        // The subscriptions are disposed before the view is nulled, so a pending response cannot
        // reach showLotteryTypes on a null view.
        disposables.clear();
        view = null;
    }

    @Override
    public void loadLotteryTypes() {
        LotteryTypeRequest request = new LotteryTypeRequest();
        request.setLotteryType("");
        ApiManager.getInstance().getApiService().queryLotteryList(RequestHeaders.buildHeaders(context), request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onHandleSubscribe(io.reactivex.disposables.Disposable disposable) {
                        // Registering the subscription lets onDestroy cancel this request.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onHandleSuccess(Object t) {
                        // The response is cast to BetLotteryTypeResult, so a response of any other
                        // type would throw ClassCastException here.
                        handleResult((BetLotteryTypeResult) t);
                    }

                    public void handleResult(BetLotteryTypeResult result) {
                        // A null result is ignored silently and no toast is shown.
                        if (result != null) {
                            view.showLotteryTypes(result.getLotteryTypeList());
                        }
                    }

                    @Override
                    public void onHandleComplete() {
                    }

                    @Override
                    public void onHandleError(String message) {
                        // An empty error message falls back to the generic network error string
                        // resource.
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(message, context);
                        }
                    }
                });
    }

    @Override
    public void padLotteryList(List<LotteryTypeEntity> lotteryTypeEntityList) {
        if (lotteryTypeEntityList != null && lotteryTypeEntityList.size() > 0) {
            for (LotteryTypeEntity lotteryType : lotteryTypeEntityList) {
                if (lotteryType.getLotteryList().size() % 3 == 1) {
                    lotteryType.getLotteryList().add(new BuyLotteryDetailEntity());
                    lotteryType.getLotteryList().add(new BuyLotteryDetailEntity());
                } else if (lotteryType.getLotteryList().size() % 3 == 2) {
                    lotteryType.getLotteryList().add(new BuyLotteryDetailEntity());
                }
            }
        }
    }
}
