/*
 * Drives the register screen by fetching a play account and sending a register request through the
 * API service. Each request runs on the io scheduler and delivers its result on the Android main
 * thread. Every subscription's Disposable goes into one shared CompositeDisposable, which
 * onDestroy clears before it drops the view. Both requests report errors as a centered toast. A
 * successful registration replaces the stored user session, posts the user's details on the
 * EventBus default bus, and notifies the view when the stream completes.
 */
package com.cp99.tz01.lottery.ui.activity.register;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.homepage.PlayAccountEntity;
import com.cp99.tz01.lottery.entity.homepage.RegisterResult;
import com.cp99.tz01.lottery.entity.request.RegisterRequest;
import com.cp99.tz01.lottery.model.BetDetail;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;
import com.cp99.tz01.lottery.util.UserSession;

import org.greenrobot.eventbus.EventBus;

public class RegisterPresenterImpl implements RegisterContract.Presenter {

    /**
     * Used to build request headers, show toasts and read or write the user session.
     */
    private final Context context;
    private RegisterContract.View2 view;
    /**
     * Collects the Disposable of every request so onDestroy can cancel them together.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    public RegisterPresenterImpl(Context context, RegisterContract.View2 view) {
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
        // Clearing the disposables first disposes any request still in flight, so its callbacks do
        // not reach the view that is nulled on the next line. clear(), unlike dispose(), leaves
        // the container usable for later additions.
        disposables.clear();
        view = null;
    }

    @Override
    public void loadPlayAccount() {
        // Headers are rebuilt from context for each call rather than cached.
        ApiManager.getInstance().getApiService().getPlayAccount(RequestHeaders.buildHeaders(context))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PlayAccountEntity>(context) {
                    @Override
                    public void onHandleSuccess(PlayAccountEntity playAccountEntity) {
                        handleAccount(playAccountEntity);
                    }

                    @Override
                    public void onHandleSubscribe(io.reactivex.disposables.Disposable d) {
                        // Registers the Disposable at subscribe time, so onDestroy can cancel the
                        // request while it is still pending.
                        disposables.add(d);
                    }

                    @Override
                    public void onHandleError(String msg) {
                        // A null or empty message falls back to the generic network error string;
                        // otherwise the server's message is shown as given.
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(msg, context);
                        }
                    }

                    @Override
                    public void onHandleComplete() {

                    }

                    private void handleAccount(PlayAccountEntity entity) {
                        // With a null entity the view is not called; the user sees the no-data
                        // toast instead.
                        if (entity != null) {
                            view.showPlayAccount(entity.getPlayAccount());
                        } else {
                            ToastUtils.showCenteredResource(R.string.no_data_respond, context);
                        }
                    }
                });
    }

    @Override
    public void login(String userCode, String password) {
        // Despite the method's name, this builds a RegisterRequest: user code and password come
        // from the caller, the user type is the fixed code "09", and the expand code is empty.
        RegisterRequest request = new RegisterRequest();
        request.setUserCode(userCode);
        request.setPassword(password);
        request.setUserType("09");
        request.setExpandCode("");
        ApiManager.getInstance().getApiService().register(RequestHeaders.buildHeaders(context), request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RegisterResult>(context) {
                    @Override
                    public void onHandleSuccess(RegisterResult result) {
                        handleResult(result);
                    }

                    @Override
                    public void onHandleSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onHandleError(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(msg, context);
                        }
                    }

                    @Override
                    public void onHandleComplete() {
                        // The view is told of success from onHandleComplete rather than from
                        // onHandleSuccess.
                        view.onRegisterSuccess();
                    }

                    private void handleResult(RegisterResult result) {
                        // The stored user info is cleared before the null check, so any previous
                        // session is removed even when the result is null.
                        UserSession.clearUserInfo(context);
                        if (result != null) {
                            UserSession.saveUserInfo(context, result);
                            // Copies the result into a BetDetail: title gets the user id, content
                            // the user code, remark the level name, amount the balance and
                            // createTime the expand code. It is then posted on the default
                            // EventBus for its subscribers.
                            BetDetail detail = new BetDetail();
                            detail.setTitle(result.getUserId());
                            detail.setContent(result.getUserCode());
                            detail.setRemark(result.getLevelName());
                            detail.setAmount(result.getBalance());
                            detail.setCreateTime(result.getExpandCode());
                            EventBus.getDefault().post(detail);
                        }
                    }
                });
    }


}
