package com.cp99.tz01.lottery.ui.fragment.tracking;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.betting.BetRecord;

import java.util.List;

/**
 * Pairs the presenter that builds a chase plan with the view that shows its records and totals.
 */
public interface ChaseTrackingContract {

    interface ChasePresenter extends LifecycleListener {

        /**
         * 读取追号投注记录
         * 倍数从 baseMultiple 开始，每 step 期乘以一次 multiplier；step 为 0 时倍数不变
         * @param baseMultiple 起始倍数
         * @param step 翻倍间隔期数
         * @param multiplier 翻倍系数
         * @param lotteryId 彩种id
         * @param num 期数
         */
        void loadRecords(int baseMultiple, int step, int multiplier, String lotteryId, int num);

        /**
         * 按同样的规则重新设置所有投注记录的倍数
         * @param baseMultiple 起始倍数
         * @param step 翻倍间隔期数
         * @param multiplier 翻倍系数
         * @param records 所有投注记录
         */
        void applyMultiple(int baseMultiple, int step, int multiplier, List<BetRecord> records);

        /**
         * 计算投注总金额
         * @param records 投注记录
         */
        void calculateTotal(List<BetRecord> records);
    }

    interface ChaseView {

        /**
         * Amount of one slip at multiple 1; the presenter copies it onto each record before
         * scaling.
         */
        double getSlipsAmount();
        /**
         * schemesCount is the record count; totalAmount is already rounded to cents.
         */
        void showSummary(int schemesCount, double totalAmount);
        void showRecords(List<BetRecord> records);
        void hideLoading();
    }
}
