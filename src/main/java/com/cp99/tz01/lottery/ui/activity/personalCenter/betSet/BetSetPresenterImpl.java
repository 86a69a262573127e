/*
 * Loads the list of lottery types when onCreate is called and passes it to the view's showTypes on
 * the main thread. The query runs on the io scheduler. A reply with a type list is forwarded as
 * is, while null data, a null list or an error sends an empty list, which leaves the screen with
 * no tabs. Subscriptions are kept in a composite that onDestroy clears before dropping the view.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.betSet;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.homepage.LotteryTypeEntity;
import com.cp99.tz01.lottery.entity.homepage.LotteryTypeListEntity;
import com.cp99.tz01.lottery.entity.request.PlayListRequest;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BetSetPresenterImpl implements BetSetContract.BetSetPresenter {
    private final Context context;
    private BetSetContract.BetSetView view;
    private io.reactivex.disposables.CompositeDisposable disposables;

    public BetSetPresenterImpl(Context context, BetSetContract.BetSetView view) {
        this.context = context;
        this.view = view;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This is the only trigger for the query; the other lifecycle calls do nothing.
        loadTypes();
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
        disposables.clear();
        view = null;
    }

    private void loadTypes() {
        PlayListRequest request = new PlayListRequest();
        request.setLotteryType("");
        ApiManager.getInstance().getApiService()
                .queryLotteryPlayList(RequestHeaders.buildHeaders(context), request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LotteryTypeListEntity>(context) {
                    @Override
                    public void onHandleSuccess(LotteryTypeListEntity data) {
                        handleLotteryTypes(data);
                    }

                    @Override
                    public void onHandleSubscribe(io.reactivex.disposables.Disposable d) {
                        // Collected so onDestroy can dispose a query that is still running.
                        disposables.add(d);
                    }

                    public void handleLotteryTypes(LotteryTypeListEntity data) {
                        if (null != data && null != data.getLotteryTypeList()) {
                            notifyTypes(data.getLotteryTypeList());
                        } else {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onHandleError(String message) {
                        // An empty message falls back to the generic network error text.
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(message, context);
                        }
                        showEmpty();
                    }

                    @Override
                    public void onHandleComplete() {

                    }
                });
    }

    private void notifyTypes(List<LotteryTypeEntity> types) {
        view.showTypes(types);
    }

    /**
     * Sends an empty list, so showTypes clears any tabs already shown.
     */
    private void showEmpty() {
        view.showTypes(new ArrayList<LotteryTypeEntity>());
    }
}
