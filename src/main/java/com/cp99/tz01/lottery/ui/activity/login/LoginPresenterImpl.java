/*
 * Runs the login screen's actions against the remote API with RxJava. Calls run on the io
 * scheduler and results are handled on the Android main thread. A successful login saves the
 * returned user through UserSession and posts a BetDetail built from it on the default EventBus;
 * completion then tells the view the login succeeded. The forget-password action fetches
 * customer-service data and passes its servicer entry to the view. Every subscription goes into
 * one CompositeDisposable, which onDestroy clears along with the view reference.
 */
package com.cp99.tz01.lottery.ui.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.homepage.CustomerServiceEntity;
import com.cp99.tz01.lottery.entity.homepage.HomepageUser;
import com.cp99.tz01.lottery.model.BetDetail;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;
import com.cp99.tz01.lottery.util.UserSession;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenterImpl implements LoginContract.LoginPresenter {

    /**
     * Used for request headers, toasts and saving the session; both shown activities pass
     * themselves.
     */
    private final Context context;
    private LoginContract.LoginView view;
    /**
     * Holds every in-flight subscription so that onDestroy can cancel them all at once.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    public LoginPresenterImpl(Context context, LoginContract.LoginView view) {
        this.context = context;
        this.view = view;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * No state is kept across create, start, resume, pause or stop; only onDestroy does any work.
     */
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
        // clear() disposes all pending calls but leaves the container usable; doing it before
        // nulling the view keeps late results from reaching a missing view.
        disposables.clear();
        this.view = null;
    }

    @Override
    public void onBackClick() {
        // The view decides what closing means: LoginActivity just finishes, while
        // LoginTokenActivity opens MainActivity first.
        view.finishPage();
    }

    /**
     * 点击登录。
     * 检测用户输入有效后访问登录接口，在onHandleSuccess中保存用户登录信息，在onHandleComplete中
     * 调用View的onLoginSuccess方法。
     */
    @Override
    public void onLoginClick() {
        // Invalid input sends no request and shows no message; the gray button is the only sign.
        if (view.isInputValid()) {
            // 访问登录接口进行登录
            ApiManager.getInstance()
                    .getApiService()
                    .login(
                            RequestHeaders.buildHeaders(context),
                            view.buildLoginRequest()
                    )
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver(context) {

                        @Override
                        public void onHandleSuccess(Object o) {
                            // The response body is cast to HomepageUser; a null body passes
                            // through and is skipped in saveUser.
                            saveUser((HomepageUser) o);
                        }

                        @Override
                        public void onHandleSubscribe(io.reactivex.disposables.Disposable disposable) {
                            // Registering here lets onDestroy cancel the request if the screen
                            // goes away first.
                            disposables.add(disposable);
                        }

                        public void saveUser(HomepageUser user) {
                            // A null user saves nothing and posts no event.
                            if (user != null) {
                                UserSession.saveUserInfo(context, user);

                                // 通过EventBus发送登录事件
                                BetDetail betDetail = new BetDetail();
                                // BetDetail fields carry user data here: title holds the user id,
                                // content the user code, remark the level name, amount the balance
                                // and createTime the expand code.
                                betDetail.setTitle(user.getUserId());
                                betDetail.setContent(user.getUserCode());
                                betDetail.setRemark(user.getLevelName());
                                betDetail.setAmount(user.getBalance());
                                betDetail.setCreateTime(user.getExpandCode());
                                // LoginActivity's onLoginEvent subscriber closes that screen with
                                // RESULT_OK when this event arrives.
                                EventBus.getDefault().post(betDetail);
                            }
                        }

                        @Override
                        public void onHandleError(String message) {
                            // An empty or null message falls back to the network_error string;
                            // otherwise the server's text is shown centred.
                            if (TextUtils.isEmpty(message)) {
                                ToastUtils.showCenteredResource(R.string.network_error, context);
                            } else {
                                ToastUtils.showCentered(message, context);
                            }
                        }

                        @Override
                        public void onHandleComplete() {
                            // Success is reported here rather than in onHandleSuccess, so the user
                            // is already saved and the event posted when the view closes.
                            view.onLoginSuccess();
                        }
                    });
        }
    }

    @Override
    public void onForgetPasswordClick() {
        // No input check is made; the request sends only the same headers as login.
        ApiManager.getInstance()
                .getApiService()
                .queryQrcodesAndServicer(
                        RequestHeaders.buildHeaders(context)
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {

                    @Override
                    public void onHandleSuccess(Object o) {
                        // The response body is cast to CustomerServiceEntity; null is handled in
                        // showCustomerService.
                        showCustomerService((CustomerServiceEntity) o);
                    }

                    @Override
                    public void onHandleSubscribe(io.reactivex.disposables.Disposable disposable) {
                        // Added to the same container as login calls, so onDestroy cancels this
                        // lookup too.
                        disposables.add(disposable);
                    }

                    // 联系客服
                    public void showCustomerService(CustomerServiceEntity customerService) {
                        // The response and its servicer must both be present; otherwise the
                        // home_no_services_info toast is shown and nothing opens.
                        if(customerService != null && customerService.getServicer() != null) {
                            view.showAdvert(customerService.getServicer());
                        } else {
                            ToastUtils.showCenteredResource(R.string.home_no_services_info, context);
                        }

                    }

                    @Override
                    public void onHandleError(String message) {
                        // Errors are reported exactly as for login.
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(message, context);
                        }
                    }

                    // Nothing is done on completion; the result is handled entirely in
                    // onHandleSuccess.
                    @Override
                    public void onHandleComplete() {
                    }
                });
    }
}
