/*
 * Loads the list of lottery types from the API and hands it to the view, closing the loading
 * dialog afterwards. Each request runs on an IO thread and reports back on the main thread. Its
 * subscription joins a shared set that onDestroy clears, along with the view reference. Errors
 * reach the view as a null list and are shown as a toast.
 */
package com.cp99.tz01.lottery.ui.fragment.buyLottery;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.betting.BetLotteryTypeResult;
import com.cp99.tz01.lottery.entity.request.LotteryTypeRequest;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class BuyLotteryPresenter implements BuyLotteryContract.Presenter {

    private final Context context;
    private BuyLotteryContract.LotteryView view;
    /**
     * Collects each request's subscription so onDestroy can cancel those still running.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;


    public BuyLotteryPresenter(Context context, BuyLotteryContract.LotteryView view) {
        this.context = context;
        this.view = view;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }


    /**
     * Nothing happens at start; the view must call loadLotteryTypes to fetch data.
     */
    @Override
    public void start() {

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
        // Clearing cancels requests still in flight so their callbacks stop, and the view is then
        // released.
        disposables.clear();
        view = null;
    }

    @Override
    public void loadLotteryTypes() {
        LotteryTypeRequest request = new LotteryTypeRequest();
        request.setLotteryType("");
        // subscribeOn puts the network call on the IO scheduler, and observeOn delivers success
        // and error on the main thread, where the view can be updated.
        ApiManager.getInstance()
                .getApiService()
                .queryLotteryList(RequestHeaders.buildHeaders(context), request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, true) {
                    @Override
                    public void onHandleSuccess(Object o) {
                        // The result arrives as a plain Object and is cast to the lottery type
                        // result this call returns.
                        handleLotteryTypes((BetLotteryTypeResult) o);
                    }

                    @Override
                    public void onHandleError(String message) {
                        // The dialog is closed first; passing null makes the view show its retry
                        // layout and reset its refresh state.
                        dismissDialog();
                        view.showLotteryTypes(null);
                        // An empty or null message falls back to the generic network error text.
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(message, context);
                        }
                    }

                    @Override
                    public void onHandleSubscribe(io.reactivex.disposables.Disposable d) {
                        // Registering here is what lets onDestroy cancel this request.
                        disposables.add(d);
                    }

                    @Override
                    public void onHandleComplete() {

                    }

                    // The dialog closes after a wait of 15 ms per lottery in the first category.
                    // For example, 20 lotteries wait 300 ms, and a null or absent list waits 0 ms.
                    // A null result closes it at once without updating the view.
                    public void handleLotteryTypes(BetLotteryTypeResult result) {
                        if (result != null) {
                            view.showLotteryTypes(result.getLotteryTypeList());
                            // keep the loading dialog until the first category has had time to render
                            Observable.just(1).delay(result.getLotteryTypeList().isEmpty() || result.getLotteryTypeList().get(0).getLotteryList() == null ? 0 :
                                            result.getLotteryTypeList().get(0).getLotteryList().size() * 15
                                    , TimeUnit.MILLISECONDS).subscribe(new Consumer<Integer>() {
                                @Override
                                public void accept(Integer integer) throws Exception {
                                    dismissDialog();
                                }
                            });
                        } else {
                            dismissDialog();
                        }
                    }
                });
    }


}
