/*
 * Pairs the trend screen's view, which is told which display's children to show, with its
 * presenter, which loads a lottery's displays, hands out the list and switches the chosen one.
 */
package com.cp99.tz01.lottery.ui.activity.trend;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.betting.TrendItemEntity;

import java.util.List;

public interface TrendDetailContract {
    interface TrendDetailView {
        void onTrendsLoaded(int index, String name, List<TrendItemEntity> trends);
    }

    interface TrendDetailPresenter extends LifecycleListener {
        void loadTrends(String lotteryId);

        List<TrendItemEntity> getTrends();

        void selectTrend(int index);
    }
}
