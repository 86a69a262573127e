/*
 * Sends a password change request and reports the result. changePassword posts the request with
 * signed headers on the io scheduler and observes it on the main thread. A success shows a
 * confirmation toast, and an error shows the server's message or a generic network error.
 * onHandleComplete tells the view, which finishes the screen. onDestroy clears the pending request
 * and drops the view.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.loginPassword;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.LotteryBase;
import com.cp99.tz01.lottery.entity.request.ModifyPasswordRequest;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

public class LoginPwdPresenterImpl implements LoginPwdContract.LoginPwdPresenter {

    private LoginPwdContract.LoginPwdView view;
    private io.reactivex.disposables.CompositeDisposable disposables;
    private final Context context;

    public LoginPwdPresenterImpl(Context context, LoginPwdContract.LoginPwdView view) {
        this.context = context;
        this.view = view;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCreate(Bundle savedInstance) {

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

    @Override
    public void changePassword(ModifyPasswordRequest request) {
        ApiManager.getInstance().getApiService()
                .modifyPassword(RequestHeaders.buildSignedHeaders(context), request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onHandleSuccess(Object response) {
                        handleResult((LotteryBase) response);
                    }

                    @Override
                    public void onHandleSubscribe(io.reactivex.disposables.Disposable b) {
                        // Keeping the Disposable lets onDestroy cancel a request that is still in
                        // flight when the screen closes.
                        disposables.add(b);
                    }

                    // The response body is not inspected; reaching this handler is enough to count
                    // as success.
                    public void handleResult(LotteryBase lotteryBase) {
                        ToastUtils.showCenteredResource(R.string.login_password_modify_success, context);
                    }

                    @Override
                    public void onHandleError(String msg) {
                        // This handler only shows a toast and does not call the view.
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(msg, context);
                        }
                    }

                    @Override
                    public void onHandleComplete() {
                        // onPasswordChanged finishes the activity, so the screen closes once the
                        // observer reports completion.
                        view.onPasswordChanged();
                    }
                });
    }
}
