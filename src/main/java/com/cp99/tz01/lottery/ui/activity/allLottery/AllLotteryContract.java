/*
 * Defines both sides of the lottery list screen. The presenter receives lifecycle callbacks, pads
 * category lists and loads the categories. The view receives the loaded categories.
 */
package com.cp99.tz01.lottery.ui.activity.allLottery;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.betting.LotteryTypeEntity;

import java.util.List;

public interface AllLotteryContract {

    interface Presenter extends LifecycleListener {
        void padLotteryList(List<LotteryTypeEntity> lotteryTypeEntityList);
        void loadLotteryTypes();
    }

    interface View2 {
        void showLotteryTypes(List<LotteryTypeEntity> result);
    }

}
