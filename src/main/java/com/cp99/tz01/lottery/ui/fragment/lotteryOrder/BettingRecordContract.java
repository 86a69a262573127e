/*
 * Contract for a paged betting-record list: the presenter takes filters, a page number and a page
 * size, and the view gets each page through showRecords with the caller's loadingMore flag.
 */
package com.cp99.tz01.lottery.ui.fragment.lotteryOrder;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.betting2.BettingItem;

import java.util.List;

public interface BettingRecordContract {
  interface BettingRecordPresenter extends LifecycleListener {
    void loadBettingRecords(String orderType, String beginDate, String endDate, String lotteryId, int current, int size, boolean loadingMore);
  }
  interface BettingRecordView {
    void showRecords(List<BettingItem> records, boolean loadingMore);
  }
}
