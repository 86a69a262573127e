/*
 * Defines how the lottery detail screen's presenter and view work together: the presenter fetches
 * one page of draw history for a lottery id, and the view receives the lottery header with that
 * page's rows, appending them when appendMode is true.
 */
package com.cp99.tz01.lottery.ui.activity.lottery;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.betting.BetPrizeHistory;
import com.cp99.tz01.lottery.entity.lottery.LotteryDetail;

import java.util.List;

public interface LotteryItemContract {

    interface LotteryItemPresenter extends LifecycleListener {

        void loadLotteryPage(String lotteryId, int pageNum, int pageSize, boolean isLoadMore);

        void loadLotteryPageSilently(String lotteryId, int pageNum, int pageSize, boolean isLoadMore);

    }

    interface LotteryItemView {

        void showLottery(LotteryDetail lotteryDetail, List<BetPrizeHistory> betPrizeHistories, boolean appendMode);

    }
}
