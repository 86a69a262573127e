/*
 * Defines the two sides of the personal-center screen. The presenter takes request calls and,
 * through LifecycleListener, lifecycle events. It reports results back through the view callbacks
 * for user info, the service banner, bank cards and a no-argument signal.
 */
package com.cp99.tz01.lottery.ui.fragment.personalCenter;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.homepage.BannerEntity;
import com.cp99.tz01.lottery.entity.homepage.UserBankEntity;
import com.cp99.tz01.lottery.entity.homepage.UserInfoEntity;

import java.util.List;

public interface PersonalCenterContract {
    interface PersonalCenterView {
        /**
         * 返回用户信息
         */
        void onUserInfoLoaded(UserInfoEntity userInfoEntity);

        void openBanner(BannerEntity servicer);

        void onBankCardsLoaded(List<UserBankEntity> userBankEntities);

        void onNoOp();
    }

    interface PersonalCenterPresenter extends LifecycleListener {
        void requestUserInfo();

        void requestServicer();

        void requestSignIn();
        void requestBankList();
    }
}
