/*
 * Pairs the bank-card screen's view, which only receives card lists to display, with its
 * presenter, which loads the cards and receives lifecycle callbacks through LifecycleListener.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.myBankCard;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.homepage.UserBankEntity;

import java.util.List;

public interface MyBankCardContract {

    interface MyBankCardView {

        void showBankCards(List<UserBankEntity> cards);
    }

    interface MyBankCardPresenter extends LifecycleListener {

        void loadBankCards();

    }
}
