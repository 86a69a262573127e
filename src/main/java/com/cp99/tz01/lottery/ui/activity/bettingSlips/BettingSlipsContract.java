/*
 * Declares the two sides of the bet slip screen: BettingSlipsActivity implements View2 and drives
 * a Presenter. The activity calls the presenter for lifecycle steps, random slips (setBettingSlip
 * first, then buildSlip and updateBetCount), totals, submission and period loading; the presenter
 * answers through View2 with a new slip, the total text, the countdown, the balance and the submit
 * result.
 */
package com.cp99.tz01.lottery.ui.activity.bettingSlips;

import android.os.Bundle;
import android.text.SpannableStringBuilder;

import com.cp99.tz01.lottery.entity.betting.BetLayoutRateEntity;
import com.cp99.tz01.lottery.entity.betting.BetLayoutRowEntity;
import com.cp99.tz01.lottery.entity.betting.BettingSlipsEntity;
import com.cp99.tz01.lottery.entity.betting.LotteryRecordEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs the bet slip screen with its presenter: the presenter builds random slips, totals the
 * list, keeps the current period and submits the slips.
 */
public interface BettingSlipsContract {

    interface Presenter {
        void detach();

        void onStart();

        void onRestoreState(Bundle savedState);

        void onResume();

        void onPause();

        /**
         * The slip that random slips copy their play, odds and unit cost from.
         */
        void setBettingSlip(BettingSlipsEntity bettingSlip);

        void updateBetCount(int betCount);

        void buildSlip(String ball);

        /**
         * The activity calls this after every change to the list; getTotalAmount and getBetCount
         * read the values it leaves.
         */
        void calculateTotal(List<BettingSlipsEntity> bettingSlips);

        double getTotalAmount();

        int getBetCount();

        void submitBetting(List<BettingSlipsEntity> bettingSlips);

        void onSubmitFinished();

        /**
         * The activity passes true for isTimer when a period has run out or is found at zero on
         * resume.
         */
        void loadLotteryRecord(String lotteryId, int num, boolean showProgress, boolean isTimer);

        void setLotteryRecord(LotteryRecordEntity record);

        LotteryRecordEntity getLotteryRecord();

        void showBalance();

        void setOddsList(List<BetLayoutRateEntity> odds);

        void setLayoutRows(ArrayList<BetLayoutRowEntity> layoutRows);

        void setLayoutType(String layoutType);
    }

    interface View2 {
        void showBettingSlip(BettingSlipsEntity slip);

        void showTotalTip(SpannableStringBuilder tip);

        void onBettingSubmitted();

        void onRecordLoaded();

        /**
         * remainTime goes straight to the countdown; isTimer with a resumed screen brings the
         * period-change toast.
         */
        void showCountdown(String periodNo, long remainTime, boolean isTimer);

        String getLotteryId();

        void showBalance(String balance, SpannableStringBuilder text);
    }
}
