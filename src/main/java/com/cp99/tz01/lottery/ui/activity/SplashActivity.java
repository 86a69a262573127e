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
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.helpCenter.AppReleaseResult;
import com.cp99.tz01.lottery.entity.request.ChannelPackRequest;
import com.cp99.tz01.lottery.util.AppUtils;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.widget.CommonDialog;

import io.b.n;

import org.gnucash.android.app.GnuCashApplication;

public class SplashActivity extends BaseActivity {

    private Handler  delayHandler;
    private Runnable  jumpRunnable;
    private io.b.b.a_2  disposables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideTitleAndFullScreen();
        setContentView(R.layout.activity_splash);
        disposables = new io.b.b.a_2 ();

        //动态申请所需权限
        com.h.a.b_2 rxPermissions = new com.h.a.b_2(SplashActivity.this);
        rxPermissions.b(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .b(new n<Boolean>() {
                    @Override
                    public void onSubscribe(io.b.b.b_2 d) {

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
                                    launchActivity(MainActivity.class);
                                    finish();
                                }
                            };
                            delayHandler.postDelayed(jumpRunnable, 2500);
                        } else {
                            final CommonDialog dialog = new CommonDialog(SplashActivity.this);
                            dialog.setTitleRes(R.string.tip);
                            String message = String.format(getResources().getString(R.string.permission_deny), getResources().getString(R.string.app_name));
                            dialog.setMessage(message);
                            dialog.setPositiveButton(R.string.confirm, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    //跳转到手机原生设置页面
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                                    startActivity(intent);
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

        requestAppConfig();
    }

    @Override
    protected void onPause() {
        if(delayHandler != null) {
            delayHandler.removeCallbacks(jumpRunnable);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.c();
    }

    private void hideTitleAndFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // app启动后，请求配置
    private void requestAppConfig() {
        ChannelPackRequest request = new ChannelPackRequest();
        request.setPackName("com.tg9.xwc.cash");
        request.setChannel(AppUtils.getChannel(this));

        //请求网络
        ApiManager.getInstance().getApiService().getAppRelease(RequestHeaders.buildHeaders(this), request)
                .b(io.b.h.a_2.b())
                .a(io.b.a.b.a_2.a())
                .b(new BaseObserver<AppReleaseResult>(this, false, false) {

                    @Override
                    public void onHandleSuccess(AppReleaseResult result) {
                        handleAppRelease(result);
                    }

                    @Override
                    public void onHandleComplete() {

                    }

                    @Override
                    public void onHandleSubscribe(io.b.b.b_2 d) {
                        disposables.a(d);
                    }

                    @Override
                    public void onHandleError(String msg) {

                    }

                    /**
                     * 根据返回的indexWay保存发布标志
                     */
                    public void handleAppRelease(AppReleaseResult result) {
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
        Context context = GnuCashApplication.getAppContext();
        SharedPreferences.Editor edt = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edt.putBoolean(context.getString(com.tg9.xwc.cash.R.string.key_app_release), flag);
        edt.apply();
    }
}
