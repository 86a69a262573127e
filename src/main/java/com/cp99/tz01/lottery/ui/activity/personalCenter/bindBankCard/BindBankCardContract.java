/*
 * Pairs the callbacks the bank-card screen exposes with the actions its presenter performs; the
 * presenter also takes lifecycle events through LifecycleListener.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.bindBankCard;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.homepage.BankFromList;
import com.cp99.tz01.lottery.entity.request.BankBindRequest;

public interface BindBankCardContract {
    interface BindBankCardView{
        void showBankInfo(BankFromList bankInfo);

        void setBankNameVisible(boolean visible);

        void onBindSuccess();
    }

    interface BindBankCardPresenter extends LifecycleListener {

        void bindBankCard(BankBindRequest bankBindRequest);

        /**
         * bankNo is sent as given; the activity checks its length first.
         */
        void queryBankInfo(String bankNo);
    }
}
