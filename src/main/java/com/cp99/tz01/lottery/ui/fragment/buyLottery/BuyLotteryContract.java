/*
 * Defines the pair of interfaces a buy-lottery screen and its presenter share: the presenter loads
 * lottery types and the view receives the resulting list.
 */
package com.cp99.tz01.lottery.ui.fragment.buyLottery;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.betting.LotteryTypeEntity;

import java.util.List;

/**
 * 投注契约类
 */
public interface BuyLotteryContract {

    public interface Presenter extends LifecycleListener {
        public void start();

        void loadLotteryTypes();
    }

    public interface LotteryView {
        public void showLotteryTypes(List<LotteryTypeEntity> list);
    }

}
