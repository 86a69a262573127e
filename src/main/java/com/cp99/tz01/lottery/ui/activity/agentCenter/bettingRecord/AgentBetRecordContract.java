/*
 * Pairs a screen that shows lottery records with a presenter that loads them, keeps the selected
 * index and maps that index to a lottery id.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.bettingRecord;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.lottery.LotteryItem;

import java.util.List;

public interface AgentBetRecordContract {
  interface View {
    void showRecords();
  }

  interface Presenter extends LifecycleListener {
    void loadRecords();

    void setSelectedIndex(int selectedIndex);

    int getSelectedIndex();

    String getSelectedLotteryId();

    List<LotteryItem> getRecords();
  }
}
