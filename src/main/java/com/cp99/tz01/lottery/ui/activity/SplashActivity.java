/*
 * Shows a full-screen launch screen, asks for phone-state and storage permissions, and separately
 * requests release configuration from the server. Once all permissions are granted it schedules a
 * jump to MainActivity after 2500 ms. onPause cancels that jump and onResume schedules it again,
 * so the delay restarts whenever the screen comes back. If a permission is denied, a dialog sends
 * the user to system settings and prepares a recheck that runs on return. The server reply's
 * indexWay decides a boolean release flag stored in the default shared preferences.
 */
package com.cp99.tz01.lottery.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.app.LotteryApplication;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.helpCenter.AppReleaseResult;
import com.cp99.tz01.lottery.entity.request.ChannelPackRequest;
import com.cp99.tz01.lottery.util.AppUtils;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.widget.CommonDialog;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SplashActivity extends BaseActivity {

    /**
     * Both stay null until a permission result arrives. onResume and onPause act only when
     * delayHandler is non-null. jumpRunnable then holds either the jump to MainActivity or the
     * permission recheck, whichever was set last.
     */
    private Handler  delayHandler;
    private Runnable  jumpRunnable;
    private CompositeDisposable  disposables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requestWindowFeature throws once content has
        // been set. WelcomeActivity uses the same order.
        hideTitleAndFullScreen();
        setContentView(R.layout.activity_splash);
        disposables = new CompositeDisposable ();

        //动态申请所需权限
        final RxPermissions rxPermissions = new RxPermissions(SplashActivity.this);
        // With several permissions, request emits one combined Boolean, which is true only if all
        // three are granted.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        handlePermissionResult(aBoolean);
                    }

                    public void handlePermissionResult(Boolean aBoolean) {
                        if (aBoolean) {
                            delayHandler = new Handler();
                            jumpRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    openActivity(MainActivity.class);
                                    finish();
                                }
                            };
                            // Posted once here, and posted again by each onResume. When it runs,
                            // MainActivity opens and the splash finishes.
                            delayHandler.postDelayed(jumpRunnable, 2500);
                        } else {
                            final CommonDialog dialog = new CommonDialog(SplashActivity.this);
                            dialog.setTitleRes(R.string.tip);
                            // The permission_deny format string takes the app name as its
                            // argument.
                            String message = String.format(getResources().getString(R.string.permission_deny), getResources().getString(R.string.app_name));
                            dialog.setMessage(message);
                            dialog.setPositiveButton(R.string.confirm, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Nothing is posted at this point. On return from settings,
                                    // onResume posts the recheck, which feeds the current grant
                                    // state of all three permissions back into
                                    // handlePermissionResult. That either schedules the jump or
                                    // shows this dialog again.
                                    dialog.dismiss();
                                    //跳转到手机原生设置页面
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                                    startActivity(intent);
                                    //返回后重新检查权限
                                    delayHandler = new Handler();
                                    jumpRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            handlePermissionResult(rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)
                                                    && rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                                                    && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE));
                                        }
                                    };
                                }
                            });
                            dialog.show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // The config request runs whatever the permission outcome is. Its subscription goes into
        // disposables and is cleared in onDestroy.
        requestAppConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause took the jump away: coming back to the splash schedules it again
        if (delayHandler != null) {
            // Removing any queued copy first keeps the runnable from being queued twice.
            delayHandler.removeCallbacks(jumpRunnable);
            delayHandler.postDelayed(jumpRunnable, 2500);
        }
    }

    @Override
    protected void onPause() {
        // Stops the pending jump or recheck from firing while the splash is not in the foreground.
        if(delayHandler != null) {
            delayHandler.removeCallbacks(jumpRunnable);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    private void hideTitleAndFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // app启动后，请求配置
    private void requestAppConfig() {
        // The request carries a fixed package name and the channel value from AppUtils.getChannel.
        ChannelPackRequest request = new ChannelPackRequest();
        request.setPackName("com.tg9.xwc.cash");
        request.setChannel(AppUtils.getChannel(this));

        //请求网络
        ApiManager.getInstance().getApiService().getAppRelease(RequestHeaders.buildHeaders(this), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AppReleaseResult>(this, false, false) {

                    @Override
                    public void onHandleSuccess(AppReleaseResult result) {
                        handleAppRelease(result);
                    }

                    @Override
                    public void onHandleComplete() {

                    }

                    @Override
                    public void onHandleSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onHandleError(String msg) {

                    }

                    /**
                     * 根据返回的indexWay保存发布标志
                     */
                    public void handleAppRelease(AppReleaseResult result) {
                        // An indexWay of "03" stores false, and any other value, including null,
                        // stores true. A null result stores nothing.
                        if (result != null) {
                            if ("03".equals(result.getIndexWay())) {
                                saveAppReleaseFlag(false);
                            } else {
                                saveAppReleaseFlag(true);
                            }
                        }
                    }
                });
    }

    /**
     * 保存发布标志
     */
    private void saveAppReleaseFlag(boolean flag) {
        // Uses the application context, so the write does not depend on this activity. apply
        // commits the change to disk asynchronously.
        Context context = LotteryApplication.getAppContext();
        SharedPreferences.Editor edt = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edt.putBoolean(context.getString(R.string.key_app_release), flag);
        edt.apply();
    }
}
