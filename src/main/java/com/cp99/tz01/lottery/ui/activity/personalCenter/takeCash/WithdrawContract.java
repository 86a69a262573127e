/*
 * Pairs a view and presenter for withdrawing: the presenter loads the user's bank cards and a
 * charge tip and submits a withdrawal request, then tells the view when it finishes.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.takeCash;

import android.text.SpannableStringBuilder;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.homepage.UserBankEntity;
import com.cp99.tz01.lottery.entity.request.PayRequest;

import java.util.List;

public interface WithdrawContract {
  interface WithdrawView {
    void showBanks(List<UserBankEntity> userBanks);

    void showChargeTip(boolean show, SpannableStringBuilder tip);

    void onWithdrawDone();
  }

  interface WithdrawPresenterApi extends LifecycleListener {
    void loadWithdrawInfo();

    void withdraw(PayRequest payRequest);
  }
}
