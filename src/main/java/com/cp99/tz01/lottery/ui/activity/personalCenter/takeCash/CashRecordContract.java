/*
 * Pairs a view and presenter for a paged cash-record list: the presenter loads one page through a
 * filter, and the view receives it flagged as appended or replacing.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.takeCash;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.homepage.CashRecordEntity;
import com.cp99.tz01.lottery.entity.request.RecordFilter;

import java.util.List;

public interface CashRecordContract {
  interface CashRecordView {
    void showRecords(List<CashRecordEntity> entities, boolean isLoadMore);
  }

  interface CashRecordPresenterApi extends LifecycleListener {
    void loadRecords(int page, int size, boolean isLoadMore, RecordFilter filter);
  }
}
