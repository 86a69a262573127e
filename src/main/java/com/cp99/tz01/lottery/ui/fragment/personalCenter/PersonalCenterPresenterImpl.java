/*
 * Serves the personal-center screen by turning each request method into one network call. Each
 * call builds headers from the context, runs on the io scheduler and delivers on the Android main
 * thread, then passes its result to the view. Every subscription's Disposable goes into one shared
 * CompositeDisposable, and onDestroy clears it and drops the view, so requests belong between
 * construction and onDestroy. All four calls show errors as a centered toast, using the generic
 * network-error string when the message is empty. Only the user-info call writes local state: it
 * updates the stored real name and balance and posts the formatted balance on the default
 * EventBus.
 */
package com.cp99.tz01.lottery.ui.fragment.personalCenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.AppSettings.BalancePrefs;
import com.cp99.tz01.lottery.base.AppSettings.RealNamePrefs;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.LotteryBase;
import com.cp99.tz01.lottery.entity.homepage.CustomerServiceEntity;
import com.cp99.tz01.lottery.entity.homepage.UserBankEntity;
import com.cp99.tz01.lottery.entity.homepage.UserBankQuantityEntity;
import com.cp99.tz01.lottery.entity.homepage.UserInfoEntity;
import com.cp99.tz01.lottery.model.TextItem;
import com.cp99.tz01.lottery.util.BettingHelper;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenterPresenterImpl implements PersonalCenterContract.PersonalCenterPresenter {
    /**
     * Used for headers, observers, toasts and preferences for the whole life of the presenter.
     */
    private final Context context;
    /**
     * Receives results on the main thread; set to null in onDestroy.
     */
    private PersonalCenterContract.PersonalCenterView view;
    /**
     * Collects every in-flight subscription so that onDestroy can cancel them together; clear()
     * disposes the contents but, unlike dispose(), still accepts later additions.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    public PersonalCenterPresenterImpl(Context mContext, PersonalCenterContract.PersonalCenterView personalCenterView) {
        this.context = mContext;
        this.view = personalCenterView;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void onStart() {

    }


    @Override
    public void onDestroy() {
        // Disposing the pending calls first cancels their callbacks before the view reference is
        // dropped on the next line.
        disposables.clear();
        view = null;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void requestBankList() {
        // Signed headers are used here, as in the user-info and sign-in calls; only the servicer
        // call uses buildHeaders.
        ApiManager.getInstance().getApiService().queryLotUserBankInfo(RequestHeaders.buildSignedHeaders(context))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    // Registering the disposable on subscribe lets onDestroy cancel this call
                    // while it is still running.
                    @Override
                    public void onHandleSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onHandleSuccess(Object o) {
                        // The cast expects this endpoint to emit a UserBankQuantityEntity; any
                        // other type would throw ClassCastException here.
                        UserBankQuantityEntity userBankQuantityEntity =
                                (UserBankQuantityEntity) o;
                        handleBankList(userBankQuantityEntity);
                    }

                    public void handleBankList(UserBankQuantityEntity userBankQuantityEntity) {
                        // A null entity, a null list and an empty list all turn into a fresh empty
                        // ArrayList, so the view always gets a non-null list; only a non-empty
                        // list is passed through as is.
                        if (userBankQuantityEntity!=null) {
                            if (userBankQuantityEntity.getLotUserBankList()!=null) {
                                if (userBankQuantityEntity.getLotUserBankList().size()>0) {
                                    showBankList(userBankQuantityEntity.getLotUserBankList());
                                }else{
                                    showBankList(new ArrayList<UserBankEntity>());
                                }
                            }else{
                                showBankList(new ArrayList<UserBankEntity>());
                            }
                        }else{
                            showBankList(new ArrayList<UserBankEntity>());
                        }

                    }

                    @Override
                    public void onHandleError(String message) {
                        // TextUtils.isEmpty is true for both null and "", so either falls back to
                        // the network_error resource; otherwise the server message is shown.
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

    private void showBankList(List<UserBankEntity> userBankEntities) {
        view.onBankCardsLoaded(userBankEntities);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void requestUserInfo() {
        // balanceAndSign feeds both the profile data and the shared balance; success is handled in
        // handleUserInfo below.
        ApiManager.getInstance().getApiService().balanceAndSign(RequestHeaders.buildSignedHeaders(context))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onHandleSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onHandleSuccess(Object o) {
                        UserInfoEntity userInfoEntity = (UserInfoEntity) o;
                        handleUserInfo(userInfoEntity);
                    }

                    public void handleUserInfo(UserInfoEntity userInfoEntity) {
                        // A null entity is ignored without a toast or a view callback.
                        if (userInfoEntity != null) {
                            if (!TextUtils.isEmpty(userInfoEntity.getRealName())) {
                                // The real name is saved only when non-empty and different from
                                // the stored one, so an empty response never overwrites a saved
                                // name and an unchanged name skips the write.
                                if (!userInfoEntity.getRealName().equals(RealNamePrefs.get(context)))
                                    RealNamePrefs.save(userInfoEntity.getRealName(), context);
                            }
                            // The stored balance and the broadcast TextItem carry the same
                            // formatted string, and the preference is written before the post, so
                            // subscribers reading BalancePrefs see the new value.
                            BalancePrefs.save(BettingHelper.formatDecimalNoGrouping(userInfoEntity.getBalance()), context);
                            TextItem textItem = new TextItem();
                            textItem.setText(BettingHelper.formatDecimalNoGrouping(userInfoEntity.getBalance()));
                            // Any EventBus subscriber for TextItem receives the balance text
                            // before this view is told via onUserInfoLoaded.
                            org.greenrobot.eventbus.EventBus.getDefault().post(textItem);
                            view.onUserInfoLoaded(userInfoEntity);
                        }

                    }

                    @Override
                    public void onHandleError(String message) {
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

    @Override
    public void requestServicer() {
        // Uses unsigned headers; only the servicer part of the response is used.
        ApiManager.getInstance().getApiService().queryQrcodesAndServicer(RequestHeaders.buildHeaders(context))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onHandleSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onHandleSuccess(Object o) {
                        CustomerServiceEntity result = (CustomerServiceEntity) o;
                        handleServicer(result);
                    }

                    public void handleServicer(CustomerServiceEntity result) {
                        // A null response and a response without a servicer both show the
                        // no-services toast, so openBanner is only ever called with a non-null
                        // servicer.
                        if (result != null) {
                            if (result.getServicer() != null) {
                                view.openBanner(result.getServicer());
                            } else {
                                ToastUtils.showCenteredResource(R.string.home_no_services_info, context);
                            }
                        } else {
                            ToastUtils.showCenteredResource(R.string.home_no_services_info, context);
                        }

                    }

                    @Override
                    public void onHandleError(String message) {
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

    @Override
    public void requestSignIn() {
        // Any success of the sign call ends in onNoOp; the returned LotteryBase is cast but not
        // inspected.
        ApiManager.getInstance().getApiService().sign(RequestHeaders.buildSignedHeaders(context))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onHandleSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onHandleSuccess(Object o) {
                        LotteryBase result = (LotteryBase) o;
                        handleSignIn(result);
                    }

                    // The result argument is unused; the view decides what to do after sign-in.
                    public void handleSignIn(LotteryBase result) {
                        view.onNoOp();

                    }

                    @Override
                    public void onHandleError(String message) {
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
