/*
 * Presenter for the charge-type screen. On onCreate it requests the usable pay types with signed
 * headers on the io scheduler, hands the list to the view on the main thread, and shows a toast on
 * error. Each subscription goes into one CompositeDisposable, which onDestroy clears before
 * releasing the view. The other lifecycle hooks do nothing.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.charge;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.charge.PayTopType;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the pay types the user may charge with when the screen is created and hands them to the
 * view; subscriptions are collected so onDestroy can cancel them.
 */
public class ChargeTypePresenterImpl implements ChargeTypeContract.ChargeTypePresenter {

    private final Context context;
    private ChargeTypeContract.ChargeTypeView view;
    /**
     * Created in the constructor, so it exists before onCreate adds the first subscription.
     */
    private CompositeDisposable disposables;

    public ChargeTypePresenterImpl(Context context, ChargeTypeContract.ChargeTypeView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        loadChargeTypes();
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
        // clear disposes the pending request but leaves the container reusable, unlike dispose.
        // Cancelling it here keeps the success callback from calling into the view once view is
        // released on the next line.
        disposables.clear();
        view = null;
    }

    private void loadChargeTypes() {
        // The request runs on the io scheduler and its callbacks on the main thread, where
        // updating the view and showing toasts is allowed.
        ApiManager.getInstance().getApiService()
                .getUsablePayType(RequestHeaders.buildSignedHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<PayTopType>>(context) {

                    @Override
                    public void onHandleSubscribe(Disposable d) {
                        // Without this, onDestroy would have nothing to cancel.
                        disposables.add(d);
                    }

                    @Override
                    public void onHandleSuccess(List<PayTopType> data) {
                        view.showChargeTypes(data);
                    }

                    @Override
                    public void onHandleError(String message) {
                        // isEmpty is true for both null and "", so either falls back to the
                        // generic network error string. Any other text from the server is shown as
                        // it is.
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(message, context);
                        }
                    }

                    @Override
                    public void onHandleComplete() {

                    }
                });
    }
}
