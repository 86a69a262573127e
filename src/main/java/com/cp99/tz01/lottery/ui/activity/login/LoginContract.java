/*
 * Defines both sides of the login screen. The presenter receives lifecycle callbacks and click
 * events, and the view checks input, builds the request body and reacts to results. LoginActivity
 * and LoginTokenActivity implement LoginView, and LoginPresenterImpl implements LoginPresenter.
 */
package com.cp99.tz01.lottery.ui.activity.login;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.homepage.BannerEntity;
import com.cp99.tz01.lottery.entity.request.LoginRequest2;

/**
 * 封装登录界面相关的接口。
 */
public interface LoginContract {

    /**
     * Lifecycle methods come from LifecycleListener and are called by the activity in step with
     * its own callbacks.
     */
    interface LoginPresenter extends LifecycleListener {
        /**
         * Back按钮被点击。
         */
        void onBackClick();

        /**
         * 登录按钮被点击。
         */
        void onLoginClick();

        /**
         * 忘记密码被点击。
         */
        void onForgetPasswordClick();
    }

    interface LoginView {
        /**
         * 登录成功。
         */
        void onLoginSuccess();

        /**
         * Receives the customer-service entry from the forget-password lookup; both views open its
         * URL when it starts with "http".
         */
        void showAdvert(BannerEntity serviceEntity);

        /**
         * 关闭当前页面。
         */
        void finishPage();

        /**
         * 判断输入是否有效。
         * @return 若输入有效返回true，否则返回false
         */
        boolean isInputValid();

        /**
         * 生成登录请求的请求对象
         * @return 登录请求对象
         */
        LoginRequest2 buildLoginRequest();
    }
}
