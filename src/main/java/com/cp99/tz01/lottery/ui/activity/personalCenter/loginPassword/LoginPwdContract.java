/*
 * Defines the login-password change screen and its presenter: the view hands over a
 * ModifyPasswordRequest and is told through onPasswordChanged when the request has finished.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.loginPassword;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.request.ModifyPasswordRequest;

public interface LoginPwdContract {

    interface LoginPwdView {
        /**
         * modify request finished
         */
        void onPasswordChanged();
    }

    interface LoginPwdPresenter extends LifecycleListener {
        /**
         * change password
         */
        void changePassword(ModifyPasswordRequest request);
    }
}
