/*
 * Defines the tracking screen's contract: the presenter loads tracking pages, takes the slips and
 * lottery record, and submits bets, while the view shows periods, refreshes fragments and closes
 * with a result.
 */
package com.cp99.tz01.lottery.ui.activity.tracking;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.betting.BettingSlipsEntity;
import com.cp99.tz01.lottery.entity.betting.BetRecord;
import com.cp99.tz01.lottery.entity.betting.LotteryRecordEntity;

import java.util.ArrayList;
import java.util.List;

public interface IntelligentTrackingContract {

    interface Presenter extends LifecycleListener {
        /**
         * The activity calls this with page 1, no progress indicator and the period shown, both
         * when the countdown ends and on resume.
         */
        void loadTracking(String id, int page, boolean showProgress, boolean showPeriod);
        void setBettingSlips(ArrayList<BettingSlipsEntity> data);
        void setLotteryRecord(LotteryRecordEntity lottery);
        void submitBetting(int amount, double price, List<BetRecord> list, boolean stop);
    }

    interface View2 {
        /**
         * countdown is passed straight to CountdownView.start as the remaining time.
         */
        void showPeriod(String period, long countdown, boolean showToast);

        void onDataReady();

        String getTrackingId();

        void refreshFragments();

        void finishWithResult();
    }

}
