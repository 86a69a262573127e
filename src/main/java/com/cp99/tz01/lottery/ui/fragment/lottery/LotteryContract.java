/*
 * Defines the two sides of the lottery list screen. The view shows, patches and returns the list.
 * The presenter starts, refreshes and applies single-lottery updates to a given list.
 */
package com.cp99.tz01.lottery.ui.fragment.lottery;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.lottery.LotteryInfo;

import java.util.List;

public interface LotteryContract {
  interface LotteryView {
    void showLotteries(List<LotteryInfo> lotteryList);

    void updateLottery(int index, LotteryInfo lotteryInfo);

    List<LotteryInfo> getLotteries();
  }

  interface LotteryPresenter extends LifecycleListener {
    public void start();

    void refresh();

    void filterLotteries(String lotteryId, String lotteryNumber, long lastPrizeTime, String periodNo,
        List<LotteryInfo> lotteryList);
  }
}
