package com.cp99.tz01.lottery.ui.fragment.tracking;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.betting.BetRecord;

import java.util.List;

/**
 * Contract of the normal tracking tab: the same multiple for every tracked period.
 */
public interface TrackingContract {

    /**
     * Implemented by TrackingPresenter.
     */
    interface TrackingView extends LifecycleListener {
        /**
         * 读取追号期数，每期倍数相同
         * @param multiple 倍数
         * @param lotteryId 彩种id
         * @param num 期数
         */
        void loadRecords(int multiple, String lotteryId, int num);

        /**
         * 计算投注总金额
         */
        void calculateTotal(List<BetRecord> records);

        /**
         * 所有期数设为同一倍数
         */
        void applyMultiple(int multiple, List<BetRecord> records);
    }

    /**
     * Implemented by NormalTrackingFragment.
     */
    interface TrackingSummaryCallback {
        /**
         * The slip amount the fragment received in its "value" argument.
         */
        double getSlipsAmount();

        /**
         * Count and total for the current records. It gets 0, 0 when the loaded list is null.
         */
        void showSummary(int count, double total);

        void showRecords(List<BetRecord> records);

        /**
         * Stops the spinner and redraws the rows, leaving the records unchanged.
         */
        void hideLoading();
    }
}
