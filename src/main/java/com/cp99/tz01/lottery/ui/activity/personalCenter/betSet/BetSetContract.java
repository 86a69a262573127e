/*
 * Pairs a presenter that exposes only lifecycle calls with a view that receives the list of
 * lottery types.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.betSet;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.homepage.LotteryTypeEntity;

import java.util.List;

public interface BetSetContract {
    interface BetSetPresenter extends LifecycleListener {
    }

    interface BetSetView {
        void showTypes(List<LotteryTypeEntity> types);
    }
}
