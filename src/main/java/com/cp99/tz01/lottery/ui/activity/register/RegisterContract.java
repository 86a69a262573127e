/*
 * Defines the register screen's contract: the presenter receives lifecycle callbacks and runs
 * requests, and the view shows their results.
 */
package com.cp99.tz01.lottery.ui.activity.register;

import com.cp99.tz01.lottery.base.LifecycleListener;

public interface RegisterContract {

    interface Presenter extends LifecycleListener {
        void loadPlayAccount();
        void login(String userCode, String password);
    }

    interface View2 {
        void showPlayAccount(String playAccount);
        void onRegisterSuccess();
    }
}
