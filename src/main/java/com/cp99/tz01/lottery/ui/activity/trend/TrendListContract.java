/*
 * Contract for choosing a lottery and then one of its displays. The view hears when the lottery
 * list is ready and when a display's children arrive along with their lottery id. The presenter
 * keeps the lottery list, the selected lottery index and the display list.
 */
package com.cp99.tz01.lottery.ui.activity.trend;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.betting.TrendItemEntity;
import com.cp99.tz01.lottery.entity.lottery.LotteryItem;

import java.util.List;

public interface TrendListContract {
    interface TrendListView {
        void onLotteriesLoaded();

        void onTrendsLoaded(String lottery, String name, List<TrendItemEntity> trends);
    }

    interface TrendListPresenter extends LifecycleListener {
        void setLotteryId(String lotteryId);

        void loadLotteries();

        void loadTrends(String lotteryId);

        List<LotteryItem> getLotteries();

        List<TrendItemEntity> getTrends();

        void selectLottery(int index);

        void selectTrend(int index);

        int getLotteryIndex();

        void refreshTrends();
    }
}
