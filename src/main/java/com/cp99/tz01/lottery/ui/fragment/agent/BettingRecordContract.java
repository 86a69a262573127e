/*
 * Pairs a presenter that fetches betting records for a filter with a view that receives them.
 */
package com.cp99.tz01.lottery.ui.fragment.agent;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.betting2.BettingItem;

import java.util.List;

public interface BettingRecordContract {
    interface Presenter extends LifecycleListener {
        /**
         * isLoadMore is handed back with the reply so the view knows to append rather than
         * replace.
         */
        void request(String type, String startTime, String endTime, String lotteryId, String userCode, int page, int row, boolean isLoadMore);
    }

    interface View2 {
        void showRecords(List<BettingItem> records, boolean isLoadMore);
    }
}
