/*
 * Contract for a lottery picker: the presenter loads and keeps the lottery list, tracks the chosen
 * index and resolves its id, and tells the view once loaded.
 */
package com.cp99.tz01.lottery.ui.fragment.lotteryOrder;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.lottery.LotteryItem;

import java.util.List;

public interface LotteryTabContract {
  interface LotteryTabPresenter extends LifecycleListener {
    void setSelectedIndex(int selectedIndex);
    void loadLotteries();
    int getSelectedIndex();
    List<LotteryItem> getLotteries();
    String getSelectedLotteryId();
  }
  interface LotteryTabView {
    void onLotteriesLoaded();
  }
}
